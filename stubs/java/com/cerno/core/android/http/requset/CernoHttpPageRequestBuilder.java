// Replacement for the in-house com.cerno library (not served anywhere), written from the app's
// callers (ui/presenter/IAppListProxy).
package com.cerno.core.android.http.requset;

/**
 * Keeps a list query and its current page; pages count from 0.
 */
public class CernoHttpPageRequestBuilder {
    private static final int PAGE_ROW = 10;
    private Object query;
    private int page;

    public CernoHttpPageRequestBuilder initQuery(Object query) {
        this.query = query;
        this.page = 0;
        return this;
    }

    public CernoHttpPageRequestBuilder resetQuery(Object query) {
        return initQuery(query);
    }

    public boolean isFirstPage() {
        return page == 0;
    }

    public CernoHttpPageRequestBuilder nextPage() {
        page++;
        return this;
    }

    public CernoHttpPageRequest build() {
        return new CernoHttpPageRequest(query, page, PAGE_ROW);
    }
}
