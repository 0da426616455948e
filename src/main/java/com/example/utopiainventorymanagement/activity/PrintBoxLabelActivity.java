/*
 * Shows a box-label print screen under the shared header and, on a button press, sends a raw test
 * command to a network printer on a background thread. The host is read from the app properties
 * under printer_host. Errors are logged and shown as a toast posted back to the UI thread. A
 * separate routine runs network printer discovery and only logs what it finds.
 */
package com.example.utopiainventorymanagement.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.utopiainventorymanagement.R;
import com.example.utopiainventorymanagement.fragment.HeaderFragment;
import com.example.utopiainventorymanagement.utils.PropertyReader;
import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.TcpConnection;
import com.zebra.sdk.printer.ZebraPrinter;
import com.zebra.sdk.printer.ZebraPrinterFactory;
import com.zebra.sdk.printer.discovery.DiscoveredPrinter;
import com.zebra.sdk.printer.discovery.DiscoveryHandler;
import com.zebra.sdk.printer.discovery.NetworkDiscoverer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PrintBoxLabelActivity extends AppCompatActivity {

    private Button btnTestPrint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_box_label);

        // The header fragment goes into the homeHeaderFragment container, and replace swaps out
        // any fragment already there.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.homeHeaderFragment, new HeaderFragment())
                .commit();

        // Buttons
        btnTestPrint = findViewById(R.id.btnTestPrint);
        btnTestPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doTestPrint();
            }
        });
    }

    private void discoverPrinters() {
        DiscoveryHandler discoveryHandler = new DiscoveryHandler() {
            // This list is a field of the handler object, so it keeps printers across foundPrinter
            // callbacks until discoveryFinished reports them.
            List<DiscoveredPrinter> printers = new ArrayList<>();

            @Override
            public void foundPrinter(DiscoveredPrinter discoveredPrinter) {
                printers.add(discoveredPrinter);
            }

            @Override
            public void discoveryFinished() {
                for (DiscoveredPrinter printer : printers) {
                    System.out.println(printer);
                }
                System.out.println("Discovered " + printers.size() + " printers.");
            }

            @Override
            public void discoveryError(String s) {
                System.out.println(s);
            }
        };

        try {
            System.out.println("Discovering printers...");
            // Results arrive through the handler's callbacks, not as a return value; the catch
            // covers only errors thrown while starting discovery.
            NetworkDiscoverer.findPrinters(discoveryHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void doTestPrint() {
        // Network I/O on Android's main thread throws, so the print runs on a one-thread executor.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The port is fixed at 9100, and the host is read from the properties again on
                // each print.
                Connection connection = new TcpConnection(PropertyReader.getProperties(PrintBoxLabelActivity.this).getProperty("printer_host"), 9100);

                try {
                    connection.open();
                    ZebraPrinter printer = ZebraPrinterFactory.getInstance(connection);
                    // The string is sent through the connection as-is, with no label formatting
                    // around it.
                    printer.sendCommand("hello world");
                    System.out.println("Printed");
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                    e.printStackTrace();
                    // Toasts must be shown on the UI thread, so the message is posted back from
                    // the worker.
                    runOnUiThread(() -> Toast.makeText(PrintBoxLabelActivity.this, "Could not print: " + e.getMessage(), Toast.LENGTH_LONG).show());
                } finally {
                    try {
                        // This runs whether or not open succeeded, so a half-opened connection is
                        // still closed; close errors are only logged.
                        connection.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });
        // the thread ends once the print has run
        executor.shutdown();
    }
}
