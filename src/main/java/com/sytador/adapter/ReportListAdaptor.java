/*
 * Adapter that shows each Report as a report_list_row, with its doc in the date field and its
 * message in the message field. getView reuses a recycled row when one is offered and inflates a
 * new one otherwise.
 */
package com.sytador.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sytador.R;

import java.util.ArrayList;

/**
 * Recent-messages list of the recharge and transfer screens: the date and the text a row.
 */
public class ReportListAdaptor extends ArrayAdapter<Report> {

    public ReportListAdaptor(Context context, ArrayList<Report> reportList) {
        super(context, R.layout.report_list_row, reportList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // attachToRoot is false because the ListView adds the row itself.
        View rowView = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.report_list_row, parent, false);
        Report report = getItem(position);
        ((TextView) rowView.findViewById(R.id.txtdate)).setText(report.getDoc());
        ((TextView) rowView.findViewById(R.id.txtmessage)).setText(report.getMessage());
        return rowView;
    }
}
