// Replacement for the in-house com.cerno library (not served anywhere), written from the app's
// callers.
package com.cerno.core.android.http.requset;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * put(key, value) builds {"object": {key: value, ...}}; putObject(x) and putRequest(bean) make x or
 * the bean the whole payload.
 */
public class CernoHttpCommonRequest extends AbstractCernoHttpRequest {
    private final Map<String, Object> params = new LinkedHashMap<>();
    private Object object;

    public CernoHttpCommonRequest put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public CernoHttpCommonRequest putObject(Object object) {
        this.object = object;
        return this;
    }

    public CernoHttpCommonRequest putRequest(Object request) {
        this.object = request;
        return this;
    }

    @Override
    public RequestBody toRequestBody() {
        return body(envelope(object != null ? object : params));
    }
}
