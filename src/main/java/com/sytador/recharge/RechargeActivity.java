/*
 * Runs one recharge screen whose layout, title and operator list come from the "buttonname" extra
 * (mobile, dth or postpaid), and whose sending path comes from the "type" extra. With "SMS", the
 * validated input is formatted into a text and handed to SMSActivity.sendMessage. With "GPRS",
 * BalanceCheckAsync fetches the balance, getBalanceResponce compares it with the amount, and a
 * confirmation dialog starts RechargeAsync, whose result arrives in getStatus. Each async task
 * reports back through the delegate field set on it, into the interface callbacks this class
 * implements. LastFiveResponseAsync refills the recent-transaction list on start, on cancel and
 * after a swipe-refresh.
 */
package com.sytador.recharge;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sytador.Asynk.BalanceCheckAsync;
import com.sytador.Asynk.LastFiveResponseAsync;
import com.sytador.Asynk.LoadBalanceCheckAsync;
import com.sytador.Asynk.RechargeAsync;
import com.sytador.Interface.ICheckBalance;
import com.sytador.Interface.ILastFiveResponse;
import com.sytador.Interface.ILoadBalanceCheck;
import com.sytador.Interface.IStatusResponse;
import com.sytador.Interface.IbalanceCheck;
import com.sytador.Json.GetBalancePojo;
import com.sytador.Json.LastFivePojo;
import com.sytador.Json.StatusResponsePojo;
import com.sytador.Json.UserInformation;
import com.sytador.NetworkState;
import com.sytador.R;
import com.sytador.SMSActivity;
import com.sytador.adapter.Report;
import com.sytador.adapter.ReportListAdaptor;

import java.util.ArrayList;

public class RechargeActivity extends AppCompatActivity implements  ILoadBalanceCheck,ILastFiveResponse,IStatusResponse,ICheckBalance,IbalanceCheck 
{

