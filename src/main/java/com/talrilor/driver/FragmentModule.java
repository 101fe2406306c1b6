package com.talrilor.driver;

import dagger.Module;

/**
 * Per-fragment module of FragmentComponent; it provides nothing beyond what AppComponent gives.
 */
@Module
public class FragmentModule {
}
