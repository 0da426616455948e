package com.example.utopiainventorymanagement.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.utopiainventorymanagement.R;
import com.example.utopiainventorymanagement.model.WmsLocation;

import java.util.List;

/**
 * Shows each location's code, as in the warehouse spinner.
 */
public class WmsLocationAdapter extends BaseAdapter {
    private Context context;
    private List<WmsLocation> locations;

    public WmsLocationAdapter(Context context, List<WmsLocation> locations) {
        this.context = context;
        this.locations = locations;
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public WmsLocation getItem(int position) {
        return locations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.wms_location_list_item, parent, false);
        }
        ((TextView) view).setText(getItem(position).getCode());
        return view;
    }

    /**
     * The position of the location with this code, or -1 when there is none.
     */
    public int getIndexByCode(String code) {
        for (int i = 0; i < locations.size(); i++) {
            if (locations.get(i).getCode().equals(code)) {
                return i;
            }
        }
        return -1;
    }
}
