/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.talrilor.driver;

public final class Manifest {
    public final static class permission {
        public static final String JPUSH_MESSAGE = "com.talrilor.driver.permission.JPUSH_MESSAGE";
    }
}
