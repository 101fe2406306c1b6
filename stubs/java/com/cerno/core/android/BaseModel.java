// Replacement for the in-house com.cerno library (not served anywhere), written from the app's
// callers.
package com.cerno.core.android;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Base of the app's beans: Serializable so that it travels in Intents, printed as its JSON.
 */
public class BaseModel implements Serializable {
    @Override
    public String toString() {
        return getClass().getSimpleName() + new Gson().toJson(this);
    }
}
