// Stand-in for the Zebra printer SDK's network discovery, which no registry serves. The printers'
// discovery protocol is not rebuilt here: it reports that discovery is not available.
package com.zebra.sdk.printer.discovery;

public class NetworkDiscoverer {
    public static void findPrinters(DiscoveryHandler handler) {
        // The SDK searches in the background; this fails at once on the caller's thread.
        handler.discoveryError("Printer discovery is not available in this stand-in");
    }
}
