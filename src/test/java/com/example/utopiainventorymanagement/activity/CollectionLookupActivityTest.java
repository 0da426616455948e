/*
 * Drives CollectionLookupActivity under Robolectric. A known serial fills the pallet header and
 * item rows, and a row reused for an item without a configuration is cleared. A lookup the server
 * rejects clears the header, and an unknown serial leaves an empty list.
 */
package com.example.utopiainventorymanagement.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.utopiainventorymanagement.JobTestBase;
import com.example.utopiainventorymanagement.R;
import com.example.utopiainventorymanagement.adapters.UcodeBarcodeCollectionItemAdapter;
import com.example.utopiainventorymanagement.model.UcodeBarcodeCollectionItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class CollectionLookupActivityTest extends JobTestBase {
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void showsPalletAndItsItems() throws Exception {
        CollectionLookupActivity lookup = Robolectric.buildActivity(CollectionLookupActivity.class).setup().get();
        ListView items = lookup.findViewById(R.id.collectionItemsList);
        scan(lookup.findViewById(R.id.collectionSerialInput), "P0000003");
        // The list has no adapter until the first answer is bound, so a non-null adapter means the
        // pallet has arrived.
        waitUntil(() -> items.getAdapter() != null);

        View root = lookup.findViewById(android.R.id.content);
        assertEquals("P0000003", text(root, R.id.collectionInfoSerial));
        assertEquals("alice", text(root, R.id.collectionInfoCreatedBy));
        assertEquals("Jan 07, 2026 02:05 PM", text(root, R.id.collectionInfoCreatedDateTime));
        assertEquals(1, items.getAdapter().getCount());
        View row = items.getAdapter().getView(0, null, items);
        // The pallet holds one item, whose title shows a quantity of 6, with its model and serial
        // in the other fields.
        assertEquals("Office chair x 6", text(row, R.id.itemTitle));
        assertEquals("CHAIR-02", text(row, R.id.itemModel));
        assertEquals("U1002", text(row, R.id.itemSerial));

        // an item without a configuration, bound to that row, shows none of the chair's text
        UcodeBarcodeCollectionItem bare = new UcodeBarcodeCollectionItem();
        bare.setChildUcode("U1003");
        // Handing in the chair's row as convertView makes the adapter reuse that view rather than
        // inflate a new one.
        new UcodeBarcodeCollectionItemAdapter(lookup, List.of(bare)).getView(0, row, items);
        assertEquals("", text(row, R.id.itemTitle) + text(row, R.id.itemModel));

        // a lookup that the server answers with an error leaves no earlier pallet on screen
        scan(lookup.findViewById(R.id.collectionSerialInput), "");
        // An empty serial makes the server answer with an error, which is shown as this toast.
        waitUntil(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(root, R.id.collectionInfoSerial) + text(root, R.id.collectionInfoCreatedBy));
    }

    @Test
    public void unknownSerialShowsNoCollection() throws Exception {
        CollectionLookupActivity lookup = Robolectric.buildActivity(CollectionLookupActivity.class).setup().get();
        ListView items = lookup.findViewById(R.id.collectionItemsList);
        scan(lookup.findViewById(R.id.collectionSerialInput), "P9999999");
        waitUntil(() -> "No collection found".equals(ShadowToast.getTextOfLatestToast()));
        // Here the adapter is set but empty, so an unknown serial still binds a list with no rows.
        assertEquals(0, items.getAdapter().getCount());
    }
}
