// Stand-in for the Zebra printer SDK's printer factory, which no registry serves: its printer writes each command to the connection.
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;

import java.nio.charset.StandardCharsets;

public class ZebraPrinterFactory {
    public static ZebraPrinter getInstance(Connection connection) {
        // The SDK asks the printer its language here; this stub sends nothing until sendCommand.
        return command -> connection.write(command.getBytes(StandardCharsets.UTF_8));
    }
}
