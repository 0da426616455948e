/*
 * Smoke-tests two screens. The inventory-out activity must be declared so its intent resolves, and
 * it must show the shared header and a serial input. On the print screen, the test print must
 * deliver its text to StandIns.PRINTER, and an FBA label image must then be obtainable for the
 * activity.
 */
package com.example.utopiainventorymanagement.activity;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.example.utopiainventorymanagement.JobTestBase;
import com.example.utopiainventorymanagement.R;
import com.example.utopiainventorymanagement.utils.FbaBoxLabelUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;

public class PrintAndInventoryOutTest extends JobTestBase {
    @Test
    public void inventoryOutShowsHeaderAndSerialInput() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, InventoryOutActivity.class);
        // resolveActivity returns null for an activity that is not in the manifest, so this check
        // fails before the activity is built.
        assertNotNull(context.getPackageManager().resolveActivity(intent, 0));
        InventoryOutActivity out = Robolectric.buildActivity(InventoryOutActivity.class, intent).setup().get();

        assertNotNull(out.findViewById(R.id.headerHomeIcon));
        assertNotNull((EditText) out.findViewById(R.id.inventorySerialInput));
    }

    @Test
    public void testPrintReachesThePrinter() throws Exception {
        PrintBoxLabelActivity print = Robolectric.buildActivity(PrintBoxLabelActivity.class).setup().get();
        print.findViewById(R.id.btnTestPrint).performClick();
        // The text reaches the printer asynchronously, so the test waits for it to arrive instead
        // of checking right after the click.
        waitUntil(() -> StandIns.PRINTER.received().contains("hello world"));
        assertNotNull(FbaBoxLabelUtils.getFbaLabelImage(print));
    }
}
