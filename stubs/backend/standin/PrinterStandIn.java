// Stand-in for the Zebra label printer on the network, which cannot be had here: a TCP listener on
// this machine that keeps what each connection sends.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrinterStandIn {
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());

    void start(String host, int port) throws IOException {
        ServerSocket serverSocket = new ServerSocket(port, 50, InetAddress.getByName(host));
        Thread thread = new Thread(() -> {
            while (true) {
                try (Socket socket = serverSocket.accept(); InputStream in = socket.getInputStream()) {
                    // Kept only once the client closes; a printer acts on bytes as they arrive.
                    received.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, "printer-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    /** What the printer has received, one entry a connection. */
    public List<String> received() {
        return new ArrayList<>(received);
    }
}
