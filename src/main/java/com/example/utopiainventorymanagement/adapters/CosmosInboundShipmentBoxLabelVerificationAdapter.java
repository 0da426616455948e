/*
 * Binds each box label verification to a row of the verification list layout, showing its title
 * and a check or x icon chosen by whether the verification passed.
 */
package com.example.utopiainventorymanagement.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.utopiainventorymanagement.R;
import com.example.utopiainventorymanagement.model.CosmosInboundShipmentBoxLabelVerification;

import java.util.List;

/**
 * A row for each box label verification: its title and a mark for whether it passed.
 */
public class CosmosInboundShipmentBoxLabelVerificationAdapter extends ArrayAdapter<CosmosInboundShipmentBoxLabelVerification> {
    public CosmosInboundShipmentBoxLabelVerificationAdapter(Context context, List<CosmosInboundShipmentBoxLabelVerification> verifications) {
        // Naming R.id.title lets ArrayAdapter find the text view inside a larger row; given only a
        // layout id, it would need the row's root to be a TextView.
        super(context, R.layout.cosmos_inbound_shipment_verification_list_item, R.id.title, verifications);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The base call inflates or recycles the row and writes the item's toString into the
        // title, which the next lines then replace.
        view = super.getView(position, view, parent);
        CosmosInboundShipmentBoxLabelVerification verification = getItem(position);
        ((TextView) view.findViewById(R.id.title)).setText(verification.getTitle());
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(
                verification.getIsPassed() ? R.drawable.icon_check_circle : R.drawable.icon_x_circle);
        return view;
    }
}
