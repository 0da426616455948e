package com.example.utopiainventorymanagement.scheduled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.utopiainventorymanagement.JobTestBase;
import com.example.utopiainventorymanagement.R;
import com.example.utopiainventorymanagement.http.CosmosInboundShipmentClient;
import com.example.utopiainventorymanagement.http.CosmosInboundShipmentRestService;
import com.example.utopiainventorymanagement.model.CosmosInboundShipmentBoxLabelVerification;
import com.example.utopiainventorymanagement.service.UserDataService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import standin.StandIns;

public class CosmosInboundShipmentVerificationSaveJobTest extends JobTestBase {
    /**
     * Queues one scan directly on the shared unposted list, with a fixed scanner and a fixed
     * timestamp that is checked later in its serialized form.
     */
    private static void addUnposted(String cartonId) {
        CosmosInboundShipmentBoxLabelVerification verification = new CosmosInboundShipmentBoxLabelVerification();
        verification.setCartonId(cartonId);
        verification.setScannedBy("alice");
        verification.setDateTimeScanned(LocalDateTime.of(2026, 12, 1, 8, 30, 15));
        UserDataService.getInstance().getUnPostedVerifications().add(verification);
    }

    @Test
    public void postsUnpostedVerificationsEveryTenSeconds() throws Exception {
        UserDataService.getInstance().setUnPostedVerifications(new ArrayList<>());
        addUnposted("FBA1U000001");
        Robolectric.buildService(CosmosInboundShipmentVerificationSaveJob.class).create().startCommand(0, 1);

        // Nine seconds is just short of the ten-second period, so nothing may have reached the
        // backend yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(StandIns.BACKEND.verifications().isEmpty());
        waitUntil(() -> UserDataService.getInstance().getUnPostedVerifications().isEmpty());
        assertEquals("FBA1U000001", StandIns.BACKEND.verifications().get(0).path("carton_id").asText());
        // The scan time must arrive as an ISO local date-time with seconds and no zone, for
        // example 2026-12-01T08:30:15.
        assertEquals("2026-12-01T08:30:15", StandIns.BACKEND.verifications().get(0).path("date_time_scanned").asText());

        addUnposted("FBA1U000002");
        // Another full period lets the next post run, and the backend must then hold both scans in
        // posting order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitUntil(() -> UserDataService.getInstance().getUnPostedVerifications().isEmpty());
        List<String> posted = new ArrayList<>();
        StandIns.BACKEND.verifications().forEach(verification -> posted.add(verification.path("carton_id").asText()));
        assertEquals(List.of("FBA1U000001", "FBA1U000002"), posted);
    }

    @Test
    public void keepsAVerificationAddedWhileThePostIsUnderway() throws Exception {
        UserDataService.getInstance().setUnPostedVerifications(new ArrayList<>());
        addUnposted("FBA1U000001");
        Robolectric.buildService(CosmosInboundShipmentVerificationSaveJob.class).create().startCommand(0, 1);

        // Idling a full period starts the first post, and the second scan is added before any
        // waiting, so it can arrive while that post is underway.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        addUnposted("FBA1U000002");
        // This waits for fewer than two scans rather than none, because the assertions expect the
        // job to remove only the scan it sent, leaving the late one queued and the backend holding
        // one verification.
        waitUntil(() -> UserDataService.getInstance().getUnPostedVerifications().size() < 2);
        assertEquals("FBA1U000002", UserDataService.getInstance().getUnPostedVerifications().get(0).getCartonId());
        assertEquals(1, StandIns.BACKEND.verifications().size());
    }

    @Test
    public void findsAShipmentBelowTheServicesAddress() {
        CosmosInboundShipmentClient.initializeBaseUrl(RuntimeEnvironment.getApplication());
        // The expected address is api_base_url with the relative path appended as is, so the
        // client must keep the whole base path in front of it.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + "cosmos-inbound-shipment/FBA-1",
                CosmosInboundShipmentClient.getInstance().create(CosmosInboundShipmentRestService.class)
                        .findById("FBA-1").request().url().toString());
    }
}
