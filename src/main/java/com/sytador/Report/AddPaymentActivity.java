/*
 * Checks that amount, payment mode and bank are non-blank, then sends them through AddPaymentAsync
 * with this activity as its callback. The answer's rows reach getStatus, which shows the last
 * row's text in a success dialog and clears the three fields. A refusal or unreadable answer calls
 * nothing here, because the task's base class only logs it, so the form keeps its values.
 */
package com.sytador.Report;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sytador.Asynk.AddPaymentAsync;
import com.sytador.Interface.IStatusResponse;
import com.sytador.Json.StatusResponsePojo;
import com.sytador.R;

import java.util.ArrayList;

/**
 * A payment request (amount, payment mode, bank); the portal lists it in the payment report.
 */
public class AddPaymentActivity extends AppCompatActivity implements IStatusResponse {
    Context context = this;
    EditText edtAmount, edtMode, edtBank;
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_payment);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        edtAmount = (EditText) findViewById(R.id.edtamount);
        edtMode = (EditText) findViewById(R.id.edtmode);
        edtBank = (EditText) findViewById(R.id.edtbank);
        btnSubmit = (Button) findViewById(R.id.btn_submit);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The && chain stops at the first blank field, so only that one gets the error
                // mark and focus; for example, a blank amount leaves mode and bank unchecked.
                if (isFilled(edtAmount, "Enter amount") && isFilled(edtMode, "Enter payment mode") && isFilled(edtBank, "Enter bank")) {
                    // A new task is made on each press, since an AsyncTask instance can run only
                    // once.
                    AddPaymentAsync addPaymentAsync = new AddPaymentAsync();
                    addPaymentAsync.delegate = AddPaymentActivity.this;
                    addPaymentAsync.execute(edtAmount.getText().toString().trim(), edtMode.getText().toString().trim(),
                            edtBank.getText().toString().trim());
                }
            }
        });
    }

    private boolean isFilled(EditText field, String error) {
        // The text is trimmed first, so a field holding only spaces counts as blank.
        if (field.getText().toString().trim().equals("")) {
            field.setError(error);
            field.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void getStatus(ArrayList<StatusResponsePojo> list) {
        String status = "";
        // Each pass overwrites status, so with several rows only the last one's text is shown, and
        // with no rows the dialog is empty.
        for (StatusResponsePojo pojo : list) {
            status = pojo.getStatus();
        }
        new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("Message")
                .setContentText(status).show();
        edtAmount.setText("");
        edtMode.setText("");
        edtBank.setText("");
    }
}
