/*
 * Keeps the App given to the builder in an instance provider, so getContext returns that same
 * object on every call. build fails unless app(...) has first been called with a non-null App.
 */
package com.talrilor.driver;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Written by hand in the shape Dagger generates for AppComponent: App is bound as an instance.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<App> appProvider;

    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static AppComponent.Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // InstanceFactory holds the one App it was given; no other App is ever created.
        this.appProvider = InstanceFactory.create(builder.app);
    }

    @Override
    public App getContext() {
        return appProvider.get();
    }

    private static final class Builder implements AppComponent.Builder {
        private App app;

        @Override
        public AppComponent build() {
            // A missing app(...) call gives IllegalStateException naming App's class; a null
            // argument was already refused in app.
            if (app == null) {
                throw new IllegalStateException(App.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        @Override
        public Builder app(App app) {
            if (app == null) {
                throw new NullPointerException("app");
            }
            this.app = app;
            return this;
        }
    }
}
