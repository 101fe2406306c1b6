/*
 * Dagger factory for GoodsLinePresenter. get() builds a new presenter from the App supplied by
 * appProvider, then runs membersInjector on it before returning it.
 */
package com.talrilor.driver.ui.presenter;

import com.talrilor.driver.App;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodsLinePresenter_Factory implements Factory<GoodsLinePresenter> {
  private final MembersInjector<GoodsLinePresenter> membersInjector;

  private final Provider<App> appProvider;

  public GoodsLinePresenter_Factory(
      MembersInjector<GoodsLinePresenter> membersInjector, Provider<App> appProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public GoodsLinePresenter get() {
    GoodsLinePresenter instance = new GoodsLinePresenter(appProvider.get());
    // Field injection has to run after construction, because the constructor only stores app.
    // Without this step, the presenter's injected fields would be left unset.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GoodsLinePresenter> create(
      MembersInjector<GoodsLinePresenter> membersInjector, Provider<App> appProvider) {
    return new GoodsLinePresenter_Factory(membersInjector, appProvider);
  }
}
