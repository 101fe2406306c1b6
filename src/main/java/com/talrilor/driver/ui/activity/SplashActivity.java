/*
 * Splash screen that checks the server's address-data version, refreshes the stored province, city
 * and region list when needed, and after three seconds moves on to MainActivity.
 * requireAddressVersion runs before the UI is built and may call requireAddress. The field
 * addressVersion carries the server's code from the first response to the second. Neither network
 * observer shows a progress display.
 */
package com.talrilor.driver.ui.activity;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.bean.ProvinceCityRegion;
import com.talrilor.driver.bean.login.LoginResponseBean;
import com.talrilor.driver.bean.vo.VersionCodeVo;
import com.talrilor.driver.constant.MySharedPreferences;
import com.talrilor.driver.util.Global;
import com.talrilor.driver.util.ResouceUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.gtr.framework.app.LayoutResID;
import net.gtr.framework.rx.ProgressObserverImplementation;
import net.gtr.framework.rx.RxHelper;

/**
 * @Description: 启动页面
 */

@LayoutResID(R.layout.activity_splash)
public class SplashActivity extends BaseActivity {
    @BindView(R.id.versionTxt)
    TextView versionTxt;

    /**
     * Address code from the server's version response, saved as the map version only once the list
     * itself has arrived.
     */
    private String addressVersion;


    @Override
    protected void initDataBeforeUI() {
        super.initDataBeforeUI();
        requireAddressVersion();
    }

    @Override
    protected void initView() {
        super.initView();
        // The version name is inserted into the version_name format string.
        versionTxt.setText(getResources().getString(R.string.version_name, ResouceUtils.getVersionName()));
    }

    /**
     *  获取省市县区列表
     */
    private void requireAddress() {
        Observable<List<ProvinceCityRegion>> observable = iHbbApi.requireProCityRegion();

        Observer<List<ProvinceCityRegion>> observer = new ProgressObserverImplementation<List<ProvinceCityRegion>>(this) {
            @Override
            public void onNext(List<ProvinceCityRegion> provinceCityRegions) {
                super.onNext(provinceCityRegions);
                // The list and its version are stored together, so a failed list fetch leaves the
                // old version in place and the next launch compares again.
                Global.setProCityRegionList(provinceCityRegions);
                Global.setMapVersion(addressVersion);
            }
        }.setShow(false);

        RxHelper.bindOnUI(observable, observer);
    }

    private void requireAddressVersion() {
        Observable<VersionCodeVo> observable = iHbbApi.getAddressVersion();
        Observer<VersionCodeVo> observer = new ProgressObserverImplementation<VersionCodeVo>(this) {
            @Override
            public void onNext(VersionCodeVo codeVo) {
                super.onNext(codeVo);
                addressVersion = codeVo.getAddressCode();
                // An empty stored version always fetches the list, and a stored one fetches only
                // when it differs from the server's code. Because the second check skips an empty
                // value, one response starts at most one fetch.
                if (TextUtils.isEmpty(Global.getMapVersion()))
                    requireAddress();

                if (!TextUtils.isEmpty(Global.getMapVersion())) {
                    if (!Global.getMapVersion().equals(codeVo.getAddressCode())) {
                        requireAddress();
                    }
                }
            }
        }.setShow(false);

        RxHelper.bindOnUI(observable, observer);
    }

    @Override
    protected void initDataAfterUI() {
        super.initDataAfterUI();
        // The foreground service starts on every launch, before the delay. After three seconds a
        // non-empty saved login_info string is parsed with Gson and set as the app's login
        // response; both branches then open MainActivity, and without saved info no login response
        // is set.
        App.startForegroundService(SplashActivity.this);
        //延迟3秒跳转
        RxHelper.delayRun(3, TimeUnit.SECONDS, () -> {
            //找到放在SharedPreferences里面的用户信息
            if (!TextUtils.isEmpty(MySharedPreferences.getInstance().getString("login_info", ""))) {
                //根据用户信息生成用户对象（LoginResponse）
                LoginResponseBean loginResponseBean = new Gson().fromJson(MySharedPreferences.getInstance().getString("login_info", ""), LoginResponseBean.class);
                //把用户对象设置进全局的用户对象当中
                App.getInstance().setLoginResponse(loginResponseBean);
                //跳转到主页面
                forwardActivity(MainActivity.class, true);
            } else {
                //跳转到主页面
                forwardActivity(MainActivity.class, true);
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
