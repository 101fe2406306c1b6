/*
 * An empty AppGlideModule marked @GlideModule, so Glide generates the app's API with default
 * options.
 */
package com.talrilor.driver.util;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyGlideApp extends AppGlideModule {
}
