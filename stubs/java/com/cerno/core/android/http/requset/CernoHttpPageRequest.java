// Replacement for the in-house com.cerno library (not served anywhere), written from the app's
// callers.
package com.cerno.core.android.http.requset;

import com.google.gson.JsonObject;

import okhttp3.RequestBody;

/**
 * One page of a list query: {"object": query, "startPage": n, "pageRow": size}.
 */
public class CernoHttpPageRequest extends AbstractCernoHttpRequest {
    private final Object query;
    private final int startPage;
    private final int pageRow;

    CernoHttpPageRequest(Object query, int startPage, int pageRow) {
        this.query = query;
        this.startPage = startPage;
        this.pageRow = pageRow;
    }

    @Override
    public RequestBody toRequestBody() {
        JsonObject json = envelope(query);
        json.addProperty("startPage", startPage);
        json.addProperty("pageRow", pageRow);
        return body(json);
    }
}
