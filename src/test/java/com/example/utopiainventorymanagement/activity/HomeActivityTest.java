/*
 * Checks the home screen that HomeActivity builds from its "username" and "rights" extras. The
 * tests cover which buttons and sections the comma-separated rights make visible, whether each
 * visible button starts its own screen, and how the user's warehouse is looked up after the screen
 * opens. Each test builds the activity through open and then reads the started intents through
 * nextStarted, in the same order as the clicks.
 */
package com.example.utopiainventorymanagement.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.example.utopiainventorymanagement.JobTestBase;
import com.example.utopiainventorymanagement.R;
import com.example.utopiainventorymanagement.service.UserDataService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HomeActivityTest extends JobTestBase {
    /**
     * Mirrors what the login screen sends: a username, and all rights joined by commas into one
     * string under "rights"; setup takes the activity through create, start and resume so its
     * views exist before the caller touches them.
     */
    private static HomeActivity open(String username, String rights) {
        Intent intent = new Intent().putExtra("username", username).putExtra("rights", rights);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    @Test
    public void showsWhatTheRightsAllowAndOpensEachScreen() throws Exception {
        HomeActivity home = open("alice", "ROLE_WMS_APP_ACCESS_YES,ROLE_WMS_CREATE_PALLET_YES,ROLE_WMS_VERIFY_PALLET_YES,"
                + "ROLE_WMS_PLACE_INVENTORY_YES,ROLE_WMS_MOVE_INVENTORY_YES,ROLE_WMS_LOCATION_LOOKUP_YES,ROLE_WMS_VERIFY_FBA_LABEL_YES");
        // The warehouse arrives asynchronously in the shared UserDataService singleton; waiting
        // here keeps the clicks below from racing that lookup.
        waitUntil(() -> "WH-EAST".equals(UserDataService.getInstance().getWarehouseCode()));

        // buttons and screens are parallel arrays, so index i pairs a button with the activity its
        // click must start, and reordering one means reordering the other.
        int[] buttons = {R.id.btnCollectionCreate, R.id.btnCollectionLookup, R.id.btnInventoryPlacement,
                R.id.btnInventoryMovement, R.id.btnLocationLookup, R.id.btnVerifyBoxLabel};
        Class<?>[] screens = {CollectionCreateActivity.class, CollectionLookupActivity.class, InventoryPlacementActivity.class,
                InventoryMovementActivity.class, LocationLookupActivity.class, VerifyBoxLabelActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            View button = home.findViewById(buttons[i]);
            assertEquals(View.VISIBLE, button.getVisibility());
            button.performClick();
            // nextStarted is read once per click, so each assertion sees only the intent started
            // by this iteration's click.
            assertEquals(screens[i].getName(), nextStarted(home).getComponent().getClassName());
        }
    }

    @Test
    public void palletCreatorWithoutWarehouseSeesCreateOnly() throws Exception {
        // Only app access and pallet creation are granted, so lookup stays hidden even though it
        // sits in the pallet section; no warehouse exists for this user, and the screen reports
        // that with a toast instead of failing.
        HomeActivity home = open("bob", "ROLE_WMS_APP_ACCESS_YES,ROLE_WMS_CREATE_PALLET_YES");

        assertEquals(View.VISIBLE, home.findViewById(R.id.sectionPallet).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnCollectionCreate).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btnCollectionLookup).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.sectionInventory).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.sectionFbu).getVisibility());
        waitUntil(() -> "User warehouse not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void headerOpensHomeAndSettings() throws Exception {
        HomeActivity home = open("alice", "ROLE_WMS_APP_ACCESS_YES");

        // The home icon starts HomeActivity again, and the two clicks are checked in order because
        // nextStarted hands back the started intents one at a time.
        home.findViewById(R.id.headerHomeIcon).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        home.findViewById(R.id.headerSettingsIcon).performClick();
        assertEquals(SettingsActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }
}
