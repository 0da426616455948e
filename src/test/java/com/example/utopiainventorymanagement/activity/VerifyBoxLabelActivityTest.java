/*
 * Drives FBA box-label verification. An appointment ID loads its cartons, and each carton label
 * and shipping mark pair is then checked against the shipment's model number and items per box,
 * adding a pass or fail row. Focus moves from the appointment to the carton, then to the mark, and
 * back to the carton, and the helpers wait on each focus move to know a step has finished. Opening
 * the screen also starts CosmosInboundShipmentVerificationSaveJob, and every row is queued in
 * UserDataService as an unposted verification.
 */
package com.example.utopiainventorymanagement.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.utopiainventorymanagement.JobTestBase;
import com.example.utopiainventorymanagement.R;
import com.example.utopiainventorymanagement.model.CosmosInboundShipmentBoxLabelVerification;
import com.example.utopiainventorymanagement.scheduled.CosmosInboundShipmentVerificationSaveJob;
import com.example.utopiainventorymanagement.service.UserDataService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class VerifyBoxLabelActivityTest extends JobTestBase {
    private VerifyBoxLabelActivity verify;
    private EditText appointmentInput;
    private EditText cartonInput;
    private EditText shippingMarkInput;
    private ListView list;

    private void open() {
        signIn("alice", "WH-EAST", "ROLE_WMS_APP_ACCESS_YES", "ROLE_WMS_VERIFY_FBA_LABEL_YES");
        verify = Robolectric.buildActivity(VerifyBoxLabelActivity.class).setup().get();
        appointmentInput = verify.findViewById(R.id.appointmentIdInput);
        cartonInput = verify.findViewById(R.id.fbaLabelInput);
        shippingMarkInput = verify.findViewById(R.id.shippingMarkInput);
        list = verify.findViewById(R.id.verificationList);
    }

    private void loadAppointment(String appointmentId) throws Exception {
        scan(appointmentInput, appointmentId);
        // Focus reaching the carton input is the screen's sign that the appointment has loaded.
        waitUntil(cartonInput::hasFocus);
    }

    private void scanCartonAndMark(String carton, String mark) throws Exception {
        // The row count is read before the scan so the wait can require exactly one new row.
        int rows = list.getAdapter().getCount();
        scan(cartonInput, carton);
        waitUntil(shippingMarkInput::hasFocus);
        scan(shippingMarkInput, mark);
        waitUntil(() -> list.getAdapter().getCount() == rows + 1 && cartonInput.hasFocus());
    }

    private CosmosInboundShipmentBoxLabelVerification row(int position) {
        return (CosmosInboundShipmentBoxLabelVerification) list.getAdapter().getItem(position);
    }

    private int rowIcon(int position) {
        ImageView icon = list.getAdapter().getView(position, null, list).findViewById(R.id.icon);
        // Robolectric's shadow records the resource id a drawable was created from, which the
        // ImageView itself does not expose.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void scannedCartonsAreCheckedAgainstTheirPrints() throws Exception {
        open();
        assertEquals(CosmosInboundShipmentVerificationSaveJob.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        loadAppointment("APT-100");

        // Lower-case input still passes, and the row shows the values in upper case.
        scanCartonAndMark("fba1u000001", "lamp-01");
        assertTrue(row(0).getIsPassed());
        assertTrue(rowText(list, 0, R.id.title).startsWith("FBA1U000001\nModel number: LAMP-01 / LAMP-01\nItems per box: 4 / 4\n"));
        assertEquals(R.drawable.icon_check_circle, rowIcon(0));

        scanCartonAndMark("FBA2U000001", "LAMP-01");
        // The second carton belongs to a shipment of CHAIR-02 with 2 per box, so the LAMP-01 mark
        // fails.
        assertFalse(row(1).getIsPassed());
        assertEquals("CHAIR-02", row(1).getShipmentModelNumber());
        assertEquals(2, row(1).getShipmentItemsPerBox());
        assertEquals(R.drawable.icon_x_circle, rowIcon(1));
        // Both the passed and the failed row are queued for posting.
        assertEquals(2, UserDataService.getInstance().getUnPostedVerifications().size());
    }

    @Test
    public void refusesForeignCartonsAndEmptyAppointments() throws Exception {
        open();
        loadAppointment("APT-200");
        // Scanning APT-100 over APT-200 replaces the loaded appointment, and FBA3U000001 is not
        // one of its cartons.
        scan(appointmentInput, "APT-100");
        waitUntil(() -> verify.findViewById(R.id.resultProgress).getVisibility() == View.INVISIBLE);
        shippingMarkInput.setText("LAMP-01");
        scan(cartonInput, "FBA3U000001");
        assertEquals("This carton does not belong to the current appointment ID.", ShadowToast.getTextOfLatestToast());
        // The refusal clears both inputs so the user starts again from the carton.
        assertEquals("", cartonInput.getText().toString());
        assertEquals("", shippingMarkInput.getText().toString());

        verify.findViewById(R.id.resetBtn).performClick();
        assertEquals("", appointmentInput.getText().toString());
        scan(appointmentInput, "APT-999");
        waitUntil(() -> "No delivery orders found for the provided appointment ID.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getCount());
    }
}
