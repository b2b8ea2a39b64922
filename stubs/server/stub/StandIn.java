// Stand-in for the app's JSON API and the outside services it calls (the real servers can't be had).
// A small HTTP/HTTPS server on 127.0.0.1:80 and :443; stubs/hosts maps the host names the app uses to
// 127.0.0.1 (-Djdk.net.hosts.file). Each area's calls are served by its *Api class from stubs/data.
// Run alone: see README ("Running the stand-in alone").
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandIn {

    /** Serves one call: returns a String (sent as it is), a JsonElement, or an object Gson writes. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A reply of a Status code and its Message. */
    public static JsonObject status(int status, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("Status", status);
        out.addProperty("Message", message);
        return out;
    }

    /** An amount rounded to the cent. */
    public static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** An amount with two decimals, as the API writes it. */
    public static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** Thrown by a handler to answer with another HTTP status. */
    public static final class HttpError extends RuntimeException {
        final int code;

        public HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static StandIn running;

    private final Map<String, Handler> handlers = new HashMap<>();
    private final List<Request> received = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    private HttpsServer https;

    private StandIn() {
        CoreApi.register(this);
        ToursApi.register(this);
        VisaApi.register(this);
        HotelsApi.register(this);
        HolidaysApi.register(this);
        CartApi.register(this);
        B2bApi.register(this);
        InfoApi.register(this);
    }

    /**
     * Registers a call by name: the api name a POST body carries (apiname, APIName or apiName), else the
     * last segment of the request path (GET and POSTs without an api name). Names match case-insensitively.
     * A name starting with "/" is a whole request path; it is tried first (for paths whose last
     * segment is shared, like ".../json").
     */
    public void on(String name, Handler handler) {
        handlers.put(name.toLowerCase(Locale.ROOT), handler);
    }

    /** The handler registered so far under a name, or null (an area that shares a name wraps it). */
    public Handler handler(String name) {
        return handlers.get(name.toLowerCase(Locale.ROOT));
    }

    /** Starts the stand-in once for this JVM (the tests and the start share it). */
    public static synchronized StandIn start() throws Exception {
        if (running == null) {
            StandIn s = new StandIn();
            s.listen(Integer.getInteger("stub.http", 80), Integer.getInteger("stub.https", 443));
            running = s;
        }
        return running;
    }

    public static StandIn get() {
        return running;
    }

    /** Every request received so far, oldest first. */
    public List<Request> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** Forgets the requests received so far. */
    public void forgetReceived() {
        received.clear();
    }

    /** The last request received for a call name, or null. */
    public Request last(String name) {
        List<Request> all = received();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (name.equalsIgnoreCase(all.get(i).name)) {
                return all.get(i);
            }
        }
        return null;
    }

    private void listen(int httpPort, int httpsPort) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 50);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, daemon()));
        http.start();

        String ks = System.getProperty("stub.keystore", "target/stub-keystore.p12");
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ks)) {
            store.load(in, "standin".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "standin".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::serve);
        https.setExecutor(Executors.newFixedThreadPool(4, daemon()));
        https.start();
    }

    private static java.util.concurrent.ThreadFactory daemon() {
        return r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        };
    }

    private void serve(HttpExchange exchange) {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Request request = Request.of(exchange);
            received.add(request);
            Handler handler = handlers.get(request.path.toLowerCase(Locale.ROOT));
            if (handler == null && request.name != null) {
                handler = handlers.get(request.name.toLowerCase(Locale.ROOT));
            }
            Object reply;
            if (handler != null) {
                reply = handler.handle(request);
            } else if (Images.isImage(request.path)) {
                reply = Images.png(request.path);
            } else {
                throw new HttpError(404, "no stand-in for " + request.name + " (" + request.path + ")");
            }
            if (reply instanceof byte[]) {
                out = (byte[]) reply;
                type = request.path.toLowerCase(Locale.ROOT).endsWith(".pdf") ? "application/pdf"
                        : request.path.toLowerCase(Locale.ROOT).endsWith(".zip") ? "application/zip" : "image/png";
            } else {
                String text = reply instanceof String ? (String) reply
                        : reply instanceof JsonElement ? reply.toString() : GSON.toJson(reply);
                if (text.startsWith("<")) {
                    type = "text/html; charset=utf-8";
                }
                out = text.getBytes(StandardCharsets.UTF_8);
            }
        } catch (HttpError e) {
            code = e.code;
            out = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            code = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            e.printStackTrace();
        }
        try {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(code, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception ignored) {
            // the client went away
        } finally {
            exchange.close();
        }
    }

    /** Runs the stand-in alone until the process is stopped. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in listening on 127.0.0.1:"
                + Integer.getInteger("stub.http", 80) + " and :" + Integer.getInteger("stub.https", 443));
        Thread.currentThread().join();
    }
}
