/*
 * Presenter base that keeps one attached view and an API client, and collects the subscriptions it
 * starts. attachView stores the view. addDisposable gathers subscriptions. detachView disposes
 * every gathered subscription and drops the view, so results arriving afterwards find no view.
 */
package com.talrilor.driver.ui;

import android.content.Context;

import com.talrilor.driver.App;
import com.talrilor.driver.api.HbbDriverApiRetrofit;
import com.talrilor.driver.iinterface.IHbbApi;

import net.gtr.framework.rx.ApplicationObserverResourceHolder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base presenter: holds the attached view and the API, and disposes the requests it started when
 * the view detaches.
 */
public class RxPresenter<V extends BaseView> implements BasePresenter<V>, ApplicationObserverResourceHolder {
    protected App app;
    /**
     * Set when the presenter is created, from HbbDriverApiRetrofit.getInstance().
     */
    protected IHbbApi hbbApi = HbbDriverApiRetrofit.getInstance();
    private V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // clear(), unlike dispose(), disposes the current subscriptions but leaves the container
        // usable. A presenter attached again can still add new ones.
        disposables.clear();
        view = null;
    }

    protected V getView() {
        return view;
    }

    @Override
    public Context getContext() {
        // Returns null while no view is attached, so callers must handle null after detachView.
        return view == null ? null : view.getContext();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
