// Replacement for the in-house net.gtr.framework library (not served anywhere), written from the
// app's callers.
package net.gtr.framework.rx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import net.gtr.framework.exception.IgnoreShow;
import net.gtr.framework.util.Loger;
import net.gtr.framework.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer that shows a progress dialog while its request runs (unless setShow(false)), calls
 * onBegin when subscribed and onRelease once when it ends either way, and shows the error's
 * message unless the interceptor handles it. Its subscription is handed to the holder, which
 * disposes it when the screen goes away.
 */
public class ProgressObserverImplementation<T> implements Observer<T> {

    /**
     * Returns true when it has handled the error, so that no message is shown.
     */
    public interface ThrowableInterceptor {
        boolean intercept(Throwable e);
    }

    private final ApplicationObserverResourceHolder holder;
    private boolean show = true;
    private ThrowableInterceptor interceptor;
    private ProgressDialog dialog;
    private boolean released;

    public ProgressObserverImplementation(ApplicationObserverResourceHolder holder) {
        this.holder = holder;
    }

    public ProgressObserverImplementation<T> setShow(boolean show) {
        this.show = show;
        return this;
    }

    public ProgressObserverImplementation<T> setInterceptor(ThrowableInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (holder != null) {
            holder.addDisposable(d);
        }
        onBegin();
        if (show) {
            showDialog();
        }
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Loger.e(e.toString());
        release();
        if (interceptor != null && interceptor.intercept(e)) {
            return;
        }
        if (!(e instanceof IgnoreShow)) {
            ToastUtil.shortShow(e.getMessage() == null ? e.toString() : e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        release();
    }

    protected void onBegin() {
    }

    protected void onRelease() {
    }

    private void release() {
        if (released) {
            return;
        }
        released = true;
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        onRelease();
    }

    private void showDialog() {
        Context context = holder == null ? null : holder.getContext();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.show();
    }
}
