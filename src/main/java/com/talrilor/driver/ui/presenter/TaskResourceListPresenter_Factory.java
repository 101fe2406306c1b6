/*
 * Dagger factory that builds TaskResourceListPresenter instances. get() constructs one from
 * appProvider's App and then applies membersInjector to it.
 */
package com.talrilor.driver.ui.presenter;

import com.talrilor.driver.App;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskResourceListPresenter_Factory implements Factory<TaskResourceListPresenter> {
  private final MembersInjector<TaskResourceListPresenter> membersInjector;

  private final Provider<App> appProvider;

  public TaskResourceListPresenter_Factory(
      MembersInjector<TaskResourceListPresenter> membersInjector, Provider<App> appProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public TaskResourceListPresenter get() {
    TaskResourceListPresenter instance = new TaskResourceListPresenter(appProvider.get());
    // Member injection has to follow construction, because the constructor sets only app. This
    // step fills the presenter's remaining injected fields before the instance is returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TaskResourceListPresenter> create(
      MembersInjector<TaskResourceListPresenter> membersInjector, Provider<App> appProvider) {
    return new TaskResourceListPresenter_Factory(membersInjector, appProvider);
  }
}
