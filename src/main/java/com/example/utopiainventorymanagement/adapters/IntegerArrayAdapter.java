package com.example.utopiainventorymanagement.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.example.utopiainventorymanagement.R;

/**
 * Shows whole numbers, such as a quantity range, in a spinner.
 */
public class IntegerArrayAdapter extends ArrayAdapter<Integer> {
    public IntegerArrayAdapter(Context context, Integer[] values) {
        // With no text view id, the base class needs this layout's root to be a TextView.
        super(context, R.layout.integer_list_item, values);
    }
}
