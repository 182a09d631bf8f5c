/*
 * Spinner adapter over ItemData operators that draws the closed spinner and its dropdown rows the
 * same way. It keeps the layout id and the id of the text view inside it, so getView can inflate
 * and fill rows itself. Each row gets the operator's name in that text view and its icon in the
 * view with id img.
 */
package com.sytador.recharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytador.R;

import java.util.ArrayList;

/**
 * Operator spinner adapter: each row, closed or dropped down, shows the operator's icon and name.
 */
public class SpinnerAdapter extends ArrayAdapter<ItemData> {
    /**
     * Layout inflated for each row; it must also contain a view with id img for the icon.
     */
    private final int groupId;
    private final int textViewId;

    public SpinnerAdapter(Context context, int groupId, int textViewId, ArrayList<ItemData> list) {
        // Passed to ArrayAdapter too, so the base class is built with the same layout and text
        // view.
        super(context, groupId, textViewId, list);
        this.groupId = groupId;
        this.textViewId = textViewId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(groupId, parent, false);
        ItemData item = getItem(position);
        ((TextView) itemView.findViewById(textViewId)).setText(item.getName());
        ((ImageView) itemView.findViewById(R.id.img)).setImageResource(item.getImageId());
        return itemView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The dropdown rows reuse getView, so they show icon and name like the closed spinner.
        return getView(position, convertView, parent);
    }
}
