/*
 * Adapter that turns Last10Pojo transactions into message_list_row rows, one per list position.
 * getView reuses a recycled row when the ListView offers one, then fills date, mobile number,
 * operator, amount prefixed with "Rs.", a "Balance previous -> current" line and status. Rows are
 * striped by position.
 */
package com.sytador.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sytador.Json.Last10Pojo;
import com.sytador.R;

import java.util.ArrayList;

/**
 * Transaction rows of the last-ten, mobile search and day reports.
 */
public class MessageAdapterList extends ArrayAdapter<Last10Pojo> {

    public MessageAdapterList(Context context, ArrayList<Last10Pojo> list) {
        super(context, R.layout.message_list_row, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with attachToRoot false leaves adding the row to the ListView; a recycled row
        // is refilled instead of inflated again.
        View rowView = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.message_list_row, parent, false);
        Last10Pojo row = getItem(position);
        ((TextView) rowView.findViewById(R.id.txtdate)).setText(row.getDateTime());
        ((TextView) rowView.findViewById(R.id.txtmob)).setText(row.getMobileNo());
        ((TextView) rowView.findViewById(R.id.txtoperator)).setText(row.getOperator());
        ((TextView) rowView.findViewById(R.id.txtamount)).setText("Rs." + row.getAmount());
        ((TextView) rowView.findViewById(R.id.txtbalance)).setText(
                String.format("Balance %s -> %s", row.getPreviousBalance(), row.getCurrentBalance()));
        ((TextView) rowView.findViewById(R.id.txtstatus)).setText(row.getStatus());
        // Even positions are white and odd ones light purple, e.g. position 3 gives 3 % 2 = 1 and
        // so lightpurple. The colour is set on every call because a recycled row may carry the
        // other stripe.
        rowView.setBackgroundColor(getContext().getResources().getColor(position % 2 == 0 ? R.color.white : R.color.lightpurple));
        return rowView;
    }
}
