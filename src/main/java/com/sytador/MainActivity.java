/*
 * Runs the main dashboard shown after login. onCreate binds the menu buttons: most open another
 * screen and pass on the "type" extra this activity was started with, while change password, add
 * notification, user activation and help open dialogs in place. Server calls run through async
 * tasks, each with its delegate set to this activity before execute, and the results return
 * through the interface callbacks, which update the balance and ticker labels or show SweetAlert
 * popups. Dialog fields are shared between the click handlers that build the dialogs and the
 * callbacks that later dismiss and clear them, so a callback expects its dialog to have been
 * opened first. Logout and the back key both ask for confirmation before returning to the login
 * screen.
 */
package com.sytador;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sytador.Asynk.AddNotificationAsync;
import com.sytador.Asynk.BalanceCheckAsync;
import com.sytador.Asynk.ChangePasswordAsync;
import com.sytador.Asynk.LoadBalanceCheckAsync;
import com.sytador.Asynk.ShowNotificationAsync;
import com.sytador.Asynk.UserActivationAsync;
import com.sytador.Interface.IAddNotification;
import com.sytador.Interface.ILoadBalanceCheck;
import com.sytador.Interface.IShowNotifiaction;
import com.sytador.Interface.IStatusResponse;
import com.sytador.Interface.IUserActivation;
import com.sytador.Interface.IbalanceCheck;
import com.sytador.Json.GetBalancePojo;
import com.sytador.Json.ShowNotificationPojo;
import com.sytador.Json.StatusResponsePojo;
import com.sytador.Json.UserInformation;
import com.sytador.MoneyTransfer.BalaneReverseActivity;
import com.sytador.MoneyTransfer.BalanceTransferActivity;
import com.sytador.Report.AddPaymentActivity;
import com.sytador.Report.BalanceTransferReportActivity;
import com.sytador.Report.DayReportActivity;
import com.sytador.Report.Last10TransactionReport;
import com.sytador.Report.SearchMobileNoActivity;
import com.sytador.Report.StatementReportActivity;
import com.sytador.Report.ViewPaymentReportActivity;
import com.sytador.Report.ViewTicketReportActivity;
import com.sytador.recharge.BrowseplanActivity;
import com.sytador.recharge.RechargeActivity;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * Implements six callback interfaces so each async task started here can hand its parsed result
 * back to this activity. Every run method assigns the task's delegate before calling execute,
 * which is what routes the reply to the matching method below.
 */
