/*
 * Binds editable rows for collection entries held in a map with string keys. Each row shows the
 * first configuration's SKU and serial, the item identifier, and two spinners for picking a
 * configuration and a quantity. Rows are ordered newest first by last-modified time, and that
 * order is recomputed from the map on every getItem call. Spinner choices are written straight
 * back into the UcodeBarcodeCollectionItemData objects, which the caller can read once editing is
 * done.
 */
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
import com.example.utopiainventorymanagement.model.UcodeBarcodeCollectionItemData;
import com.example.utopiainventorymanagement.utils.NumberUtils;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class UcodeBarcodeCollectionItemDataAdapter extends BaseAdapter {

    private Context context;
    /**
     * Only the map's values are shown. The keys play no part in row order or display.
     */
    private Map<String, UcodeBarcodeCollectionItemData> itemDataMap;

    public UcodeBarcodeCollectionItemDataAdapter(Context context, Map<String, UcodeBarcodeCollectionItemData> itemDataMap) {
        this.context = context;
        this.itemDataMap = itemDataMap;
    }

    @Override
    public int getCount() {
        return itemDataMap.values().size();
    }

    @Override
    public UcodeBarcodeCollectionItemData getItem(int position) {
        // The whole map is sorted on each call, so a position means the same entry only while no
        // entry's last-modified value changes between calls.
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
            view = LayoutInflater.from(context).inflate(R.layout.ucode_barcode_collection_item_data_list_item, parent, false);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.itemTitle = view.findViewById(R.id.itemTitle);
            viewHolder.itemIdentifier = view.findViewById(R.id.itemIdentifier);
            viewHolder.itemSerial = view.findViewById(R.id.itemSerial);
            viewHolder.itemConfigSpinner = view.findViewById(R.id.itemConfigSpinner);
            viewHolder.itemQuantitySpinner = view.findViewById(R.id.itemQuantitySpinner);

            view.setTag(viewHolder); // Set the ViewHolder as a tag to the convertView
        }

        ViewHolder viewHolder = (ViewHolder) view.getTag();

        UcodeBarcodeCollectionItemData itemData = getItem(position);

        // Only the first configuration supplies the title. A null or empty list gives "NO_TITLE",
        // and the serial below uses the same test.
        String title = itemData.getConfigurations() != null && itemData.getConfigurations().size() > 0 ? itemData.getConfigurations().get(0).getSku() :  "NO_TITLE";

        viewHolder.itemTitle.setText(title);

        String itemIdentifier = itemData.getItemIdentifier();
        viewHolder.itemIdentifier.setText(itemIdentifier);

        String serial = itemData.getConfigurations() != null && itemData.getConfigurations().size() > 0 ? itemData.getConfigurations().get(0).getItemSerial() : "NO_SERIAL";
        viewHolder.itemSerial.setText(serial);

        // A new configuration adapter is built on every bind from this item's own list, so a
        // recycled row never shows another item's choices.
        ItemConfigurationAdapter itemConfigurationAdapter = new ItemConfigurationAdapter(context, itemData.getConfigurations());
        viewHolder.itemConfigSpinner.setAdapter(itemConfigurationAdapter);
        // The spinner shows the configuration the item holds, so a rebind keeps the user's choice.
        for (int i = 0; i < itemConfigurationAdapter.getCount(); i++) {
            // Compares each option's adapter id with the stored configId. With no match the
            // spinner keeps its default selection. If several options match, the last one is
            // selected.
            if (itemConfigurationAdapter.getItemId(i) == itemData.getConfigId()) {
                viewHolder.itemConfigSpinner.setSelection(i);
            }
        }

        // define quantity range
        Integer[] range = NumberUtils.getArrayOfRange(0, 100);
        IntegerArrayAdapter quantityAdapter = new IntegerArrayAdapter(context, range);
        viewHolder.itemQuantitySpinner.setAdapter(quantityAdapter);
        // The quantity is used directly as the spinner position. This relies on position i of the
        // range array holding the value i, with 0 at position 0.
        viewHolder.itemQuantitySpinner.setSelection((int) itemData.getQuantity());

        // The id passed here is the configuration adapter's item id at the chosen position. That
        // is the same value compared against configId above, so a rebind finds the user's choice
        // again.
        viewHolder.itemConfigSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int selectedPosition, long id) {
                // Triggers when an item is selected
                itemData.setConfigId(id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                // This method is called when nothing is selected in the spinner
                // It's rarely used and can typically remain empty
            }
        });

        // The chosen position is stored as the quantity, which is the inverse of the setSelection
        // call above. Picking position 7 therefore stores quantity 7.
        viewHolder.itemQuantitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int selectedPosition, long id) {
                // Triggers when an item is selected
                itemData.setQuantity(selectedPosition);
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
     * Builds a new sorted list from the map's values on each call. The reversed comparator puts
     * the largest last-modified value first.
     */
    private List<UcodeBarcodeCollectionItemData> getItemDataListSorted() {
        // sort by last modified, newest first
        return itemDataMap.values().stream()
                .sorted(Comparator.comparing(UcodeBarcodeCollectionItemData::getLastModified).reversed())
                .collect(Collectors.toList());
    }

    static class ViewHolder {
        TextView itemTitle;
        TextView itemIdentifier;
        TextView itemSerial;
        Spinner itemConfigSpinner;
        Spinner itemQuantitySpinner;
    }
}
