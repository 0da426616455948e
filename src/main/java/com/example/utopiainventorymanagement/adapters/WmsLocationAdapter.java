/*
 * Lists warehouse locations by code in a spinner, and finds a location's position from its code so
 * that a known code can be turned back into a selection.
 */
package com.example.utopiainventorymanagement.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.utopiainventorymanagement.R;
import com.example.utopiainventorymanagement.model.WmsLocation;

import java.util.List;

/**
 * Shows each location's code, as in the warehouse spinner.
 */
public class WmsLocationAdapter extends ArrayAdapter<WmsLocation> {
    public WmsLocationAdapter(Context context, List<WmsLocation> locations) {
        // With no text view id, ArrayAdapter needs the layout's root to be a TextView, which
        // getView then casts to.
        super(context, R.layout.wms_location_list_item, locations);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView text = (TextView) super.getView(position, view, parent);
        text.setText(getItem(position).getCode());
        return text;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        return getView(position, view, parent);
    }

    /**
     * The position of the location with this code, or -1 when there is none.
     */
    public int getIndexByCode(String code) {
        // A linear scan that returns the first match; for codes A, B, B, a search for B returns 1.
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).getCode().equals(code)) {
                return i;
            }
        }
        return -1;
    }
}
