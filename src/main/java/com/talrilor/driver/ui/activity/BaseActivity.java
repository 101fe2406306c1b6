/*
 * Base for every activity in the app. onCreate registers the activity with ActivityFinishUtil,
 * picks and binds the layout, then calls overridable hooks in a fixed order, with the title bar
 * built between initView and initListener. It also offers helpers for fragments, navigation, page
 * bundles and phone-call dialogs. onDestroy unregisters the activity and releases the view
 * bindings.
 */
package com.talrilor.driver.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talrilor.driver.R;
import com.talrilor.driver.api.HbbDriverApiRetrofit;
import com.talrilor.driver.iinterface.IHbbApi;
import com.talrilor.driver.ui.fragment.BaseFragment;
import com.talrilor.driver.util.ActivityFinishUtil;
import com.talrilor.driver.util.CommonUtils;
import com.talrilor.driver.view.CommonDialog;
import com.talrilor.driver.view.TitleManager;

import net.gtr.framework.activity.RxAppCompatActivity;
import net.gtr.framework.app.LayoutResID;
import net.gtr.framework.util.Loger;

/**
 * Base activity lifecycle order, in onCreate: the layout (@LayoutResID, else getLayout()) is set
 * and bound, then initDataBeforeUI, initView, the title bar, initListener and initDataAfterUI run.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Set when the activity is created, from HbbDriverApiRetrofit.getInstance().
     */
    protected IHbbApi iHbbApi = HbbDriverApiRetrofit.getInstance();
    protected Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The matching removeActivity is in onDestroy.
        ActivityFinishUtil.addActivity(this);
        // The class annotation wins. getLayout() is only consulted when the subclass has no
        // @LayoutResID.
        LayoutResID layoutResID = getClass().getAnnotation(LayoutResID.class);
        setContentView(layoutResID != null ? layoutResID.value() : getLayout());
        // Views are bound before initDataBeforeUI, so @BindView fields are usable there.
        unbinder = ButterKnife.bind(this);
        initDataBeforeUI();
        initView();
        initBar();
        initListener();
        initDataAfterUI();
    }

    @LayoutRes
    protected int getLayout() {
        // Fallback layout for a subclass that neither carries @LayoutResID nor overrides this
        // method.
        return R.layout.layout_disable;
    }

    protected void initDataBeforeUI() {

    }

    protected void initView() {

    }

    protected void initListener() {

    }

    protected void initDataAfterUI() {

    }

    /**
     * Receives the state saved before the activity was recreated.
     */
    protected void onRestoreInstance(Bundle bundle) {

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Forwards the saved Bundle to the onRestoreInstance hook after the framework has restored
        // its own view state.
        onRestoreInstance(savedInstanceState);
    }

    /**
     * Hook for customising the title bar. It receives a builder already set to this context and
     * DEF_PAGE mode.
     */
    protected TitleManager.Builder initBuilder(@NonNull TitleManager.Builder builder) {
        return builder;
    }

    private void initBar() {
        TitleManager.Builder builder = initBuilder(new TitleManager.Builder().setContext(this)
                .setMode(TitleManager.TitleMode.DEF_PAGE));
        // A subclass that returns null gets a builder with only the context set, without DEF_PAGE
        // mode.
        if (builder == null)
            builder = new TitleManager.Builder().setContext(this);
        try {
            new TitleManager().build(builder);
        } catch (Exception e) {
            // Screens without a title bar in their layout end up here.
            Loger.e(e.getMessage());
        }
    }

    /**
     * commit() is asynchronous, so the fragment is not attached when this method returns.
     */
    protected void addFragment(@IdRes int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }

    protected void forwardActivity(Class<? extends Activity> otherClass, boolean isFinish) {
        forwardActivity(this, null, otherClass, isFinish);
    }

    /**
     * When isFinish is true, context must be an Activity or the cast throws ClassCastException.
     * The overload above always passes this activity.
     */
    protected void forwardActivity(Context context, Bundle bundle, Class<? extends Activity> otherClass, boolean isFinish) {
        Intent intent = new Intent(context, otherClass);
        if (bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * Same keys as BaseFragment's: "TitleName", "AimFragment", "DataToAimFragment".
     */
    protected Bundle getBundleToAimPage(String title, Class<? extends BaseFragment> aimFragment, Bundle subBundle) {
        // Example: title "Orders" with a sub-bundle gives TitleName="Orders", AimFragment=the
        // class, and DataToAimFragment=the sub-bundle, which also carries TitleName="Orders". An
        // empty title writes no TitleName at all.
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("TitleName", title);
        }
        bundle.putSerializable("AimFragment", aimFragment);
        if (subBundle != null) {
            if (!TextUtils.isEmpty(title)) {
                subBundle.putString("TitleName", title);
            }
            bundle.putBundle("DataToAimFragment", subBundle);
        }
        return bundle;
    }

    /**
     * 直接拨打电话弹窗
     */
    protected void showCallDialog(String phone) {
        // Passes null button texts, so the dialog shows its default labels. Confirming places the
        // call.
        showIosStyleDialog(phone, true, null, null, null, () -> call(phone));
    }

    protected void callTelephoneIosStyle(String phone) {
        // Same as showCallDialog, but with explicit cancel and call labels from resources.
        showIosStyleDialog(phone, true, getString(R.string.cancel), getString(R.string.call_phone), null, () -> call(phone));
    }

    /**
     * A null text keeps the dialog's default label.
     */
    protected void showIosStyleDialog(String content, boolean showCancel, String cancelTxt, String confirmTxt,
                                      CommonDialog.onCancelClickListener cancelOnclick,
                                      CommonDialog.OnCertainButtonClickListener sureOnclick) {
        new CommonDialog().setContent(content)
                .setShowCancel(showCancel)
                .setCancel(cancelTxt)
                .setConfirm(confirmTxt)
                .setOnCancelClickListener(cancelOnclick)
                .setOnCertainButtonClickListener(sureOnclick)
                .show(getSupportFragmentManager(), "");
    }

    @SuppressLint("MissingPermission")
    private void call(String phone) {
        try {
            // ACTION_CALL dials at once, without the dialer screen. If startActivity throws, for
            // example when the call permission is missing, the exception goes to
            // CommonUtils.callPhoneNoPermisson.
            Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intentPhone);
        } catch (Exception e) {
            CommonUtils.callPhoneNoPermisson(e);
        }
    }

    @Override
    protected void onDestroy() {
        ActivityFinishUtil.removeActivity(this);
        // unbinder stays null if setContentView or bind threw before it was assigned.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }
}
