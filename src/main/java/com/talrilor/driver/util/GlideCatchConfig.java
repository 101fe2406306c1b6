/*
 * Cache directory name and cache size constants; the size is 150 * 1000 * 1000 = 150,000,000.
 */
package com.talrilor.driver.util;

public class GlideCatchConfig {

    public static final String GLIDE_CACHE_DIR = "image_catch";
    public static final int GLIDE_CATCH_SIZE = 150 * 1000 * 1000;//设置缓存 150Mb
}
