/*
 * Base fragment for MVP screens that owns a presenter of type T. onCreate has the subclass inject,
 * attaches this fragment as the presenter's view, then runs the parent setup, so later setup code
 * sees a live presenter. onDestroy detaches the view before the parent teardown.
 */
package com.talrilor.driver.ui;

import android.os.Bundle;

import com.talrilor.driver.App;
import com.talrilor.driver.DaggerFragmentComponent;
import com.talrilor.driver.FragmentComponent;
import com.talrilor.driver.FragmentModule;
import com.talrilor.driver.ui.fragment.BaseLazyFragment;

import javax.inject.Inject;

import net.gtr.framework.util.ToastUtil;

/**
 * Injects its presenter and attaches it before the fragment's own setup runs, so initView can use
 * it; detaches it when the fragment is destroyed.
 */
public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseLazyFragment implements BaseView {
    @Inject
    protected T mPresenter;

    /**
     * Must set mPresenter, for example through getFragmentComponent(). If it stays null, onCreate
     * throws on attachView.
     */
    protected abstract void initInject();

    /**
     * Builds a new component on every call, wired to the application's component and a new
     * FragmentModule.
     */
    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(App.getInstance().getAppComponent())
                .fragmentModule(new FragmentModule())
                .build();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection and attach come before super.onCreate because the parent's setup runs during
        // it and may call the presenter.
        initInject();
        mPresenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Detaching first lets the presenter drop its view and pending work before the fragment is
        // torn down.
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void initErrorQuit(String message) {
        ToastUtil.shortShow(message);
    }
}
