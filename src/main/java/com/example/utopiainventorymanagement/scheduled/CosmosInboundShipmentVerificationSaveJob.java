/*
 * Android service that, every ten seconds while it runs, sends the box-label verifications that
 * UserDataService holds unposted to the inbound-shipment REST endpoint in one batch. onCreate
 * builds a Handler and a Runnable that reposts itself after each pass. onStartCommand schedules
 * the first pass, and onDestroy removes the pending one, which ends the loop. A verification
 * leaves the shared list only after the server answers true, so failed or rejected batches are
 * sent again on a later pass.
 */
package com.example.utopiainventorymanagement.scheduled;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.example.utopiainventorymanagement.http.CosmosInboundShipmentClient;
import com.example.utopiainventorymanagement.http.CosmosInboundShipmentRestService;
import com.example.utopiainventorymanagement.model.CosmosInboundShipmentBoxLabelVerification;
import com.example.utopiainventorymanagement.model.CosmosInboundShipmentBoxLabelVerificationWrapper;
import com.example.utopiainventorymanagement.service.UserDataService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CosmosInboundShipmentVerificationSaveJob extends Service {
    private static final int INTERVAL = 1000 * 10; // 10 seconds in milliseconds
    private Handler handler;
    private Runnable runnable;

    public CosmosInboundShipmentVerificationSaveJob() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service has to be started rather than bound.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The no-argument Handler uses the Looper of the thread calling onCreate, which is the
        // main thread, so each pass runs there.
        handler = new Handler();
        runnable = new Runnable() {
            public void run() {
                 // postVerifications only enqueues the request, so the next pass is scheduled
                 // without waiting for the reply.
                 postVerifications();

                // Reset the handler to run the runnable again after the specified interval
                handler.postDelayed(this, INTERVAL);
            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Start the handler to run the runnable after the specified interval
        handler.postDelayed(runnable, INTERVAL);
        // START_STICKY asks the system to recreate the service after killing it; the intent, which
        // may then be null, is not read here.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }

    private void postVerifications(){
        List<CosmosInboundShipmentBoxLabelVerification> verificationList = UserDataService.getInstance().getUnPostedVerifications();
        if(verificationList != null && !verificationList.isEmpty()){
            CosmosInboundShipmentClient.initializeBaseUrl(this);
            CosmosInboundShipmentRestService cosmosInboundShipmentRestService = CosmosInboundShipmentClient
                    .getInstance().create(CosmosInboundShipmentRestService.class);
            // The wrapper gets its own copy, so the later removal targets exactly the
            // verifications sent in this batch.
            CosmosInboundShipmentBoxLabelVerificationWrapper wrapper = new CosmosInboundShipmentBoxLabelVerificationWrapper(new ArrayList<>(verificationList));
            Call<Boolean> call = cosmosInboundShipmentRestService.saveVerifications(wrapper);
            try{
                call.enqueue(new Callback<Boolean>() {
                    @Override
                    public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                        // The Boolean body is null-checked before unboxing; null or false leaves
                        // the list untouched for the next pass.
                        if(response.body() != null && response.body()){
                            // Only the posted ones leave the list; verifications added after the
                            // request was built stay for the next tick.
                            UserDataService.getInstance().getUnPostedVerifications().removeAll(wrapper.getVerifications());
                        }
                    }

                    @Override
                    public void onFailure(Call<Boolean> call, Throwable throwable) {
                        // A failed request is only logged, and its verifications stay queued.
                        throwable.printStackTrace();
                    }
                });
            }catch(Exception e){
                // Catches only what enqueue itself throws synchronously; network errors arrive in
                // onFailure instead.
                e.printStackTrace();
            }
        }
    }
}
