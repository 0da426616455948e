package com.example.utopiainventorymanagement.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.utopiainventorymanagement.R;
import com.example.utopiainventorymanagement.model.ItemConfiguration;

import java.util.List;

/**
 * Shows each item configuration's title; a row's id is the configuration's id.
 */
public class ItemConfigurationAdapter extends BaseAdapter {
    private Context context;
    private List<ItemConfiguration> configurations;

    public ItemConfigurationAdapter(Context context, List<ItemConfiguration> configurations) {
        this.context = context;
        this.configurations = configurations;
    }

    @Override
    public int getCount() {
        return configurations.size();
    }

    @Override
    public ItemConfiguration getItem(int position) {
        return configurations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_configuration_list_item, parent, false);
        }
        TextView configTitle = view.findViewById(R.id.configTitle);
        configTitle.setText(getItem(position).getTitle());
        return view;
    }
}
