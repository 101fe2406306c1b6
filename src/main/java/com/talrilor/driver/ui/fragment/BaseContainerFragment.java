/*
 * Base for fragments shown inside a container. initDataBeforeUI reads the page title from the
 * "TitleName" argument, and initBuilder applies it when it is set. checkAuthAndUserDetail fetches
 * the logged-in user's personal info without a progress indicator; when the returned userType
 * differs from the stored one it updates the login response and saves it. getDriverPermission
 * returns false here and is overridden by the subclasses.
 */
package com.talrilor.driver.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cerno.core.android.http.requset.CernoHttpCommonRequest;
import com.google.gson.Gson;
import com.talrilor.driver.App;
import com.talrilor.driver.api.HbbDriverApiRetrofit;
import com.talrilor.driver.bean.PersonalInfo;
import com.talrilor.driver.bean.login.LoginResponseBean;
import com.talrilor.driver.constant.MySharedPreferences;
import com.talrilor.driver.view.TitleManager;

import io.reactivex.Observable;

import net.gtr.framework.rx.ProgressObserverImplementation;
import net.gtr.framework.rx.RxHelper;
import net.gtr.framework.util.Loger;

public abstract class BaseContainerFragment extends BaseFragment {
    /**
     * Set from the "TitleName" argument; stays null when the fragment has no arguments or no such
     * key.
     */
    protected String title;

    @Override
    protected TitleManager.Builder initBuilder(@NonNull TitleManager.Builder builder) {
        // With no title the builder is returned unchanged, keeping whatever title defaults the
        // subclass or base set.
        return (title != null) ? builder.setTitle(title) : builder;
    }

    @Override
    protected void initDataBeforeUI() {
        super.initDataBeforeUI();
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("TitleName");
            Loger.i("title " + title);
        }
    }


    /**
     * Does nothing when nobody is logged in, so no request is made.
     */
    protected void checkAuthAndUserDetail() {
        if (App.getInstance().getLoginResponse() != null) {
            LoginResponseBean info = App.getInstance().getLoginResponse();
            ProgressObserverImplementation<PersonalInfo> observerInfo = new ProgressObserverImplementation<PersonalInfo>(this) {
                @Override
                public void onNext(@NonNull PersonalInfo s) {
                    super.onNext(s);
                    // A null response or a blank userType is ignored completely, and the personal
                    // info is not stored either.
                    if (s != null && !TextUtils.isEmpty(s.userType)) {
                        Loger.d(s.toString());
                        // Only a changed userType is written back and saved under "login_info" as
                        // JSON, keeping the stored login in step with the server.
                        if (!s.userType.equals(App.getInstance().getLoginResponse().getUserType())) {
                            App.getInstance().getLoginResponse().setUserType(s.userType);
                            MySharedPreferences.getInstance().saveString("login_info", new Gson().toJson(App.getInstance().getLoginResponse()));
                        }
                        App.getInstance().setPersonalInfo(s);
                    }
                }
            }.setShow(false);

            CernoHttpCommonRequest requestInfo = new CernoHttpCommonRequest();
            requestInfo.put("userUuid", info.getUuid());
            requestInfo.put("appName", "driver");
            Observable<PersonalInfo> observableInfo = HbbDriverApiRetrofit.getInstance().requirePersonalInfo(requestInfo);
            RxHelper.bindOnUI(observableInfo, observerInfo);
        }
    }

    /**
     * Default answer of false; AllocationHallFragment and AgreementDetailsFragment override it to
     * return true.
     */
    public boolean getDriverPermission() {

        return false;

    }

}
