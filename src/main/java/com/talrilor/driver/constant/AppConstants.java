package com.talrilor.driver.constant;

public class AppConstants {
    /**
     * Keys of the screens that listen for RefreshViewBCReceiver.
     */
    public static class HbbView {
        public static final String ME_FRAG = "ME_FRAG";
        public static final String PERSONAL_AC = "PERSONAL_AC";
    }
}
