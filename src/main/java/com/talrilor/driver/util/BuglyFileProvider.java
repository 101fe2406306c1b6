/*
 * Subclasses the support FileProvider unchanged, giving a distinct provider class that can be
 * registered.
 */
package com.talrilor.driver.util;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {

    public BuglyFileProvider() {
        super();
    }
}
