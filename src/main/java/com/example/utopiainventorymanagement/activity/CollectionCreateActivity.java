/*
 * Builds a new collection (shown to the user as a pallet) from scanned input. The user confirms a
 * collection serial, then scans item identifiers one at a time. Each scan is looked up as item
 * configurations and counted by item serial in itemDataMap, which the list shows. Submitting first
 * fetches the barcode record for the collection serial. Only when that record exists and has no
 * parent document id are all counted entries sent in one create request. The progress bar and the
 * submit button's enabled state mark pending work, and a successful create clears everything for
 * the next collection.
 */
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
import com.example.utopiainventorymanagement.adapters.UcodeBarcodeCollectionItemDataAdapter;
import com.example.utopiainventorymanagement.fragment.HeaderFragment;
import com.example.utopiainventorymanagement.http.ItemConfigurationClient;
import com.example.utopiainventorymanagement.http.ItemConfigurationRestService;
import com.example.utopiainventorymanagement.http.UcodeBarcodeClient;
import com.example.utopiainventorymanagement.http.UcodeBarcodeCollectionClient;
import com.example.utopiainventorymanagement.http.UcodeBarcodeCollectionRestService;
import com.example.utopiainventorymanagement.http.UcodeBarcodeRestService;
import com.example.utopiainventorymanagement.model.ItemConfiguration;
import com.example.utopiainventorymanagement.model.UCodeBarcode;
import com.example.utopiainventorymanagement.model.UINDUcodeBarcodeCollectionItemDataWrapper;
import com.example.utopiainventorymanagement.model.UcodeBarcodeCollection;
import com.example.utopiainventorymanagement.model.UcodeBarcodeCollectionItemData;
import com.example.utopiainventorymanagement.service.UserDataService;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectionCreateActivity extends AppCompatActivity {

    /**
     * Set only when the serial field's editor action fires, not on each keystroke, so text typed
     * but never confirmed is not what the submit path checks and sends.
     */
    private String currentCollectionSerial;
    private String currentItemIdentifier;
    private EditText collectionSerialInput;
    private EditText itemIdentifierInput;
    private Button submitButton;
    private ProgressBar collectionResultProgress;
    private UcodeBarcodeCollectionItemDataAdapter itemDataAdapter;
    private ListView itemDataListView;
    private ItemConfigurationRestService itemConfigurationRestService;
    private UcodeBarcodeCollectionRestService ucodeBarcodeCollectionRestService;
    private UcodeBarcodeRestService ucodeBarcodeRestService;
    /**
     * Keyed by the item serial of the first returned configuration, not by the scanned identifier,
     * so different identifiers that resolve to the same serial add to one entry. The list adapter
     * is built from this map, and changes reach the screen only after notifyDataSetChanged.
     */
    Map<String, UcodeBarcodeCollectionItemData> itemDataMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_create);

        // Puts a fresh HeaderFragment into the homeHeaderFragment container.
        getSupportFragmentManager().beginTransaction().replace(R.id.homeHeaderFragment, new HeaderFragment()).commit();

        // Each client gets its base URL set from this context before its instance creates a
        // service. The three services made here are then reused for every scan and submit.
        ItemConfigurationClient.initializeBaseUrl(this);
        itemConfigurationRestService = ItemConfigurationClient.getInstance().create(ItemConfigurationRestService.class);

        UcodeBarcodeCollectionClient.initializeBaseUrl(this);
        ucodeBarcodeCollectionRestService = UcodeBarcodeCollectionClient.getInstance().create(UcodeBarcodeCollectionRestService.class);

        UcodeBarcodeClient.initializeBaseUrl(this);
        ucodeBarcodeRestService = UcodeBarcodeClient.getInstance().create(UcodeBarcodeRestService.class);

        itemIdentifierInput = findViewById(R.id.identifierInput);
        collectionSerialInput = findViewById(R.id.collectionSerialInput);
        collectionResultProgress = findViewById(R.id.collectionResultProgress);
        submitButton = findViewById(R.id.submitBtn);
        itemDataMap = new HashMap<>();
        itemDataAdapter = new UcodeBarcodeCollectionItemDataAdapter(this, itemDataMap);
        itemDataListView = findViewById(R.id.itemDataList);
        itemDataListView.setAdapter(itemDataAdapter);

        // The serial field starts with focus, so the first scan fills it before any item is
        // scanned.
        collectionSerialInput.requestFocus();

        collectionSerialInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean handled = false;
                // IME_ACTION_DONE is the soft keyboard's Done action, and IME_NULL arrives for an
                // Enter key event, so both ways of confirming are accepted.
                if (i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_NULL) {
                    currentCollectionSerial = textView.getText().toString().trim();
                    // The focus change is posted to run about 5 ms later, after this handler has
                    // returned, rather than being made inside the editor action.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            itemIdentifierInput.requestFocus();
                        }
                    }, 5);
                    handled = true;
                }
                return handled;
            }
        });

        itemIdentifierInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean handled = false;

                if (i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_NULL) {
                    // The field is cleared right after reading so the next scan starts in an empty
                    // field. An empty entry is still reported as handled but starts no lookup.
                    currentItemIdentifier = textView.getText().toString().trim();
                    textView.setText("");

                    if (currentItemIdentifier != null && !currentItemIdentifier.isEmpty()) {
                        collectionResultProgress.setVisibility(View.VISIBLE);
                        addItemDataToAdapterForIdentifier(currentItemIdentifier);
                    }
                    handled = true;
                }
                return handled;
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays disabled until one of the submit callbacks enables it again, so
                // a second tap cannot start another check while one is pending.
                collectionResultProgress.setVisibility(View.VISIBLE);
                submitButton.setEnabled(false);
                checkUcodeBarcodeForParentAndSendCollectionCreateRequest();
            }
        });
    }

    /**
     * Finds configurations for the identifier, passing it as both the first and third argument
     * with null between, and uses only the first result's item serial as the key. A new entry
     * starts at quantity 0 and every hit then adds 1. For example, scanning A twice and B once,
     * where both resolve to serial S, gives one entry S with quantity 3. Its identifier and
     * configurations stay those from the first scan of A. Every response, empty or not, hides the
     * progress bar.
     */
    private void addItemDataToAdapterForIdentifier(final String identifier) {
        try {
            Call<List<ItemConfiguration>> listCall = itemConfigurationRestService.find(identifier, null, identifier);
            listCall.enqueue(new Callback<List<ItemConfiguration>>() {
                @Override
                public void onResponse(Call<List<ItemConfiguration>> call, Response<List<ItemConfiguration>> response) {
                    List<ItemConfiguration> itemConfigurationList = response.body();

                    // A null body, which Retrofit also gives for a non-success HTTP status, lands
                    // in the same "No items found." branch as an empty list.
                    if (itemConfigurationList != null && itemConfigurationList.size() > 0) {
                        ItemConfiguration itemConfiguration = itemConfigurationList.get(0);
                        String itemSerial = itemConfiguration.getItemSerial();

                        if (!itemDataMap.containsKey(itemSerial)) {
                            UcodeBarcodeCollectionItemData itemData = new UcodeBarcodeCollectionItemData();
                            itemData.setConfigurations(itemConfigurationList);
                            itemData.setChildSerial(itemSerial);
                            itemData.setConfigId(itemConfiguration.getId());
                            // Starts at 0 because the increment below runs for new and existing
                            // entries alike, so a first scan ends at quantity 1.
                            itemData.setQuantity(0f);
                            itemData.setCreatedBy(UserDataService.getInstance().getUsername());
                            itemData.setItemIdentifier(identifier);
                            itemDataMap.put(itemSerial, itemData);
                        }

                        itemDataMap.get(itemSerial).setQuantity(itemDataMap.get(itemSerial).getQuantity() + 1);
                        itemDataMap.get(itemSerial).setLastModified(LocalDateTime.now());
                        itemDataAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(CollectionCreateActivity.this, "No items found.", Toast.LENGTH_SHORT).show();
                    }

                    collectionResultProgress.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onFailure(Call<List<ItemConfiguration>> call, Throwable t) {
                    Toast.makeText(CollectionCreateActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    collectionResultProgress.setVisibility(View.INVISIBLE);
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
            collectionResultProgress.setVisibility(View.INVISIBLE);
            e.printStackTrace();
        }
    }

    /**
     * Has three outcomes. With no body the serial is reported not found. With a parent document id
     * the serial field is cleared and refocused. Otherwise control passes to
     * sendCollectionCreateRequest and returns early, so the button stays disabled. The two
     * rejecting outcomes fall through to hide the bar and enable the button.
     */
    private void checkUcodeBarcodeForParentAndSendCollectionCreateRequest() {
        ucodeBarcodeRestService.find(currentCollectionSerial).enqueue(new Callback<UCodeBarcode>() {
            @Override
            public void onResponse(Call<UCodeBarcode> call, Response<UCodeBarcode> response) {

                if (response.body() != null) {
                    if (response.body().getParentDocumentId() != null) {
                        collectionSerialInput.setText("");
                        collectionSerialInput.requestFocus();
                        Toast.makeText(CollectionCreateActivity.this, String.format("Serial %s is already assigned to a pallet!", currentCollectionSerial), Toast.LENGTH_LONG).show();
                    } else {
                        // the create request's answer frees the button
                        sendCollectionCreateRequest();
                        return;
                    }
                } else {
                    Toast.makeText(CollectionCreateActivity.this, String.format("Pallet serial %s not found!", currentCollectionSerial), Toast.LENGTH_LONG).show();
                }

                collectionResultProgress.setVisibility(View.INVISIBLE);
                submitButton.setEnabled(true);
            }

            @Override
            public void onFailure(Call<UCodeBarcode> call, Throwable t) {
                Toast.makeText(CollectionCreateActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                collectionResultProgress.setVisibility(View.INVISIBLE);
                submitButton.setEnabled(true);
                t.printStackTrace();
            }
        });
    }

    /**
     * Shows the bar again, since it may be reached after the check has finished. With no counted
     * items no request is sent: focus goes to the item field and the button comes back. Otherwise
     * all entries are sent under currentCollectionSerial.
     */
    private void sendCollectionCreateRequest() {
        collectionResultProgress.setVisibility(View.VISIBLE);

        if (itemDataMap.values().size() > 0) {
            UINDUcodeBarcodeCollectionItemDataWrapper dataWrapper = new UINDUcodeBarcodeCollectionItemDataWrapper();
            // The values are copied into a new list, so clearing the map in resetForm after
            // success does not change the list the request was built from.
            ArrayList<UcodeBarcodeCollectionItemData> itemDataList = new ArrayList(itemDataMap.values());
            dataWrapper.setDataList(itemDataList);

            ucodeBarcodeCollectionRestService.create(currentCollectionSerial, dataWrapper).enqueue(new Callback<UcodeBarcodeCollection>() {
                @Override
                public void onResponse(Call<UcodeBarcodeCollection> call, Response<UcodeBarcodeCollection> response) {
                    UcodeBarcodeCollection collection = response.body();

                    // Success needs both a body and a serial in it. In any other case the counted
                    // items and fields are kept, so the same collection can be submitted again.
                    if (collection != null && collection.getSerial() != null) {
                        Toast.makeText(CollectionCreateActivity.this, "Pallet created: " + collection.getSerial(), Toast.LENGTH_LONG).show();
                        collectionResultProgress.setVisibility(View.INVISIBLE);
                        resetForm();
                    } else {
                        Toast.makeText(CollectionCreateActivity.this, "Pallet not created: " + currentCollectionSerial, Toast.LENGTH_LONG).show();
                        collectionResultProgress.setVisibility(View.INVISIBLE);
                    }
                    submitButton.setEnabled(true);
                }

                @Override
                public void onFailure(Call<UcodeBarcodeCollection> call, Throwable t) {
                    Toast.makeText(CollectionCreateActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    collectionResultProgress.setVisibility(View.INVISIBLE);
                    submitButton.setEnabled(true);
                    t.printStackTrace();
                }
            });
        } else {
            itemIdentifierInput.requestFocus();
            collectionResultProgress.setVisibility(View.INVISIBLE);
            submitButton.setEnabled(true);
            Toast.makeText(this, "Please add items to the collection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Empties the counted items and refreshes the list, clears both fields and the stored serial
     * and identifier, and returns focus to the serial field to start the next collection.
     */
    private void resetForm() {
        itemDataMap.clear();
        itemDataAdapter.notifyDataSetChanged();
        collectionSerialInput.setText("");
        itemIdentifierInput.setText("");
        currentItemIdentifier = "";
        currentCollectionSerial = "";
        collectionResultProgress.setVisibility(View.INVISIBLE);
        collectionSerialInput.requestFocus();
    }
}
