/*
 * Dagger factory for WayBillListPresenter. get() calls the constructor with the App from
 * appProvider, then runs the members injector on the new instance, so field injection always
 * happens after construction. Each call to get() returns a new presenter.
 */
package com.talrilor.driver.ui.presenter;

import com.talrilor.driver.App;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WayBillListPresenter_Factory implements Factory<WayBillListPresenter> {
  private final MembersInjector<WayBillListPresenter> membersInjector;

  private final Provider<App> appProvider;

  public WayBillListPresenter_Factory(
      MembersInjector<WayBillListPresenter> membersInjector, Provider<App> appProvider) {
    // These asserts run only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public WayBillListPresenter get() {
    WayBillListPresenter instance = new WayBillListPresenter(appProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<WayBillListPresenter> create(
      MembersInjector<WayBillListPresenter> membersInjector, Provider<App> appProvider) {
    return new WayBillListPresenter_Factory(membersInjector, appProvider);
  }
}
