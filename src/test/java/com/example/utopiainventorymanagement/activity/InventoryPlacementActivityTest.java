/*
 * Exercises the placement screen, where a location is scanned first, then items are scanned into a
 * list that one submit places at that location. Repeated scans are merged: a box's quantity grows,
 * a pallet is listed once, and the most recently modified row sorts first. The @Before method
 * signs in with placement rights and caches the inputs and the list. The static row helper is
 * shared with the movement and lookup tests to render a row as serial, type and quantity.
 */
package com.example.utopiainventorymanagement.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.example.utopiainventorymanagement.JobTestBase;
import com.example.utopiainventorymanagement.R;
import com.example.utopiainventorymanagement.model.InventoryItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class InventoryPlacementActivityTest extends JobTestBase {
    private InventoryPlacementActivity placement;
    private EditText inventoryInput;
    private ListView list;

    @Before
    public void open() {
        // signIn must run before the activity is built, because the screen reads the signed-in
        // user and warehouse when it starts.
        signIn("alice", "WH-EAST", "ROLE_WMS_APP_ACCESS_YES", "ROLE_WMS_PLACE_INVENTORY_YES");
        placement = Robolectric.buildActivity(InventoryPlacementActivity.class).setup().get();
        inventoryInput = placement.findViewById(R.id.inventorySerialInput);
        list = placement.findViewById(R.id.inventoryList);
    }

    private void submitAndWaitFor(String toast) throws Exception {
        placement.findViewById(R.id.submitBtn).performClick();
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void scannedInventoryIsPlacedAtTheLocation() throws Exception {
        scan(placement.findViewById(R.id.locationSerialInput), "LOC-A1");
        // An unknown barcode is scanned first, and the later count of 1 shows that it added no
        // row.
        scan(inventoryInput, "NO-SUCH-BARCODE");
        scan(inventoryInput, "U1001");
        waitUntil(() -> list.getAdapter().getCount() == 1);
        // Scanning U1001 again raises its quantity to 2 instead of adding a second row.
        scan(inventoryInput, "U1001");
        waitUntil(() -> ((InventoryItem) list.getAdapter().getItem(0)).getQuantity() == 2);
        // The pallet is scanned twice but the count stays at 2, so a repeated pallet does not
        // create another row.
        for (int i = 0; i < 2; i++) {
            scan(inventoryInput, "P0000003");
            waitUntil(() -> list.getAdapter().getCount() == 2);
        }
        // Rows are ordered by last-modified time, newest first, so the pallet scanned last ends up
        // at position 0.
        waitUntil(() -> ((InventoryItem) list.getAdapter().getItem(0)).getLastModified()
                .isAfter(((InventoryItem) list.getAdapter().getItem(1)).getLastModified()));

        assertEquals("P0000003", rowText(list, 0, R.id.inventorySerial));
        Spinner palletQuantity = list.getAdapter().getView(0, null, list).findViewById(R.id.quantitySpinner);
        // A pallet's quantity is fixed at 1 with its spinner disabled, while a box's spinner stays
        // editable.
        assertEquals(1, palletQuantity.getSelectedItem());
        assertFalse(palletQuantity.isEnabled());
        assertTrue(list.getAdapter().getView(1, null, list).findViewById(R.id.quantitySpinner).isEnabled());

        submitAndWaitFor("Inventory placed successfully");
        assertEquals(0, list.getAdapter().getCount());

        LocationLookupActivity lookup = Robolectric.buildActivity(LocationLookupActivity.class).setup().get();
        ListView items = lookup.findViewById(R.id.collectionItemsList);
        scan(lookup.findViewById(R.id.locationSerialInput), "LOC-A1");
        waitUntil(() -> items.getAdapter().getCount() == 2);
        // The lookup lists U1001 as a box of 2, which matches the merged quantity that was placed.
        assertEquals("U1001 BOX 2", row(items, 0));
        assertEquals("P0000003 PALLET 1", row(items, 1));
    }

    @Test
    public void aRoundWithoutItsOwnLocationIsRefusedAndKeepsItsScans() throws Exception {
        scan(placement.findViewById(R.id.locationSerialInput), "LOC-A1");
        scan(inventoryInput, "U1001");
        waitUntil(() -> list.getAdapter().getCount() == 1);
        submitAndWaitFor("Inventory placed successfully");

        scan(inventoryInput, "U1002");
        waitUntil(() -> list.getAdapter().getCount() == 1);
        // The second round scans an item without scanning a location of its own, the server
        // refuses it, and the unplaced U1002 stays in the list.
        submitAndWaitFor("Something went wrong");
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void anItemThatArrivesAfterTheSubmitStaysForTheNextRound() throws Exception {
        scan(placement.findViewById(R.id.locationSerialInput), "LOC-A1");
        scan(inventoryInput, "U1001");
        waitUntil(() -> list.getAdapter().getCount() == 1);
        scan(inventoryInput, "U1002");
        // the scan's answer and then the submit's are in before the screen reads either
        Thread.sleep(1000);
        placement.findViewById(R.id.submitBtn).performClick();
        Thread.sleep(1000);
        waitUntil(() -> "Inventory placed successfully".equals(ShadowToast.getTextOfLatestToast()));
        // U1002 arrived after the submit was sent, so it is not cleared along with U1001 and stays
        // listed for the next round.
        assertEquals("U1002", rowText(list, 0, R.id.inventorySerial));
        assertEquals(1, list.getAdapter().getCount());
    }

    /**
     * Joins the text of three views in a rendered row with single spaces, for example "U1001 BOX
     * 2"; it is package-private so sibling tests in this package can reuse it.
     */
    static String row(ListView list, int position) {
        return rowText(list, position, R.id.inventorySerial) + " " + rowText(list, position, R.id.inventoryType)
                + " " + rowText(list, position, R.id.inventoryQuantity);
    }
}
