/*
 * Fetches a profile via hbbApi.requireProfile and passes it to the view. Each successful result is
 * also stored as JSON in MySharedPreferences under "profile_info". When the request fails with a
 * ConnectException, the last stored profile, if any, is shown instead, so a connection failure
 * after one earlier success still fills the view.
 */
package com.talrilor.driver.ui.presenter;

import com.cerno.core.android.http.requset.CernoHttpCommonRequest;
import com.google.gson.Gson;
import com.talrilor.driver.App;
import com.talrilor.driver.bean.ProfileInfo;
import com.talrilor.driver.constant.MySharedPreferences;
import com.talrilor.driver.ui.RxPresenter;
import com.talrilor.driver.ui.contract.TaskProfileContract;

import io.reactivex.Observable;

import java.net.ConnectException;

import javax.inject.Inject;

import net.gtr.framework.rx.ProgressObserverImplementation;
import net.gtr.framework.rx.RxHelper;
import net.gtr.framework.util.Loger;

public class TaskProfilePresenter extends RxPresenter<TaskProfileContract.View> implements TaskProfileContract.Presenter {
    @Inject
    TaskProfilePresenter(App app) {
        this.app = app;
    }


    @Override
    public void requireProfile(String userUuid, String userType) {
        // setShow(false) keeps the framework progress hidden for this request.
        ProgressObserverImplementation<ProfileInfo> observer = new ProgressObserverImplementation<ProfileInfo>(this) {
            @Override
            public void onNext(ProfileInfo profileInfo) {
                super.onNext(profileInfo);
                Loger.d(profileInfo.toString());
                getView().updateProfile(profileInfo);
                // Overwrites the stored copy on every success, so the fallback below always holds
                // the latest profile received.
                MySharedPreferences.getInstance().saveString("profile_info", new Gson().toJson(profileInfo));
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Only connection failures fall back to the stored copy, and other errors leave
                // the view as it is. An empty string is the default when nothing was stored, and
                // it skips the update.
                if (t instanceof ConnectException) {
                    String info = MySharedPreferences.getInstance().getString("profile_info", "");
                    if(!info.isEmpty())
                        getView().updateProfile(new Gson().fromJson(info, ProfileInfo.class));
                }
            }
        }.setShow(false);
        CernoHttpCommonRequest request = new CernoHttpCommonRequest();
        request.put("userUuid", userUuid);
        request.put("userType", userType);
        // appName is fixed to "driver" on every call, sent alongside the caller's uuid and type.
        request.put("appName", "driver");
        Observable<ProfileInfo> observable = hbbApi.requireProfile(request);
        RxHelper.bindOnUI(observable, observer);
    }
}
