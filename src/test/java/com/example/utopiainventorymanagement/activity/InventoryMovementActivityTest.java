/*
 * Drives the inventory movement screen end to end. Scanning an old location fills a list with
 * checkboxes, and after rows are ticked and a new location is scanned, submit moves only the
 * ticked rows. A separate location lookup then confirms where the inventory ended up. The shared
 * fields movement and list are set by scanOldLocation, so every test calls it first. The failure
 * cases check that missing input and a refused move leave the form as it was.
 */
package com.example.utopiainventorymanagement.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.example.utopiainventorymanagement.JobTestBase;
import com.example.utopiainventorymanagement.R;
import com.example.utopiainventorymanagement.model.InventoryItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class InventoryMovementActivityTest extends JobTestBase {
    private InventoryMovementActivity movement;
    private ListView list;

    /**
     * Builds a fresh activity on each call and waits for a non-empty list, so callers can read
     * rows at once; a location with no inventory would leave this wait unsatisfied.
     */
    private void scanOldLocation(String location) throws Exception {
        movement = Robolectric.buildActivity(InventoryMovementActivity.class).setup().get();
        list = movement.findViewById(R.id.inventoryItemsList);
        scan(movement.findViewById(R.id.oldSerialInput), location);
        waitUntil(() -> list.getAdapter().getCount() > 0);
    }

    private void submitAndWaitFor(String toast) throws Exception {
        movement.findViewById(R.id.submitBtn).performClick();
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Opens a separate LocationLookupActivity so the result is read back from the server rather
     * than from the movement screen's own list.
     */
    private ListView lookUp(String location) throws Exception {
        LocationLookupActivity lookup = Robolectric.buildActivity(LocationLookupActivity.class).setup().get();
        ListView items = lookup.findViewById(R.id.collectionItemsList);
        scan(lookup.findViewById(R.id.locationSerialInput), location);
        waitUntil(() -> items.getAdapter().getCount() > 0);
        return items;
    }

    @Test
    public void movesTheTickedItemsToTheNewLocation() throws Exception {
        scanOldLocation("LOC-B2");
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("U1002", ((InventoryItem) list.getAdapter().getItem(0)).getItemSerial());
        // Passing null as the recycled view makes the adapter inflate a new row.
        View row = list.getAdapter().getView(0, null, list);
        // Only row 0, U1002, is ticked, so the other row must stay at the old location.
        row.findViewById(R.id.checkbox).performClick();
        // the ticked row, recycled for the next item, shows that item's own state
        assertFalse(((CheckBox) list.getAdapter().getView(1, row, list).findViewById(R.id.checkbox)).isChecked());
        scan(movement.findViewById(R.id.newSerialInput), "LOC-A1");

        submitAndWaitFor("Inventory moved to the new location");
        assertEquals(0, list.getAdapter().getCount());
        // After a successful move the list empties and the old location input is cleared, ready
        // for the next round.
        assertEquals("", ((EditText) movement.findViewById(R.id.oldSerialInput)).getText().toString());

        ListView newLocation = lookUp("LOC-A1");
        assertEquals(1, newLocation.getAdapter().getCount());
        assertEquals("U1002 BOX 3", InventoryPlacementActivityTest.row(newLocation, 0));
        // LOC-B2 started with two rows; once U1002 is moved away, only the pallet P0000003 remains
        // there.
        ListView oldLocation = lookUp("LOC-B2");
        assertEquals(1, oldLocation.getAdapter().getCount());
        assertEquals("P0000003 PALLET 1", InventoryPlacementActivityTest.row(oldLocation, 0));
    }

    @Test
    public void asksForBothLocationsAndATickedItem() throws Exception {
        scanOldLocation("LOC-B2");
        // This first submit has neither a new location nor a ticked row, and the expected toast
        // shows that locations are checked before item selection.
        submitAndWaitFor("Please scan location serials");

        scan(movement.findViewById(R.id.newSerialInput), "LOC-A1");
        submitAndWaitFor("Please select inventory items");
    }

    @Test
    public void aMoveTheServerRefusesKeepsTheForm() throws Exception {
        scanOldLocation("LOC-B2");
        list.getAdapter().getView(0, null, list).findViewById(R.id.checkbox).performClick();
        // LOC-ZZ is a location the server refuses, as the lookup test also shows; the list keeps
        // both rows so the user can retry.
        scan(movement.findViewById(R.id.newSerialInput), "LOC-ZZ");

        submitAndWaitFor("Something went wrong");
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void anOldLocationEnteredTwiceQuicklyIsListedOnce() throws Exception {
        scanOldLocation("LOC-B2");
        // Two more scans of the same location are made while answers may still be pending; settle
        // lets every answer arrive, and a count of 2 shows the rows were replaced, not appended.
        scan(movement.findViewById(R.id.oldSerialInput), "LOC-B2");
        scan(movement.findViewById(R.id.oldSerialInput), "LOC-B2");
        settle();
        assertEquals(2, list.getAdapter().getCount());
    }
}