public class MainActivity extends AppCompatActivity implements IUserActivation, IStatusResponse, ILoadBalanceCheck, IShowNotifiaction, IAddNotification, IbalanceCheck {
    /**
     * Dashboard buttons; those looked up in onCreate each get their own click listener there.
     */
    Button btnbrowse,btnDTH,btnMobile,btnPostpaid,btnSearchMobile,btnActivation,btnChangePassword,btn_logout,btnBalCheck,
            btnStatementReport,btnLast15Report,btnDayReport,btnTicketReport,btnBalTransReport,btnHelp,btnAddNotification,btnBalanceTransfer,
            btnBalanceReverse,btnOtherMobileService,btnPurchaseReport;
    ProgressDialog pDialog;
    /**
     * Input fields of the change-password, add-notification and activation dialogs. They are
     * reassigned each time a dialog is built, so they always refer to the views of the most
     * recently opened dialog.
     */
    EditText edtConfpassword, edtNewPassword,edtOldPassword,edtName,edtAddress,edtMobileno,edtPin,edtAmount,edtOldMobileNumber,
            edtNewMobileNumber,edtMobNo,edtAddNotification;
    /**
     * btnCancel is shared by three dialogs and is pointed at the new dialog's view on each open,
     * so its current listener belongs to whichever dialog was built last.
     */
    Button btnChange, btnCancel,btnSubmit,btnAdd,btnClear,btnSend,btnOk,btnAddPayment,btnViewPaymentReport;
    /**
     * animScale is loaded once in onCreate; animVanish is reloaded each time a dialog opens.
     */
    Animation animScale, animVanish;
    TextView txtPhnNo,emailId,txtPhone2,txtPhnNo1,txtUserName,txtNotification;
    CheckBox chkShow;
    /**
     * Trimmed dialog inputs copied just before a request is sent. The run methods read these
     * fields instead of taking parameters, so the click handler must set them before calling the
     * run method.
     */
    String OldPass, NewPass, ConfirmPass,Name,Address,MobileNo,Pin,Notification;
    /**
     * Static, so code outside this class can reach them; both are set in onCreate from the
     * "loginPrefs" file, and onOptionsItemSelected writes logoutStatus through the editor.
     */
    public static SharedPreferences loginPreference;
    public static SharedPreferences.Editor loginEditor;
    ArrayAdapter<String> adapter1;
    /**
     * Connection mode from the launching intent's "type" extra. It is passed on unchanged to every
     * screen opened from here, and only "GPRS" (any letter case) triggers the startup fetches and
     * the stored-image lookup.
     */
    String type;
    private Menu mMenu;
    SharedPreferences shre;
    boolean flag = true;
    /**
     * dialogc is the change-password dialog, dialogn add notification, dialoga user activation and
     * dialog help; the result callbacks close them through these fields.
     */
    Dialog dialogc, dialog,dialoga,dialogn ;
    /**
     * The field initialiser runs during construction, so context is this activity itself; the
     * anonymous listeners use it to start screens and to build dialogs and popups.
     */
    Context context = this;
    boolean clicked = false;
    /**
     * Request code compared in onActivityResult to pick out image-selection results.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    String picturePath;
    AutoCompleteTextView mem_id;
    Double amountEntered;
    /**
     * Filled by getBalanceResponce with the status text from the background balance check.
     */
    public TextView txtBalance;
    @Override
    protected void onResume() {
        super.onResume();
        // Only the mobile and Wi-Fi entries are consulted; either one CONNECTED is enough, and any
        // other kind of network is treated as no connection.
        ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State mobile = Common.networkState(conMan, ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State wifi = Common.networkState(conMan, ConnectivityManager.TYPE_WIFI);
        if (mobile == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTED) {
            runBalanceCheck();
        } else {
            Toast.makeText(getApplicationContext(),
                            "Internet connection is not available ",
                            Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin);
        // The balance button later relies on Common.internet_status rather than querying
        // ConnectivityManager itself.
        Common.checkInternetConenction(getApplicationContext());

        // These calls assume the activity's theme supplies an action bar; getSupportActionBar()
        // returns null otherwise.
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        btnMobile = (Button)findViewById(R.id.btn_mobile);
        btnDTH = (Button)findViewById(R.id.btn_dth);
        btnPostpaid = (Button)findViewById(R.id.btn_postpaid);
        btnBalCheck = (Button)findViewById(R.id.btn_balcheck);
        btnChangePassword = (Button)findViewById(R.id.btn_changepass);
        btnAddNotification = (Button)findViewById(R.id.btn_add_notification);
        btnBalanceTransfer = (Button)findViewById(R.id.btn_baltransfer);
        btnSearchMobile = (Button)findViewById(R.id.btn_changemobile);
        btnActivation = (Button)findViewById(R.id.btn_activation);
        btnLast15Report = (Button)findViewById(R.id.btn_lastfifteen);
        btnDayReport = (Button)findViewById(R.id.btn_dayreport);
        btnStatementReport = (Button)findViewById(R.id.btn_statement);
        btnHelp = (Button)findViewById(R.id.btn_help);
        btnAddPayment = (Button)findViewById(R.id.btn_addpayment);
        btnViewPaymentReport = (Button)findViewById(R.id.btn_viewpayment);
        btnTicketReport = (Button)findViewById(R.id.btn_ticket);
        btnBalTransReport = (Button)findViewById(R.id.btn_baltransferreport);
        btn_logout = (Button)findViewById(R.id.btn_logout);
        btnbrowse = (Button)findViewById(R.id.btn_browse);
        btnBalanceReverse = (Button)findViewById(R.id.btn_balreverse);

        // Non-cancelable indeterminate progress dialog that uses the launcher icon as its
        // drawable; this class only hides or dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setIndeterminate(true);
        pDialog.setIndeterminateDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        pDialog.setCancelable(false);

        // Started on each tapped button as visual feedback before the button's action runs.
        animScale = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);

        // setSelected(true) is what lets a MARQUEE ellipsize scroll: a single-line text longer
        // than the view then scrolls instead of being cut off. The user-name label below is set up
        // the same way.
        txtNotification =(TextView)findViewById(R.id.txtNotifications);
        txtNotification.setSelected(true);
        txtNotification.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtNotification.setSingleLine(true);

        txtUserName =(TextView)findViewById(R.id.name);
        txtUserName.setSelected(true);
        txtUserName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtUserName.setSingleLine(true);
        txtBalance=(TextView)findViewById(R.id.balance);

        // Retailers do not get the add-notification button; any other user type sees it. The
        // comparison is case-sensitive, so only the exact text "Retailer" hides it.
        if (UserInformation.getUserType().equals("Retailer")){
            btnAddNotification.setVisibility(View.GONE);
        }
        // Header text joins LAPU id and name with " - ", e.g. id "L1" and name "Shop" give "L1 -
        // Shop".
        txtUserName.setText(UserInformation.getLapuID()+" - "+UserInformation.getName());

        // getExtras() is used directly, so this activity must always be started with a bundle
        // holding "type"; the logout, back and moveToLogin paths in this class all supply "GPRS".
        type = getIntent().getExtras().getString("type");
        loginPreference = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        loginEditor = loginPreference.edit();

        // Only in GPRS mode are the balance and the notification ticker loaded at startup.
        // onResume runs a balance check too, so a first launch with a connection sends two balance
        // requests.
        if(type.equalsIgnoreCase("GPRS")) {
            ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo.State mobile = Common.networkState(conMan, ConnectivityManager.TYPE_MOBILE);
            NetworkInfo.State wifi = Common.networkState(conMan, ConnectivityManager.TYPE_WIFI);
            if (mobile == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTED) {
                runBalanceCheck();
                runShowNotificationAsync();
            } else {
                pDialog.hide();
                Toast.makeText(getApplicationContext(),
                                "Internet connection is not available",
                                Toast.LENGTH_LONG).show();
            }


        }
        // The three recharge buttons open the same RechargeActivity and differ only in the
        // "buttonname" extra: "mobile", "dth" or "postpaid".
        btnMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animScale);
                Intent mob = new Intent(context, RechargeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                bundle.putString("buttonname", "mobile");
                mob.putExtras(bundle);
                startActivity(mob);
            }
        });

        btnDTH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animScale);
                Intent mob = new Intent(context, RechargeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                bundle.putString("buttonname", "dth");
                mob.putExtras(bundle);
                startActivity(mob);

            }
        });

        btnPostpaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animScale);
                Intent mob = new Intent(context, RechargeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                bundle.putString("buttonname", "postpaid");
                mob.putExtras(bundle);
                startActivity(mob);
            }
        });

        // Report and transfer buttons follow one pattern: animate the button, then start the
        // target screen with only the "type" extra.
        btnTicketReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animScale);
                Intent mob = new Intent(context, ViewTicketReportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type",type);
                mob.putExtras(bundle);
                startActivity(mob);
            }
        });

        btnBalTransReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animScale);
                Intent baltrans = new Intent(context,BalanceTransferReportActivity.class);
                Bundle bundlebaltrans = new Bundle();
                bundlebaltrans.putString("type",type);
                baltrans.putExtras(bundlebaltrans);
                startActivity(baltrans);
            }
        });

        // Unlike runBalanceCheck, which fills the label silently, this on-demand check shows its
        // result as a popup from getLoadBalance. Any exception thrown while starting it is caught
        // and printed, so the tap never crashes the screen.
        btnBalCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animScale);
                try {
                    if (Common.internet_status) {
                        runLoadBalanceCheckAsynk();
                    } else {
                        pDialog.hide();
                        Toast.makeText(context, "Internet connection is not available", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                clicked = true;
            }
        });

        // Opens the statement report with the "type" extra; unlike the other buttons this one
        // plays no animation.
        btnStatementReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent downList = new Intent(context, StatementReportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                downList.putExtras(bundle);
                startActivity(downList);
            }
        });

        // Builds a fresh dialog on every tap and rebinds the shared EditText, button and checkbox
        // fields to its views. ShowPassword must run after chkShow and the three password fields
        // are found, because its listener toggles exactly those fields.
        btnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animScale);
                dialogc = new Dialog(context);
                dialogc.requestWindowFeature(Window.FEATURE_LEFT_ICON);

                dialogc.setContentView(R.layout.activity_change_password);
                dialogc.setTitle("Change Password");
                dialogc.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
                animVanish = AnimationUtils.loadAnimation(context, R.anim.anim_vanish);

                edtOldPassword = (EditText) dialogc.findViewById(R.id.edt_oldpass);
                edtNewPassword = (EditText) dialogc.findViewById(R.id.edt_newpass);
                edtConfpassword = (EditText) dialogc.findViewById(R.id.edt_confpass);

                btnChange = (Button) dialogc.findViewById(R.id.btn_change);
                btnCancel = (Button) dialogc.findViewById(R.id.btn_cancel);
                chkShow = (CheckBox) dialogc.findViewById(R.id.chk_show);

                ShowPassword();
                dialogc.show();
                // Checks run in order: empty fields stop at changepassvalidation, then the network
                // is checked, then new and confirm must match. A mismatch such as new "abc1" with
                // confirm "abc2" only shows a toast and sends nothing. The reply arrives in
                // getStatus.
                btnChange.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        v.setAnimation(animVanish);
                        if (changepassvalidation()) {
                            OldPass = edtOldPassword.getText().toString().trim();
                            NewPass = edtNewPassword.getText().toString().trim();
                            ConfirmPass = edtConfpassword.getText().toString().trim();
                            ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo.State mobile = Common.networkState(conMan, ConnectivityManager.TYPE_MOBILE);
                            NetworkInfo.State wifi = Common.networkState(conMan, ConnectivityManager.TYPE_WIFI);
                            if (mobile == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTED) {
                                if (NewPass.equals(ConfirmPass))
                                    runChangePasswordAsynk();
                                else {
                                    Toast.makeText(getApplicationContext(), "Enter correct password", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(),
                                                "No Network Connection ",
                                                Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setAnimation(animVanish);
                        dialogc.dismiss();
                    }
                });
            }
        });

        // Uses the ThemeWithCorners style and rebinds the shared btnCancel field. The server reply
        // lands in getAddNotification, which closes dialogn.
        btnAddNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animScale);
                dialogn = new Dialog(context,R.style.ThemeWithCorners);
                dialogn.requestWindowFeature(Window.FEATURE_LEFT_ICON);
                dialogn.setContentView(R.layout.activity_nofication);
                dialogn.setTitle("Add Notification");
                dialogn.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
                animVanish = AnimationUtils.loadAnimation(context, R.anim.anim_vanish);
                edtAddNotification = (EditText) dialogn.findViewById(R.id.edtNotoication);
                btnAdd = (Button) dialogn.findViewById(R.id.btnAdd);
                btnCancel = (Button) dialogn.findViewById(R.id.btnCancel);
                dialogn.show();
                btnAdd.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        v.setAnimation(animVanish);
                        // Notification is copied before the blank check, but
                        // runAddNotificatioAsync only runs when the trimmed text is non-empty; a
                        // blank entry gets an error on the field and focus.
                        Notification = edtAddNotification.getText().toString().trim();
                        if (edtAddNotification.getText().toString().trim().equals("")) {
                            edtAddNotification.setError("Please add notification");
                            edtAddNotification.requestFocus();
                        } else {
                            ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo.State mobile = Common.networkState(conMan, ConnectivityManager.TYPE_MOBILE);
                            NetworkInfo.State wifi = Common.networkState(conMan, ConnectivityManager.TYPE_WIFI);
                            if (mobile == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTED) {
                                runAddNotificatioAsync();
                            }else {
                                pDialog.dismiss();
                                Toast.makeText(context, "Internet connection is not available", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setAnimation(animVanish);
                        dialogn.dismiss();
                    }
                });
            }
        });

        // Opens the mobile-number search screen with the "type" extra.
        btnSearchMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animScale);
                Intent search = new Intent(context, SearchMobileNoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                search.putExtras(bundle);
                startActivity(search);
            }
        });
        btnAddPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animScale);
                Intent search = new Intent(context, AddPaymentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type",type);
                search.putExtras(bundle);
                startActivity(search);
            }
        });
        // Opens the balance transfer screen; the balance label is refreshed by onResume when the
        // user comes back.
        btnBalanceTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animScale);
                Intent search = new Intent(context, BalanceTransferActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type",type);
                search.putExtras(bundle);
                startActivity(search);
            }
        });

        btnBalanceReverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animScale);
                Intent reverse = new Intent(context, BalaneReverseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type",type);
                reverse.putExtras(bundle);
                startActivity(reverse);
            }
        });

        btnbrowse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animScale);
                startActivity(new Intent(context, BrowseplanActivity.class));
            }
        });

        // The activation dialog stays open after submit; getUserActivation closes it and clears
        // the form once the server answers with at least one status.
        btnActivation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animScale);
                dialoga = new Dialog(context,R.style.ThemeWithCorners);
                dialoga.requestWindowFeature(Window.FEATURE_LEFT_ICON);
                dialoga.setContentView(R.layout.activity_user_activation);
                dialoga.setTitle("Add User");
                dialoga.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
                        R.mipmap.ic_launcher);
                edtName = (EditText) dialoga .findViewById(R.id.edt_name);
                edtAddress = (EditText) dialoga .findViewById(R.id.edt_address);
                edtMobileno = (EditText) dialoga .findViewById(R.id.edt_mobileno);
                edtPin = (EditText) dialoga .findViewById(R.id.edt_pin);
                btnSubmit = (Button) dialoga .findViewById(R.id.btn_submit);
                btnCancel = (Button) dialoga .findViewById(R.id.btn_cancel);
                dialoga.show();
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // activationvalidation stops at the first failing field, so only one error
                        // shows at a time. The four trimmed values are then passed to the task in
                        // the order name, address, mobile number, pin.
                        if (activationvalidation()) {
                            Name = edtName.getText().toString().trim();
                            Address = edtAddress.getText().toString().trim();
                            MobileNo = edtMobileno.getText().toString().trim();
                            Pin = edtPin.getText().toString().trim();
                            ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo.State mobile = Common.networkState(conMan, ConnectivityManager.TYPE_MOBILE);
                            NetworkInfo.State wifi = Common.networkState(conMan, ConnectivityManager.TYPE_WIFI);
                            if (mobile == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTED) {
                                runUserActivationAsynk();
                            } else {
                                Toast.makeText(getApplicationContext(),
                                                "No Network Connection ",
                                                Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
                // Dismisses the dialog and resets the form fields through clearactivation.
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialoga .dismiss();
                        clearactivation();
                    }
                });
            }
        });

        btnLast15Report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animScale);
                Intent downList = new Intent(context, Last10TransactionReport.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                downList.putExtras(bundle);
                startActivity(downList);
            }
        });
        btnViewPaymentReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animScale);
                Intent downList = new Intent(context, ViewPaymentReportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                downList.putExtras(bundle);
                startActivity(downList);
            }
        });

        btnDayReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animScale);
                Intent downList = new Intent(context, DayReportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                downList.putExtras(bundle);
                startActivity(downList);

            }
        });


        // Confirming goes to the login screen through moveToLogin. Choosing No starts a new
        // MainActivity in GPRS mode in place of this one, which runs onCreate again with its
        // startup balance and notification fetches.
        btn_logout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Confirm")
                        .setContentText("Are you sure to exit?")
                        .setCancelText("No")
                        .setConfirmText("Yes")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                Intent homeintent = new Intent(context, MainActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "GPRS");
                                homeintent.putExtras(bundle);
                                startActivity(homeintent);
                                finish();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                moveToLogin();
                            }
                        })
                        .show();
            }
        });

        // The views are looked up after show(). The phone and email taps read the number and
        // address from the layout's own text, so the contact details shown and used come from the
        // layout.
        btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animScale);
                dialog = new Dialog(context,R.style.ThemeWithCorners);
                dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
                dialog.setContentView(R.layout.activity_about);
                dialog.setTitle("Help");
                dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
                dialog.show();
                animVanish = AnimationUtils.loadAnimation(context, R.anim.anim_vanish);
                txtPhnNo = (TextView)dialog.findViewById(R.id.txtphnno);
                emailId = (TextView)dialog.findViewById(R.id.txtemail);
                txtPhnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Message")
                                .setCancelText("Cancel")
                                .setConfirmText("Call")
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                    }
                                })
                                .setContentText("Are u sure to make a call?")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        // The number text is trimmed and prefixed with "tel:+91",
                                        // e.g. text "9876543210" dials tel:+919876543210.
                                        Intent mob = new Intent(
                                                Intent.ACTION_CALL,
                                                Uri.parse("tel:+91"+ txtPhnNo.getText().toString().trim()));
                                        // ACTION_CALL needs the CALL_PHONE runtime permission; if
                                        // it is not granted, the handler returns without starting
                                        // the call and no permission request is made here.
                                        if (ActivityCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.CALL_PHONE)
                                                != PackageManager.PERMISSION_GRANTED) {
                                            return;
                                        }

                                        startActivity(mob);
                                    }
                                })
                                .show();
                    }
                });
                emailId.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The address comes from the help layout's email text. createChooser lets
                        // the user pick a mail app; if no app can handle ACTION_SEND, the
                        // ActivityNotFoundException is caught and a toast is shown. Subject and
                        // body are fixed strings.
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId.getText().toString()});
                        i.putExtra(Intent.EXTRA_SUBJECT, "subject of email");
                        i.putExtra(Intent.EXTRA_TEXT,   "body of email");
                        try {
                            startActivity(Intent.createChooser(i, "Send mail..."));
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });

    }

    /**
     * Returns true only when name and address are non-empty, the mobile number has at least 10
     * characters and pin is non-empty; otherwise it sets an error on the first failing field and
     * focuses it. Values are not trimmed here, so whitespace counts as content and the mobile
     * length counts every character, e.g. "12345 6789" is 10.
     */
    public boolean activationvalidation() {
        boolean result = false;
        if (edtName.getText().toString().equalsIgnoreCase("")) {
            edtName.setError("Enter name");
            edtName.requestFocus();
        } else if (edtAddress.getText().toString().equalsIgnoreCase("")) {
            edtAddress.setError("Enter address");
            edtAddress.requestFocus();
        } else if (edtMobileno.getText().toString().length() < 10) {
            edtMobileno.setError("Enter mobile number");
            edtMobileno.requestFocus();
        } else if (edtPin.getText().toString().equalsIgnoreCase("")) {
            edtPin.setError("Enter name");
            edtPin.requestFocus();
        }else
        {
            result = true;
        }
        return result;
    }
    /**
     * Resets the activation form and moves focus back to the name field. The fields must already
     * be bound, so the activation dialog must have been opened at least once before this runs.
     */
    public void clearactivation() {
        edtName.setText(" ");
        edtAddress.setText("");
        edtMobileno.setText("");
        edtPin.setText("");
        edtName.requestFocus();
    }

    /**
     * Silent balance fetch: the reply comes back in getBalanceResponce and fills txtBalance. The
     * delegate must be set before execute so the task has somewhere to deliver its result.
     */
    private void runBalanceCheck() {
        BalanceCheckAsync async = new BalanceCheckAsync();
        async.delegate = this;

        async.execute();
    }

    /**
     * Sends the text held in Notification; the reply goes to getAddNotification.
     */
    public void runAddNotificatioAsync() {
        AddNotificationAsync addNotificationAsync = new AddNotificationAsync();
        addNotificationAsync.delegate = this;
        addNotificationAsync.execute(Notification);
    }
    /**
     * Passes name, address, mobile number and pin from the fields set by the submit handler; the
     * reply arrives in getUserActivation.
     */
    public void runUserActivationAsynk() {
        UserActivationAsync activationasynk = new UserActivationAsync();
        activationasynk.delegate = this;
        activationasynk.execute(Name,Address,MobileNo,Pin);
    }

    /**
     * With a non-empty list the last entry's status wins, e.g. entries "pending" then "done" show
     * "done", and the success popup appears whatever that text says. With an empty list status
     * stays a single space, which never equals "Activation request accepted", so the error popup
     * shows that space as its message.
     */
    @Override
    public void getUserActivation(ArrayList<StatusResponsePojo> statuslist) {
        String status = " ";
        if (statuslist.size() != 0) {
            for (StatusResponsePojo pojo : statuslist) {
                status = pojo.getStatus();
            }
            new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("Message").setContentText(status)
                    .setConfirmText("Ok").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    dialoga.dismiss();
                    clearactivation();
                }
            }).show();

        } else if(!(status.equalsIgnoreCase("Activation request accepted"))){
            new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("Oops...")
                    .setContentText(status)
                    .show();
        }

    }

    /**
     * No menu is inflated here. In GPRS mode it reads image_data from the default preferences and
     * Base64-decodes it into a bitmap; malformed Base64 throws IllegalArgumentException, which the
     * catch prints, and the method still returns true.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenu = menu;
        // return true so that the menu pop up is opened
        try {
            if (type.equalsIgnoreCase("GPRS")) {
                shre = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                String previouslyEncodedImage = shre.getString("image_data", "");
                // A stored value of 10 characters or fewer, including the missing-key default, is
                // treated as no image.
                if (previouslyEncodedImage.length() > 10) {
                    byte[] b = Base64.decode(previouslyEncodedImage, Base64.DEFAULT);
                    BitmapFactory.decodeByteArray(b, 0, b.length);
                    mMenu = menu;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Handles image selection results for RESULT_LOAD_IMAGE: the content URI is resolved to a file
     * path through the MediaStore DATA column, and the file is decoded, re-encoded as JPEG,
     * Base64-encoded and stored as image_data in the default preferences, where
     * onCreateOptionsMenu reads it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            cursor.moveToFirst();

            // Only the first row of the cursor is read, and the path comes from the single DATA
            // column requested above.
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            picturePath = cursor.getString(columnIndex);
            cursor.close();
            Bitmap realImage = null;
            try {
                FileInputStream in = new FileInputStream(picturePath);
                BufferedInputStream buf = new BufferedInputStream(in);
                realImage = BitmapFactory.decodeStream(in);

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Quality 100 keeps the most detail but gives the largest output, and Base64 then
                // adds about a third more before the text lands in preferences.
                realImage.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] b = baos.toByteArray();
                String encodedImage;
                // Base64.DEFAULT inserts line breaks into the output; the DEFAULT decode in
                // onCreateOptionsMenu accepts them.
                encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
                shre = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                SharedPreferences.Editor edit = shre.edit();
                edit.putString("image_data", encodedImage);
                edit.commit();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Only R.id.logout is handled, and every item returns true. When Common.loginflag is set, the
     * login screen is opened and Common.loginflag1 raised; in every case logoutStatus is stored as
     * false and this activity finishes.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.logout:
                if (Common.loginflag == true) {
                    Intent logout = new Intent(this, LoginActivity.class);
                    startActivity(logout);
                    Common.loginflag1 = true;
                }
                loginEditor.putBoolean("logoutStatus", false);
                // commit() writes synchronously, so the flag is stored before finish() runs.
                loginEditor.commit();
                this.finish();
                break;

        }
        return true;
    }

    /**
     * Clears flag when the activity is destroyed. interrupt() targets the current thread, which
     * for lifecycle callbacks is the main thread; interrupting sets only its interrupt status.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        flag = false;
        Thread.currentThread().interrupt();
    }

    /**
     * Each field is trimmed, so a password made only of spaces counts as empty. The first empty
     * field gets an error and focus, and true means all three have text; whether new and confirm
     * match is checked by the caller.
     */
    public boolean changepassvalidation() {
        boolean result = false;
        if (edtOldPassword.getText().toString().trim().equals("")) {
            edtOldPassword.setError("Please enter password");
            edtOldPassword.requestFocus();
        } else if (edtNewPassword.getText().toString().trim().equals("")) {
            edtNewPassword.setError("Please enter password");
            edtNewPassword.requestFocus();
        } else if (edtConfpassword.getText().toString().trim().equals("")) {
            edtConfpassword.setError("Please enter confirm password");
            edtConfpassword.requestFocus();
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Empties the three password fields and focuses the old-password field; the fields belong to
     * the last change-password dialog built.
     */
    public void Clear() {
        edtOldPassword.setText("");
        edtNewPassword.setText("");
        edtConfpassword.setText("");
        edtOldPassword.requestFocus();
    }

    /**
     * Installs the checkbox listener that switches all three fields together: checked gives the
     * visible-password variation, and unchecked restores class text plus password variation so the
     * characters are masked again. It must be called after chkShow and the fields are bound.
     */
    public void ShowPassword() {

        chkShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((CheckBox) view).isChecked()) {
                    edtOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    edtNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    edtConfpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    edtOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    edtNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    edtConfpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }

            }
        });

    }
    /**
     * Opens LoginActivity with type GPRS and finishes this activity. The start carries
     * FLAG_ACTIVITY_CLEAR_TOP, which clears activities above an existing LoginActivity in the
     * task.
     */
    private void moveToLogin()
    {
        Intent intgprs = new Intent(getApplicationContext(),LoginActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("type","GPRS");
        intgprs.putExtras(bundle);
        intgprs.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intgprs);
        finish();
    }

    /**
     * Sends only OldPass and NewPass; ConfirmPass is compared locally before this runs. The reply
     * arrives in getStatus.
     */
    public void runChangePasswordAsynk() {
        ChangePasswordAsync changepassasynk = new ChangePasswordAsync();
        changepassasynk.delegate = this;
        changepassasynk.execute(OldPass,NewPass);
    }

    /**
     * Each status is matched by substring. Text containing "Password updated Successfully" shows
     * success, and its OK closes the dialog and returns to login; text containing "Password Not
     * updated" shows an error and clears the fields; any other text shows nothing and leaves the
     * dialog open. Several entries produce one popup each.
     */
    @Override
    public void getStatus(ArrayList<StatusResponsePojo> Status) {
        for(StatusResponsePojo pojo:Status){
            String status = pojo.getStatus();
            if(status.contains("Password updated Successfully")) {
                new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("Message").setContentText(status)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                                dialogc.dismiss();
                                moveToLogin();
                                Clear();
                            }
                        }).show();
            } else if(status.contains("Password Not updated")) {
                new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Oops...")
                        .setContentText(status)
                        .setConfirmText("Ok")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {

                                sDialog.dismiss();
                                dialogc.dismiss();
                                Clear();
                            }
                        })
                        .show();

            }
        }
    }
    /**
     * On-demand balance check whose reply is shown as a popup by getLoadBalance.
     */
    public void runLoadBalanceCheckAsynk()
    {
        LoadBalanceCheckAsync loadBalanceCheckAsync = new LoadBalanceCheckAsync();
        loadBalanceCheckAsync.delegate = this;
        loadBalanceCheckAsync.execute();
    }

    /**
     * Shows one popup and one log line per entry, e.g. status "250.00" gives "Your current balance
     * is Rs.250.00"; an empty list shows nothing.
     */
    @Override
    public void getLoadBalance(ArrayList<GetBalancePojo> status1) {
        for(GetBalancePojo pojo:status1){
            String getBalances = pojo.getStatus();
            Log.e("Balance",getBalances);
            new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("Message")
                    .setCustomImage(R.mipmap.ic_launcher)
                    .setContentText("Your current balance is Rs."+getBalances).show();
        }
    }

    @Override
    public void getCheckBalance(ArrayList<GetBalancePojo> status) {

    }

    /**
     * Called at GPRS startup and again after a notification is added successfully, so the ticker
     * picks up the new message.
     */
    public void runShowNotificationAsync(){
        ShowNotificationAsync showNotificationAsync = new ShowNotificationAsync();
        showNotificationAsync.delegate = this;
        showNotificationAsync.execute();
    }

    /**
     * Only the last message in the list is kept, e.g. messages "A" then "B" show "B"; an empty
     * list sets the ticker to empty text.
     */
    @Override
    public void getShowNotification(ArrayList<ShowNotificationPojo> list) {
        String Message = "";
        for(ShowNotificationPojo pojo:list){
            Message = pojo.getMessage();
        }
        txtNotification.setText(Message);
    }

    /**
     * Each entry overwrites the label, so the last status stays visible; an empty list leaves the
     * previous balance in place.
     */
    @Override
    public void getBalanceResponce(ArrayList<GetBalancePojo> response) {
        for (GetBalancePojo obj : response) {
            String status = obj.getStatus();
            txtBalance.setText(status);
        }
    }

    @Override
    public void getErrorMsg(String ErrorOut) {
        Toast.makeText(context, "Data not found", Toast.LENGTH_LONG).show();
    }

    /**
     * Status text is matched by substring: "Notification add Successfully" confirms, closes the
     * dialog on OK and refreshes the ticker; "Invalid user" shows an error and closes the dialog
     * on OK; any other text shows nothing and leaves the dialog open. An empty list is treated as
     * failure with a fixed message.
     */
    @Override
    public void getAddNotification(ArrayList<StatusResponsePojo> statuslist) {
        if (statuslist.size() != 0) {
            for(StatusResponsePojo pojo : statuslist){
                String status = pojo.getStatus();
                if(status.contains("Notification add Successfully")) {
                    new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("Message").setContentText(status)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                    dialogn.dismiss();
                                    runShowNotificationAsync();
                                }
                            }).show();
                }  else if(status.contains("Invalid user")) {
                    new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText(status)
                            .setConfirmText("Ok")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {

                                    sDialog.dismiss();
                                    dialogn.dismiss();

                                }
                            })
                            .show();

                }
            }

        } else {
            new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("Oops...")
                    .setContentText("Notification not added")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {

                            sDialog.dismiss();
                            dialogn.dismiss();
                        }
                    })
                    .show();

        }
    }

    /**
     * Replaces the default back behaviour with a confirmation popup; super is not called, so the
     * back key never simply closes this screen. Yes returns to login through moveToLogin, and No
     * starts MainActivity again in GPRS mode in place of this one.
     */
    public void onBackPressed() {
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Confirm")
                .setContentText("Are you sure to exit?")
                .setCancelText("No")
                .setConfirmText("Yes")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        Intent homeintent = new Intent(context, MainActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "GPRS");
                        homeintent.putExtras(bundle);
                        startActivity(homeintent);
                        finish();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        moveToLogin();
                    }
                })
                .show();
    }

}
