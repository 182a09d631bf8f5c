/*
 * Turns payment report entries into list rows showing status, date, member id, amount, payment
 * mode and bank. Every call inflates a fresh row and fills it from the entry at that position in
 * the list given to the constructor. Only the amount is reformatted, to two decimals; the other
 * values are shown as received.
 */
package com.sytador.adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sytador.Json.ViewPaymentReportPojo;
import com.sytador.R;

import java.util.ArrayList;
import java.util.List;

public class ViewPaymentAdapterList extends ArrayAdapter<ViewPaymentReportPojo> {

    private final Context context;

    String[] status;
    String[] date;
    String[] memID;
    String[] amount;
    String[] mode;
    String[] bank;
    ProgressDialog pDialog;
    List<ViewPaymentReportPojo> list;
    public static int i;

    public ViewPaymentAdapterList(Context context,
                                  ArrayList<ViewPaymentReportPojo> list) {

        super(context, R.layout.view_payment_list_report, list);

        this.context = context;
        this.list = list;

    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is ignored, so each visible row is built afresh from the layout.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.view_payment_list_report, parent, false);
        TextView txtstatus = (TextView) rowView.findViewById(R.id.txtstatus);
        TextView txtdate = (TextView) rowView.findViewById(R.id.txtdate);
        TextView txttime = (TextView) rowView.findViewById(R.id.txttime);
        TextView txtmemID = (TextView) rowView.findViewById(R.id.txtmemid);
        TextView txtamount = (TextView) rowView.findViewById(R.id.txtamount);
        TextView txtmode = (TextView) rowView.findViewById(R.id.txtmode);
        TextView txtbank = (TextView) rowView.findViewById(R.id.txtbank);



        ViewPaymentReportPojo row = list.get(position);


        txtstatus.setText(row.getStatus());
        txtdate.setText(row.getDOC());
        txtmemID.setText(row.getMemberId());
        // An empty amount shows "0.00"; otherwise "75" becomes "75.00". A parse failure is printed
        // and the amount field keeps its inflated text, while the mode and bank fields set after
        // this block are still filled.
        try {
            if(row.getAmount().equals(""))
            {
                txtamount.setText("0.00");
            }
            else
            {
                txtamount.setText(String.format("%.02f", Float.parseFloat(row.getAmount())));
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }


        txtmode.setText(row.getPaymentMode());
        txtbank.setText(row.getBank());

        return rowView;


    }

}
