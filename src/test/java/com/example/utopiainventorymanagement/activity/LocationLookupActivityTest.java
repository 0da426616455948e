package com.example.utopiainventorymanagement.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.example.utopiainventorymanagement.JobTestBase;
import com.example.utopiainventorymanagement.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LocationLookupActivityTest extends JobTestBase {
    @Test
    public void listsTheInventoryAtALocationWithoutCheckboxes() throws Exception {
        LocationLookupActivity lookup = Robolectric.buildActivity(LocationLookupActivity.class).setup().get();
        ListView items = lookup.findViewById(R.id.collectionItemsList);
        scan(lookup.findViewById(R.id.locationSerialInput), "LOC-B2");
        waitUntil(() -> items.getAdapter().getCount() == 2);

        assertEquals("U1002 BOX 3", InventoryPlacementActivityTest.row(items, 0));
        assertEquals("P0000003 PALLET 1", InventoryPlacementActivityTest.row(items, 1));
        assertEquals(View.GONE, items.getAdapter().getView(0, null, items).findViewById(R.id.checkbox).getVisibility());
    }
}
