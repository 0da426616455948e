/*
 * Runs a scan screen that checks cartons against their printed box labels for one appointment.
 * Entering an appointment id starts a chain of four asynchronous lookups: delivery orders, then
 * their items, then the box label prints for the items' shipment ids, then the products for the
 * prints' model numbers. These lookups fill printMap and productMap. Scanning a carton id checks
 * it against printMap. Scanning a shipping mark then builds a verification record that compares
 * the expected and scanned model number and items per box. The record goes both into the on-screen
 * list and into the shared unposted list kept by UserDataService.
 */
package com.example.utopiainventorymanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.utopiainventorymanagement.R;
import com.example.utopiainventorymanagement.adapters.CosmosInboundShipmentBoxLabelVerificationAdapter;
import com.example.utopiainventorymanagement.fragment.HeaderFragment;
import com.example.utopiainventorymanagement.http.CosmosContainerDeliveryOrderClient;
import com.example.utopiainventorymanagement.http.CosmosContainerDeliveryOrderRestService;
import com.example.utopiainventorymanagement.http.CosmosInboundShipmentBoxLabelPrintClient;
import com.example.utopiainventorymanagement.http.CosmosInboundShipmentBoxLabelPrintRestService;
import com.example.utopiainventorymanagement.http.CosmosProductClient;
import com.example.utopiainventorymanagement.http.CosmosProductRestService;
import com.example.utopiainventorymanagement.model.CosmosContainerDeliveryOrder;
import com.example.utopiainventorymanagement.model.CosmosContainerDeliveryOrderItem;
import com.example.utopiainventorymanagement.model.CosmosInboundShipmentBoxLabelPrint;
import com.example.utopiainventorymanagement.model.CosmosInboundShipmentBoxLabelVerification;
import com.example.utopiainventorymanagement.model.CosmosProduct;
import com.example.utopiainventorymanagement.scheduled.CosmosInboundShipmentVerificationSaveJob;
import com.example.utopiainventorymanagement.service.UserDataService;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyBoxLabelActivity extends AppCompatActivity {
    /**
     * These fields carry state from one scan field to the next. currentCartonId and
     * scannedProductModelNumber are stored upper-cased. currentMarketplace comes from the first
     * delivery order and is reused by the print and product lookups.
     */
    private String currentAppointmentId, currentShipmentId, currentCartonId, scannedProductModelNumber, currentMarketplace;
    private EditText appointmentIdInput, fbaLabelInput, shippingMarkInput;
    private ProgressBar progressBar;
    private Button resetBtn;
    private ListView verificationList;
    private CosmosInboundShipmentBoxLabelVerificationAdapter verificationAdapter;
    /**
     * The adapter is built around this exact list instance, so records are added to it in place
     * and the adapter is then told to redraw.
     */
    private List<CosmosInboundShipmentBoxLabelVerification> verifications = new ArrayList<>();
    /**
     * Filled by the print lookup with keys exactly as the server returns them. Lookups use the
     * upper-cased scanned carton id.
     */
    private Map<String, CosmosInboundShipmentBoxLabelPrint> printMap = new HashMap<>(); // carton id -> print
    /**
     * Keys are upper-cased on insert so they can be matched against the upper-cased scanned model
     * number.
     */
    private Map<String, CosmosProduct> productMap = new HashMap<>(); // upper-case model number -> product


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_box_label);

        getSupportFragmentManager().beginTransaction().replace(R.id.homeHeaderFragment, new HeaderFragment()).commit();

        //views
        appointmentIdInput = findViewById(R.id.appointmentIdInput);
        fbaLabelInput = findViewById(R.id.fbaLabelInput);
        shippingMarkInput = findViewById(R.id.shippingMarkInput);
        progressBar = findViewById(R.id.resultProgress);
        resetBtn = findViewById(R.id.resetBtn);
        verificationList = findViewById(R.id.verificationList);

        // The adapter renders each verification record held in the shared list.
        verificationAdapter = new CosmosInboundShipmentBoxLabelVerificationAdapter(this, verifications);
        verificationList.setAdapter(verificationAdapter);

        appointmentIdInput.requestFocus();

        // Accepts Done or an unspecified action, which is what a plain Enter key produces.
        // Returning true consumes the event whether or not a lookup started.
        appointmentIdInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED)) {
                    if (v.getText().toString() != null && !v.getText().toString().isEmpty()) {
                        currentAppointmentId = v.getText().toString();
                        getAppointmentInfo(currentAppointmentId);
                    }
                }
                return true;
            }
        });

        fbaLabelInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED)) {
                    if (v.getText().toString() != null && !v.getText().toString().isEmpty()) {
                        // Upper-cased before it is stored and checked, so lower-case input is
                        // matched the same way as upper-case.
                        currentCartonId = v.getText().toString().toUpperCase();
                        verifyCartonId(currentCartonId);
                    }
                }
                return true;
            }
        });

        shippingMarkInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Unlike the other two fields, this one reacts to any editor action. A repeat of
                // the model number just recorded, compared ignoring case, is skipped, so a second
                // event for the same scan adds no duplicate record. On a skip the listener returns
                // false and the event falls through to default handling.
                if (v.getText().toString() != null && !v.getText().toString().isEmpty() && !v.getText().toString().equalsIgnoreCase(scannedProductModelNumber)) {
                    scannedProductModelNumber = v.getText().toString().toUpperCase();
                    addVerificationToListAndUpdateAdapter();

                    // have the page reset the items for the next scan and set the carton id field to be in focus
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            resetFbaLabelAndShippingMarkFields();
                        }
                    }, 5);

                    return true;
                }
                return false;
            }
        });

        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetForm();
            }
        });

        // The save job is started as a service every time the screen is created.
        startService(new Intent(this, CosmosInboundShipmentVerificationSaveJob.class));
    }

    /**
     * progressBar stays visible through the whole lookup chain. Only the last step, or a failure
     * branch, hides it again.
     */
    private void getAppointmentInfo(String appointmentId) {
        progressBar.setVisibility(View.VISIBLE);
        // cartons of an earlier appointment no longer belong
        printMap.clear();
        // This catch only sees errors thrown while building or enqueueing the first request.
        // Network errors arrive later through onFailure.
        try {
            getDeliveryOrdersForAppointment(currentAppointmentId);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            fbaLabelInput.setText("");
            e.printStackTrace();
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    private void getDeliveryOrdersForAppointment(String appointmentId) {
        CosmosContainerDeliveryOrderClient.initializeBaseUrl(this);
        CosmosContainerDeliveryOrderRestService cosmosContainerDeliveryOrderRestService = CosmosContainerDeliveryOrderClient.getInstance().create(CosmosContainerDeliveryOrderRestService.class);

        // The callbacks run on the main thread, so they can touch views and the maps directly.
        cosmosContainerDeliveryOrderRestService.findByAppointmentId(appointmentId).enqueue(
                new Callback<List<CosmosContainerDeliveryOrder>>() {
                    @Override
                    public void onResponse(Call<List<CosmosContainerDeliveryOrder>> call, Response<List<CosmosContainerDeliveryOrder>> response) {

                        List<CosmosContainerDeliveryOrder> deliveryOrders = response.body();

                        // Retrofit gives a null body for an unsuccessful response, so this branch
                        // covers both an error status and an empty result.
                        if (deliveryOrders != null && !deliveryOrders.isEmpty()) {
                            // Collecting into a set drops repeated ids. For example, orders D1, D1
                            // and D2 give the set {D1, D2}.
                            Set<String> deliveryOrderIds = deliveryOrders.stream().map(CosmosContainerDeliveryOrder::getDeliveryOrderId).collect(Collectors.toSet());

                            // Only the first order's marketplace is used, even when the
                            // appointment has several orders.
                            currentMarketplace = deliveryOrders.get(0).getMarketplace();

                            // The same rest service instance is reused for the second request.
                            getDeliveryOrderItems(cosmosContainerDeliveryOrderRestService, deliveryOrderIds);
                        } else {
                            progressBar.setVisibility(View.INVISIBLE);
                            Toast.makeText(VerifyBoxLabelActivity.this, "No delivery orders found for the provided appointment ID.", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<CosmosContainerDeliveryOrder>> call, Throwable t) {
                        t.printStackTrace();
                        progressBar.setVisibility(View.INVISIBLE);
                        Toast.makeText(VerifyBoxLabelActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
        );
    }

    private void getDeliveryOrderItems(CosmosContainerDeliveryOrderRestService cosmosContainerDeliveryOrderRestService, Collection<String> deliveryOrderIds) {
        cosmosContainerDeliveryOrderRestService.findItems(deliveryOrderIds).enqueue(new Callback<List<CosmosContainerDeliveryOrderItem>>() {
            @Override
            public void onResponse(Call<List<CosmosContainerDeliveryOrderItem>> call, Response<List<CosmosContainerDeliveryOrderItem>> response) {
                List<CosmosContainerDeliveryOrderItem> deliveryOrderItems = response.body();

                // Stops the chain with a message when there are no items. printMap then stays
                // empty, so every carton scan is reported as not belonging.
                if (deliveryOrderItems != null && !deliveryOrderItems.isEmpty()) {
                    // Several items can share a shipment, and the set keeps each shipment id once.
                    Set<String> shipmentIds = deliveryOrderItems.stream().map(CosmosContainerDeliveryOrderItem::getShipmentId).collect(Collectors.toSet());

                    getPrintEntriesForShipmentIdsAndCreateMap(shipmentIds);
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                    Toast.makeText(VerifyBoxLabelActivity.this, "No delivery order items found for the provided appointment ID.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<List<CosmosContainerDeliveryOrderItem>> call, Throwable t) {
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(VerifyBoxLabelActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void getPrintEntriesForShipmentIdsAndCreateMap(Collection<String> shipmentIds) {
        CosmosInboundShipmentBoxLabelPrintClient.initializeBaseUrl(this);
        CosmosInboundShipmentBoxLabelPrintClient.getInstance()
                .create(CosmosInboundShipmentBoxLabelPrintRestService.class)
                .find(currentMarketplace, shipmentIds).enqueue(new Callback<List<CosmosInboundShipmentBoxLabelPrint>>() {
                    @Override
                    public void onResponse(Call<List<CosmosInboundShipmentBoxLabelPrint>> call, Response<List<CosmosInboundShipmentBoxLabelPrint>> response) {
                        // Any non-null body continues the chain, including an empty list. That
                        // leads to a product lookup with an empty set of model numbers.
                        if (response.body() != null) {
                            Set<String> shipmentModelNumbers = new HashSet<>();
                            // A later print with the same carton id overwrites an earlier one.
                            // Model numbers are gathered into a set so that a single product
                            // request covers them all.
                            for (CosmosInboundShipmentBoxLabelPrint print : response.body()) {
                                printMap.put(print.getCartonId(), print);
                                shipmentModelNumbers.add(print.getModelNumber()); // for product
                            }

                            getProductsAndCreateMap(shipmentModelNumbers);
                        } else {
                            progressBar.setVisibility(View.INVISIBLE);
                            Toast.makeText(VerifyBoxLabelActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<CosmosInboundShipmentBoxLabelPrint>> call, Throwable t) {
                        progressBar.setVisibility(View.INVISIBLE);
                        Toast.makeText(VerifyBoxLabelActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void getProductsAndCreateMap(Collection<String> shipmentModelNumbers) {
        CosmosProductClient.initializeBaseUrl(VerifyBoxLabelActivity.this);
        CosmosProductClient.getInstance().create(CosmosProductRestService.class)
                .find(currentMarketplace, null, null, null, shipmentModelNumbers, true).enqueue(new Callback<List<CosmosProduct>>() {
            @Override
            public void onResponse(Call<List<CosmosProduct>> call, Response<List<CosmosProduct>> response) {
                if (response.body() != null) {
                    for (CosmosProduct product : response.body()) {
                        // Upper-casing here makes the key line up with the upper-cased shipping
                        // mark scan.
                        productMap.put(product.getModelNumber().toUpperCase(), product);
                    }
                }
                // Reached even when the body is null, in which case the map simply gains nothing.
                // Moving focus to the carton field signals that scanning can begin.
                progressBar.setVisibility(View.INVISIBLE);
                fbaLabelInput.requestFocus();
            }

            @Override
            public void onFailure(Call<List<CosmosProduct>> call, Throwable t) {
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(VerifyBoxLabelActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * A carton id that is not in printMap clears both scan fields. A known one moves focus on to
     * the shipping mark field.
     */
    private void verifyCartonId(String cartonId) {
        if (printMap == null) {
            Toast.makeText(VerifyBoxLabelActivity.this, "Please check the appointment ID.", Toast.LENGTH_LONG).show();
        } else if (!printMap.containsKey(cartonId)) {
            Toast.makeText(VerifyBoxLabelActivity.this, "This carton does not belong to the current appointment ID.", Toast.LENGTH_LONG).show();
            // Clears the typed carton id and returns focus to the carton field, so the next scan
            // starts over.
            resetFbaLabelAndShippingMarkFields();
        } else {
            // move the focus to the shipping mark field for the next scan
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    shippingMarkInput.requestFocus();
                }
            }, 5);
        }
    }

    private void addVerificationToListAndUpdateAdapter() {
        CosmosInboundShipmentBoxLabelVerification verification = new CosmosInboundShipmentBoxLabelVerification();

        // If the current carton is not in printMap, an empty print stands in. The record then gets
        // whatever that object returns for shipment id and items per box, and "-" as its expected
        // model number.
        CosmosInboundShipmentBoxLabelPrint print = printMap != null && printMap.containsKey(currentCartonId) ?
                printMap.get(currentCartonId) : new CosmosInboundShipmentBoxLabelPrint();

        verification.setShipmentId(print.getShipmentId());
        verification.setAppointmentId(currentAppointmentId);
        verification.setCartonId(currentCartonId);

        // "-" marks a missing expected model number, both in the record and in the pass check.
        String shipmentModelNumber = print.getModelNumber() != null ? print.getModelNumber() : "-";
        verification.setShipmentModelNumber(shipmentModelNumber);
        verification.setScannedModelNumber(scannedProductModelNumber);

        verification.setShipmentItemsPerBox(print.getItemPerBox());
        // Falls back to 0 when the scanned model number has no product. For example, a scanned
        // "AB1" found with 12 items per box gives 12, while an unknown model gives 0.
        long scannedItems = productMap != null && productMap.containsKey(scannedProductModelNumber) ?
                productMap.get(scannedProductModelNumber).getItemPerBox() : 0L;
        verification.setScannedProductItemsPerBox(scannedItems);

        // The pass result is decided by the record's own checkIfPassed, using both model numbers
        // and both item counts.
        verification.setIsPassed(verification.checkIfPassed(
                scannedProductModelNumber, shipmentModelNumber,
                scannedItems, print.getItemPerBox()
        ));

        // Warehouse and user name come from the UserDataService singleton, and the timestamp is
        // the device's local time at the moment of the scan.
        verification.setWarehouse(UserDataService.getInstance().getWarehouseCode());
        verification.setScannedBy(UserDataService.getInstance().getUsername());
        verification.setDateTimeScanned(LocalDateTime.now());

        verifications.add(verification);

        // The shared unposted list is created the first time it is needed. The same record object
        // is then added to it, so both lists hold the same instance.
        if (UserDataService.getInstance().getUnPostedVerifications() == null) {
            UserDataService.getInstance().setUnPostedVerifications(new ArrayList<>());
        }
        UserDataService.getInstance().getUnPostedVerifications().add(verification);

        // Without this call the ListView would not show the newly added record.
        verificationAdapter.notifyDataSetChanged();
    }

    /**
     * Clearing scannedProductModelNumber matters. Otherwise the next carton with the same model
     * would be filtered out by the repeat check in the shipping mark listener.
     */
    private void resetFbaLabelAndShippingMarkFields() {
        fbaLabelInput.setText("");
        shippingMarkInput.setText("");
        scannedProductModelNumber = null;
        fbaLabelInput.requestFocus();
    }

    /**
     * Clears the inputs and the scan state, and replaces printMap so no carton matches until a new
     * appointment is loaded. The list on screen and productMap are left as they are, so earlier
     * results stay visible.
     */
    private void resetForm() {
        // reset all fields in the form
        appointmentIdInput.setText("");
        fbaLabelInput.setText("");
        shippingMarkInput.setText("");

        progressBar.setVisibility(View.INVISIBLE);

        currentShipmentId = null;
        currentCartonId = null;
        scannedProductModelNumber = null;
        currentMarketplace = null;

        printMap = new HashMap<>();

        appointmentIdInput.requestFocus();
    }
}
