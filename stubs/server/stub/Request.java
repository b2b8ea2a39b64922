// Stand-in for the app's API (see StandIn): one request as received, with its JSON body and call name.
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Request {
    public final String method;
    public final String host;
    /** The caller's IP address (what an IP-echo service answers). */
    public String remote;
    public final String path;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final String body;
    /** The body as a JSON value, or null when it is not JSON. */
    public final JsonElement json;
    /** The api name from the body, else the last path segment. */
    public final String name;

    private Request(String method, String host, String path, String rawQuery, String body) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.body = body;
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(decode(k), decode(v));
            }
        }
        JsonElement parsed = null;
        try {
            if (body != null && !body.trim().isEmpty()) {
                parsed = JsonParser.parseString(body);
            }
        } catch (RuntimeException notJson) {
            parsed = null;
        }
        this.json = parsed;
        String api = null;
        if (parsed != null && parsed.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : parsed.getAsJsonObject().entrySet()) {
                if (e.getKey().equalsIgnoreCase("apiname") && e.getValue().isJsonPrimitive()) {
                    api = e.getValue().getAsString();
                }
            }
        }
        if (api == null || api.isEmpty() || api.contains("/")) {
            String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
            api = p.substring(p.lastIndexOf('/') + 1);
        }
        this.name = api;
    }

    static Request of(HttpExchange exchange) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(buf);
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host != null && host.contains(":")) {
            host = host.substring(0, host.indexOf(':'));
        }
        Request request = new Request(exchange.getRequestMethod(), host, exchange.getRequestURI().getPath(),
                exchange.getRequestURI().getRawQuery(), buf.toString(StandardCharsets.UTF_8));
        request.remote = exchange.getRemoteAddress().getAddress().getHostAddress();
        return request;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** The body as an object (an empty one when the body is not a JSON object). */
    public JsonObject body() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** The body's "payload" (any case of the key), parsed when it was sent as a JSON string. */
    public JsonObject payload() {
        JsonElement p = field(body(), "payload");
        if (p != null && p.isJsonPrimitive()) {
            try {
                p = JsonParser.parseString(p.getAsString());
            } catch (RuntimeException e) {
                p = null;
            }
        }
        return p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
    }

    /** The body's token, or null. */
    public String token() {
        JsonElement t = field(body(), "token");
        return t == null || t.isJsonNull() ? null : t.getAsString();
    }

    /** Whether the body carries a token the stand-in issued. */
    public boolean validToken() {
        String token = token();
        return token != null && Store.TOKENS.contains(token);
    }

    /** A field of a JSON object whatever the case of its key, or null. */
    public static JsonElement field(JsonObject o, String key) {
        if (o == null) {
            return null;
        }
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) {
                return e.getValue();
            }
        }
        return null;
    }

    /** A field as text (whatever the case of its key), or the fallback when absent or null. */
    public static String text(JsonObject o, String key, String fallback) {
        JsonElement e = field(o, key);
        return e == null || e.isJsonNull() ? fallback : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A query parameter whatever the case of its name, or the fallback. */
    public String param(String key, String fallback) {
        for (Map.Entry<String, String> e : query.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) {
                return e.getValue();
            }
        }
        return fallback;
    }

    @Override
    public String toString() {
        return method + " " + host + path + " " + name + " " + body;
    }
}
