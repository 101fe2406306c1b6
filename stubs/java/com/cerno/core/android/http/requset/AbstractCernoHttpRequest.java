// Replacement for the in-house com.cerno library (not served anywhere), written from the app's
// callers. Wire format of every request: {"object": <payload>} as JSON, and page requests add
// "startPage" (0 for the first page) and "pageRow".
package com.cerno.core.android.http.requset;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializer;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class AbstractCernoHttpRequest {
    static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * org.json values are written as the JSON they hold, not as Java objects.
     */
    static final Gson GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(JSONObject.class,
                    (JsonSerializer<JSONObject>) (src, type, context) -> JsonParser.parseString(src.toString()))
            .registerTypeHierarchyAdapter(JSONArray.class,
                    (JsonSerializer<JSONArray>) (src, type, context) -> JsonParser.parseString(src.toString()))
            .create();

    public abstract RequestBody toRequestBody();

    /**
     * The envelope around a payload.
     */
    static JsonObject envelope(Object payload) {
        JsonObject body = new JsonObject();
        JsonElement object = GSON.toJsonTree(payload);
        body.add("object", object);
        return body;
    }

    static RequestBody body(JsonObject json) {
        return RequestBody.create(JSON, json.toString());
    }
}
