// Part of the stand-ins for the servers that the app calls (stubs/): a small HTTP server on this
// machine that answers JSON, with the state of each stand-in seeded from stubs/seed.json.
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class JsonServer {
    static final ObjectMapper MAPPER = new ObjectMapper();

    /** The state, a copy of the seed that the calls read and change. */
    ObjectNode data;

    /**
     * Starts serving the base address's path on its host and port.
     */
    void start(String baseUrl) throws IOException {
        reset();
        URI base = URI.create(baseUrl);
        HttpServer server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        server.createContext(base.getPath(), exchange -> handle(exchange, base.getPath()));
        server.start();
    }

    /** Puts the state back to the seed. */
    synchronized void reset() throws IOException {
        data = (ObjectNode) MAPPER.readTree(new File("stubs/seed.json"));
    }

    /**
     * Answers a request for a path below the base: a JsonNode is sent as JSON, a String as plain
     * text and null as 404 Not Found.
     */
    abstract Object answer(String method, String path, Map<String, List<String>> query, JsonNode body);

    private void handle(HttpExchange exchange, String basePath) throws IOException {
        Object answer;
        try {
            String path = exchange.getRequestURI().getPath().substring(basePath.length());
            byte[] request = exchange.getRequestBody().readAllBytes();
            Map<String, List<String>> query = query(exchange.getRequestURI().getRawQuery());
            boolean form = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"))
                    .startsWith("application/x-www-form-urlencoded");
            if (form) {
                // form fields are request parameters as much as the query's are
                query(new String(request, StandardCharsets.UTF_8)).forEach((name, values) ->
                        query.computeIfAbsent(name, k -> new ArrayList<>()).addAll(values));
            }
            JsonNode body = request.length == 0 || form ? null : MAPPER.readTree(request);
            synchronized (this) {
                answer = answer(exchange.getRequestMethod(), path, query, body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = e;
        }
        int status = answer == null ? 404 : answer instanceof Exception ? 500 : 200;
        byte[] response = answer instanceof JsonNode ? MAPPER.writeValueAsBytes(answer)
                : String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof JsonNode ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(status, response.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response);
        }
    }

    private static Map<String, List<String>> query(String rawQuery) {
        Map<String, List<String>> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.computeIfAbsent(decode(parts[0]), k -> new ArrayList<>()).add(parts.length > 1 ? decode(parts[1]) : "");
            }
        }
        return query;
    }

    private static String decode(String value) {
        return URLDecoder.decode(value, StandardCharsets.UTF_8);
    }
}
