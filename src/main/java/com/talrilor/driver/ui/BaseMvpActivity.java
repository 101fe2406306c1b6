/*
 * Subclasses implement initInject by passing themselves to an inject method of
 * getActivityComponent(). onCreate runs that injection, then attaches the view, then runs
 * BaseActivity's setup; onDestroy detaches the presenter before the base teardown.
 */
package com.talrilor.driver.ui;

import android.os.Bundle;

import com.talrilor.driver.ActivityComponent;
import com.talrilor.driver.App;
import com.talrilor.driver.DaggerActivityComponent;
import com.talrilor.driver.ui.activity.BaseActivity;

import javax.inject.Inject;

import net.gtr.framework.util.ToastUtil;

/**
 * The activity twin of BaseMvpFragment: the presenter is injected and attached before the
 * activity's own setup runs.
 */
public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseActivity implements BaseView {
    @Inject
    protected T mPresenter;

    protected abstract void initInject();

    protected ActivityComponent getActivityComponent() {
        // Each call builds a new component on the app-wide graph.
        return DaggerActivityComponent.builder()
                .appComponent(App.getInstance().getAppComponent())
                .build();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before attachView: until the injection runs, mPresenter is null and attachView
        // would throw NullPointerException.
        initInject();
        mPresenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void initErrorQuit(String message) {
        ToastUtil.shortShow(message);
        // The message is shown as a toast, then the activity closes.
        finish();
    }
}
