/*
 * Entry screen that either restores a remembered login or shows the start menu. When both the
 * "saveLogin" and "logoutStatus" flags in "loginPrefs" are true, it copies the stored user fields
 * into static UserInformation, sets Common.loginflag, and opens MainActivity with type "GPRS" at
 * once. Otherwise a background thread waits about three seconds and opens StartActivity. Both
 * paths finish the splash.
 */
package com.sytador;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.crashlytics.android.Crashlytics;
import com.sytador.Json.UserInformation;

import io.fabric.sdk.android.Fabric;

public class SplashScreen extends Activity {
    public static SharedPreferences loginPreference;
    public static SharedPreferences.Editor loginEditor;
    private Boolean saveLogin = true, logutStatus;
    ProgressDialog pDialog;
    String username, password;
    protected boolean _active = true;
    // Splash screen timer
    protected int _splashTime = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fabric is set up with Crashlytics before the layout and the preference reads run.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_splash_screen);
        loginPreference = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        Common.checkInternetConenction(getApplicationContext());
        saveLogin = loginPreference.getBoolean("saveLogin", false);
        logutStatus=loginPreference.getBoolean("logoutStatus",false);
        loginEditor = loginPreference.edit();

        // Both flags default to false, so a fresh install always takes the timed path below.
        if (saveLogin==true && logutStatus==true) {
            Common.loginflag=true;
            UserInformation.userType = loginPreference.getString("userType", "");
            UserInformation.name = loginPreference.getString("Name", "");
            UserInformation.mobileNumber = loginPreference.getString("Mobile_Number", "");
            UserInformation.userName = loginPreference.getString("UserName", "");
            UserInformation.rechargeID = loginPreference.getString("RechargeID","");
            UserInformation.regID = loginPreference.getString("Regid", "");
            UserInformation.lapuID = loginPreference.getString("LapuId", "");
            UserInformation.password = loginPreference.getString("Password", "");
            UserInformation.IMEI = loginPreference.getString("LapuId", "");


            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            // getDeviceId needs the phone-state permission; the value it returns replaces the one
            // assigned to IMEI just above.
            UserInformation.IMEI = tm.getDeviceId();
            loginEditor.putBoolean("logoutStatus",true);
            loginEditor.commit();
            Intent homeintent = new Intent(SplashScreen.this, MainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", "GPRS");
            homeintent.putExtras(bundle);
            // finish below removes the splash, so back from MainActivity does not return here.
            homeintent.addCategory(Intent.CATEGORY_HOME);
            homeintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeintent);
            finish();
        }

        else {
            Thread splashTread = new Thread() {
                @Override
                public void run() {
                    int waited = 0;
                    try {
                        // The wait advances in 500 ms steps. With _splashTime 3000 and _active
                        // true, waited goes 500, 1000, … 3000, so the loop sleeps six times. If
                        // _active turns false, waited stops growing and the loop exits at the next
                        // check.
                        while (_active && (waited < _splashTime)) {
                            sleep(500);
                            if (_active) {
                                waited += 500;
                            }
                        }

                    } catch (Exception e) {
                        // Returning from catch still runs finally, so StartActivity opens even if
                        // the sleep is interrupted.
                        return;
                    } finally {
                        // startActivity and finish are called here from the background thread, not
                        // the UI thread.
                        startActivity(new Intent(SplashScreen.this, StartActivity.class));
                        Common.loginflag1 = false;
                        finish();
                    }
                }
            };
            splashTread.start();
        }
    }
}
