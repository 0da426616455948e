/*
 * Settings screen with two jobs: choosing the user's warehouse and checking for a newer app
 * release. The warehouse list is fetched when the screen opens and shown in a spinner preselected
 * to the stored code. A new pick is stored in UserDataService and then saved to the config
 * service. The update check reads the installed version name, asks the release service for the
 * latest release and opens its download URL in a browser when that release is newer. A
 * DownloadManager path enqueues an APK, registers a receiver that matches the download id and
 * installs the file, and onDestroy removes the receiver.
 */
package com.example.utopiainventorymanagement.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.example.utopiainventorymanagement.R;
import com.example.utopiainventorymanagement.adapters.WmsLocationAdapter;
import com.example.utopiainventorymanagement.fragment.HeaderFragment;
import com.example.utopiainventorymanagement.http.GiteaClient;
import com.example.utopiainventorymanagement.http.GiteaRestService;
import com.example.utopiainventorymanagement.http.WmsAppConfigClient;
import com.example.utopiainventorymanagement.http.WmsAppConfigRestService;
import com.example.utopiainventorymanagement.http.WmsLocationClient;
import com.example.utopiainventorymanagement.http.WmsLocationRestService;
import com.example.utopiainventorymanagement.model.WmsAppUserWarehouse;
import com.example.utopiainventorymanagement.model.WmsLocation;
import com.example.utopiainventorymanagement.model.gitea.Release;
import com.example.utopiainventorymanagement.service.UserDataService;
import com.example.utopiainventorymanagement.utils.PropertyReader;
import com.example.utopiainventorymanagement.utils.StringUtils;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsActivity extends AppCompatActivity {
    private Spinner userWarehouseSpinner;
    /**
     * Null until the warehouse list response arrives; the spinner listener reads items from it.
     */
    private WmsLocationAdapter userWarehouseAdapter;
    private TextView textCurrentVersion;
    /**
     * Set in onCreate from the package info; it stays null if that lookup fails, and then the
     * update comparison throws inside its try block.
     */
    private String currentVersionName;
    private int currentVersionCode;
    private Button checkUpdateBtn;
    private ProgressBar updateProgress;
    /**
     * Id returned by DownloadManager.enqueue; the receiver compares broadcasts against it, so
     * completions of other downloads are ignored.
     */
    private long downloadId;
    /**
     * File name shared between the download request and the install step; for example, tag v2.0
     * gives v2.0-uind.apk in the app's Downloads files directory.
     */
    private String DOWNLOADED_APK_NAME;
    private DownloadCompleteReceiver downloadCompleteReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.homeHeaderFragment, new HeaderFragment())
                .commit();

        userWarehouseSpinner = findViewById(R.id.userWarehouseSpinner);
        textCurrentVersion = findViewById(R.id.textCurrentVersion);
        checkUpdateBtn = findViewById(R.id.checkUpdateBtn);
        updateProgress = findViewById(R.id.updateProgress);

        // The request is asynchronous, so the spinner is still empty when the listener below is
        // attached; preselection happens later in the response callback.
        populateWarehouseList();
        userWarehouseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                WmsLocation item = userWarehouseAdapter.getItem(position);
                // the initial selection shows the saved warehouse and needs no save
                if (item.getCode().equals(UserDataService.getInstance().getWarehouseCode())) {
                    return;
                }
                // The code is stored locally first because updateUserWarehouse reads it back from
                // UserDataService to build the request.
                UserDataService.getInstance().setWarehouseCode(item.getCode());
                updateUserWarehouse();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing.
            }
        });

        setCurrentVersion();
        checkUpdateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkForUpdates();
            }
        });
    }

    /**
     * Sends the current username and warehouse code to the config service. A null body, as
     * Retrofit gives for a non-2xx response, and a network failure both show the same failure
     * toast, and the locally stored code stays changed either way.
     */
    private void updateUserWarehouse() {
        WmsAppUserWarehouse userWarehouse = new WmsAppUserWarehouse();
        userWarehouse.setUsername(UserDataService.getInstance().getUsername());
        userWarehouse.setWarehouseCode(UserDataService.getInstance().getWarehouseCode());

        // The base URL is initialised from this context before getInstance, the same order every
        // client call in this class follows.
        WmsAppConfigClient.initializeBaseUrl(this);
        Call<WmsAppUserWarehouse> saveRequest = WmsAppConfigClient
                .getInstance()
                .create(WmsAppConfigRestService.class)
                .saveUserWarehouse(userWarehouse);

        saveRequest.enqueue(new Callback<WmsAppUserWarehouse>() {
            @Override
            public void onResponse(Call<WmsAppUserWarehouse> call, Response<WmsAppUserWarehouse> response) {
                if (response.body() == null) {
                    Toast.makeText(SettingsActivity.this, "Could not update user warehouse", Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(SettingsActivity.this, "User warehouse updated", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<WmsAppUserWarehouse> call, Throwable t) {
                Toast.makeText(SettingsActivity.this, "Could not update user warehouse", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void populateWarehouseList() {
        WmsLocationClient.initializeBaseUrl(this);

        Call<List<WmsLocation>> warehouseReq = WmsLocationClient
                .getInstance()
                .create(WmsLocationRestService.class)
                .findByType(WmsLocation.LocationType.WAREHOUSE.name());

        warehouseReq.enqueue(new Callback<List<WmsLocation>>() {
            @Override
            public void onResponse(Call<List<WmsLocation>> call, Response<List<WmsLocation>> response) {
                // On a null body the spinner stays empty and no toast is shown.
                if (response.body() != null) {
                    userWarehouseAdapter = new WmsLocationAdapter(SettingsActivity.this, response.body());
                    userWarehouseSpinner.setAdapter(userWarehouseAdapter);
                    // When this selection fires onItemSelected, the listener finds the stored code
                    // and returns without saving.
                    userWarehouseSpinner.setSelection(userWarehouseAdapter.getIndexByCode(
                            UserDataService.getInstance().getWarehouseCode()
                    ));
                }
            }

            @Override
            public void onFailure(Call<List<WmsLocation>> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(SettingsActivity.this, "Could not get warehouse list", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void setCurrentVersion() {
        PackageManager manager = getPackageManager();
        PackageInfo info;
        try {
            // Flags of 0 request basic package info only; a lookup failure is logged and leaves
            // both the label and currentVersionName unset.
            info = manager.getPackageInfo(getPackageName(), 0);
            currentVersionName = info.versionName;
            currentVersionCode = info.versionCode;

            textCurrentVersion.setText("Current version installed is v" + currentVersionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkForUpdates() {
        // The button stays disabled and the progress bar visible until one of the callbacks below
        // resets them, which blocks overlapping checks.
        checkUpdateBtn.setEnabled(false);
        updateProgress.setVisibility(View.VISIBLE);

        // The access token comes from the app properties and is passed to the release request.
        String token = PropertyReader.getProperties(this).getProperty("gitea_access_token");
        GiteaClient.initializeBaseUrl(this);
        Call<Release> req = GiteaClient
                .getInstance()
                .create(GiteaRestService.class)
                .getLatestRelease(token);

        req.enqueue(new Callback<Release>() {
            @Override
            public void onResponse(@NonNull Call<Release> call, @NonNull Response<Release> response) {
                if (response.body() != null) {
                    Release release = response.body();
                    try {
                        // Note that replace removes every 'v', not just a leading one. For
                        // example, release v1.10 against installed 1.9 compares 1.10 with 1.9,
                        // finds 10 > 9 and opens the download URL. An empty URL falls through to
                        // the already-installed toast.
                        if (
                                compareVersions(release.getName().replace("v", ""), currentVersionName.replace("v", "")) > 0
                        && !StringUtils.isNullOrEmpty(release.getDownloadUrl())) {
                            String msg = String.format("Updating to version %s", release.getName());
                            Toast.makeText(SettingsActivity.this, msg, Toast.LENGTH_LONG).show();
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(release.getDownloadUrl()));
                            startActivity(browserIntent);
                        } else {
                            Toast.makeText(SettingsActivity.this, "Latest version is already installed", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(SettingsActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }
                // This also runs for null bodies, so the controls are reset on every response.
                checkUpdateBtn.setEnabled(true);
                updateProgress.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(@NonNull Call<Release> call, @NonNull Throwable t) {
                checkUpdateBtn.setEnabled(true);
                updateProgress.setVisibility(View.INVISIBLE);
                t.printStackTrace();
            }
        });
    }

    /** Compares dotted versions part by part as whole numbers, so 1.10 is newer than 1.9. */
    private static int compareVersions(String version, String otherVersion) {
        String[] parts = version.split("\\."), otherParts = otherVersion.split("\\.");
        for (int i = 0; i < Math.max(parts.length, otherParts.length); i++) {
            // A missing part counts as 0, so 1.2 and 1.2.0 compare equal; Integer.parseInt throws
            // on a part such as 2-beta.
            int diff = Integer.compare(i < parts.length ? Integer.parseInt(parts[i]) : 0,
                    i < otherParts.length ? Integer.parseInt(otherParts[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private void startApkDownloadAndPerformUpdate(String apkDownloadUrl, String tagName) {
        DOWNLOADED_APK_NAME = tagName + "-uind.apk";
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkDownloadUrl));
        request.setTitle("UIND Inventory App Update");
        request.setDescription("Updating");
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, DOWNLOADED_APK_NAME);
        // The system notification appears only once the download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);

        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        downloadId = downloadManager.enqueue(request);

        downloadCompleteReceiver = new DownloadCompleteReceiver();
        // Registered after enqueue; the receiver itself filters the completion broadcasts by
        // downloadId.
        registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Resets the update controls, then hands the downloaded file to the system installer.
     */
    private void installDownloadedApk() {
        checkUpdateBtn.setEnabled(true);
        updateProgress.setVisibility(View.INVISIBLE);
        // Rebuilt from the same directory and file name that the download request used, so
        // DOWNLOADED_APK_NAME must still hold this download's name.
        String apkPath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + DOWNLOADED_APK_NAME;
        File apkFile = new File(apkPath);
        // The authority must match a FileProvider declared in the manifest as the package name
        // plus .fileprovider, or getUriForFile throws IllegalArgumentException.
        Uri apkUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Grants the installer read access to the content URI; without it the installer cannot
        // open the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the instance that was registered can be unregistered
        if (downloadCompleteReceiver != null) {
            unregisterReceiver(downloadCompleteReceiver);
            downloadCompleteReceiver = null;
        }
    }

    private class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The value -1 is used when the broadcast carries no id.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (id == downloadId) {
                Toast.makeText(SettingsActivity.this, "Download completed. Installing...", Toast.LENGTH_LONG).show();
                installDownloadedApk();
            }
        }
    }
}
