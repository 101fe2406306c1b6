package com.talrilor.driver.util;

import com.bumptech.glide.module.AppGlideModule;

/**
 * An empty module. It inherits AppGlideModule defaults and adds no registry or option changes.
 */
public class MyGlideApp extends AppGlideModule {
}
