package com.example.utopiainventorymanagement.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.utopiainventorymanagement.R;
import com.example.utopiainventorymanagement.model.CosmosInboundShipmentBoxLabelVerification;

import java.util.List;

/**
 * A row for each box label verification: its title and a mark for whether it passed.
 */
public class CosmosInboundShipmentBoxLabelVerificationAdapter extends BaseAdapter {
    private Context context;
    private List<CosmosInboundShipmentBoxLabelVerification> verifications;

    public CosmosInboundShipmentBoxLabelVerificationAdapter(Context context, List<CosmosInboundShipmentBoxLabelVerification> verifications) {
        this.context = context;
        this.verifications = verifications;
    }

    @Override
    public int getCount() {
        return verifications.size();
    }

    @Override
    public CosmosInboundShipmentBoxLabelVerification getItem(int position) {
        return verifications.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.cosmos_inbound_shipment_verification_list_item, parent, false);
        }
        CosmosInboundShipmentBoxLabelVerification verification = getItem(position);
        ImageView icon = view.findViewById(R.id.icon);
        icon.setImageResource(verification.getIsPassed() ? R.drawable.icon_check_circle : R.drawable.icon_x_circle);
        TextView title = view.findViewById(R.id.title);
        title.setText(verification.getTitle());
        return view;
    }
}
