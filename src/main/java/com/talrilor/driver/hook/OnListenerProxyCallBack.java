package com.talrilor.driver.hook;

import android.view.View;

/**
 * Callbacks run by the click proxies.
 */
public interface OnListenerProxyCallBack {
    interface OnClickProxyListener {
        void onClickProxy(View v);
    }
}
