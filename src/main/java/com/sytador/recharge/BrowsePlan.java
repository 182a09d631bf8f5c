/*
 * Fetches recharge plans for the operator and circle received in the intent and lists them.
 * PlanTask posts both values to the portal's GetPlans method off the main thread. parseJSONPlans
 * turns the JSON array reply into one display line per plan and fills amounts in the same order.
 * The click handler relies on that shared order to pick the amount by position. It sets
 * Common.backFromBrowse and starts a new BrowseplanActivity with amount, operator and circle, then
 * finishes itself.
 */
package com.sytador.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.sytador.Asynk.PortalRequest;
import com.sytador.Common;
import com.sytador.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lists the plans of the operator and circle that BrowseplanActivity passed on; a tapped plan
 * goes back to BrowseplanActivity with its amount.
 */
public class BrowsePlan extends AppCompatActivity {
    Context context = this;
    ListView listView;
    String opName, cirName;
    /**
     * Parallel to the list rows: entry i is the amount of row i.
     */
    ArrayList<String> amounts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_plan);
        listView = (ListView) findViewById(R.id.list_plans);
        opName = getIntent().getStringExtra("opName");
        cirName = getIntent().getStringExtra("cirName");
        // The request starts at once; its reply is applied on the main thread through
        // onPostExecute.
        new PlanTask().execute(opName, cirName);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shared static flag, set before the next screen is started.
                Common.backFromBrowse = true;
                Intent back = new Intent(BrowsePlan.this, BrowseplanActivity.class);
                back.putExtra("amount", amounts.get(position));
                back.putExtra("opName", opName);
                back.putExtra("cirName", cirName);
                startActivity(back);
                // Finishing keeps Back from returning to this plan list.
                finish();
            }
        });
    }

    void parseJSONPlans(String result) {
        ArrayList<String> rows = new ArrayList<>();
        // Cleared so a new reply does not append to old amounts and shift positions.
        amounts.clear();
        try {
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                amounts.add(jo.getString("Amount"));
                // A plan with Amount "199", Validity "28 days" and a description gives "Rs.199  28
                // days" on the first line and the description on the second.
                rows.add(String.format("Rs.%s  %s\n%s", jo.getString("Amount"), jo.getString("Validity"), jo.getString("Description")));
            }
        } catch (JSONException e) {
            Log.e("JSONError", result);
            Toast.makeText(context, "Data not found", Toast.LENGTH_LONG).show();
        }
        // Set even after a failure, so the list shows the partial or empty result.
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, rows));
    }

    public class PlanTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // params[0] is the operator and params[1] the circle, as passed to execute in
            // onCreate.
            return PortalRequest.post("BrowsePlan.asmx/GetPlans", PortalRequest.form("Operator", params[0], "Circle", params[1]));
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, so parseJSONPlans may touch the ListView.
            parseJSONPlans(result);
        }
    }
}
