// Stand-in for the Zebra printer SDK's printer type, which no registry serves.
package com.zebra.sdk.printer;

import java.io.IOException;

public interface ZebraPrinter {
    void sendCommand(String command) throws IOException;
}
