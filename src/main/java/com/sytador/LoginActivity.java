/*
 * Runs the login screen. It checks the username and password, saves or wipes them in the
 * "loginPrefs" preferences, checks for a network, and starts LoginAsync; its callback,
 * getLoginDetails, copies each returned record into the static UserInformation holder and opens
 * MainActivity. A password-reset dialog starts two background jobs at once. GetGmailID posts the
 * member id and mobile number, parses a JSON array of mail settings and passes each entry to
 * SendMailTask, while ForgetPasswordAsync reports a status string through getStatus. The
 * READ_PHONE_STATE permission is checked when the screen is created so the device id can be stored
 * in UserInformation.
 */
package com.sytador;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sytador.Asynk.ForgetPasswordAsync;
import com.sytador.Asynk.LoginAsync;
import com.sytador.Interface.ILogin;
import com.sytador.Interface.IStatusResponse;
import com.sytador.Interface.IUserActivation;
import com.sytador.Json.LoginPojo;
import com.sytador.Json.StatusResponsePojo;
import com.sytador.Json.UserInformation;
import com.sytador.adapter.SendMailTask;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the delegate for the login and forget-password tasks, which call back into
 * getLoginDetails, getLoginErrorMessage and getStatus.
 */
public class LoginActivity extends Activity implements ILogin,IStatusResponse,IUserActivation
{
    EditText edt_Username;
    EditText edt_Password;
    Button btn_Login;
    Button btn_Clear;
    /**
     * Static copies of the trimmed input, written by the login click handler just before
     * runLoginAsynk passes them to LoginAsync in username, password order.
     */
    public static String USERNAME;
    public static String PASSWORD;
    Button btn_ForgetPassword;
    String key;
    /**
     * One shared editor, used by both the click handler and getLoginDetails, so a clear() from
     * either removes every key in "loginPrefs", including saved credentials and profile fields.
     */
    public static SharedPreferences loginPreference;
    public static SharedPreferences.Editor loginEditor;
    private CheckBox saveLoginCheckBox;
    private Boolean saveLogin;
    String fstatus;
    private Boolean registerKey;
    Dialog dialog;
    Dialog dialoga;

    EditText edt_Uname;
    EditText edt_MobNo;
    /**
     * Trimmed reset-dialog input, set in the reset handler before runForgetPasswordAsynk reads it.
     */
    String FUname;
    String FMobNo;
    /**
     * Indeterminate, non-cancelable spinner that uses the launcher icon as its drawable;
     * GetGmailID hides it when it finishes.
     */
    ProgressDialog pDialog;
    String sendMessage, emailBody,emailSubject;
    /**
     * Filled by parseJSONGmailID from each entry of the mail-settings array and then passed to
     * SendMailTask.
     */
    String toEmails, fromEmail, fromPassword,fromMailId,toMailId,mailPassword;
    String line;
    /**
     * Shown while the login request runs and dismissed by getLoginDetails on success or by
     * getLoginErrorMessage on failure.
     */
    ProgressDialog progressdialog;
    Button btnCancel, btnSubmit,btn_Reset;

