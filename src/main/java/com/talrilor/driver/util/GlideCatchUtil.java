/*
 * Reports the total size of Glide's photo cache directory as short text and empties Glide's disk
 * cache. getCacheSize walks the directory tree with sizeOf and picks B, KB or MB by the total.
 */
package com.talrilor.driver.util;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of Glide's image cache on disk.
 */
public class GlideCatchUtil {
    private static final GlideCatchUtil INSTANCE = new GlideCatchUtil();

    public static GlideCatchUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Below 1024 bytes prints whole bytes; below 1 MiB prints KB with two decimals, e.g. 1536
     * gives 1.50KB; anything larger prints MB. Locale.US keeps a dot as the decimal mark.
     */
    public String getCacheSize(Context context) {
        long size = sizeOf(Glide.getPhotoCacheDir(context));
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024.0);
    }

    /**
     * Runs off the main thread.
     */
    public void clearImageAllCache(Context context) {
        Glide.get(context).clearDiskCache();
    }

    /**
     * Adds file lengths recursively; a missing path, or a folder whose listing returns null,
     * counts as 0.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
