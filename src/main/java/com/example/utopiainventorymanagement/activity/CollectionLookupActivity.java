/*
 * Looks up one collection by a serial typed or scanned into a single field, then shows its serial,
 * creator, creation time and items. Each confirmed entry clears the field and the details on
 * screen before one request to the collection service. The response fills the views, and the
 * progress bar marks the time the request is pending.
 */
package com.example.utopiainventorymanagement.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.utopiainventorymanagement.R;
import com.example.utopiainventorymanagement.adapters.UcodeBarcodeCollectionItemAdapter;
import com.example.utopiainventorymanagement.fragment.HeaderFragment;
import com.example.utopiainventorymanagement.http.UcodeBarcodeCollectionClient;
import com.example.utopiainventorymanagement.http.UcodeBarcodeCollectionRestService;
import com.example.utopiainventorymanagement.model.UcodeBarcodeCollection;
import com.example.utopiainventorymanagement.utils.DateTimeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectionLookupActivity extends AppCompatActivity {

    private EditText collectionSerialInput;
    private TextView collectionInfoSerial;
    private TextView collectionInfoCreatedBy;
    private TextView collectionInfoCreatedDateTime;
    private ListView collectionItemsList;
    private ProgressBar collectionResultProgressBar;
    /**
     * Holds the last confirmed serial; it is only passed on to the lookup.
     */
    private String currentCollectionSerial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_lookup);

        getSupportFragmentManager().beginTransaction().replace(R.id.homeHeaderFragment, new HeaderFragment()).commit();

        collectionSerialInput = findViewById(R.id.collectionSerialInput);
        collectionSerialInput.requestFocus();
        collectionInfoSerial = findViewById(R.id.collectionInfoSerial);
        collectionInfoCreatedBy = findViewById(R.id.collectionInfoCreatedBy);
        collectionInfoCreatedDateTime = findViewById(R.id.collectionInfoCreatedDateTime);
        collectionItemsList = findViewById(R.id.collectionItemsList);
        collectionResultProgressBar = findViewById(R.id.collectionResultProgress);

        collectionSerialInput.setOnEditorActionListener((textView, i, keyEvent) -> {
            boolean handled = false;

            // IME_ACTION_DONE covers the soft keyboard's Done, and IME_NULL covers an Enter key
            // event such as a scanner's.
            if (i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_NULL) {
                currentCollectionSerial = textView.getText().toString().trim();
                // Cleared so the next scan replaces the text instead of adding to it.
                textView.setText("");
                getAndShowCollectionInfo(currentCollectionSerial);
                handled = true;
            }

            return handled;
        });
    }

    private void getAndShowCollectionInfo(String serial) {
        try {
            collectionSerialInput.setText("");
            collectionResultProgressBar.setVisibility(View.VISIBLE);
            // the earlier collection leaves the screen, so nothing of it is shown as this one's
            collectionInfoSerial.setText("");
            collectionInfoCreatedBy.setText("");
            collectionInfoCreatedDateTime.setText("");
            collectionItemsList.setAdapter(null);
            // Unlike the creation screen, the client's base URL is set and a service created on
            // every lookup rather than once in onCreate.
            UcodeBarcodeCollectionClient.initializeBaseUrl(this);
            UcodeBarcodeCollectionRestService collectionRestService = UcodeBarcodeCollectionClient.getInstance().create(UcodeBarcodeCollectionRestService.class);
            Call<UcodeBarcodeCollection> collectionCall = collectionRestService.findBySerial(serial);

            collectionCall.enqueue(new Callback<UcodeBarcodeCollection>() {
                @Override
                public void onResponse(Call<UcodeBarcodeCollection> call, Response<UcodeBarcodeCollection> response) {
                    // A null body, which Retrofit also returns for a non-success HTTP status,
                    // falls to the generic error message below.
                    if (response.body() != null) {
                        UcodeBarcodeCollection collection = response.body();
                        collectionInfoSerial.setText(collection.getSerial());
                        collectionInfoCreatedBy.setText(collection.getCreatedBy());

                        // With no creation time the field stays cleared. Otherwise the pattern
                        // gives an abbreviated month name, two-digit day, four-digit year, and
                        // 12-hour time with an AM/PM marker.
                        if (collection.getDateTimeCreated() != null) {
                            collectionInfoCreatedDateTime.setText(DateTimeUtils.getFormattedDateTimeString(collection.getDateTimeCreated(), "MMM dd, yyyy hh:mm a"));
                        }

                        UcodeBarcodeCollectionItemAdapter itemAdapter = new UcodeBarcodeCollectionItemAdapter(CollectionLookupActivity.this, collection.getItems());
                        collectionItemsList.setAdapter(itemAdapter);

                        // A body whose id is 0 counts as no collection found. The fields and item
                        // list have already been filled from that body before the message is
                        // shown.
                        if (collection.getId() == 0) {
                            Toast.makeText(CollectionLookupActivity.this, "No collection found", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(CollectionLookupActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }

                    collectionResultProgressBar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onFailure(Call<UcodeBarcodeCollection> call, Throwable t) {
                    collectionResultProgressBar.setVisibility(View.INVISIBLE);
                    Toast.makeText(CollectionLookupActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    t.printStackTrace();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