     EditText edtName, edtAddress, edtMobileno, edtPin;
    String Name,Address,MobileNo,Pin;
    /**
     * Set to this activity when the object is constructed; used as the context for the toasts and
     * alert dialogs.
     */
    Context context=this;
    Animation animVanish, animScale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The permission request is asynchronous, so on a first launch it has not been granted yet
        // and getDeviceId below can throw a SecurityException; the catch only logs it so the
        // screen still loads.
        CheckPermission();
        edt_Username = (EditText) findViewById(R.id.edt_username);
        edt_Password = (EditText) findViewById(R.id.edt_password);
        btn_Login = (Button) findViewById(R.id.btn_login);
        btn_Clear = (Button) findViewById(R.id.btn_clear);
        btn_ForgetPassword = (Button) findViewById(R.id.btn_forgetpass);
        progressdialog=new ProgressDialog(this);
        progressdialog.setMessage("Please Wait....");
        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            UserInformation.setIMEI(tm.getDeviceId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveLoginCheckBox = (CheckBox) findViewById(R.id.chk_login);
        pDialog = new ProgressDialog(this);
        pDialog.setIndeterminate(true);
        pDialog.setIndeterminateDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        pDialog.setCancelable(false);
        loginPreference = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        loginEditor = loginPreference.edit();
        // Defaults to false when the key is absent, so a first run or a wiped file starts with
        // empty fields.
        saveLogin = loginPreference.getBoolean("saveLogin", false);
        registerKey = loginPreference.getBoolean("isGCMRegister", false);
        if (saveLogin) {
            edt_Username.setText(loginPreference.getString("username", ""));
            edt_Password.setText(loginPreference.getString("password", ""));
            saveLoginCheckBox.setChecked(true);
        }
        btn_Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input made only of spaces counts as empty and fails the checks
                // below.
                USERNAME = edt_Username.getText().toString().trim();
                PASSWORD = edt_Password.getText().toString().trim();

                if (USERNAME.length() == 0) {
                    edt_Username.setError("Please Enter User Name");
                    edt_Username.requestFocus();
                } else if (PASSWORD.length() == 0) {
                    edt_Password.setError("Please Enter the Password");
                    edt_Password.requestFocus();
                } else {
                    // The checkbox decides between saving the credentials and wiping the whole
                    // preference file, so unticking it also drops profile keys saved by an earlier
                    // login.
                    if (saveLoginCheckBox.isChecked()) {
                        loginEditor.putBoolean("saveLogin", true);
                        loginEditor.putString("username", USERNAME);
                        loginEditor.putString("password", PASSWORD);
                        loginEditor.commit();
                    } else {
                        loginEditor.clear();
                        loginEditor.commit();
                    }
                    ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo.State mobile = Common.networkState(conMan, ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo.State wifi = Common.networkState(conMan, ConnectivityManager.TYPE_WIFI);
                    // Connected on either mobile data or Wi-Fi is enough; otherwise no task starts
                    // and the progress dialog stays hidden.
                    if (mobile == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTED) {
                        runLoginAsynk();
                        // The task is started before the dialog appears; its callbacks dismiss the
                        // dialog.
                        progressdialog.show();
                    } else {

                        Toast.makeText(context, "No Network Connection ", Toast.LENGTH_LONG).show();
                    }

                }

            }
        });

        // Resets both the text and the error markers that the login validation may have set.
        btn_Clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    edt_Username.setText("");
                    edt_Password.setText("");
                    edt_Username.setError(null);
                    edt_Password.setError(null);
                    edt_Username.requestFocus();

                }

            }
        });

        btn_ForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // custom dialog
                dialog = new Dialog(LoginActivity.this,R.style.ThemeWithCorners);
                dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
                dialog.setContentView(R.layout.activity_forget);
                dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);

                dialog.setTitle("Reset Password");
                btn_Reset= (Button) dialog.findViewById(R.id.btn_forget);
                // Reassigns the btn_Clear field to the dialog's cancel button. The login screen's
                // clear button keeps the listener it already has, but the field stops pointing to
                // it.
                btn_Clear = (Button) dialog.findViewById(R.id.btn_cancel);
                edt_Uname = (EditText) dialog.findViewById(R.id.edt_memberid);
                // The mobile-number field of the reset layout has the id edt_password.
                edt_MobNo = (EditText) dialog.findViewById(R.id.edt_password);
                dialog.show();
                btn_Reset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FUname = edt_Uname.getText().toString().trim();
                        FMobNo = edt_MobNo.getText().toString().trim();

                        // These checks use the untrimmed text, so input made only of spaces passes
                        // here even though FUname and FMobNo end up empty.
                        if (edt_Uname.getText().length() == 0) {
                            edt_Uname.setError("Enter member id");
                            edt_Uname.requestFocus();
                        } else if (edt_MobNo.getText().length() == 0) {
                            edt_MobNo.setError("Enter registered mobile no");
                            edt_MobNo.requestFocus();
                        } else {
                            // Both tasks run at the same time with no fixed order of completion;
                            // GetGmailID reads the EditTexts on its worker thread, after the
                            // dialog below has already been dismissed.
                            new GetGmailID().execute();
                            runForgetPasswordAsynk();
                            dialog.dismiss();
                        }
                    }
                    });
                btn_Clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        dialog.dismiss();
                    }
                });
                }

        });

    }
     /**
      * Resets the activation form; the name is set to a single space rather than emptied. Called
      * from the confirm handler in getUserActivation.
      */
     public void clearactivation() {
         edtName.setText(" ");
         edtAddress.setText("");
         edtMobileno.setText("");
         edtPin.setText("");
         edtName.requestFocus();
    }
    public void runLoginAsynk() {
        LoginAsync loginasynk = new LoginAsync();
        // The delegate must be set before execute so the task's result reaches getLoginDetails or
        // getLoginErrorMessage on this activity.
        loginasynk.delegate = this;
        loginasynk.execute(USERNAME, PASSWORD);
    }
    /**
     * Posts the reset-dialog values as a form and returns the response body. The result is an
     * empty string if the request fails before any data is read.
     */
    public class GetGmailID extends AsyncTask<Void , Void , String>
    {
         String url= ApplicationURL.AppURL+"ForgetPassword.asmx"+"/GetMailId";
        HttpURLConnection urlConnection;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params)
        {
            StringBuilder result = new StringBuilder();
            try {
                URL url = new URL(ApplicationURL.AppURL+"ForgetPassword.asmx"+"/GetMailId");
                // Both values are form-encoded in UTF-8; for example, a member id "ab c" is sent
                // as "LapuId=ab+c".
                String query = "LapuId=" + URLEncoder.encode(edt_Uname.getText().toString(), "UTF-8") +"&MobileNo=" +URLEncoder.encode(edt_MobNo.getText().toString(), "UTF-8") ;
                urlConnection = (HttpURLConnection) url.openConnection();
                Log.e("urll", url.toString());
                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                urlConnection.setRequestMethod("POST");
                DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
                wr.writeBytes(query);
                wr.flush();
                wr.close();
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String line;
                // readLine drops line breaks, so the lines are joined directly; JSON spread over
                // several lines still parses.
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The field stays null if the URL or connection setup throws before openConnection
                // returns.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            return result.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread, so parseJSONGmailID can show toasts and start SendMailTask
            // from here.
            pDialog.hide();
            parseJSONGmailID(result);
        }

    }
    /**
     * Sends one reset mail per object in the JSON array. An empty string from a failed request
     * makes the JSONArray constructor throw, which leads to "Mail not sent"; "[]" shows "Wrong
     * User".
     */
    void parseJSONGmailID(String result)
    {


        try {

            if(result!=null) {
                JSONArray jsonArray = new JSONArray(result);

                if(jsonArray.length()==0)
                {
                    Toast.makeText(context,"Wrong User",Toast.LENGTH_LONG).show();

                }
                else
                {

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);

                        // getString throws JSONException when a key is missing; the outer catch
                        // handles it and the remaining entries are skipped.
                        toMailId = jo.getString("ToMail");
                        fromMailId = jo.getString("FromMail");
                        mailPassword = jo.getString("FromPass");
                        sendMessage = jo.getString("Message");
                        try {

                            fromEmail=fromMailId;
                            fromPassword=mailPassword;
                            toEmails=toMailId;
                            // Splits on commas and the whitespace around them, so "a , b" becomes
                            // the two recipients "a" and "b".
                            List<String> toEmailList = Arrays.asList(toEmails
                                    .split("\\s*,\\s*"));
                            emailSubject="Reset Password";
                            emailBody=sendMessage;
                            // Arguments are passed positionally: sender, sender password,
                            // recipient list, subject, body.
                            new SendMailTask(this).execute(fromEmail, fromPassword, toEmailList, emailSubject, emailBody);
                        }
                        catch(Exception e)
                        {
                            // Catches only failures in this entry's setup or task start, so the
                            // loop goes on to the next entry.
                            Toast.makeText(getApplicationContext(),e.getMessage()+"gmail",Toast.LENGTH_LONG).show();

                        }

                    }

                }
            }

        } catch (JSONException e) {
            Log.e("JSONError", e.getMessage());
            e.printStackTrace();
            Toast.makeText(context,"Mail not sent",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * If the permission is already granted, the device id is stored at once; otherwise a request
     * is made and no id is stored here.
     */
    public void CheckPermission() {
        // Check to see if you have permission.
        // PERMISSION_GRANTED returned if you have permission
        if (ActivityCompat.checkSelfPermission(LoginActivity.this,
                Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            requestReadPhoneStatePermission();
        } else {
            doPermissionGrantedStuffs();
        }
    }

    private void requestReadPhoneStatePermission() {

        // Request code 0; both branches below make the same request, so the rationale check
        // changes nothing.
        final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 0;
        if (ActivityCompat.shouldShowRequestPermissionRationale(LoginActivity.this,Manifest.permission.READ_PHONE_STATE)) {
            ActivityCompat.requestPermissions(LoginActivity.this,new String[]{Manifest.permission.READ_PHONE_STATE},MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);
        } else {

            // MY_PERMISSIONS_REQUEST_READ_PHONE_STATE is an app-defined int constant
            ActivityCompat.requestPermissions(LoginActivity.this,new String[]{Manifest.permission.READ_PHONE_STATE},MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);
        }
    }
    public void doPermissionGrantedStuffs() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Assigns the static field directly, where onCreate uses setIMEI.
        UserInformation.IMEI = tm.getDeviceId();
    }
    @Override
    public void getLoginDetails(ArrayList<LoginPojo> loginlist) {

        try {

            for (LoginPojo r : loginlist) {
                UserInformation.setUserType(r.getUserType());
                UserInformation.setName(r.getName());
                UserInformation.setMobileNumber(r.getMobileNumber());
                UserInformation.setUserName(r.getUserName());
                UserInformation.setRechargeID(r.getRechargeID());
                UserInformation.setRegID(r.getRegid());
                UserInformation.setLapuID(r.getLapuId());
                UserInformation.setUserTypeOtomax(r.getUserTypeOtomax());
                UserInformation.setUserCode(r.getUserCodeOtomax());
                UserInformation.setPassword(r.getPassword());
                if (saveLoginCheckBox.isChecked()) {
                    loginEditor.putString("userType", r.getUserType());
                    loginEditor.putString("Name", r.getName());
                    loginEditor.putString("Mobile_Number", r.getMobileNumber());
                    loginEditor.putString("UserName", r.getUserName());
                    loginEditor.putString("RechargeID", r.getRechargeID());
                    loginEditor.putString("Regid", r.getRegid());
                    loginEditor.putString("LapuId", r.getLapuId());
                    // Stores a true "logoutStatus" together with the profile.
                    loginEditor.putBoolean("logoutStatus", true);
                    loginEditor.putString("Password", r.getPassword());
                    loginEditor.commit();
                }
                else {
                    loginEditor.clear();
                    loginEditor.commit();
                }
            }

            try {
                if (loginlist == null) {
                    edt_Username.setText("");
                    edt_Password.setText("");
                    edt_Username.requestFocus();
                } else {
                    // Common.loginflag is cleared, and MainActivity is started with type "GPRS",
                    // the same extra that onBackPressed sends.
                    Common.loginflag=false;
                    Intent homeintent = new Intent(LoginActivity.this, MainActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "GPRS");
                    homeintent.putExtras(bundle);
                    startActivity(homeintent);
                    // This activity is not finished, so it stays on the back stack under
                    // MainActivity.
                    progressdialog.dismiss();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e){
            Log.e("JSONError", e.getMessage());
        }

    }



    @Override
    public void getLoginErrorMessage(String errormessage) {

        // Shows a fixed "wrong username or password" text whatever errormessage holds.
        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Oops...")
                .setContentText("Wrong username or password")
                .show();
        progressdialog.dismiss();
    }


    public void runForgetPasswordAsynk()
    {
        ForgetPasswordAsync forgetasynk=new ForgetPasswordAsync();
        forgetasynk.delegate =this;
        // Sends the member id and mobile number in that order; the values are the ones just set by
        // the reset handler.
        forgetasynk.execute(FUname,FMobNo);
    }

    @Override
    public void getStatus(ArrayList<StatusResponsePojo> Status)
    {
        // Only the last status is kept; an empty list leaves fstatus as it was after any earlier
        // call.
        for (StatusResponsePojo r : Status) {
            fstatus = r.getStatus();
        }

        // Only this exact phrase, ignoring case, gives the error dialog; any other status text is
        // shown as a success.
        if(fstatus.equalsIgnoreCase("please,Enter correct Lapuid and mobileno"))
        {
            new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("Oops...")
                    .setContentText(fstatus)
                    .show();

        }
        else
        {
            new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("Message")
                    .setContentText(fstatus)
                    .show();
        }
    }
    @Override
    public void onBackPressed()
    {
        // After the default back handling, StartActivity is brought up with CLEAR_TOP and type
        // "GPRS", and this screen finishes so back does not return to it.
        super.onBackPressed();
        Intent intgprs = new Intent(getApplicationContext(),StartActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "GPRS");
        intgprs.putExtras(bundle);
        intgprs.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intgprs);
        finish();
    }

    @Override
    public void getUserActivation(ArrayList<StatusResponsePojo> statuslist)
    {
        // Starts as a single space. In the empty-list branch it is never changed, so it never
        // matches the accepted phrase and the error dialog is shown with a blank-looking message.
        String status=" ";
        if(statuslist.size()!=0)
        {
            for (StatusResponsePojo r : statuslist)
            {

                status = r.getStatus();
            }
            // The confirm button closes this alert and the activation dialog, then resets the
            // activation form through clearactivation.
            new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("Message")
                    .setContentText(status)
                    .setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog)
                        {
                            sweetAlertDialog.dismiss();
                            dialoga.dismiss();
                            clearactivation();
                        }
                    })
                    .show();
        }
        else
        {
            if(status.equalsIgnoreCase("Activation request accepted"))
            {}
            else
            {
                new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Oops...")
                        .setContentText(status)
                        .show();
            }

        }
    }

}
