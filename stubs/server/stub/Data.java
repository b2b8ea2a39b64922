// Stand-in for the app's API (see StandIn): reads the catalogue files under stubs/data, one per area.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Data {
    private static final Map<String, JsonElement> CACHE = new ConcurrentHashMap<>();

    private Data() {
    }

    /** stubs/data/&lt;name&gt;.json, parsed once; callers get a copy they may change. */
    public static JsonElement load(String name) {
        return CACHE.computeIfAbsent(name, n -> {
            try {
                File f = new File(System.getProperty("stub.data", "stubs/data"), n + ".json");
                return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IllegalStateException("stand-in data " + n + ": " + e, e);
            }
        }).deepCopy();
    }

    /** A top-level member of stubs/data/&lt;name&gt;.json as an object. */
    public static JsonObject object(String name, String member) {
        return load(name).getAsJsonObject().getAsJsonObject(member);
    }

    /** A top-level member of stubs/data/&lt;name&gt;.json as an array. */
    public static JsonArray array(String name, String member) {
        return load(name).getAsJsonObject().getAsJsonArray(member);
    }
}
