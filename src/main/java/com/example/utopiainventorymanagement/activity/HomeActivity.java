/*
 * Landing screen that fills the shared UserDataService singleton from the launching intent's
 * "username" and "rights" extras when it holds no values yet. It starts a lookup of the user's
 * warehouse code when none is stored, and shows only the sections and buttons the stored rights
 * allow. Values already in the singleton win over the extras. Coming back here with a different
 * intent therefore changes neither the user nor the rights. Each visible button opens its screen
 * on top of this one.
 */
package com.example.utopiainventorymanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.utopiainventorymanagement.R;
import com.example.utopiainventorymanagement.fragment.HeaderFragment;
import com.example.utopiainventorymanagement.http.WmsAppConfigClient;
import com.example.utopiainventorymanagement.http.WmsAppConfigRestService;
import com.example.utopiainventorymanagement.model.WmsAppUserWarehouse;
import com.example.utopiainventorymanagement.service.UserDataService;
import com.example.utopiainventorymanagement.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends AppCompatActivity {

    private Button btnCollectionLookup;
    private Button btnInventoryPlacement;
    private Button btnLocationLookup;
    private Button btnCollectionCreate;
    private Button btnInventoryMovement;
    private Button btnVerifyBoxLabel;
    private LinearLayout sectionPallet;
    private LinearLayout sectionInventory;
    private LinearLayout sectionFbu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        getSupportFragmentManager().beginTransaction().replace(R.id.homeHeaderFragment, new HeaderFragment()).commit();

        Intent fromIntent = getIntent();
        List<String> userRights = new ArrayList<>();

        // The username extra is read only when the singleton has none, so a later intent without
        // the extra does not clear it.
        if (UserDataService.getInstance().getUsername() == null) {
            String usernameExtra = fromIntent.getStringExtra("username");
            UserDataService.getInstance().setUsername(usernameExtra);
        }

        if (fromIntent.getStringExtra("rights") != null) {
            // The extra is split on commas without trimming, so "ROLE_A,ROLE_B" gives two entries,
            // while "ROLE_A, ROLE_B" gives " ROLE_B" with a leading space. That entry would not
            // equal the role names checked below. Arrays.asList gives a fixed-size list.
            userRights = Arrays.asList(fromIntent.getStringExtra("rights").split(","));
        }

        // Stored only when the singleton's rights are null or empty. Without a rights extra this
        // stores the empty list, which hides every section.
        if (UserDataService.getInstance().getRights() == null || UserDataService.getInstance().getRights().isEmpty()) {
            UserDataService.getInstance().setRights(userRights);
        }

        // The lookup is asynchronous and onCreate carries on without waiting, so the warehouse
        // code can still be empty while the screen is first shown.
        if (StringUtils.isNullOrEmpty(UserDataService.getInstance().getWarehouseCode())) {
            findAndSetUserWarehouse();
        }

        btnCollectionLookup = findViewById(R.id.btnCollectionLookup);
        btnInventoryPlacement = findViewById(R.id.btnInventoryPlacement);
        btnLocationLookup = findViewById(R.id.btnLocationLookup);
        btnCollectionCreate = findViewById(R.id.btnCollectionCreate);
        btnInventoryMovement = findViewById(R.id.btnInventoryMovement);
        btnVerifyBoxLabel = findViewById(R.id.btnVerifyBoxLabel);
        sectionPallet = findViewById(R.id.sectionPallet);
        sectionInventory = findViewById(R.id.sectionInventory);
        sectionFbu = findViewById(R.id.sectionFbu);

        // Uses the singleton's rights rather than the local list, so rights stored earlier take
        // precedence. It must run after the views above are found, since it hides them.
        showButtonsByRights(UserDataService.getInstance().getRights());

        btnCollectionLookup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoCollectionLookupActivity();
            }
        });

        btnInventoryPlacement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoInventoryPlacementActivity();
            }
        });

        btnLocationLookup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoLocationLookupActivity();
            }
        });

        btnCollectionCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoCollectionCreateActivity();
            }
        });

        btnInventoryMovement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoInventoryMovementActivity();
            }
        });

        btnVerifyBoxLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoVerifyBoxLabelActivity();
            }
        });
    }

    /**
     * Looks up the warehouse by the stored username and stores the returned code. A null body or
     * missing code, and a failed call, each only show a message, with no retry. The catch sees
     * only errors thrown while enqueueing.
     */
    private void findAndSetUserWarehouse() {
        WmsAppConfigClient.initializeBaseUrl(this);
        WmsAppConfigRestService wmsAppConfigRestService = WmsAppConfigClient.getInstance().create(WmsAppConfigRestService.class);
        Call<WmsAppUserWarehouse> call = wmsAppConfigRestService.findUserWarehouse(UserDataService.getInstance().getUsername());

        try {
            call.enqueue(new Callback<WmsAppUserWarehouse>() {
                @Override
                public void onResponse(Call<WmsAppUserWarehouse> call, Response<WmsAppUserWarehouse> response) {
                    if (response.body() != null && response.body().getWarehouseCode() != null) {
                        UserDataService.getInstance().setWarehouseCode(response.body().getWarehouseCode());
                    } else {
                        Toast.makeText(HomeActivity.this, "User warehouse not found", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<WmsAppUserWarehouse> call, Throwable t) {
                    Toast.makeText(HomeActivity.this, "Could not get user warehouse", Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Matching is exact string equality through List.contains, and rights must not be null. A
     * section is hidden when none of its rights is present, and each button is hidden on its own.
     * For example, rights holding only ROLE_WMS_PLACE_INVENTORY_YES hide the pallet and FBA
     * sections and leave the inventory section with just the placement button.
     */
    private void showButtonsByRights(List<String> rights) {
        if (!rights.contains("ROLE_WMS_CREATE_PALLET_YES") && !rights.contains("ROLE_WMS_VERIFY_PALLET_YES")) {
            sectionPallet.setVisibility(View.GONE);
        }

        if (!rights.contains("ROLE_WMS_PLACE_INVENTORY_YES") && !rights.contains("ROLE_WMS_MOVE_INVENTORY_YES") && !rights.contains("ROLE_WMS_LOCATION_LOOKUP_YES")) {
            sectionInventory.setVisibility(View.GONE);
        }

        if (!rights.contains("ROLE_WMS_VERIFY_FBA_LABEL_YES")) {
            sectionFbu.setVisibility(View.GONE);
        }

        if (!rights.contains("ROLE_WMS_CREATE_PALLET_YES")) {
            btnCollectionCreate.setVisibility(View.GONE);
        }

        if (!rights.contains("ROLE_WMS_VERIFY_PALLET_YES")) {
            btnCollectionLookup.setVisibility(View.GONE);
        }

        if (!rights.contains("ROLE_WMS_PLACE_INVENTORY_YES")) {
            btnInventoryPlacement.setVisibility(View.GONE);
        }

        if (!rights.contains("ROLE_WMS_MOVE_INVENTORY_YES")) {
            btnInventoryMovement.setVisibility(View.GONE);
        }

        if (!rights.contains("ROLE_WMS_LOCATION_LOOKUP_YES")) {
            btnLocationLookup.setVisibility(View.GONE);
        }

        if (!rights.contains("ROLE_WMS_VERIFY_FBA_LABEL_YES")) {
            btnVerifyBoxLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Each of these starts the target screen without finishing this one, so going back returns
     * here.
     */
    private void gotoCollectionLookupActivity() {
        startActivity(new Intent(this, CollectionLookupActivity.class));
    }

    private void gotoInventoryPlacementActivity() {
        startActivity(new Intent(this, InventoryPlacementActivity.class));
    }

    private void gotoLocationLookupActivity() {
        startActivity(new Intent(this, LocationLookupActivity.class));
    }

    private void gotoCollectionCreateActivity() {
        startActivity(new Intent(this, CollectionCreateActivity.class));
    }

    private void gotoInventoryOutActivity() {
        startActivity(new Intent(this, InventoryOutActivity.class));
    }

    private void gotoInventoryMovementActivity() {
        startActivity(new Intent(this, InventoryMovementActivity.class));
    }

    private void gotoVerifyBoxLabelActivity() {
        startActivity(new Intent(this, VerifyBoxLabelActivity.class));
    }
}
