// Replacement for the in-house net.gtr.framework library (not served anywhere), written from the
// app's callers.
package net.gtr.framework.activity;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import net.gtr.framework.rx.ApplicationObserverResourceHolder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * An AppCompatActivity that disposes the subscriptions of its observers when it is destroyed.
 */
public class RxAppCompatActivity extends AppCompatActivity implements ApplicationObserverResourceHolder {
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
