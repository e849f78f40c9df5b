package com.app.bbq.saathi.LocationActivityPackage;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;

/**
 * Suggestion adapter for "CODE  (Name)" strings. getCount and getItem read storeLocation, so the
 * filtered list is what the dropdown shows while tempItems keeps every entry.
 */
public class CustomSearchAdapter extends ArrayAdapter {

    ArrayList<String> storeLocation;
    ArrayList<String> tempItems;
    Context mContext;

    public CustomSearchAdapter(Context context, int textViewResourceId, ArrayList<String> _storeLocation) {
        super(context, textViewResourceId, _storeLocation);
        this.storeLocation = _storeLocation;
        this.mContext = context;
        // keep an unfiltered copy to search in
        tempItems = new ArrayList<String>(storeLocation);
    }

    /**
     * Custom Filter implementation for custom suggestions we provide.
     */
    Filter nameFilter = new Filter() {

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return (String)resultValue;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                String filterText = constraint.toString().toLowerCase();
                ArrayList<String> suggestions = new ArrayList<String>();
                suggestions.clear();
                for (String location : tempItems) {
                    // Splits at the first "(" only, so locationParts[1] is everything after it. An
                    // entry with no "(" gives a one-element array, so only entries containing "("
                    // can reach the name check.
                    String[] locationParts = location.split("\\(",2);
                    // Matching ignores case. For example, "A12  (Pune)" matches "a1" by prefix and
                    // "pun" through the part after "(".
                    if (location.toLowerCase().startsWith(String.valueOf(filterText))){
                        suggestions.add(location);
                    } else {
                        if (locationParts[1].toLowerCase().contains(String.valueOf(filterText))){
                            suggestions.add(location);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint yields values null and count 0, which publishResults turns
                // back into the whole list.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {
            if (results.values != null) {
                storeLocation = (ArrayList<String>) results.values;
            } else {
                storeLocation = tempItems;
            }
            // An empty result invalidates the data set instead of notifying a change, so the
            // dropdown closes.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    };

    /**
     * Default overriden implementations which we need to change to deliver the results accordingly
     */
    @Override
    public int getCount(){
            // Overridden so the base class's internal list is not used. Counts always follow the
            // latest filter result.
            return storeLocation.size();

    }

    @Override
    public Object getItem(int position) {
        return storeLocation.get(position);
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }
}
