/*
 * Feeds item configurations to a spinner, showing each title in both the closed view and the
 * dropdown, and exposing the configuration's id as the row id.
 */
package com.example.utopiainventorymanagement.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.utopiainventorymanagement.R;
import com.example.utopiainventorymanagement.model.ItemConfiguration;

import java.util.List;

/**
 * Shows each item configuration's title; a row's id is the configuration's id.
 */
public class ItemConfigurationAdapter extends ArrayAdapter<ItemConfiguration> {
    public ItemConfigurationAdapter(Context context, List<ItemConfiguration> configurations) {
        super(context, R.layout.item_configuration_list_item, R.id.configTitle, configurations);
    }

    @Override
    public long getItemId(int position) {
        // Spinner.getSelectedItemId returns this value, so callers read the chosen configuration's
        // id directly rather than a position.
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The cast holds only if the layout's root view is the configTitle text view, since
        // ArrayAdapter returns the inflated root.
        TextView configTitle = (TextView) super.getView(position, view, parent);
        configTitle.setText(getItem(position).getTitle());
        return configTitle;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        return getView(position, view, parent);
    }
}
