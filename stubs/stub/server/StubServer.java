// Stand-in for the self-care HTTPS servers under the .example host names in stubs/hosts, which
// can't be reached from here. A JDK HttpsServer on port 443 of stub.ip (default 127.0.0.1), with
// the PKCS12 key store stub.keystore / stub.password that build-resources.sh makes. It answers every
// host alike and routes by the last segments of the path (see Endpoints).
//
// From a test: StubServer.start() (a second call returns the running server), and stop() when
// done; stop and start again to reload data.json. Alone: java stub.server.StubServer.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    private static StubServer running;

    private final HttpsServer server;
    private final ExecutorService executor;
    private final Gson gson = new Gson();
    final Data data;
    final Tokens tokens = new Tokens();
    final Endpoints endpoints;
    /** The path of every request served, in order, for tests that count requests. */
    final java.util.List<String> requests = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    private StubServer() throws Exception {
        data = Data.load();
        endpoints = new Endpoints(data, tokens);

        String ip = System.getProperty("stub.ip", "127.0.0.1");
        String keystore = System.getProperty("stub.keystore");
        String password = System.getProperty("stub.password", "changeit");
        if (keystore == null) {
            throw new IllegalStateException("Set -Dstub.keystore to the PKCS12 file that build-resources.sh makes");
        }
        char[] secret = password.toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            store.load(in, secret);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, secret);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress(ip, 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
        System.out.println("stub server on https://" + ip + ":443");
    }

    /** Starts the server, or returns the one already running. */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                running = new StubServer();
            } catch (Exception e) {
                throw new IllegalStateException("stub server did not start: " + e, e);
            }
        }
        return running;
    }

    /** Stops the running server, if any; its in-memory changes are dropped. */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(1);
            running.executor.shutdownNow();
            running = null;
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Reply reply;
        try {
            Request req = new Request(method, path, exchange.getRequestHeaders());
            readParams(exchange, req);
            reply = dispatch(req);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, "Internal error: " + e);
        }
        System.out.println(method + " " + path + " " + reply.status);
        requests.add(path);

        boolean html = reply.body instanceof String;
        boolean png = reply.body instanceof byte[];
        byte[] bytes = png ? (byte[]) reply.body : (html ? (String) reply.body : gson.toJson(reply.body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", png ? "image/png" : html ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(Request req) throws Exception {
        Endpoints.Handler handler = endpoints.find(req.path);
        if (handler == null) {
            return Reply.error(404, "No such endpoint: " + req.path);
        }
        String token = req.bearerToken();
        if (token != null) {
            req.user = tokens.userOfAccess(token);
            if (req.user == null) {
                return Reply.unauthorized();
            }
        }
        // One request at a time touches the data.
        synchronized (data) {
            return handler.handle(req);
        }
    }

    /** Puts the query string, then the form or JSON body, into req.params. */
    private static void readParams(HttpExchange exchange, Request req) throws IOException {
        parseForm(exchange.getRequestURI().getRawQuery(), req.params);

        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String body = new String(raw, StandardCharsets.UTF_8).trim();
        if (body.isEmpty()) {
            return;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if ((type != null && type.contains("json")) || body.startsWith("{")) {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                JsonElement value = entry.getValue();
                req.params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        } else {
            parseForm(body, req.params);
        }
    }

    private static void parseForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
