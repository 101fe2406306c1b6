/*
 * Settings screen that shows the image-cache size and the app version, clears the image cache,
 * opens the about page and starts an upgrade check. initView fills in the texts and the
 * new-version marker. initListener makes the activity the click handler for three rows, and
 * onClick dispatches on the id of the clicked view. Clearing runs through an Rx observable, so the
 * size text is refreshed only after the clearing call has returned.
 */
package com.talrilor.driver.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.ui.fragment.AboutFragment;
import com.talrilor.driver.util.GlideCatchUtil;
import com.talrilor.driver.util.ResouceUtils;
import com.talrilor.driver.view.TitleManager;
import com.tencent.bugly.beta.Beta;

import io.reactivex.Observable;
import io.reactivex.Observer;

import net.gtr.framework.app.LayoutResID;
import net.gtr.framework.rx.ProgressObserverImplementation;
import net.gtr.framework.rx.RxHelper;
import net.gtr.framework.util.AndroidUtils;
import net.gtr.framework.util.ToastUtil;

/**
 * @Description: 设置
 */
@LayoutResID(R.layout.activity_setting)
public class SettingActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.cacheSizeTxt)
    TextView cacheSizeTxt;
    @BindView(R.id.cacheLayout)
    ConstraintLayout cacheLayout;
    @BindView(R.id.aboutLayout)
    ConstraintLayout aboutLayout;
    @BindView(R.id.ivUpdate)
    ImageView ivUpdate;
    @BindView(R.id.versionTxt)
    TextView versionTxt;
    @BindView(R.id.updateLayout)
    ConstraintLayout updateLayout;

    @Override
    protected TitleManager.Builder initBuilder(@NonNull TitleManager.Builder builder) {
        return super.initBuilder(builder.setTitle(R.string.setting));
    }


    @Override
    protected void initView() {
        super.initView();
        // The cache size is read here once and read again after each successful clear.
        cacheSizeTxt.setText(GlideCatchUtil.getInstance().getCacheSize(this));
        versionTxt.setText(String.format("%s", ResouceUtils.getVersionName()));
        // The update marker follows App.hasNewVersion as it stands when the screen is built.
        if (App.hasNewVersion()) {
            ivUpdate.setVisibility(View.VISIBLE);
        } else {
            ivUpdate.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initListener() {
        super.initListener();

        cacheLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cacheLayout:
                clearGlideCache();
                break;
            case R.id.aboutLayout:
                // The about page opens inside ContainerActivity, which receives the AboutFragment
                // class and the title through the bundle built by getBundleToAimPage.
                forwardActivity(this, getBundleToAimPage(getResources().getString(R.string.about_hbb),
                        AboutFragment.class, new Bundle()),
                        ContainerActivity.class, false);
                break;
            case R.id.updateLayout:
                // With no new version the stale marker is hidden and a toast is shown; otherwise
                // Bugly's Beta.checkUpgrade takes over the upgrade prompt.
                if (!App.hasNewVersion()) {
                    ivUpdate.setVisibility(View.GONE);
                    ToastUtil.shortShow(getString(R.string.least_version));
                } else
                    Beta.checkUpgrade();
                break;
            default:
                break;
        }
    }

    /**
     * 清除图片缓存
     */
    private void clearGlideCache() {
        // Returns without doing any work when AndroidUtils.isBlocked() reports true.
        if (AndroidUtils.isBlocked())
            return;

        // Putting the clear inside map lets RxHelper.bindOnUI choose the threads, and onNext fires
        // only after clearImageAllCache has returned.
        Observable<Boolean> observable = Observable.just(true).map(aBoolean -> {
            GlideCatchUtil.getInstance().clearImageAllCache(SettingActivity.this);
            return true;
        });

        Observer<Boolean> observer = new ProgressObserverImplementation<Boolean>(this) {
            @Override
            public void onNext(Boolean cleared) {
                super.onNext(cleared);
                ToastUtil.shortShow(SettingActivity.this.getResources().getString(R.string.clear_success));
                // Reading the size again after clearing shows the new, smaller value.
                cacheSizeTxt.setText(GlideCatchUtil.getInstance().getCacheSize(SettingActivity.this));
            }
        };

        RxHelper.bindOnUI(observable, observer);
    }
}
