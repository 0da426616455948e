// Stand-in for the Zebra printer SDK's TCP connection, which no registry serves: a plain socket to the printer.
package com.zebra.sdk.comm;

import java.io.IOException;
import java.net.Socket;

public class TcpConnection implements Connection {
    private final String host;
    private final int port;
    private Socket socket;

    public TcpConnection(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public void open() throws IOException {
        socket = new Socket(host, port);
    }

    @Override
    public void write(byte[] data) throws IOException {
        socket.getOutputStream().write(data);
        socket.getOutputStream().flush();
    }

    @Override
    public void close() throws IOException {
        if (socket != null) {
            socket.close();
        }
    }
}
