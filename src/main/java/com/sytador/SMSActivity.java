/*
 * Shows a menu of buttons that either open recharge and balance-transfer screens tagged with type
 * "SMS" or build short command texts ("CR", "RPT", "cb", "R ...") that sendMessage texts to a
 * receiver number after the user confirms. The receiver number is held in a static field. onCreate
 * loads it from the "myPreference" store, and the Setting dialog replaces it. sendMessage
 * therefore relies on an SMSActivity having been created earlier in the process. The preference
 * store and editor are public static fields, so they are reachable without an instance.
 */
package com.sytador;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.sytador.MoneyTransfer.BalanceTransferActivity;
import com.sytador.recharge.RechargeActivity;

public class SMSActivity extends Activity {
    Button btnMobile, btnPostpaid, btnDTH, btnBalCheck, btnBalTrans, btnLast15, btnHelp, btnSetting;
    Button btnSave, btnCancel, btnActivation, btnDayReport, btnRechargeStatus, btnDownline, btnDataCard;
    /**
     * Both are assigned only in onCreate and stay null until an SMSActivity has been created in
     * this process.
     */
    public static SharedPreferences myPreference;
    public static SharedPreferences.Editor myEditor;

    Context context = this; Dialog dialog;
    EditText serverNo;
    Animation animScale; Animation animVanish;
    /**
     * Static, so every instance and the static sendMessage share it; it is null before the first
     * onCreate and "" when no number was saved.
     */
    static String receiver = null; CheckBox chkSave;
    double Amount; String operatortype, code, sqlname;
    private Boolean saveNum;

    /**
     * Static helper that shows a confirmation dialog naming the receiver and the text. The SMS
     * goes out only when the button labelled OK is pressed. The caller's context is used for both
     * the dialog and the toasts.
     */
    public static void sendMessage(final String msg, final Context contextthis) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(contextthis);
            // set title
            alertDialogBuilder.setTitle("Message Confirm");
            alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
            // With setCancelable(false) the back key does not close the dialog, so the user must
            // press a button. "OK" is registered in the negative slot and "Cancel" in the positive
            // slot; behaviour follows the listeners, not the slot names.
            alertDialogBuilder.setMessage(String.format("To: %s \nContent: %s", receiver,msg)).setCancelable(false)
                    .setNegativeButton("OK", new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int id)
                                {
                                    // The receiver is checked at click time, not before showing
                                    // the dialog, so the dialog may read "To: null" or "To: " and
                                    // then send nothing. For example, on a fresh install getString
                                    // returns "", so this branch is skipped and the "Set Reciver
                                    // Number" toast appears.
                                    if (receiver != null && receiver.length() > 0) {
                                        SmsManager smsManager = SmsManager.getDefault();
                                        // The sent and delivery intents are null, so no result
                                        // comes back; the toast only confirms the hand-off to
                                        // SmsManager, not delivery.
                                        smsManager.sendTextMessage(receiver, null, msg, null, null);
                                        Toast.makeText(contextthis, "Request Send Succesfully. Please Wait! ", Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(contextthis, "Set Reciver Number", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                    )
                    .setPositiveButton("Cancel", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog,int id)
                        {
                            return;
                        }
                    });

            AlertDialog alertDialog = alertDialogBuilder.create();
            // show it
            alertDialog.show();
        }
        catch (Exception e) {
            // This catch covers only building and showing the dialog. Exceptions thrown later
            // inside the OK listener, including from sendTextMessage, are not caught here.
            Toast.makeText(contextthis, "" + e, Toast.LENGTH_LONG).show();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms);

        btnMobile = (Button) findViewById(R.id.btn_mobile);
        btnPostpaid = (Button) findViewById(R.id.btn_postpaid);
        btnDTH = (Button) findViewById(R.id.btn_dth);
        btnBalCheck = (Button) findViewById(R.id.btn_balcheck);
        btnBalTrans = (Button) findViewById(R.id.btnbaltrans);
        btnHelp = (Button) findViewById(R.id.btn_help);
        btnSetting = (Button) findViewById(R.id.btn_setting);
        btnLast15 = (Button) findViewById(R.id.btn_lastfifteen);
        btnRechargeStatus = (Button) findViewById(R.id.btn_changemobile);
        btnDayReport = (Button) findViewById(R.id.btn_dayreport);
        btnActivation = (Button) findViewById(R.id.btn_activation);

