/*
 * Supplies member suggestions to an auto-complete text field. The adapter keeps a full copy of the
 * members given at construction and a separate visible list. On a worker thread the filter builds
 * a new list of members whose name starts with the typed text, and publishResults copies it into
 * the visible list and tells the view to redraw. getCount and getItem read only the visible list,
 * so what the view shows changes only through publishResults. A picked suggestion is written into
 * the field as the member name, while each row shows the getMemberIdName text.
 */
package com.sytador.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.sytador.Json.BalTransDownlineListPojo;
import com.sytador.R;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteTextAdapter extends ArrayAdapter<BalTransDownlineListPojo> {
    private final Context mContext;
    private final int mLayoutResourceId;
    /**
     * Visible list read by getCount, getItem and getView; emptied and refilled by each
     * publishResults.
     */
    private final List<BalTransDownlineListPojo> listMemebers;
    /**
     * Full set of members, filled once at construction and only read afterwards. Every filtering
     * pass searches this list, so narrowing and then widening the typed text brings members back.
     */
    private final List<BalTransDownlineListPojo> listMemebers_All;
    private List<BalTransDownlineListPojo> listMemebers_Suggestion;

    public AutoCompleteTextAdapter(Context context, int layoutResourceId, List<BalTransDownlineListPojo> members) {
        super(context, layoutResourceId, members);

        mContext = context;
        mLayoutResourceId = layoutResourceId;
        // Both lists are new copies, so later changes to the caller's list do not show here, and
        // clearing the visible list leaves the full one intact.
        listMemebers = new ArrayList<BalTransDownlineListPojo>(members);
        listMemebers_All = new ArrayList<BalTransDownlineListPojo>(members);
        // Each filtering pass fills a new list and hands it out as the filter result, so a pass
        // never changes what the previous pass returned.
        listMemebers_Suggestion = new ArrayList<BalTransDownlineListPojo>();
    }

    /**
     * Overrides the ArrayAdapter count so the view sizes itself from the filtered list rather than
     * from the list passed to super.
     */
    public int getCount() {
        return listMemebers.size();
    }

    public BalTransDownlineListPojo getItem(int position) {
        return listMemebers.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // A recycled row is reused and only its text is replaced; a new row is inflated
            // through the context cast to Activity. Any exception in this block is printed and
            // convertView is returned as it stands.
            if (convertView == null) {
                LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
                convertView = inflater.inflate(mLayoutResourceId, parent, false);
            }
            BalTransDownlineListPojo member = getItem(position);
            TextView name = (TextView) convertView.findViewById(R.id.autoText);
            name.setText(member.getMemberIdName());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return convertView;
    }

    public Filter getFilter() {
        return new Filter() {
            // When a suggestion is picked, the text placed into the field is the member name, not
            // the row's display text.
            public String convertResultToString(Object resultValue) {
                BalTransDownlineListPojo member = (BalTransDownlineListPojo) (resultValue);
                return member.getMemberName();
            }

            // Runs on a worker thread, apart from publishResults on the UI thread, which reads
            // the list of an earlier pass.
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults;
                // The match is a case-insensitive prefix test on the member name: typing "ra"
                // keeps "Ravi" and "RAJ" but not "Arav". A null constraint yields empty results
                // with a count of 0.
                if (constraint != null) {
                    listMemebers_Suggestion = new ArrayList<BalTransDownlineListPojo>();
                    for (BalTransDownlineListPojo member : listMemebers_All) {
                        if (member.getMemberName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                            listMemebers_Suggestion.add(member);
                        }
                    }
                    filterResults = new FilterResults();
                    filterResults.values = listMemebers_Suggestion;
                    filterResults.count = listMemebers_Suggestion.size();
                } else {
                    filterResults = new FilterResults();
                }
                return filterResults;
            }

            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                listMemebers.clear();
                // Results with members replace the visible list, and an empty match leaves it
                // empty. A null constraint restores the full list instead.
                if (results != null && results.count > 0) {
                    List<?> result = (List<?>) results.values;
                    for (Object object : result) {
                        if (object instanceof BalTransDownlineListPojo) {
                            listMemebers.add((BalTransDownlineListPojo) object);
                        }
                    }
                } else if (constraint == null) {
                    listMemebers.addAll(listMemebers_All);
                }
                notifyDataSetChanged();
            }
        };
    }
}
