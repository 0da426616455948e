/*
 * Feeds a list view with inventory item rows, each showing the serial, the formatted type and the
 * whole-number quantity next to an optional checkbox. The adapter keeps the list reference it is
 * given, so row positions follow that list's order. getView reuses rows through a ViewHolder
 * stored in the row's tag. Checking a box writes straight into the InventoryItem, so callers read
 * the selection back from those same item objects.
 */
package com.example.utopiainventorymanagement.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.example.utopiainventorymanagement.R;
import com.example.utopiainventorymanagement.model.InventoryItem;
import com.example.utopiainventorymanagement.utils.NumberUtils;

import java.util.List;

public class InventoryItemWithCheckboxAdapter extends BaseAdapter {
    private Context context;
    private List<InventoryItem> inventoryItems;
    /**
     * Set once in the constructor. When false, the checkbox is hidden on every row this adapter
     * binds.
     */
    private boolean showCheckbox;

    public InventoryItemWithCheckboxAdapter(Context context, List<InventoryItem> inventoryItems, boolean showCheckbox) {
        this.context = context;
        this.inventoryItems = inventoryItems;
        this.showCheckbox = showCheckbox;

    }

    @Override
    public int getCount() {
        return inventoryItems.size();
    }

    @Override
    public InventoryItem getItem(int position) {
        return inventoryItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay tied to one item if the list is
        // reordered or changed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // inflate layout if view is null
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.inventory_item_checkbox_list_item, parent, false);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.checkBox = view.findViewById(R.id.checkbox);
            viewHolder.inventorySerial = view.findViewById(R.id.inventorySerial);
            viewHolder.inventoryType = view.findViewById(R.id.inventoryType);
            viewHolder.inventoryQuantity = view.findViewById(R.id.inventoryQuantity);

            view.setTag(viewHolder); // Set the ViewHolder as a tag to the convertView
        }

        // The tag is read back on every call, whether the row was just inflated or is being
        // recycled.
        ViewHolder viewHolder = (ViewHolder) view.getTag();

        // The flag never changes for this adapter, so a recycled row never needs its checkbox made
        // visible again.
        if(!showCheckbox) {
            viewHolder.checkBox.setVisibility(View.GONE);
        }

        InventoryItem item = getItem(position);
        viewHolder.inventorySerial.setText(item.getItemSerial());
        viewHolder.inventoryType.setText(item.getItemTypeFormatted());
        viewHolder.inventoryQuantity.setText(NumberUtils.formatWholeNumber(item.getQuantity()));

        // A new listener is attached on every bind so a recycled row updates the item at its
        // current position, not the one it showed before; the box then shows that item's state.
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setIsChecked(isChecked);
            }
        });
        // This call runs after the new listener is attached, so it may fire that listener. The
        // listener only writes the item's own value back into it, so no other item changes.
        viewHolder.checkBox.setChecked(item.getIsChecked());

        return view;
    }

    static class ViewHolder {
        CheckBox checkBox;
        TextView inventorySerial;
        TextView inventoryType;
        TextView inventoryQuantity;
    }
}
