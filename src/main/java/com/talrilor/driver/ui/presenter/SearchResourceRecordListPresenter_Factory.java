/*
 * Dagger factory for SearchResourceRecordListPresenter. get() constructs the presenter with the
 * App from appProvider, then hands it to membersInjector so its injected fields are populated
 * before return.
 */
package com.talrilor.driver.ui.presenter;

import com.talrilor.driver.App;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchResourceRecordListPresenter_Factory
    implements Factory<SearchResourceRecordListPresenter> {
  private final MembersInjector<SearchResourceRecordListPresenter> membersInjector;

  private final Provider<App> appProvider;

  public SearchResourceRecordListPresenter_Factory(
      MembersInjector<SearchResourceRecordListPresenter> membersInjector,
      Provider<App> appProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public SearchResourceRecordListPresenter get() {
    SearchResourceRecordListPresenter instance = new SearchResourceRecordListPresenter(appProvider.get());
    // Injection must run on the constructed instance, because the constructor receives only app.
    // Skipping this step would leave the presenter's other injected members unset.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SearchResourceRecordListPresenter> create(
      MembersInjector<SearchResourceRecordListPresenter> membersInjector,
      Provider<App> appProvider) {
    return new SearchResourceRecordListPresenter_Factory(membersInjector, appProvider);
  }
}