        // One rotate animation is shared by all main buttons and started on the clicked view
        // before each action.
        animScale = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);

        myPreference = getSharedPreferences("myPreference", Context.MODE_PRIVATE);
        myEditor = myPreference.edit();
        // The receiver is reloaded every time the activity is created. This replaces any number
        // that was set in Settings but not saved, and "" is the default.
        receiver = myPreference.getString("serverno", "");

        //region MobileRecharge
        btnMobile.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                v.startAnimation(animScale);
                // The three recharge handlers differ only in the "buttonname" extra ("mobile",
                // "dth", "postpaid"); each passes type "SMS" to RechargeActivity.
                Intent intrech = new Intent(v.getContext(), RechargeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "SMS");
                bundle.putString("buttonname", "mobile");
                intrech.putExtras(bundle);
                startActivity(intrech);
            }
        });
        //endregion

        //region DTH Recharge
        btnDTH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animScale);
                Intent intrech = new Intent(v.getContext(), RechargeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "SMS");
                bundle.putString("buttonname", "dth");
                intrech.putExtras(bundle);
                startActivity(intrech);
            }
        });
        //endregion
        //region Postpaid Recharge
        btnPostpaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animScale);
                Intent intrech = new Intent(v.getContext(), RechargeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "SMS");
                bundle.putString("buttonname", "postpaid");
                intrech.putExtras(bundle);
                startActivity(intrech);
            }
        });
        //endregion
        //region LastFifteen
        btnLast15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animScale);
                sendMessage("CR",SMSActivity.this);
            }
        });
        //endregion
        //region User Activation
        btnActivation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animScale);
                // A new local dialog is built on every click, so its fields start empty each time
                // it opens.
                final Dialog dialog=new Dialog(SMSActivity.this);
                dialog.setContentView(R.layout.activity_user_activation);
                dialog.setTitle("User Activation");
                final EditText textname = (EditText) dialog.findViewById(R.id.edt_name);
                final EditText textadd = (EditText) dialog.findViewById(R.id.edt_address);
                final EditText textmobno = (EditText) dialog.findViewById(R.id.edt_mobileno);
                EditText text = (EditText) dialog.findViewById(R.id.edt_pin);
                Button save = (Button) dialog.findViewById(R.id.btn_submit);
                Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fields are joined with single spaces and prefixed with "R ". For
                        // example, name "N", address "ADDR" and mobile "123" give "R N ADDR 123".
                        String s=textname.getText().toString() + " " + textadd.getText().toString() + " " + textmobno.getText().toString();
                        sendMessage("R " + s,SMSActivity.this);
                        // The fields are cleared as soon as the confirmation dialog is shown, not
                        // after the SMS is sent. The activation dialog stays open for another
                        // entry.
                        textname.setText("");
                        textadd.setText("");
                        textmobno.setText("");
                        textname.requestFocus();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        //region Day Report
        btnDayReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animScale);
                sendMessage("RPT",SMSActivity.this);
            }
        });

        //endregion

        //region BalanceCheck
        btnBalCheck.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                v.startAnimation(animScale);
                sendMessage("cb",SMSActivity.this);
            }
        });
        //endregion

            btnBalTrans.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(animScale);
                    // Balance transfer gets only the "type" extra, with no button name.
                    Intent intrech_day = new Intent(v.getContext(),BalanceTransferActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "SMS");
                    intrech_day.putExtras(bundle);
                    startActivity(intrech_day);
                }
            });

        btnSetting.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                v.startAnimation(animScale);
                // The dialog is stored in a field so the save and cancel listeners below can
                // dismiss it. requestWindowFeature must come before setContentView, or Android
                // refuses the feature request.
                dialog = new Dialog(context, R.style.ThemeWithCorners);
                dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
                dialog.setContentView(R.layout.activity_setting);
                dialog.setTitle("Setting");
                dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);

                animVanish = AnimationUtils.loadAnimation(SMSActivity.this, R.anim.anim_vanish);

                serverNo = (EditText) dialog.findViewById(R.id.txt_reciverno);
                chkSave = (CheckBox) dialog.findViewById(R.id.chksave);
                btnSave = (Button) dialog.findViewById(R.id.btn_save);
                btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);

                dialog.show();
                // The stored number is read from preferences, not from receiver. The field is
                // prefilled only when the "saveNum" flag is true, so a number used only for this
                // session is not shown.
                String server = myPreference.getString("serverno", "");
                saveNum = myPreference.getBoolean("saveNum", false);
                if (saveNum) {
                    serverNo.setText(server);
                    chkSave.setChecked(true);
                }
                btnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setAnimation(animVanish);
                        // receiver is overwritten before validation. If the trimmed input is
                        // empty, receiver becomes "", the dialog stays open, and sendMessage will
                        // refuse to send until a number is set.
                        receiver = serverNo.getText().toString().trim();
                        if (receiver.length() != 0) {
                            // When checked, the number and the flag are written together; commit
                            // writes synchronously before the toast.
                            if (chkSave.isChecked()) {
                                myEditor.putString("serverno", receiver);
                                myEditor.putBoolean("saveNum", true);
                                myEditor.commit();
                                Toast.makeText(getApplicationContext(), "Saved successfully", Toast.LENGTH_LONG).show();
                                dialog.dismiss();
                            } else {
                                // clear() removes every key in "myPreference", not only the
                                // number. receiver keeps the typed value for this process until
                                // the next onCreate reloads "".
                                myEditor.clear();
                                myEditor.commit();
                                dialog.dismiss();
                            }
                        } else {
                            serverNo.requestFocus();
                        }
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setAnimation(animVanish);
                        dialog.dismiss();
                    }
                });
            }
        });
        //region Help
        btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animScale);
                // The help dialog only shows the about layout and has no listeners; it closes
                // through the normal dialog back or outside-touch handling.
                final Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);

                dialog.setContentView(R.layout.activity_about);
                dialog.setTitle("Help");
                dialog.show();
            }
        });
        //endregion
    }
}
