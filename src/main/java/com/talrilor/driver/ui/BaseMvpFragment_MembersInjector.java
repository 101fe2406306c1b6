/*
 * Fills the presenter field of a BaseMvpFragment. injectMembers rejects a null fragment, runs the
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
public final class BaseMvpFragment_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseMvpFragment<T>> {
    private final MembersInjector<BaseMvpFragment<T>> supertypeInjector;

    private final Provider<T> mPresenterProvider;

    public BaseMvpFragment_MembersInjector(MembersInjector<BaseMvpFragment<T>> supertypeInjector, Provider<T> mPresenterProvider) {
        // These asserts only run when assertions are enabled, so a null argument is usually only
        // caught later, inside injectMembers.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <T extends BasePresenter> MembersInjector<BaseMvpFragment<T>> create(
            MembersInjector<BaseMvpFragment<T>> supertypeInjector, Provider<T> mPresenterProvider) {
        return new BaseMvpFragment_MembersInjector<T>(supertypeInjector, mPresenterProvider);
    }

    @Override
    public void injectMembers(BaseMvpFragment<T> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited members are filled first and the presenter last, so the provider's value wins
        // over any earlier value.
        supertypeInjector.injectMembers(instance);
        instance.mPresenter = mPresenterProvider.get();
    }
}
