package com.example.utopiainventorymanagement.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.utopiainventorymanagement.R;
import com.example.utopiainventorymanagement.model.InventoryItem;
import com.example.utopiainventorymanagement.utils.NumberUtils;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Shows a map of inventory items keyed by string, in order of last modified with the newest first.
 * Each row's spinner edits that item's quantity in place.
 */
public class InventoryItemWithQuantityAdapter extends BaseAdapter {
    private Context context;
    private Map<String, InventoryItem> itemsMap;

    public InventoryItemWithQuantityAdapter(Context context, Map<String, InventoryItem> itemsMap) {
        this.context = context;
        this.itemsMap = itemsMap;
    }

    @Override
    public int getCount() {
        // The count comes from the map directly, so it always matches the size of the sorted list
        // used by getItem.
        return itemsMap.size();
    }

    @Override
    public InventoryItem getItem(int position) {
        // The list is rebuilt and sorted on every call, so positions follow the current
        // lastModified values rather than map order.
        return getItemDataListSorted().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // inflate layout if view is null
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.inventory_item_quantity_list_item, parent, false);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.inventorySerial = view.findViewById(R.id.inventorySerial);
            viewHolder.quantitySpinner = view.findViewById(R.id.quantitySpinner);

            view.setTag(viewHolder); // Set the ViewHolder as a tag to the convertView
        }

        ViewHolder viewHolder = (ViewHolder) view.getTag();

        InventoryItem item = getItem(position);

        // disable quantity selection for UcodeBarcodeCollection items
        if(item.getItemType() != null && item.getItemType().equalsIgnoreCase("UcodeBarcodeCollection")) {
            // The spinner is greyed out and disabled, but it still shows the item's quantity.
            viewHolder.quantitySpinner.setEnabled(false);
            viewHolder.quantitySpinner.setAlpha(.5f);
        } else {
            // a recycled row may have been disabled for a collection item
            viewHolder.quantitySpinner.setEnabled(true);
            viewHolder.quantitySpinner.setAlpha(1f);
        }
        viewHolder.inventorySerial.setText(item.getItemSerial());

        // define inventory count range
        Integer[] range = NumberUtils.getArrayOfRange(0, 30);

        // Set the adapter for the quantity Spinner
        IntegerArrayAdapter spinnerAdapter = new IntegerArrayAdapter(context, range);
        viewHolder.quantitySpinner.setAdapter(spinnerAdapter);

        // The spinner range starts at 0, so position and value are the same: a quantity of 5
        // selects position 5. The cast drops any fractional part.
        viewHolder.quantitySpinner.setSelection((int) item.getQuantity());

        // The selected position is stored as the quantity, relying on that same range starting at
        // 0.
        viewHolder.quantitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int selectedPosition, long id) {
                // Triggers when an item is selected
                item.setQuantity(selectedPosition);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                // This method is called when nothing is selected in the spinner
                // It's rarely used and can typically remain empty
            }
        });

        return view;
    }

    /**
     * A descending comparator on getLastModified; ties keep no guaranteed order. A null
     * lastModified would make the comparator throw.
     */
    private List<InventoryItem> getItemDataListSorted() {
        // sort items by last modified, newest first
        return itemsMap.values().stream()
                .sorted(Comparator.comparing(InventoryItem::getLastModified).reversed())
                .collect(Collectors.toList());
    }

    static class ViewHolder {
        TextView inventorySerial;
        Spinner quantitySpinner;
    }
}
