/*
 * Implements FragmentComponent by building, once per instance, a chain of providers and member
 * injectors. One context provider reads App from the supplied AppComponent. Each of the five
 * presenter factories takes that provider, each BaseMvpFragment injector takes one presenter
 * provider, and each fragment injector delegates to the matching base injector. Callers must get
 * an instance through builder(), set both fragmentModule and appComponent, then call build(). The
 * constructor runs initialize, so every field is set before any inject call. No caching wraps the
 * providers here, and AllocationHallFragment gets no members injected.
 */
package com.talrilor.driver;

import com.talrilor.driver.ui.BaseMvpFragment;
import com.talrilor.driver.ui.BaseMvpFragment_MembersInjector;
import com.talrilor.driver.ui.fragment.AllocationHallFragment;
import com.talrilor.driver.ui.fragment.MessageFragment;
import com.talrilor.driver.ui.fragment.MineFragment;
import com.talrilor.driver.ui.fragment.SearchSourceRecordListFragment;
import com.talrilor.driver.ui.fragment.TodaySourceListFragment;
import com.talrilor.driver.ui.fragment.WayBillListFragment;
import com.talrilor.driver.ui.presenter.MessagePresenter;
import com.talrilor.driver.ui.presenter.MessagePresenter_Factory;
import com.talrilor.driver.ui.presenter.SearchResourceRecordListPresenter;
import com.talrilor.driver.ui.presenter.SearchResourceRecordListPresenter_Factory;
import com.talrilor.driver.ui.presenter.TaskProfilePresenter;
import com.talrilor.driver.ui.presenter.TaskProfilePresenter_Factory;
import com.talrilor.driver.ui.presenter.TaskResourceListPresenter;
import com.talrilor.driver.ui.presenter.TaskResourceListPresenter_Factory;
import com.talrilor.driver.ui.presenter.WayBillListPresenter;
import com.talrilor.driver.ui.presenter.WayBillListPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
    /**
     * Shared by all five presenter factories and by getContext. Each get call goes back to the
     * AppComponent, since nothing here stores the result.
     */
    private Provider<App> getContextProvider;

    private Provider<TaskResourceListPresenter> taskResourceListPresenterProvider;

    /**
     * Injects the presenter field declared on BaseMvpFragment; the numbered siblings below do the
     * same for the other four presenter types.
     */
    private MembersInjector<BaseMvpFragment<TaskResourceListPresenter>> baseMvpFragmentMembersInjector;

    /**
     * Fragment-level injectors only forward to their base injector, so these fragments receive
     * nothing beyond the BaseMvpFragment members.
     */
    private MembersInjector<TodaySourceListFragment>
    todaySourceListFragmentMembersInjector;

    private Provider<MessagePresenter> messagePresenterProvider;

    private MembersInjector<BaseMvpFragment<MessagePresenter>> baseMvpFragmentMembersInjector1;

    private MembersInjector<MessageFragment> messageFragmentMembersInjector;

    private Provider<SearchResourceRecordListPresenter> searchResourceRecordListPresenterProvider;

    private MembersInjector<BaseMvpFragment<SearchResourceRecordListPresenter>>
    baseMvpFragmentMembersInjector2;

    private MembersInjector<SearchSourceRecordListFragment>
    searchSourceRecordListFragmentMembersInjector;

    private Provider<TaskProfilePresenter> taskProfilePresenterProvider;

    private MembersInjector<BaseMvpFragment<TaskProfilePresenter>> baseMvpFragmentMembersInjector3;

    private MembersInjector<MineFragment> mineFragmentMembersInjector;

    private Provider<WayBillListPresenter> wayBillListPresenterProvider;

    private MembersInjector<BaseMvpFragment<WayBillListPresenter>> baseMvpFragmentMembersInjector4;

    private MembersInjector<WayBillListFragment> wayBillListFragmentMembersInjector;

    /**
     * Private so that instances come only from Builder.build, which has already checked both
     * dependencies; the assert only fires when assertions are enabled.
     */
    private DaggerFragmentComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each provider or injector is built from fields assigned above it, and moving
     * an assignment ahead of its input would pass null into a factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.getContextProvider =
                new Factory<App>() {
                    // Captured when initialize runs, so calling appComponent on the same builder
                    // afterwards does not affect this component.
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public App get() {
                        App provided = appComponent.getContext();
                        // A null context fails here, at lookup time, rather than later inside a
                        // presenter.
                        if (provided == null) {
                            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };

        // The no-op injector means the presenter gets no member injection after construction; the
        // context provider is the only other input to its factory.
        this.taskResourceListPresenterProvider =
                TaskResourceListPresenter_Factory.create(
                        MembersInjectors.<TaskResourceListPresenter>noOp(), getContextProvider);

        this.baseMvpFragmentMembersInjector =
                BaseMvpFragment_MembersInjector.create(
                        MembersInjectors.<BaseMvpFragment<TaskResourceListPresenter>>noOp(),
                        taskResourceListPresenterProvider);

        this.todaySourceListFragmentMembersInjector =
                MembersInjectors.delegatingTo(baseMvpFragmentMembersInjector);

        this.messagePresenterProvider =
                MessagePresenter_Factory.create(
                        MembersInjectors.<MessagePresenter>noOp(), getContextProvider);

        this.baseMvpFragmentMembersInjector1 =
                BaseMvpFragment_MembersInjector.create(
                        MembersInjectors.<BaseMvpFragment<MessagePresenter>>noOp(), messagePresenterProvider);

        this.messageFragmentMembersInjector =
                MembersInjectors.delegatingTo(baseMvpFragmentMembersInjector1);

        this.searchResourceRecordListPresenterProvider =
                SearchResourceRecordListPresenter_Factory.create(
                        MembersInjectors.<SearchResourceRecordListPresenter>noOp(), getContextProvider);

        this.baseMvpFragmentMembersInjector2 =
                BaseMvpFragment_MembersInjector.create(
                        MembersInjectors.<BaseMvpFragment<SearchResourceRecordListPresenter>>noOp(),
                        searchResourceRecordListPresenterProvider);

        this.searchSourceRecordListFragmentMembersInjector =
                MembersInjectors.delegatingTo(baseMvpFragmentMembersInjector2);

        this.taskProfilePresenterProvider =
                TaskProfilePresenter_Factory.create(
                        MembersInjectors.<TaskProfilePresenter>noOp(), getContextProvider);

        this.baseMvpFragmentMembersInjector3 =
                BaseMvpFragment_MembersInjector.create(
                        MembersInjectors.<BaseMvpFragment<TaskProfilePresenter>>noOp(),
                        taskProfilePresenterProvider);

        this.mineFragmentMembersInjector =
                MembersInjectors.delegatingTo(baseMvpFragmentMembersInjector3);

        this.wayBillListPresenterProvider =
                WayBillListPresenter_Factory.create(
                        MembersInjectors.<WayBillListPresenter>noOp(), getContextProvider);

        this.baseMvpFragmentMembersInjector4 =
                BaseMvpFragment_MembersInjector.create(
                        MembersInjectors.<BaseMvpFragment<WayBillListPresenter>>noOp(),
                        wayBillListPresenterProvider);

        this.wayBillListFragmentMembersInjector =
                MembersInjectors.delegatingTo(baseMvpFragmentMembersInjector4);
    }

    @Override
    public App getContext() {
        // Goes through the context provider, so a null App from AppComponent throws
        // NullPointerException here as well.
        return getContextProvider.get();
    }

    @Override
    public void inject(AllocationHallFragment allocationHallFragment) {
        // There is no injector field for this fragment; the no-op injector leaves it unchanged, so
        // it gets no presenter from this component.
        MembersInjectors.<AllocationHallFragment>noOp().injectMembers(allocationHallFragment);
    }

    @Override
    public void inject(TodaySourceListFragment todaySourceListFragment) {
        // Sets the fragment's presenter from a fresh provider lookup; calling it again on the same
        // fragment assigns whatever the provider returns next.
        todaySourceListFragmentMembersInjector.injectMembers(todaySourceListFragment);
    }

    @Override
    public void inject(MessageFragment messageFragment) {
        messageFragmentMembersInjector.injectMembers(messageFragment);
    }

    @Override
    public void inject(SearchSourceRecordListFragment searchSourceRecordListFragment) {
        searchSourceRecordListFragmentMembersInjector.injectMembers(searchSourceRecordListFragment);
    }

    @Override
    public void inject(MineFragment mineFragment) {
        mineFragmentMembersInjector.injectMembers(mineFragment);
    }

    @Override
    public void inject(WayBillListFragment wayBillListFragment) {
        wayBillListFragmentMembersInjector.injectMembers(wayBillListFragment);
    }

    /**
     * Collects the two dependencies. build requires fragmentModule, but initialize never reads it.
     */
    public static final class Builder {
        private FragmentModule fragmentModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException if either setter was skipped. The same Builder may call
         * build again, and each call yields a separate component.
         */
        public FragmentComponent build() {
            if (fragmentModule == null) {
                throw new IllegalStateException("fragmentModule must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException("appComponent must be set");
            }
            return new DaggerFragmentComponent(this);
        }

        /**
         * Rejects null at once, so build's checks only catch setters that were never called.
         */
        public Builder fragmentModule(FragmentModule fragmentModule) {
            if (fragmentModule == null) {
                throw new NullPointerException("fragmentModule");
            }
            this.fragmentModule = fragmentModule;
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            if (appComponent == null) {
                throw new NullPointerException("appComponent");
            }
            this.appComponent = appComponent;
            return this;
        }
    }
}
