/*
 * Fills an operator spinner and a circle spinner from shared arrays in Common, and tracks each
 * selection as a code by looking up the same index in a parallel code array. On button press it
 * checks both selections, then opens BrowsePlan with the lowercased operator display name and the
 * lowercased circle code, and finishes itself. The codes are only valid after the spinners'
 * selection listeners have fired, so validation also rejects a null code.
 */
package com.sytador.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.sytador.Common;
import com.sytador.R;

public class BrowseplanActivity extends AppCompatActivity {

    Button browse_plan;

    Spinner sp_Operator;

    String opName;
    String cirName;
    /**
     * Operator code taken from Common.pre_spinnercode at the selected position, and null until the
     * operator listener fires.
     */
    String opcode;
    /**
     * Circle code from Common.circle_spinnervalue at the selected position; it becomes cirName in
     * the extras.
     */
    String circlecode;
    Spinner sp_Circle;
    ArrayAdapter<String> mobile;
    ArrayAdapter<String> circle;
    Context localcont = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitybrowseplan);

        sp_Operator = (Spinner) findViewById(R.id.sp_operator);
        sp_Circle = (Spinner) findViewById(R.id.spcircle);
        browse_plan = (Button) findViewById(R.id.btnbrowse);

        // When the operator names are null, neither adapter is attached, no listener ever fires
        // and both codes stay null, so validation blocks the button.
        if (Common.pre_spinnername != null) {
            mobile = new ArrayAdapter<String>(BrowseplanActivity.this, android.R.layout.simple_spinner_item, Common.pre_spinnername);
            mobile.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_Operator.setAdapter(mobile);

            circle = new ArrayAdapter<String>(BrowseplanActivity.this, android.R.layout.simple_spinner_item, Common.circle_spinnername);
            circle.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_Circle.setAdapter(circle);
        }
        sp_Operator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Relies on pre_spinnercode being index-aligned with pre_spinnername: selecting
                // position 3 takes pre_spinnercode[3].
                opcode = Common.pre_spinnercode[position];

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_Circle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same parallel-array rule: position 2 in the circle list maps to
                // circle_spinnervalue[2].
                circlecode = Common.circle_spinnervalue[position];

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        browse_plan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Object selectedOperator = sp_Operator.getSelectedItem();
                // The operator is sent by its lowercased display text, not by opcode; for example
                // "Airtel" becomes "airtel".
                opName = selectedOperator != null ? selectedOperator.toString().toLowerCase() : null;
                // cirName carries the lowercased circle code, not the circle's shown name.
                cirName = circlecode != null ? circlecode.toLowerCase() : null;
                if (browsePlanValidation()) {
                    Intent brows = new Intent(BrowseplanActivity.this, BrowsePlan.class);
                    Bundle bundle = new Bundle();
                    Log.i("Before selection ", String.format("Op : %s, Cir: %s, Flag : %b", opName, cirName, Common.backFromBrowse));

                    bundle.putString("opName", opName);
                    bundle.putString("cirName", cirName);
                    brows.putExtras(bundle);

                    startActivity(brows);
                    // Finishing removes this screen, so going back from BrowsePlan skips it.
                    finish();
                }
            }
        });

        // These extras are read only to be logged; the local opName shadows the field and changes
        // nothing.
        Intent i = getIntent();

        String amount = i.getStringExtra("amount");
        String mobileNumber = i.getStringExtra("mobileNumber");
        String opName = i.getStringExtra("opName");
        String circleName = i.getStringExtra("cirName");

        Log.i("After selection ", String.format("Op : %s, Mob: %s,circle : %s,  Flag : %b", opName, mobileNumber, circleName, Common.backFromBrowse));
    }

    /**
     * Returns true only when an operator past the first entry is chosen and both codes are set;
     * otherwise it focuses the failing spinner and shows a toast.
     */
    private boolean browsePlanValidation() {

        // Position 0 counts as no operator, so the first name in the list acts as a placeholder.
        if (sp_Operator.getSelectedItemPosition() == 0 || opcode == null) {
            sp_Operator.requestFocus();
            Toast.makeText(localcont, "Please select operator ", Toast.LENGTH_SHORT).show();
            return false;
        } else if (sp_Circle.getSelectedItemPosition() < 0 || circlecode == null) {
            sp_Circle.requestFocus();
            Toast.makeText(localcont, "Please select circle", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }
}
