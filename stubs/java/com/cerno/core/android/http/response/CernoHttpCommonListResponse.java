// Replacement for the in-house com.cerno library (not served anywhere), written from the app's
// callers.
package com.cerno.core.android.http.response;

public class CernoHttpCommonListResponse<T> extends AbstractResponseListModel<T> {
}
