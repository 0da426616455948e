package com.example.utopiainventorymanagement;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.utopiainventorymanagement.service.UserDataService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import standin.StandIns;

/**
 * Runs each job against the stand-ins of stubs/, seeded afresh, with no user signed in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    /**
     * UserDataService is a process-wide singleton, so each field is cleared here; otherwise a user
     * from an earlier test would still be signed in.
     */
    @Before
    public void startStandIns() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        UserDataService user = UserDataService.getInstance();
        user.setUsername(null);
        user.setRights(null);
        user.setWarehouseCode(null);
        user.setUnPostedVerifications(null);
    }

    /** Signs a user in as LoginActivity hands it on. */
    protected static void signIn(String username, String warehouseCode, String... rights) {
        UserDataService.getInstance().setUsername(username);
        UserDataService.getInstance().setWarehouseCode(warehouseCode);
        // Arrays.asList gives a fixed-size list; with no rights it is empty, not null.
        UserDataService.getInstance().setRights(Arrays.asList(rights));
    }

    /** Runs the main looper, where the app's network callbacks arrive, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The test fails after ten seconds of real time.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
            // idleFor runs tasks the main looper has due; the sleep gives work off the main thread
            // real time to post its answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    /** Runs the main looper for a second, so that every answer on its way has arrived. */
    protected static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1000;
        // The condition is false for the first second, so the looper keeps running until then.
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Enters a scan into an input and ends it as a scanner does, with the Done action. */
    protected static void scan(EditText input, String text) {
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** The text of a view in a list's row, as its adapter binds it. */
    protected static String rowText(ListView list, int position, int viewId) {
        // A null reuse view binds a fresh row, independent of what the list has laid out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(viewId)).getText().toString();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
