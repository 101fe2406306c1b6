/*
 * Pairs a presenter that requests a profile by user id and source with a view that receives the
 * resulting ProfileInfo through updateProfile.
 */
package com.talrilor.driver.ui.contract;

import com.talrilor.driver.bean.ProfileInfo;
import com.talrilor.driver.ui.BasePresenter;
import com.talrilor.driver.ui.BaseView;

public interface TaskProfileContract {
    interface Presenter extends BasePresenter<View> {
        void requireProfile(String userId, String source);
    }

    interface View extends BaseView {

        void updateProfile(ProfileInfo profileInfo);
    }
}
