/*
 * Dagger factory for TaskProfilePresenter. get() creates the presenter with appProvider's App and
 * runs membersInjector on it before returning it.
 */
package com.talrilor.driver.ui.presenter;

import com.talrilor.driver.App;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskProfilePresenter_Factory implements Factory<TaskProfilePresenter> {
  private final MembersInjector<TaskProfilePresenter> membersInjector;

  private final Provider<App> appProvider;

  public TaskProfilePresenter_Factory(
      MembersInjector<TaskProfilePresenter> membersInjector, Provider<App> appProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public TaskProfilePresenter get() {
    TaskProfilePresenter instance = new TaskProfilePresenter(appProvider.get());
    // Injection comes after construction, since the constructor only stores app. Without it, the
    // presenter's injected fields would stay unset.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TaskProfilePresenter> create(
      MembersInjector<TaskProfilePresenter> membersInjector, Provider<App> appProvider) {
    return new TaskProfilePresenter_Factory(membersInjector, appProvider);
  }
}
