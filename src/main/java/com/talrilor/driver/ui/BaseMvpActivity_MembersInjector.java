/*
 * Fills the presenter field of a BaseMvpActivity. injectMembers rejects a null activity, runs the
 * supertype injector first, then assigns whatever the presenter provider returns. Both
 * collaborators are fixed at construction, and create is a static factory over the constructor.
 */
package com.talrilor.driver.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Written by hand in the shape Dagger generates: runs the supertype injector, then sets the
 * presenter.
 */
public final class BaseMvpActivity_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseMvpActivity<T>> {
    private final MembersInjector<BaseMvpActivity<T>> supertypeInjector;

    private final Provider<T> mPresenterProvider;

    public BaseMvpActivity_MembersInjector(MembersInjector<BaseMvpActivity<T>> supertypeInjector, Provider<T> mPresenterProvider) {
        // These asserts only run when assertions are enabled, so a null argument is usually only
        // caught later, inside injectMembers.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <T extends BasePresenter> MembersInjector<BaseMvpActivity<T>> create(
            MembersInjector<BaseMvpActivity<T>> supertypeInjector, Provider<T> mPresenterProvider) {
        return new BaseMvpActivity_MembersInjector<T>(supertypeInjector, mPresenterProvider);
    }

    @Override
    public void injectMembers(BaseMvpActivity<T> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited members are filled before the presenter. A supertype injector that set
        // mPresenter would therefore be overridden by the provider's value.
        supertypeInjector.injectMembers(instance);
        instance.mPresenter = mPresenterProvider.get();
    }
}
