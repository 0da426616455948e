/*
 * Covers the read-only location lookup. Scanning a location lists its inventory without
 * checkboxes, and scanning it again does not duplicate rows. An unknown location produces an error
 * toast, while an empty location produces an empty list. Each test starts from a fresh activity
 * made in open.
 */
package com.example.utopiainventorymanagement.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.utopiainventorymanagement.JobTestBase;
import com.example.utopiainventorymanagement.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LocationLookupActivityTest extends JobTestBase {
    private LocationLookupActivity lookup;
    private EditText input;
    private ListView items;

    @Before
    public void open() {
        lookup = Robolectric.buildActivity(LocationLookupActivity.class).setup().get();
        input = lookup.findViewById(R.id.locationSerialInput);
        items = lookup.findViewById(R.id.collectionItemsList);
    }

    @Test
    public void listsTheInventoryAtALocationWithoutCheckboxes() throws Exception {
        scan(input, "LOC-B2");
        waitUntil(() -> items.getAdapter().getCount() == 2);

        assertEquals("U1002 BOX 3", InventoryPlacementActivityTest.row(items, 0));
        assertEquals("P0000003 PALLET 1", InventoryPlacementActivityTest.row(items, 1));
        // The row layout is shared with the movement screen, and here its checkbox is hidden.
        assertEquals(View.GONE, items.getAdapter().getView(0, null, items).findViewById(R.id.checkbox).getVisibility());
    }

    @Test
    public void aLocationScannedTwiceQuicklyIsListedOnce() throws Exception {
        scan(input, "LOC-B2");
        scan(input, "LOC-B2");
        // settle lets both answers arrive; 2 rows instead of 4 shows that the second result
        // replaces the first.
        settle();
        assertEquals(2, items.getAdapter().getCount());
    }

    @Test
    public void unknownLocationIsReportedAndAnEmptyOneListsNothing() throws Exception {
        View progress = lookup.findViewById(R.id.locationResultProgress);
        scan(input, "LOC-ZZ");
        waitUntil(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        // The progress indicator is hidden after a failure as well as after success.
        assertEquals(View.INVISIBLE, progress.getVisibility());

        scan(input, "LOC-A1");
        // LOC-A1 holds nothing, so the test waits on the progress indicator instead of a row
        // count.
        waitUntil(() -> progress.getVisibility() == View.INVISIBLE);
        assertEquals(0, items.getAdapter().getCount());
    }
}
