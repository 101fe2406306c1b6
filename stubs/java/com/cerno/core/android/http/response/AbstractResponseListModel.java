// Replacement for the in-house com.cerno library (not served anywhere), written from the app's
// callers.
package com.cerno.core.android.http.response;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractResponseListModel<T> extends AbstractResponseModel {
    private List<T> result;

    /**
     * Never null: a missing list reads as empty.
     */
    public List<T> getResult() {
        return result == null ? new ArrayList<>() : result;
    }
}
