/*
 * Turns ticket report entries into list rows with status, date, member id, amount, network and
 * mobile number. Each call inflates a fresh row and copies the entry's values at that position
 * into the text fields unchanged. The row background alternates between white and light purple by
 * position.
 */
package com.sytador.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sytador.Json.ViewTicketReportPojo;
import com.sytador.R;

import java.util.ArrayList;
import java.util.List;

public class ViewTicketAdapterList extends ArrayAdapter<ViewTicketReportPojo> {

        private final Context context;


        List<ViewTicketReportPojo> list;
        public static int i;

        public ViewTicketAdapterList(Context context,
        ArrayList<ViewTicketReportPojo> list) {

        super(context, R.layout.view_ticket_report, list);

        this.context = context;
        this.list = list;
        }

        @SuppressLint("ViewHolder")
@Override
public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.view_ticket_report, parent, false);
        TextView txtstatus = (TextView) rowView.findViewById(R.id.txtstatus);
        TextView txtdate = (TextView) rowView.findViewById(R.id.txtdate);
        TextView txttime = (TextView) rowView.findViewById(R.id.txttime);
        TextView txtmemID = (TextView) rowView.findViewById(R.id.txtmemid);
        TextView txtamount = (TextView) rowView.findViewById(R.id.txtamount);
        TextView txtoperator = (TextView) rowView.findViewById(R.id.txtoperator);
        TextView txtmobno = (TextView) rowView.findViewById(R.id.txtmob);



        // Entries are read from the list handed to the constructor; position must lie within its
        // size, or get throws.
        ViewTicketReportPojo row = list.get(position);


        txtstatus.setText(row.getStatus());
        txtdate.setText(row.getDOC());
        txtmemID.setText(row.getMemberID());
        // The amount is shown as received, with no decimal formatting and no default for an empty
        // value, unlike the payment report.
        txtamount.setText(row.getAmount());
        txtoperator.setText(row.getNetwork());
        txtmobno.setText(row.getMobileNo());

        // Even positions get white and odd positions light purple, the same striping as the
        // balance transfer report.
        if(position % 2 == 0){
            rowView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
          }else{
               rowView.setBackgroundColor(getContext().getResources().getColor(R.color.lightpurple));
             }

        return rowView;
        }
        }
