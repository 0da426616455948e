package com.example.utopiainventorymanagement.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.utopiainventorymanagement.R;
import com.example.utopiainventorymanagement.adapters.InventoryItemWithCheckboxAdapter;
import com.example.utopiainventorymanagement.fragment.HeaderFragment;
import com.example.utopiainventorymanagement.model.InventoryItem;
import com.example.utopiainventorymanagement.service.UCodeBarcodeInventorySummaryService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Read-only lookup: the checkbox adapter is built with false, unlike the movement screen.
 */
public class LocationLookupActivity extends AppCompatActivity {
    private EditText locationSerialInput;
    private ListView collectionItemsList;
    private ProgressBar progressBar;
    private List<InventoryItem> inventoryItems = new ArrayList<>();
    private InventoryItemWithCheckboxAdapter inventoryItemAdapter;
    private String currentLocationSerial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_lookup);

        // load up the header
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.homeHeaderFragment, new HeaderFragment())
                .commit();

        this.locationSerialInput = findViewById(R.id.locationSerialInput);
        this.locationSerialInput.requestFocus();

        // allocating the listview and initializing the adapter
        this.collectionItemsList = findViewById(R.id.collectionItemsList);
        this.inventoryItemAdapter = new InventoryItemWithCheckboxAdapter(this, inventoryItems, false);
        this.collectionItemsList.setAdapter(this.inventoryItemAdapter);

        this.progressBar = findViewById(R.id.locationResultProgress);

        this.locationSerialInput.setOnEditorActionListener((view, actionId, keyEvent) -> {
            if(actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                // get the serial from the input
                currentLocationSerial = view.getText().toString().trim();

                // reset the text field
                view.setText("");

                // trim never returns null, so only the empty check can trigger. The field is
                // already cleared at this point.
                if(currentLocationSerial == null || currentLocationSerial.isEmpty()) {
                    return true;
                }

                // get the information of this location
                getAndShowLocationInfo(currentLocationSerial);

                // consume the event
                return true;
            }

            // event not handled
            return false;
        });
    }

    private void getAndShowLocationInfo(String locationSerial) {
        this.progressBar.setVisibility(View.VISIBLE);
        // clear the list
        this.inventoryItems.clear();
        this.inventoryItemAdapter.notifyDataSetChanged();

        // get the inventory items for this location
        UCodeBarcodeInventorySummaryService inventorySummaryService = new UCodeBarcodeInventorySummaryService(this);
        inventorySummaryService.getInventoryItemsForLocation(locationSerial, new Callback<List<InventoryItem>>() {
            @Override
            public void onResponse(Call<List<InventoryItem>> call, Response<List<InventoryItem>> response) {
                // The service reports an error status or an empty body through onFailure.
                if(response.body() != null) {
                    // replacing the data in the global array, so a repeated request's answer is
                    // not added twice, and refreshing the UI using adapter
                    inventoryItems.clear();
                    inventoryItems.addAll(response.body());
                    inventoryItemAdapter.notifyDataSetChanged();

                    // hide progress bar
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<InventoryItem>> call, Throwable throwable) {
                progressBar.setVisibility(View.INVISIBLE);

                // display the toast message to the user
                Toast.makeText(LocationLookupActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        });
    }
}
