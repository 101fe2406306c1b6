/*
 * Dagger factory that creates MessagePresenter instances. Each get() call builds a fresh presenter
 * from appProvider's App and then applies membersInjector.
 */
package com.talrilor.driver.ui.presenter;

import com.talrilor.driver.App;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagePresenter_Factory implements Factory<MessagePresenter> {
  private final MembersInjector<MessagePresenter> membersInjector;

  private final Provider<App> appProvider;

  public MessagePresenter_Factory(
      MembersInjector<MessagePresenter> membersInjector, Provider<App> appProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public MessagePresenter get() {
    MessagePresenter instance = new MessagePresenter(appProvider.get());
    // Member injection follows construction, so fields the constructor does not set are filled in
    // before the instance is handed out.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MessagePresenter> create(
      MembersInjector<MessagePresenter> membersInjector, Provider<App> appProvider) {
    return new MessagePresenter_Factory(membersInjector, appProvider);
  }
}
