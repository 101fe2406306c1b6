package com.talrilor.driver.ui.fragment;

import android.os.Bundle;

/**
 * Base of pager pages: hands its arguments to initVariables; each time the page is shown it
 * refreshes the stored certification state, and when it is shown again (another tab, or back from
 * another screen) it asks the page for getDriverPermission.
 */
public abstract class BaseLazyFragment extends BaseContainerFragment {
    private boolean shown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables(getArguments());
    }

    public void initVariables(Bundle bundle) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            pageShown();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            pageShown();
        }
    }

    private void pageShown() {
        checkAuthAndUserDetail();
        if (shown) {
            getDriverPermission();
        }
        shown = true;
    }

    public void doLazyLoad() {

    }
}
