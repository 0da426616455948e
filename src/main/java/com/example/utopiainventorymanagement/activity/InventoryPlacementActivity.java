package com.example.utopiainventorymanagement.activity;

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
import com.example.utopiainventorymanagement.adapters.InventoryItemWithQuantityAdapter;
import com.example.utopiainventorymanagement.fragment.HeaderFragment;
import com.example.utopiainventorymanagement.http.UCodeBarcodeInventorySummaryClient;
import com.example.utopiainventorymanagement.http.UCodeBarcodeInventorySummaryRestService;
import com.example.utopiainventorymanagement.http.UcodeBarcodeClient;
import com.example.utopiainventorymanagement.http.UcodeBarcodeRestService;
import com.example.utopiainventorymanagement.model.InventoryItem;
import com.example.utopiainventorymanagement.model.UCodeBarcode;
import com.example.utopiainventorymanagement.model.UCodeBarcodeInventorySummary;
import com.example.utopiainventorymanagement.model.UCodeBarcodeInventorySummaryWrapper;
import com.example.utopiainventorymanagement.service.UserDataService;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Collects scanned inventory barcodes for one location into a map keyed by serial, so repeat scans
 * add to one row, then posts them all as a single wrapper.
 */
public class InventoryPlacementActivity extends AppCompatActivity {
    private EditText locationSerialInput;
    private EditText inventorySerialInput;
    private ListView inventoryList;
    private Button submitButton;
    /**
     * Keyed by the trimmed inventory serial. The adapter reads this same map, so every change must
     * be followed by notifyDataSetChanged.
     */
    private Map<String, InventoryItem> inventoryQuantityMap;
    private InventoryItemWithQuantityAdapter inventoryItemWithQuantityAdapter;
    private ProgressBar progressBar;
    private String locationSerial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_placement);

        // load the header fragment into this view
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.homeHeaderFragment, new HeaderFragment())
                .commit();

        // fetching inputs
        this.locationSerialInput = findViewById(R.id.locationSerialInput);
        this.inventorySerialInput = findViewById(R.id.inventorySerialInput);
        this.inventoryList = findViewById(R.id.inventoryList);
        this.submitButton = findViewById(R.id.submitBtn);
        this.progressBar = findViewById(R.id.resultProgress);

        // initializing the map that will hold the inventory items and their quantities
        this.inventoryQuantityMap = new HashMap<>();

        // initializing adapter instance for inventoryList
        this.inventoryItemWithQuantityAdapter = new InventoryItemWithQuantityAdapter(this, this.inventoryQuantityMap);
        this.inventoryList.setAdapter(this.inventoryItemWithQuantityAdapter);

        // listeners
        this.locationSerialInput.requestFocus();
        this.locationSerialInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if(actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                    locationSerial = textView.getText().toString().trim();

                    // setting the focus onto inventorySerialInput after a 5 milliseconds delay
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            inventorySerialInput.requestFocus();
                        }
                    }, 5);
                    return true;
                }
                return false;
            }
        });
        this.inventorySerialInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if(actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                    // get the inventory barcode serial
                    String inventorySerialNumber = textView.getText().toString().trim();

                    // clear the input box
                    textView.setText("");

                    // skip empty input
                    if(inventorySerialNumber.isEmpty()) {
                        return true;
                    }

                    addInventoryQuantityToAdapter(inventorySerialNumber);

                    return true;
                }
                return false;
            }
        });
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The location serial and the map are not checked, so an empty map or a null
                // location serial is still posted. The button waits for the answer, so one round is
                // posted once.
                progressBar.setVisibility(View.VISIBLE);
                submitButton.setEnabled(false);

                UCodeBarcodeInventorySummaryWrapper wrapper = prepareDataToSubmit();
                // post the data to the server for saving
                UCodeBarcodeInventorySummaryClient.initializeBaseUrl(InventoryPlacementActivity.this);
                Retrofit client = UCodeBarcodeInventorySummaryClient.getInstance();
                UCodeBarcodeInventorySummaryRestService inventorySummaryRestService =
                        client.create(UCodeBarcodeInventorySummaryRestService.class);
                Call<UCodeBarcodeInventorySummaryWrapper> request = inventorySummaryRestService.create(wrapper);
                request.enqueue(new Callback<UCodeBarcodeInventorySummaryWrapper>() {
                    @Override
                    public void onResponse(Call<UCodeBarcodeInventorySummaryWrapper> call, Response<UCodeBarcodeInventorySummaryWrapper> response) {
                        progressBar.setVisibility(View.INVISIBLE);
                        submitButton.setEnabled(true);

                        // an error status or an empty body means nothing was saved, so the scans stay
                        if(response.body() == null) {
                            Toast.makeText(InventoryPlacementActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                            return;
                        }

                        // display the toast message
                        Toast.makeText(InventoryPlacementActivity.this, "Inventory placed successfully", Toast.LENGTH_LONG).show();

                        // reset the form so that we can start a new round for the next location
                        clearForm(wrapper);
                    }

                    @Override
                    public void onFailure(Call<UCodeBarcodeInventorySummaryWrapper> call, Throwable throwable) {
                        // log the error message
                        throwable.printStackTrace();
                        progressBar.setVisibility(View.INVISIBLE);
                        submitButton.setEnabled(true);

                        // display the toast message to the user
                        Toast.makeText(InventoryPlacementActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * Each scan triggers its own lookup. Responses can arrive in any order, but each only changes
     * its own map entry.
     */
    private void addInventoryQuantityToAdapter(String inventorySerial) {
        UcodeBarcodeClient.initializeBaseUrl(InventoryPlacementActivity.this);

        Retrofit retrofitClient = UcodeBarcodeClient.getInstance();
        UcodeBarcodeRestService ucodeBarcodeRestService = retrofitClient.create(UcodeBarcodeRestService.class);

        Call<UCodeBarcode> inventoryBarcodeRequest = ucodeBarcodeRestService.find(inventorySerial);
        inventoryBarcodeRequest.enqueue(new Callback<UCodeBarcode>() {
            @Override
            public void onResponse(Call<UCodeBarcode> call, Response<UCodeBarcode> response) {
                // An unknown barcode, with a null body, is silently ignored.
                if(response.body() != null) {
                    UCodeBarcode responseUCodeBarcode = response.body();

                    // add the response data to the adapter using the hashmap
                    if(!inventoryQuantityMap.containsKey(inventorySerial)) {
                        // A new entry starts at 0 and the increment below makes it 1. For example,
                        // three scans of the same serial give quantity 3.
                        InventoryItem inventoryItem = new InventoryItem(inventorySerial, 0f, responseUCodeBarcode.getParentDocumentType());
                        inventoryQuantityMap.put(inventorySerial, inventoryItem);
                    }

                    // collecting the item from the map and only incrementing the quantity
                    InventoryItem scannedItem = inventoryQuantityMap.get(inventorySerial);
                    scannedItem.setQuantity(scannedItem.getQuantity() + 1);
                    scannedItem.setLastModified(LocalDateTime.now());

                    // if the parent document type is UcodeBarcodeCollection, then the quantity is capped at 1
                    if(responseUCodeBarcode.getParentDocumentType() != null &&
                            responseUCodeBarcode.getParentDocumentType().equalsIgnoreCase("UcodeBarcodeCollection"))
                    {
                        scannedItem.setQuantity(1f);
                    }

                    // refresh the list
                    inventoryItemWithQuantityAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<UCodeBarcode> call, Throwable throwable) {
                // tell the user that something went wrong
                Toast.makeText(InventoryPlacementActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * All summaries share one timestamp and the current location serial, which may be null if no
     * location was scanned.
     */
    private UCodeBarcodeInventorySummaryWrapper prepareDataToSubmit() {
        List<UCodeBarcodeInventorySummary> summaries = new ArrayList<>();
        LocalDateTime currentTime = LocalDateTime.now();

        if(this.inventoryQuantityMap != null) {
            for(InventoryItem inventoryItem : this.inventoryQuantityMap.values()) {
                UCodeBarcodeInventorySummary summary = new UCodeBarcodeInventorySummary();

                summary.setInventoryBarcode(inventoryItem.getItemSerial());
                // The type is read from the new summary itself and not from the scanned item.
                summary.setInventoryBarcodeType(summary.getBarcodeType());

                summary.setLocationBarcode(this.locationSerial);
                summary.setQuantity(inventoryItem.getQuantity());

                summary.setLastUpdatedBy(UserDataService.getInstance().getUsername());
                summary.setLastUpdatedDateTime(currentTime);

                summaries.add(summary);
            }
        }

        return new UCodeBarcodeInventorySummaryWrapper(summaries);
    }

    private void clearForm(UCodeBarcodeInventorySummaryWrapper submitted) {
        this.locationSerialInput.setText("");
        this.inventorySerialInput.setText("");
        // The submitted quantities leave the map, in place rather than by replacing it because the
        // adapter holds a reference to this same instance. Scans that came in while the request was
        // in flight stay for the next round.
        for(UCodeBarcodeInventorySummary summary : submitted.getInventorySummaries()) {
            InventoryItem item = this.inventoryQuantityMap.get(summary.getInventoryBarcode());
            item.setQuantity(item.getQuantity() - summary.getQuantity());
            if(item.getQuantity() <= 0) {
                this.inventoryQuantityMap.remove(summary.getInventoryBarcode());
            }
        }
        // the next round is posted under the location scanned for it
        this.locationSerial = null;
        this.inventoryItemWithQuantityAdapter.notifyDataSetChanged();
        this.locationSerialInput.requestFocus();
    }
}
