/*
 * Builds a chain of providers once, when the component is constructed. App comes from the
 * AppComponent, GoodsLinePresenter is made from App, and the activity injector sets that presenter
 * into the field the activity inherits. inject only runs the last link, so each call asks the
 * presenter factory for a presenter. The builder must receive an AppComponent before build is
 * called.
 */
package com.talrilor.driver;

import com.talrilor.driver.ui.BaseMvpActivity;
import com.talrilor.driver.ui.BaseMvpActivity_MembersInjector;
import com.talrilor.driver.ui.activity.GoodsLineActvity;
import com.talrilor.driver.ui.presenter.GoodsLinePresenter;
import com.talrilor.driver.ui.presenter.GoodsLinePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Wires presenters into activities for ActivityComponent, in the same shape as
 * DaggerFragmentComponent.
 */
public final class DaggerActivityComponent implements ActivityComponent {
    private Provider<App> getContextProvider;

    private Provider<GoodsLinePresenter> goodsLinePresenterProvider;

    private MembersInjector<BaseMvpActivity<GoodsLinePresenter>> baseMvpActivityMembersInjector;

    private MembersInjector<GoodsLineActvity> goodsLineActvityMembersInjector;

    private DaggerActivityComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Wraps the parent component's getContext as a provider the presenter factory can ask for
        // App; a null from the parent fails here with NullPointerException instead of reaching the
        // presenter.
        this.getContextProvider =
                new Factory<App>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public App get() {
                        App provided = appComponent.getContext();
                        if (provided == null) {
                            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };

        // noOp because nothing is set in GoodsLinePresenter's fields; it gets App only through
        // getContextProvider.
        this.goodsLinePresenterProvider =
                GoodsLinePresenter_Factory.create(
                        MembersInjectors.<GoodsLinePresenter>noOp(), getContextProvider);

        // Field injector of the base class; it fills mPresenter from goodsLinePresenterProvider.
        this.baseMvpActivityMembersInjector =
                BaseMvpActivity_MembersInjector.create(
                        MembersInjectors.<BaseMvpActivity<GoodsLinePresenter>>noOp(),
                        goodsLinePresenterProvider);

        // The activity's injector delegates wholly to the base-class one, so mPresenter is the
        // field that gets set.
        this.goodsLineActvityMembersInjector =
                MembersInjectors.delegatingTo(baseMvpActivityMembersInjector);
    }

    @Override
    public void inject(GoodsLineActvity goodsLineActvity) {
        goodsLineActvityMembersInjector.injectMembers(goodsLineActvity);
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public ActivityComponent build() {
            // Leaving out the appComponent(...) call gives IllegalStateException here, before any
            // provider is built.
            if (appComponent == null) {
                throw new IllegalStateException("appComponent must be set");
            }
            return new DaggerActivityComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            // Null is refused at once, so the check in build only catches a missing call.
            if (appComponent == null) {
                throw new NullPointerException("appComponent");
            }
            this.appComponent = appComponent;
            return this;
        }
    }
}
