/*
 * Sets up the inventory-out screen: it inflates its layout, places a new HeaderFragment into the
 * homeHeaderFragment container and keeps a reference to the serial input field.
 */
package com.example.utopiainventorymanagement.activity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.example.utopiainventorymanagement.R;
import com.example.utopiainventorymanagement.fragment.HeaderFragment;

public class InventoryOutActivity extends AppCompatActivity {
    private EditText inventorySerialInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_out);

        // load the header fragment into this view
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.homeHeaderFragment, new HeaderFragment())
                .commit();

        // This lookup must come after setContentView, because findViewById searches the layout
        // inflated there and finds nothing before it.
        this.inventorySerialInput = findViewById(R.id.inventorySerialInput);
    }
}
