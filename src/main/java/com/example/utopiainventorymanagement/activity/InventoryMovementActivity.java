package com.example.utopiainventorymanagement.activity;

import android.os.Bundle;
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
import com.example.utopiainventorymanagement.adapters.InventoryItemWithCheckboxAdapter;
import com.example.utopiainventorymanagement.fragment.HeaderFragment;
import com.example.utopiainventorymanagement.http.UCodeBarcodeInventorySummaryClient;
import com.example.utopiainventorymanagement.http.UCodeBarcodeInventorySummaryRestService;
import com.example.utopiainventorymanagement.model.InventoryItem;
import com.example.utopiainventorymanagement.service.UCodeBarcodeInventorySummaryService;
import com.example.utopiainventorymanagement.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Moves checked items from one scanned location to another. The old serial drives the item list,
 * the new serial is only stored, and both must be set before submit is accepted.
 */
public class InventoryMovementActivity extends AppCompatActivity {
    private Button submitBtn;
    private EditText oldSerialInput;
    private EditText newSerialInput;
    private ListView inventoryItemsList;
    private ProgressBar resultProgress;
    private List<InventoryItem> inventoryItems = new ArrayList<>();
    private InventoryItemWithCheckboxAdapter inventoryItemAdapter;
    /**
     * Both serials stay null until their input fires an editor action, and resetForm sets them
     * back to null. The submit guard refuses a null serial and a blank scan's empty one alike.
     */
    private String locationSerialOld;
    private String locationSerialNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_movement);

        // load the header fragment into this view
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.homeHeaderFragment, new HeaderFragment())
                .commit();

        this.oldSerialInput = findViewById(R.id.oldSerialInput);
        this.newSerialInput = findViewById(R.id.newSerialInput);
        this.submitBtn = findViewById(R.id.submitBtn);
        this.resultProgress = findViewById(R.id.resultProgress);
        this.inventoryItemsList = findViewById(R.id.inventoryItemsList);

        // initializing adapter for inventoryItemsList
        this.inventoryItemAdapter = new InventoryItemWithCheckboxAdapter(this, this.inventoryItems, true);
        this.inventoryItemsList.setAdapter(this.inventoryItemAdapter);

        // expecting to receive the old location barcode and get the serial
        this.oldSerialInput.requestFocus();
        this.oldSerialInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // IME_NULL covers the Enter key sent by hardware keyboards and scanners, and
                // IME_ACTION_DONE covers the soft keyboard. Returning true consumes the event so
                // focus does not move on by itself.
                if(actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {

                    // get the serial
                    locationSerialOld = textView.getText().toString().trim();

                    // load the data for that location
                    getAndShowInventoryItemsForLocation(locationSerialOld);

                    return true;
                }
                return false;
            }
        });

        // set listener for new location input
        this.newSerialInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // This only records the serial and does not fetch anything. Scanning a new value
                // replaces the earlier one.
                if(actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {

                    // get the serial
                    locationSerialNew = textView.getText().toString().trim();

                    return true;
                }
                return false;
            }
        });

        this.submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(StringUtils.isNullOrEmpty(locationSerialNew) || StringUtils.isNullOrEmpty(locationSerialOld)) {
                    Toast.makeText(InventoryMovementActivity.this, "Please scan location serials", Toast.LENGTH_LONG).show();
                    return;
                }

                handleFormSubmit();
            }
        });
    }

    /**
     * The list is cleared and redrawn before the request, and again when its answer comes, so
     * results from an earlier or repeated request never mix with the new ones.
     */
    private void getAndShowInventoryItemsForLocation(String locationSerial) {
        this.resultProgress.setVisibility(View.VISIBLE);
        // clear the list
        this.inventoryItems.clear();
        this.inventoryItemAdapter.notifyDataSetChanged();

        // get the inventory items for this location
        UCodeBarcodeInventorySummaryService inventorySummaryService = new UCodeBarcodeInventorySummaryService(this);
        inventorySummaryService.getInventoryItemsForLocation(locationSerial, new Callback<List<InventoryItem>>() {
            @Override
            public void onResponse(Call<List<InventoryItem>> call, Response<List<InventoryItem>> response) {
                // The service reports an error status or an empty body through onFailure, which
                // hides the progress bar and tells the user.
                if(response.body() != null) {
                    // replacing the data in the global array and refreshing the UI using adapter
                    inventoryItems.clear();
                    inventoryItems.addAll(response.body());
                    inventoryItemAdapter.notifyDataSetChanged();

                    // hide progress bar
                    resultProgress.setVisibility(View.INVISIBLE);

                    // focus new location input
                    newSerialInput.requestFocus();
                }
            }

            @Override
            public void onFailure(Call<List<InventoryItem>> call, Throwable throwable) {
                resultProgress.setVisibility(View.INVISIBLE);

                // display the toast message to the user
                Toast.makeText(InventoryMovementActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Only checked items are sent, and the serial of each is collected in list order. With none
     * checked, the method shows a message and returns before any network call.
     */
    private void handleFormSubmit() {
        // collect all inventory items serials that are selected
        List<String> inventoryItemSerials = this.inventoryItems.stream()
                .filter(InventoryItem::getIsChecked)
                .map(InventoryItem::getItemSerial)
                .collect(Collectors.toList());

        if(inventoryItemSerials.size() < 1) {
            Toast.makeText(InventoryMovementActivity.this, "Please select inventory items", Toast.LENGTH_LONG).show();
            return;
        }

        // show progress bar
        this.resultProgress.setVisibility(View.VISIBLE);

        // now make request to the server and move the selected items from the old location to the new one
        UCodeBarcodeInventorySummaryClient.initializeBaseUrl(InventoryMovementActivity.this);
        Retrofit retrofitClient = UCodeBarcodeInventorySummaryClient.getInstance();
        UCodeBarcodeInventorySummaryRestService inventorySummaryRestService =
                retrofitClient.create(UCodeBarcodeInventorySummaryRestService.class);
        Call<Boolean> updateRequest = inventorySummaryRestService
                .moveInventory(inventoryItemSerials, this.locationSerialOld, this.locationSerialNew);
        updateRequest.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                resultProgress.setVisibility(View.INVISIBLE);

                // only an explicit true body means the server moved the items
                if(response.body() == null || !response.body()) {
                    Toast.makeText(InventoryMovementActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                    return;
                }

                // display the message
                Toast.makeText(InventoryMovementActivity.this, "Inventory moved to the new location", Toast.LENGTH_LONG).show();

                // reset the form
                resetForm();
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable throwable) {
                resultProgress.setVisibility(View.INVISIBLE);

                // display the message
                Toast.makeText(InventoryMovementActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Clears inputs, serials and the list together so the guard in onClick blocks a resubmit until
     * both locations are scanned again.
     */
    private void resetForm() {
        this.oldSerialInput.setText("");
        this.newSerialInput.setText("");
        this.locationSerialOld = null;
        this.locationSerialNew = null;
        this.inventoryItems.clear();
        this.inventoryItemAdapter.notifyDataSetChanged();
        this.oldSerialInput.requestFocus();
    }
}
