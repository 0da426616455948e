/*
 * Drives CollectionCreateActivity under Robolectric against the back end that JobTestBase starts
 * fresh for each test. Each test scans a pallet serial and item identifiers, checks the rows the
 * list builds, then submits and reads the toast. A successful pallet is checked again through
 * CollectionLookupActivity. The other tests cover a configuration choice kept across a redraw, two
 * screens competing for one serial, and each refusal message.
 */
package com.example.utopiainventorymanagement.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.utopiainventorymanagement.JobTestBase;
import com.example.utopiainventorymanagement.R;
import com.example.utopiainventorymanagement.model.UcodeBarcodeCollectionItemData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

public class CollectionCreateActivityTest extends JobTestBase {
    private CollectionCreateActivity create;
    private EditText serialInput;
    private EditText identifierInput;
    private ListView itemDataList;

    /**
     * Signs in before building, so onCreate sees a user with the access and pallet rights; calling
     * it again builds a new screen and points every field at it.
     */
    private void open() {
        signIn("alice", "WH-EAST", "ROLE_WMS_APP_ACCESS_YES", "ROLE_WMS_CREATE_PALLET_YES");
        create = Robolectric.buildActivity(CollectionCreateActivity.class).setup().get();
        serialInput = create.findViewById(R.id.collectionSerialInput);
        identifierInput = create.findViewById(R.id.identifierInput);
        itemDataList = create.findViewById(R.id.itemDataList);
    }

    private UcodeBarcodeCollectionItemData row(int position) {
        return (UcodeBarcodeCollectionItemData) itemDataList.getAdapter().getItem(position);
    }

    /** Submits and waits until the button takes taps again, which it does only once the answer is shown. */
    private void submitAndWaitFor(String toast) throws Exception {
        create.findViewById(R.id.submitBtn).performClick();
        // The button re-enabling marks that the answer was handled, so the latest toast is then
        // the one for this submit.
        waitUntil(() -> create.findViewById(R.id.submitBtn).isEnabled());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scannedItemsBecomeAPalletThatLookupShows() throws Exception {
        open();
        scan(serialInput, "P0000001");
        scan(identifierInput, "LAMP-01");
        waitUntil(() -> itemDataList.getAdapter().getCount() == 1);
        scan(identifierInput, "LAMP-01");
        // A second scan of the same identifier raises the existing row's quantity to 2 instead of
        // adding a row.
        waitUntil(() -> row(0).getQuantity() == 2);
        scan(identifierInput, "CHAIR-02");
        waitUntil(() -> itemDataList.getAdapter().getCount() == 2);

        // The lamp was scanned first but sits at position 1 once the chair is added, so newer
        // items go on top of the list.
        View lampRow = itemDataList.getAdapter().getView(1, null, itemDataList);
        assertEquals("U1001", ((TextView) lampRow.findViewById(R.id.itemSerial)).getText().toString());
        assertEquals("LAMP-01", ((TextView) lampRow.findViewById(R.id.itemIdentifier)).getText().toString());
        Spinner configSpinner = lampRow.findViewById(R.id.itemConfigSpinner);
        assertEquals(2, configSpinner.getCount());
        // The lamp has two configurations, and the one the spinner shows must be the one the row
        // stores.
        assertEquals(row(1).getConfigId(), configSpinner.getSelectedItemId());
        assertEquals(2, ((Spinner) lampRow.findViewById(R.id.itemQuantitySpinner)).getSelectedItem());

        submitAndWaitFor("Pallet created: P0000001");
        // Success clears both the item list and the serial input, ready for the next pallet.
        assertEquals(0, itemDataList.getAdapter().getCount());
        assertEquals("", serialInput.getText().toString());

        CollectionLookupActivity lookup = Robolectric.buildActivity(CollectionLookupActivity.class).setup().get();
        ListView items = lookup.findViewById(R.id.collectionItemsList);
        scan(lookup.findViewById(R.id.collectionSerialInput), "P0000001");
        waitUntil(() -> items.getAdapter() != null);
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            titles.add(((TextView) items.getAdapter().getView(i, null, items).findViewById(R.id.itemTitle)).getText().toString());
        }
        assertEquals(Set.of("Desk lamp x 2", "Office chair x 1"), titles);
        assertEquals("alice", ((TextView) lookup.findViewById(R.id.collectionInfoCreatedBy)).getText().toString());
    }

    @Test
    public void aChosenConfigurationSurvivesARedraw() throws Exception {
        open();
        scan(identifierInput, "LAMP-01");
        // Waits for the child view, not just the adapter count, because the spinner is taken from
        // the laid-out row.
        waitUntil(() -> itemDataList.getChildCount() == 1);
        ((Spinner) itemDataList.getChildAt(0).findViewById(R.id.itemConfigSpinner)).setSelection(1);
        // Choosing the second spinner entry must set the row's config id to 2.
        waitUntil(() -> row(0).getConfigId() == 2);

        scan(identifierInput, "LAMP-01");
        waitUntil(() -> row(0).getQuantity() == 2);
        // Lets pending answers and redraws finish, so that the check proves the redraw did not
        // reset the chosen configuration.
        settle();
        assertEquals(2, row(0).getConfigId());
    }

    @Test
    public void aPalletThatAnotherScannerCreatedFirstIsReportedAsNotCreated() throws Exception {
        // The screens are kept in an array because each open() replaces create and the other
        // fields.
        CollectionCreateActivity[] screens = new CollectionCreateActivity[2];
        for (int i = 0; i < 2; i++) {
            open();
            scan(serialInput, "P0000001");
            scan(identifierInput, "LAMP-01");
            waitUntil(() -> itemDataList.getAdapter().getCount() == 1);
            screens[i] = create;
        }
        // Taps the two screens back to back, so both submits are in flight at once.
        for (CollectionCreateActivity screen : screens) {
            screen.findViewById(R.id.submitBtn).performClick();
        }
        // both serial checks are answered before either screen reads its answer
        Thread.sleep(1000);
        waitUntil(() -> screens[0].findViewById(R.id.submitBtn).isEnabled() && screens[1].findViewById(R.id.submitBtn).isEnabled());
        // showedToast searches every toast shown so far, so one screen must report creation and
        // the other a refusal, in either order.
        assertTrue(ShadowToast.showedToast("Pallet created: P0000001"));
        assertTrue(ShadowToast.showedToast("Pallet not created: P0000001"));
    }

    @Test
    public void refusesUnknownItemsEmptyPalletsAndAssignedOrUnknownSerials() throws Exception {
        open();
        scan(identifierInput, "NO-SUCH-ITEM");
        // The back end does not know this identifier, so the scan adds no row and only shows this
        // toast.
        waitUntil(() -> "No items found.".equals(ShadowToast.getTextOfLatestToast()));

        scan(serialInput, "P0000002");
        // An empty item list is refused even when a serial has been scanned.
        submitAndWaitFor("Please add items to the collection");

        scan(identifierInput, "CHAIR-02");
        waitUntil(() -> itemDataList.getAdapter().getCount() == 1);
        scan(serialInput, "P0000003");
        // P0000003 already holds a pallet, the same one that CollectionLookupActivityTest shows.
        submitAndWaitFor("Serial P0000003 is already assigned to a pallet!");

        scan(serialInput, "P9999999");
        submitAndWaitFor("Pallet serial P9999999 not found!");
        // Refused submits keep the scanned item, unlike the success path, which empties the list.
        assertEquals(1, itemDataList.getAdapter().getCount());
    }
}
