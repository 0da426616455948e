// Stand-in for the Zebra printer SDK's connection type, which no registry serves.
package com.zebra.sdk.comm;

import java.io.IOException;

/**
 * The SDK's methods throw ConnectionException; these throw IOException.
 */
public interface Connection {
    void open() throws IOException;

    void write(byte[] data) throws IOException;

    void close() throws IOException;
}
