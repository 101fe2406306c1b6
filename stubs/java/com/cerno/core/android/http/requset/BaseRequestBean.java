// Replacement for the in-house com.cerno library (not served anywhere), written from the app's
// callers.
package com.cerno.core.android.http.requset;

import okhttp3.RequestBody;

/**
 * A bean wrapped as {"object": bean}.
 */
public class BaseRequestBean<T> {
    private T object;

    public void setObject(T object) {
        this.object = object;
    }

    public RequestBody createHttpRequestBody() {
        return AbstractCernoHttpRequest.body(AbstractCernoHttpRequest.envelope(object));
    }
}
