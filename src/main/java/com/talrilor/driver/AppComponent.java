package com.talrilor.driver;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;

/**
 * App-wide graph. It only hands App to the fragment and activity components that depend on it.
 */
@Singleton
@Component
public interface AppComponent {

    App getContext();

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder app(App app);

        AppComponent build();
    }
}