    Context context = this;
    Boolean clicked = false;
    ProgressDialog pDialog;
    ListView listview;
    ReportListAdaptor adapter;
    EditText edt_Mobile;
    EditText edt_Amount;
    Spinner sp;
	/**
	 * Static, so the value is shared by every instance of this activity and outlives the one that
	 * set it.
	 */
	static String buttonname;
    static String opcode;
	Button btn_Recharge;
	Button btn_Cancel;
    Double amountEntered;
    Report rp;
     ArrayList<Report> reportList = new ArrayList<Report>();
    String lastDOC = "";
    ArrayList<ItemData> list = new ArrayList<>();
    /**
     * Set only by a valid recharge click and read later by getBalanceResponce and
     * runRechargeAsynk, which run after the click has returned.
     */
    static  String amount;
    static  String mobno;
    SwipeRefreshLayout swipeView;
	static String type;
	NetworkState ns=new NetworkState();
	static String msgstring;
    ImageView imgPhnBook;
    Dialog dialog ;
    static String Opcode;
    static String operatortype;	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	
	{
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		// Both extras are required: a missing bundle or a missing buttonname makes these calls
		// throw.
		type = extras.getString("type");
		 buttonname=extras.getString("buttonname");
			// Each branch inflates its own layout and binds the same view ids; the code after the
			// branches assumes one of them ran and bound listview, sp and both buttons.
			if(buttonname.equalsIgnoreCase("mobile"))
			{
			setContentView(R.layout.activity_mobile);
		    listview = (ListView) findViewById(R.id.reachlistMessages);
			imgPhnBook=(ImageView)findViewById(R.id.phnbook);
			edt_Mobile=(EditText)findViewById(R.id.edt_mobileno);
			edt_Amount=(EditText)findViewById(R.id.edt_amount);
			sp=(Spinner)findViewById(R.id.sp_operator);
          
            btn_Recharge=(Button)findViewById(R.id.btn_recharge);
			btn_Cancel=(Button)findViewById(R.id.btn_cancel);

            getSupportActionBar().setDisplayUseLogoEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Mobile");
            //LOGO
            getSupportActionBar().setIcon(R.mipmap.ic_launcher);
            // validation() rejects spinner position 0, so the first entry of this list can never
            // be submitted.
            list = new Opertor().get(1);
            reportList.clear();
            SpinnerAdapter adapter = new SpinnerAdapter(this,
                    R.layout.spinner_layout, R.id.txt, list);
            sp.setAdapter(adapter);
			imgPhnBook.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					try 
					{
						Log.e("phone number", "Clicked");
						Intent intent = new Intent(
								Intent.ACTION_PICK,
								ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
						// onActivityResult does not check this request code, so any RESULT_OK
						// result is read as a contact pick.
						RechargeActivity.this.startActivityForResult(intent, 1);
					} catch (Exception e) 
					{
						Toast.makeText(RechargeActivity.this, "Number is not format"+e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
			});
			}
			else if(buttonname.equalsIgnoreCase("dth"))
			{
			setContentView(R.layout.activity_dth);
			 listview = (ListView) findViewById(R.id.reachlistMessages);
			edt_Mobile=(EditText)findViewById(R.id.edt_mobileno);
			edt_Amount=(EditText)findViewById(R.id.edt_amount);
			sp=(Spinner)findViewById(R.id.sp_operator);
           
            btn_Recharge=(Button)findViewById(R.id.btn_recharge);
			btn_Cancel=(Button)findViewById(R.id.btn_cancel);

            getSupportActionBar().setDisplayUseLogoEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("DTH");
            //LOGO
            getSupportActionBar().setIcon(R.mipmap.ic_launcher);
            list = new Opertor().get(2);
            SpinnerAdapter adapter = new SpinnerAdapter(this,
                    R.layout.spinner_layout, R.id.txt, list);
            sp.setAdapter(adapter);

			}
			else if(buttonname.equalsIgnoreCase("postpaid"))
			{
			setContentView(R.layout.activity_postpaid);
			// The postpaid layout must contain phnbook too, because a listener is attached to it
			// below.
			imgPhnBook=(ImageView)findViewById(R.id.phnbook);
			
			 listview = (ListView) findViewById(R.id.reachlistMessages);
			edt_Mobile=(EditText)findViewById(R.id.edt_mobileno);
			edt_Amount=(EditText)findViewById(R.id.edt_amount);
			sp=(Spinner)findViewById(R.id.sp_operator);
            
            btn_Recharge=(Button)findViewById(R.id.btn_recharge);
			btn_Cancel=(Button)findViewById(R.id.btn_cancel);

            getSupportActionBar().setDisplayUseLogoEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Postpaid");
            //LOGO
            getSupportActionBar().setIcon(R.mipmap.ic_launcher);
            list = new Opertor().get(4);
			imgPhnBook.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					try 
					{
						Log.e("phone number", "Clicked");
						Intent intent = new Intent(
								Intent.ACTION_PICK,
								ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
						RechargeActivity.this.startActivityForResult(intent, 1);
					} catch (Exception e) 
					{
						Toast.makeText(RechargeActivity.this, "Number is not format"+e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
			});
			SpinnerAdapter adapter = new SpinnerAdapter(this,R.layout.spinner_layout, R.id.txt, list);
            sp.setAdapter(adapter);

			}
		// Runs after setContentView so that listview is already bound when the list result
		// arrives.
		runLastFiveResponse();
		 // swipe_refresh_layout must exist in all three layouts, since it is looked up after the
		 // branch.
		 swipeView = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
	        swipeView.setColorScheme(R.color.Green,
	                R.color.red,
	                R.color.blue);

	        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
	            @Override
	            public void onRefresh() {
	                swipeView.setRefreshing(true);
	                Log.d("Swipe", "Refreshing Number");
	                ( new Handler()).postDelayed(new Runnable() {
	                    @Override
	                    public void run() {
	                        swipeView.setRefreshing(false);
	                        runLastFiveResponse();
	                    }
	                }, 3000);
	            }
	        });


			btn_Cancel.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v) {
					edt_Mobile.setText("");
					edt_Amount.setText("");
					// Position 0 is the entry that validation() treats as no operator chosen.
					sp.setSelection(0);
					edt_Mobile.setError(null);
					edt_Amount.setError(null);
					edt_Mobile.requestFocus();
					runLastFiveResponse();
					
				}
			});

       
        btn_Recharge.setOnClickListener(new View.OnClickListener() 
        {
			@Override
            public void onClick(View arg0) 
			{
				// validation() shows its own error or toast, so a failed check just ends the
				// click.
				if (validation())
				{
                     // These trimmed values go into the static fields so the balance and recharge
                     // callbacks can read them after this handler returns.
                     mobno = edt_Mobile.getText().toString().trim();
    			     amount = edt_Amount.getText().toString().trim();
					 msgstring=null;
					// Only "SMS" in any case, or exactly "GPRS", leads anywhere; any other type
					// value makes the click do nothing after validation.
					if(type.equalsIgnoreCase("SMS"))
					{
					      opcode = ((ItemData) sp.getSelectedItem()).getOpcode();
					      // For opcode X, number 9876543210 and amount 50 this gives "X 9876543210
					      // 50".
					      msgstring = String.format("%s %s %s", opcode,
							  mobno, amount);
					       SMSActivity.sendMessage(msgstring, RechargeActivity.this);
				    	}
					else if(type.equals("GPRS"))
					{
						   // Nothing is sent here; getBalanceResponce continues the flow once the
						   // balance arrives.
						   runBalanceCheckAsynk();
					}
						

                   
				}
            }
        });


       }
	///////////////////////////////////Phonebook//////////////////////////
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		super.onActivityResult(requestCode, resultCode, data);
		// The body runs at most once: it leaves either through the break when the cursor is empty
		// or through the return.
		while (true)
		{
			// If the contact picker was cancelled, the field is left untouched.
			if (resultCode == RESULT_OK)
			{
				// managedQuery lets the activity manage the cursor's lifecycle; data is read
				// without a null check, so RESULT_OK is expected to come with a contact URI.
				Cursor cursor = managedQuery(data.getData(), null, null, null, null);
				if (!cursor.moveToFirst())
					break;
				// Punctuation is stripped from the picked contact's number first, so the 10-digit
				// cut counts digits only. For example, "+91 (98765) 43-210" becomes "919876543210"
				// and then "9876543210".
				String number = removeExtraCharacters(cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)));
				// keep only the last 10 digits when the number is longer
				String  tempPhno= number.length() > 10 ? number.substring(number.length() - 10) : number;
				edt_Mobile.setText(tempPhno);
			}
			return;
		}
	}
	/////////////////////////////Remove Extra Characters from No. ///////////////////////
	private String removeExtraCharacters(String number)
	{
		try
		{
			// Each replace removes every occurrence of one character; any other character, such as
			// a letter or a dot, passes through unchanged.
			number = number.replace("(", "");
			number = number.replace(")", "");
			number = number.replace("-", "");
			number = number.replace(" ", "");
			number = number.replace("+", "");
		} catch (Exception e)
		{
			Log.e("Cal Reciever_R", e.toString());
		}
		return number;
	}
	
	//////////////////////Validation///////////////////////
	private boolean validation()
	{
		// Checks run in order and stop at the first failure. Only emptiness is tested, so a lone
		// space passes and is trimmed later in the click handler.
		if (edt_Mobile.getText().toString().length() <= 0) {
			edt_Mobile.setError("Please enter valid number");
			edt_Mobile.requestFocus();
		} else if (edt_Amount.getText().toString().length() <= 0) {
			edt_Amount.setError("Please enter amount");
			edt_Amount.requestFocus();
		} else if (sp.getSelectedItemPosition() < 1) {
			Toast.makeText(context, "Select opertor",Toast.LENGTH_SHORT).show();
			sp.requestFocus();
		} else {
			return true;
		}
		return false;
	}
	
	private void runBalanceCheckAsynk() 
    {
	   // Each run method checks connectivity first and shows a toast instead of starting its task
	   // when offline.
	   if (ns.isInternetAvailable(context)) 
	    {
	       	BalanceCheckAsync balcheck = new BalanceCheckAsync();
			// The delegate is set before execute so that the task's result is delivered to this
			// activity's callback.
			balcheck.delegate=this;
			balcheck.execute();
    	} 
	    else 
	    {
		   Toast.makeText(context,"Internet connection is not available ",Toast.LENGTH_LONG).show();
	    }
    }

    public  void runLoadBalanceCheckAsynk() 
      {

		  if (ns.isInternetAvailable(context))
    	 {
		 LoadBalanceCheckAsync loadbalchk = new LoadBalanceCheckAsync(); 
		 loadbalchk.delegate=this;
		 loadbalchk.execute(); 	
    
         } 		 
    	else  
    	{
		Toast.makeText(context,"Internet connection is not available ", Toast.LENGTH_LONG).show();
    	}
  	   }

      public void  runRechargeAsynk() 
      {

		  if (ns.isInternetAvailable(context))
    		 {
    		 RechargeAsync rechasynk = new RechargeAsync(); 
    		 rechasynk.delegate=this;
				// The operator is read when this runs, after confirmation, while number and amount
				// come from the static fields captured at click time.
				ItemData SelectedItem = (ItemData)sp.getSelectedItem();
				opcode =SelectedItem.getOpcode();
				String   serviceID= String.valueOf(SelectedItem.getServiceId());
    		 // RechargeAsync receives these as positional parameters in this exact order: opcode,
    		 // amount, number, IMEI, user name, password, service id.
    		 rechasynk.execute(opcode,amount, mobno,UserInformation.IMEI,UserInformation.getUserName(),UserInformation.password,serviceID); 	
                Log.i("opcoe",opcode);
				 Log.i("ser",serviceID);
				
             } 		 
        	else  
        	{
    		Toast.makeText(context,"Internet connection is not available ", Toast.LENGTH_LONG).show();
        	}
      }
	private void runLastFiveResponse() 
	{
		if (ns.isInternetAvailable(context)) 
	    {
		   LastFiveResponseAsync lastfive = new LastFiveResponseAsync();
		   lastfive.delegate=this;
		   lastfive.execute(); 	
			
		} 
	    else 
	    {
		   Toast.makeText(context,"Internet connection is not available ",Toast.LENGTH_LONG).show();
	    }
	}


	@Override
	public void getLastFiveResponse(ArrayList<LastFivePojo> output) {
		// The list is rebuilt from scratch each time, and a new adapter replaces the old one, so
		// earlier rows never linger.
		reportList.clear();

		for (LastFivePojo outevent : output) 
		{	
			String doc = outevent.getDOC();
			String msg= outevent.getPesan();
			// Each row pairs the entry's DOC value with its Pesan text.
			Report report = new Report(doc, msg);
			reportList.add(report);
		}
		adapter = new ReportListAdaptor(this,reportList);
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();	

	}

	@Override
	public void getErrorMsg(String ErrorOut) 
	{
		Toast.makeText(this, ErrorOut, Toast.LENGTH_SHORT).show();

	}

	@Override
	public void getLoadBalance(ArrayList<GetBalancePojo> status) {}

	@Override
	public void getStatus(ArrayList<StatusResponsePojo> Status) 
	{

		// One success dialog is shown per status entry, so several entries stack several dialogs.
		for(StatusResponsePojo  status:Status)
		{
			String msg=status.getStatus();

			new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
					.setTitleText("Message")
					.setContentText(msg)
					.show(); 
		}
		
		// The form is reset even when the status list is empty.
		edt_Mobile.setText("");
		edt_Amount.setText("");
		sp.setSelection(0);
		edt_Mobile.requestFocus();


	}

	@Override
	public void getCheckBalance(ArrayList<GetBalancePojo> status) {}

	@Override
	public void getBalanceResponce(ArrayList<GetBalancePojo> response)
	{

		// Each entry is checked against the static amount. Both strings must parse as numbers, or
		// parseDouble throws NumberFormatException.
		for(GetBalancePojo obj:response)
		{
			String balance= obj.getStatus();
			Double amout=Double.parseDouble(amount);
			Double balanceAmount = Double.parseDouble(balance);

			// With amount "150": a balance of "120.50" gives 150 > 120.5 and the error dialog; a
			// balance of "150" is not lower, so an equal amount still goes to confirmation.
			if(amout>balanceAmount)
			{
				new  SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
						.setTitleText(	 "Message")
						.setCustomImage(R.mipmap.ic_launcher)
						.setContentText("Your current balance is lower than recharge amount.")
						.show();
			}
			else
			{

				new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
						.setTitleText("Please Confirm")
						.setCustomImage(R.mipmap.ic_launcher)
						.showCancelButton(true)
						.setCancelText("Cancel")
						.setContentText(String.format("Number: %s\nAmount: %s", mobno, amount))
						.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sDialog) {

								// The recharge starts only on confirm, and runRechargeAsynk checks
								// connectivity again before sending.
								runRechargeAsynk();
								sDialog.dismiss();
							}

						})
						.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sDialog)
							{
								sDialog.dismiss();
							}
						})

						.show();


			}

		}
	}
}
