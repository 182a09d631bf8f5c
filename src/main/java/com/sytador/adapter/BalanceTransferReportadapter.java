/*
 * Builds one list row per balance-transfer record, showing date, remarks, sender, receiver, amount
 * and balance. Each call inflates a fresh row instead of reusing convertView. It then reads the
 * record at that position from the list handed to the constructor, formats the two money values,
 * and tints the row by whether its position is even or odd.
 */
package com.sytador.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sytador.Json.BalanceTranferpojo;
import com.sytador.R;

import java.util.List;

public class BalanceTransferReportadapter extends ArrayAdapter<BalanceTranferpojo> {

    private final Context context;
    List<BalanceTranferpojo> baltranlist;

    public BalanceTransferReportadapter(Context context,
                                        List<BalanceTranferpojo> baltranlist) {
        super(context, R.layout.activity_balance_transfer_reportadapter, baltranlist);

        this.context = context;
        this.baltranlist = baltranlist;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.activity_balance_transfer_reportadapter, parent, false);
        TextView txtdate = (TextView) rowView.findViewById(R.id.txtdate);
        TextView txtremarks = (TextView) rowView.findViewById(R.id.txtremark);
        TextView txtbalance = (TextView) rowView.findViewById(R.id.txtcredit);
        TextView txtsender = (TextView) rowView.findViewById(R.id.txtsender);
        TextView txtreciver = (TextView) rowView.findViewById(R.id.txtreciver);
        TextView txtamount = (TextView) rowView.findViewById(R.id.txtdebit);


        // Position must lie within the list's size, or get throws.
        BalanceTranferpojo row = baltranlist.get(position);


        txtremarks.setText(row.getRemarks());
        txtsender.setText(row.getSender());
        txtreciver.setText(row.getReceiver());
        try {
            // Amount and balance are formatted together. If both are non-empty, each gets two
            // decimals, so "1500.5" becomes "1500.50"; if either is empty, both show "0.00". A
            // value that will not parse ends the block silently and leaves the field as the layout
            // had it. If the amount parsed but the balance did not, the amount is already set.
            if (!(row.getAmount().equals("")) && !(row.getBalance().equals(""))) {
                txtamount.setText(String.format("%.02f", Float.parseFloat(row.getAmount())));
                txtbalance.setText(String.format("%.02f", Float.parseFloat(row.getBalance())));
            } else {
                txtamount.setText("0.00");
                txtbalance.setText("0.00");
            }
        } catch (Exception e) {

        }
        txtdate.setText(row.getTransDate());
        // Even positions get white and odd positions light purple, so rows 0, 2 and 4 share one
        // colour.
        if (position % 2 == 0) {
            rowView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        } else {
            rowView.setBackgroundColor(getContext().getResources().getColor(R.color.lightpurple));
        }
        return rowView;
    }
}
