// Starts the stand-ins of stubs/ on the addresses that the app's settings name: the WMS backend at
// api_base_url, the release server at gitea_base_url and the label printer at printer_host.
package standin;

import android.content.Context;

import com.example.utopiainventorymanagement.R;
import com.example.utopiainventorymanagement.utils.PropertyReader;

import java.io.IOException;
import java.util.Properties;

public final class StandIns {
    /** The port that the app prints to. */
    private static final int PRINTER_PORT = 9100;

    public static final WmsBackendStandIn BACKEND = new WmsBackendStandIn();
    public static final ReleaseServerStandIn RELEASES = new ReleaseServerStandIn();
    public static final PrinterStandIn PRINTER = new PrinterStandIn();
    private static boolean started;

    private StandIns() {
    }

    /** Starts the stand-ins once, or puts their state back to the seed when they run already. */
    public static synchronized void start(Context context) throws IOException {
        if (started) {
            BACKEND.reset();
            RELEASES.reset();
            return;
        }
        Properties settings = PropertyReader.getProperties(context);
        BACKEND.start(context.getString(R.string.api_base_url));
        RELEASES.start(settings.getProperty("gitea_base_url"));
        PRINTER.start(settings.getProperty("printer_host"), PRINTER_PORT);
        started = true;
    }
}
