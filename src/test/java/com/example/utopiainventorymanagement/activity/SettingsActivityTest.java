/*
 * Covers the settings screen. The warehouse spinner loads the user's choices and saves a new
 * selection to the server. The update check compares the installed version name with the newest
 * published release and starts a download only when that release is newer. open signs in before
 * building the activity because the screen reads the signed-in user.
 */
package com.example.utopiainventorymanagement.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.utopiainventorymanagement.JobTestBase;
import com.example.utopiainventorymanagement.R;
import com.example.utopiainventorymanagement.http.WmsAppConfigClient;
import com.example.utopiainventorymanagement.http.WmsAppConfigRestService;
import com.example.utopiainventorymanagement.model.WmsLocation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

public class SettingsActivityTest extends JobTestBase {
    private static SettingsActivity open() {
        signIn("alice", "WH-EAST", "ROLE_WMS_APP_ACCESS_YES");
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void choosingAnotherWarehouseSavesIt() throws Exception {
        SettingsActivity settings = open();
        Spinner spinner = settings.findViewById(R.id.userWarehouseSpinner);
        // The adapter is set only once the warehouse list has loaded, so its presence marks the
        // end of loading.
        waitUntil(() -> spinner.getAdapter() != null);
        assertEquals(2, spinner.getCount());
        assertEquals("WH-EAST", ((WmsLocation) spinner.getSelectedItem()).getCode());

        // Selecting index 1 should save that warehouse; the wait checks both the toast and the
        // value read back from the server through findWarehouse.
        spinner.setSelection(1);
        waitUntil(() -> "User warehouse updated".equals(ShadowToast.getTextOfLatestToast())
                && "WH-WEST".equals(findWarehouse("alice")));
    }

    /**
     * Calls the config service synchronously with execute and wraps any failure in an
     * AssertionError, so callers such as the wait lambda need not handle checked exceptions.
     */
    private static String findWarehouse(String username) {
        try {
            return WmsAppConfigClient.getInstance().create(WmsAppConfigRestService.class)
                    .findUserWarehouse(username).execute().body().getWarehouseCode();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void checkForUpdatesOpensNewerReleaseOnly() throws Exception {
        SettingsActivity settings = open();
        assertEquals("Current version installed is v1.0", ((TextView) settings.findViewById(R.id.textCurrentVersion)).getText().toString());
        View checkUpdateBtn = settings.findViewById(R.id.checkUpdateBtn);

        checkUpdateBtn.performClick();
        // The button is disabled while a check runs, so it becoming enabled again marks the end of
        // the check.
        waitUntil(() -> checkUpdateBtn.isEnabled());
        assertEquals("Updating to version v1.1", ShadowToast.getTextOfLatestToast());
        Intent download = nextStarted(settings);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://localhost:8090/attachments/app-v1.1.apk", download.getDataString());
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.updateProgress).getVisibility());

        // Publishing v1.0 makes the latest release equal to the installed version, so the second
        // check must start nothing.
        StandIns.RELEASES.publish("v1.0", "http://localhost:8090/attachments/app-v1.0.apk");
        checkUpdateBtn.performClick();
        waitUntil(() -> checkUpdateBtn.isEnabled());
        assertEquals("Latest version is already installed", ShadowToast.getTextOfLatestToast());
        assertTrue(nextStarted(settings) == null);
    }

    @Test
    public void minorVersionTenIsNewerThanNine() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Sets the installed version name to 1.9 before the activity reads it; compared as plain
        // strings "1.10" sorts below "1.9", so the expected toast shows that version parts are
        // compared as numbers.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.9";
        StandIns.RELEASES.publish("v1.10", "http://localhost:8090/attachments/app-v1.10.apk");
        SettingsActivity settings = open();
        View checkUpdateBtn = settings.findViewById(R.id.checkUpdateBtn);

        checkUpdateBtn.performClick();
        waitUntil(() -> checkUpdateBtn.isEnabled());
        assertEquals("Updating to version v1.10", ShadowToast.getTextOfLatestToast());
    }
}
