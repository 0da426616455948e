/*
 * Shows the entries of a collection as read-only rows. Each row holds the configuration title with
 * the quantity, the item lookup code, and the child ucode. Positions map directly onto the
 * supplied list, and rows are reused through a ViewHolder kept in the view's tag.
 */
package com.example.utopiainventorymanagement.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.utopiainventorymanagement.R;
import com.example.utopiainventorymanagement.model.UcodeBarcodeCollectionItem;

import java.util.List;

public class UcodeBarcodeCollectionItemAdapter extends BaseAdapter {
    private Context context;
    private List<UcodeBarcodeCollectionItem> items;

    public UcodeBarcodeCollectionItemAdapter(Context context, List<UcodeBarcodeCollectionItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Typed as Object to match BaseAdapter, so getView casts the element back to
        // UcodeBarcodeCollectionItem.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and not item identity.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // inflate layout if view is null
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.ucode_barcode_collection_list_item, parent, false);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.itemTitle = view.findViewById(R.id.itemTitle);
            viewHolder.itemModel = view.findViewById(R.id.itemModel);
            viewHolder.itemSerial = view.findViewById(R.id.itemSerial);

            view.setTag(viewHolder); // Set the ViewHolder as a tag to the view
        }

        ViewHolder viewHolder = (ViewHolder) view.getTag();

        UcodeBarcodeCollectionItem item = (UcodeBarcodeCollectionItem) getItem(position);
        // With no configuration, the title and model views are emptied, so a recycled row keeps
        // no text from its last item.
        if (item.getItemConfiguration() != null) {
            // The title is followed by the quantity rounded to no decimals. For example, title
            // "Chair" with quantity 3.0 gives "Chair x 3".
            String titleModelAndQtyFormatted = String.format("%s x %.0f", item.getItemConfiguration().getTitle(), item.getQuantity());
            viewHolder.itemTitle.setText(titleModelAndQtyFormatted);
            viewHolder.itemModel.setText(item.getItemConfiguration().getItemLookupCode());
        } else {
            viewHolder.itemTitle.setText("");
            viewHolder.itemModel.setText("");
        }
        // The serial is set in both branches, since it does not depend on a configuration.
        viewHolder.itemSerial.setText(item.getChildUcode());

        return view;
    }

    static class ViewHolder {
        TextView itemTitle;
        TextView itemModel;
        TextView itemSerial;
    }
}
