package com.talrilor.driver.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Base of pager pages: hands its arguments to initVariables, and each time the page is shown with
 * its views in place runs doLazyLoad.
 */
public abstract class BaseLazyFragment extends BaseContainerFragment {
    private boolean isViewCreated;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables(getArguments());
    }

    public void initVariables(Bundle bundle) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        isViewCreated = false;
        super.onDestroyView();
    }

    private void lazyLoad() {
        if (isViewCreated && getUserVisibleHint()) {
            doLazyLoad();
        }
    }

    /**
     * Refreshes the stored certification state of the logged-in driver.
     */
    public void doLazyLoad() {
        checkAuthAndUserDetail();
    }
}
