/*
 * Wraps a view's click listener so that a proxy callback sees every click, while the wrapped
 * listener runs only when no proxied click on any instance came in the previous second.
 */
package com.talrilor.driver.hook;

import android.view.View;

import net.gtr.framework.util.Loger;

/**
 * 点击事件代理
 */
public class OnClickListenerProxy implements View.OnClickListener {

    private View.OnClickListener onClickListener;
    private OnListenerProxyCallBack.OnClickProxyListener onClickProxyListener;

    OnClickListenerProxy(View.OnClickListener onClickListener, OnListenerProxyCallBack.OnClickProxyListener onClickProxyListener) {
        this.onClickListener = onClickListener;
        this.onClickProxyListener = onClickProxyListener;
    }

    private static final Object OBJECT = new Object();
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Static, so one timer is shared by all instances, and a click on one wrapped view can block a
     * click on another.
     */
    private static long lastClickTime = 0;

    /**
     * The time is recorded even for blocked clicks, so steady tapping stays blocked: after a first
     * click at 0 ms passes, clicks at 500 ms (500 <= 1000) and 1400 ms (900 <= 1000) are both
     * blocked.
     */
    private static boolean isFastClick() {
        boolean flag = false;
        synchronized (OBJECT) {
            long curClickTime = System.currentTimeMillis();
            if ((curClickTime - lastClickTime) <= MIN_CLICK_DELAY_TIME) {
                flag = true;
            }
            lastClickTime = curClickTime;
        }
        return flag;
    }

    @Override
    public synchronized void onClick(View v) {
        // Runs before the debounce check and apart from it, so the proxy callback fires even for
        // clicks the wrapped listener never gets.
        if (onClickProxyListener != null) {
            Loger.i("onClickListener = 1");
            onClickProxyListener.onClickProxy(v);
        }
        if (onClickListener != null) {
            Loger.i("onClickListener = 2");
            if (!OnClickListenerProxy.isFastClick()) {
                Loger.i("onClickListener = 3");
                onClickListener.onClick(v);
            }
        }
    }

}
