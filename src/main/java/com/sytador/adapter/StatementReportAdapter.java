/*
 * Renders each statement entry as a list row with date, member name, operator, amount, commission,
 * balance, serial and remark, and the getTujuan value in the mobile field. A row is inflated anew
 * on every call and filled from the entry at that position in the list given to the constructor.
 * It is then shaded with one of two fixed colours by the parity of its position.
 */
package com.sytador.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sytador.Json.StatementRepoPojo;
import com.sytador.R;

import java.util.ArrayList;

public class StatementReportAdapter extends ArrayAdapter<StatementRepoPojo>
{
    private final Context context;
    ArrayList<StatementRepoPojo> statement;

    public StatementReportAdapter(Context context, ArrayList<StatementRepoPojo> statement)
    {
        super(context, R.layout.statement_report_listview, statement);

        this.context = context;

        this.statement = statement;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.statement_report_listview, parent, false);
        TextView txtDate = (TextView) rowView.findViewById(R.id.txtDate);
        TextView txtname = (TextView) rowView.findViewById(R.id.txtName);
        TextView txtOperator = (TextView) rowView.findViewById(R.id.txtOperator);
        TextView txtmobile = (TextView) rowView.findViewById(R.id.txtMobile);
        TextView txtAmount = (TextView) rowView.findViewById(R.id.txtAmount);
        TextView txtCommission = (TextView) rowView.findViewById(R.id.txtCommi);
        TextView txtbalance = (TextView) rowView.findViewById(R.id.txtBalance);
        TextView txtSN = (TextView) rowView.findViewById(R.id.txtSN);
        TextView txtRemark=(TextView) rowView.findViewById(R.id.txtRemark);



        // A null entry leaves every text field as inflated but still gets its background colour,
        // so the row keeps its place in the striping.
        StatementRepoPojo row = statement.get(position);

        if(row!=null)
        {
            txtDate.setText(row.getDateTime());
            txtname.setText(row.getMemberName());
            txtOperator.setText(row.getOPERATORNAME());
            // Amount and commission are shown as received, without the two-decimal format the
            // balance gets.
            txtAmount.setText(row.getAmount());
            // Balance is shown with two decimals, "250" as "250.00"; an empty or non-numeric
            // value is shown as received.
            try {
                txtbalance.setText(String.format("%.02f", Float.parseFloat(row.getBalance())));
            } catch (NumberFormatException e) {
                txtbalance.setText(row.getBalance());
            }
            txtSN.setText(row.getSN());
            txtCommission.setText(row.getCommision());
            txtRemark.setText(row.getRemarks());
            txtmobile.setText(row.getTujuan());
        }

        // Even positions take the first colour and odd positions the second, giving alternating
        // stripes.
        if (position % 2 == 0) {
            rowView.setBackgroundColor(Color.parseColor("#FDFDFE"));
        } else {
            rowView.setBackgroundColor(Color.parseColor("#E7E7E8"));
        }
        return rowView;
    }
}
