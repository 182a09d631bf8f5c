/*
 * Looks up transactions for a mobile number that the user types in. Pressing the search button
 * validates the field and checks that mobile data or Wi-Fi is connected. It then runs
 * SearchMobileNoAsync with the trimmed number held in MobileNo and this activity as delegate.
 * Results come back through getSearchMobileNo, which either shows an error dialog or fills
 * listView through MessageAdapterList, while getErrorMsg shows a toast.
 */
package com.sytador.Report;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sytador.Common;
import com.sytador.Asynk.SearchMobileNoAsync;
import com.sytador.Interface.ILast10Report;
import com.sytador.Json.Last10Pojo;
import com.sytador.R;
import com.sytador.adapter.MessageAdapterList;

import java.util.ArrayList;

public class SearchMobileNoActivity extends AppCompatActivity implements ILast10Report {
    Context context = this;
    EditText edtMobileno;
    Button btnSearch;
    ListView listView;
    /**
     * Written by the click handler just before runSerchMobileNoAsynk reads it, so the task
     * receives the value that was just validated.
     */
    String MobileNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_mobile_no);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        edtMobileno = (EditText) findViewById(R.id.edt_mobileno);
        btnSearch = (Button) findViewById(R.id.btnsearch);
        listView = (ListView) findViewById(R.id.list_lastfive);

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The trimmed text is what gets checked and sent, so input made only of spaces is
                // refused.
                MobileNo = edtMobileno.getText().toString().trim();
                if (MobileNo.length() <= 0) {
                    // The field is marked and focused, and no request is made.
                    edtMobileno.setError("Enter valid mobile no");
                    edtMobileno.requestFocus();
                } else {

                    ConnectivityManager conMan = (ConnectivityManager)
                            getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo.State mobile = Common.networkState(conMan, ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo.State wifi = Common.networkState(conMan, ConnectivityManager.TYPE_WIFI);
                    if (mobile == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTED) {
                        runSerchMobileNoAsynk();

                    } else {
                        Toast.makeText(context,
                                "No Network Connection ",
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

    }

    /**
     * Passes MobileNo as the single execute argument, so call it only after the click handler has
     * set that field.
     */
    public void runSerchMobileNoAsynk()
    {

        SearchMobileNoAsync searchmbno= new SearchMobileNoAsync();
        searchmbno.delegate= SearchMobileNoActivity.this;
        searchmbno.execute(MobileNo);
    }

    /**
     * Has no body; this screen acts only on the search callback.
     */
    @Override
    public void getLast10Response(ArrayList<Last10Pojo> last10list) {

    }

    @Override
    public void getSearchMobileNo(ArrayList<Last10Pojo> searchmbnolist) {

        // Uses the same per-element check as the last-ten screen, but matches "Data not available"
        // instead of "No record found". Each error element shows its own dialog, and each other
        // element sets the whole list as the adapter again. An empty list changes nothing on
        // screen.
        for (Last10Pojo pojo : searchmbnolist) {
            if(pojo.getStatus().contains("Invalid user") ||  pojo.getStatus().contains("Data not available"))
            {

                new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Oops...")
                        .setContentText("Data not found") .show();
            }
            else
            {
                MessageAdapterList adapter = new MessageAdapterList(
                        context, searchmbnolist);

                listView.setAdapter(adapter);
            }
        }
    }

    /**
     * ErrorOut is not shown; the user always sees the fixed toast.
     */
    @Override
    public void getErrorMsg(String ErrorOut) {
        Toast.makeText(context, "Data not found",
                Toast.LENGTH_LONG).show();
    }
}
