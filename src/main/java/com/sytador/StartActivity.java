/*
 * Start menu with three choices. SMS opens SMSActivity with type "SMS" and finishes this screen.
 * GPRS opens LoginActivity and leaves this screen below it. Update hands Common.playurl to
 * whatever app handles ACTION_VIEW. Pressing back ends the whole process.
 */
package com.sytador;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

public class StartActivity extends Activity {
    Button btnSMS,btnGPRS,btnUpdate;

    Animation animVanish;
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        pDialog = new ProgressDialog(this);
        pDialog.setIndeterminate(true);
        pDialog.setIndeterminateDrawable(this.getResources().getDrawable(R.mipmap.ic_launcher));
        pDialog.setCancelable(false);
        pDialog.setMessage("Please wait");
        animVanish= AnimationUtils.loadAnimation(this,R.anim.anim_vanish);

        btnSMS=(Button)findViewById(R.id.btn_sms);
        btnGPRS=(Button)findViewById(R.id.btn_gprs);
        btnUpdate=(Button)findViewById(R.id.btn_update);

        btnSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animVanish);

                Intent homeintent = new Intent(StartActivity.this, SMSActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "SMS");
                homeintent.putExtras(bundle);
                // CLEAR_TOP together with finish leaves SMSActivity in place of this menu, so back
                // from SMS mode does not return here.
                homeintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeintent);
                finish();
            }
        });
        btnGPRS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animVanish);

                // This screen is not finished, so back from the login screen returns to this menu.
                Intent intgprs=new Intent(v.getContext(), LoginActivity.class);
                intgprs.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intgprs);
            }
        });
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animVanish);

                Intent intupdate=new Intent(Intent.ACTION_VIEW);
                intupdate.setData(Uri.parse(Common.playurl));
                startActivity(intupdate);
            }
        });
        // The connectivity check runs after all listeners are attached.
        Common.checkInternetConenction(getApplicationContext());
    }
    @Override
    public void onBackPressed() {
        // System.exit(0) kills the process instead of the default finish, so no activity beneath
        // this one is resumed.
        System.exit(0);
    }
}
