/*
 * Base for the app's fragments that turns the Android fragment lifecycle into a fixed series of
 * overridable hooks, and holds shared helpers for dialogs, phone calls, navigation, the title bar
 * and image picking. onCreate runs initDataBeforeUI, and onCreateView picks the layout, inflates
 * it and binds ButterKnife views. onViewCreated builds the title bar and then calls initView and
 * initClickEvent, and onActivityCreated, which Android calls after onViewCreated, runs
 * initDataAfterUI. Subclasses set the title through initBuilder and the layout through a
 * LayoutResID annotation or getLayout. Navigation puts the target fragment class in a bundle and
 * opens ContainerActivity with it.
 */
package com.talrilor.driver.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.talrilor.driver.R;
import com.talrilor.driver.ui.BackHandlerHelper;
import com.talrilor.driver.ui.BaseUI;
import com.talrilor.driver.ui.FragmentBackHandler;
import com.talrilor.driver.ui.activity.BaseActivity;
import com.talrilor.driver.ui.activity.ContainerActivity;
import com.talrilor.driver.util.CommonUtils;
import com.talrilor.driver.util.MyGlideEngine;
import com.talrilor.driver.view.CommonDialog;
import com.talrilor.driver.view.TitleManager;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import net.gtr.framework.app.LayoutResID;
import net.gtr.framework.fragment.RxBaseFragment;
import net.gtr.framework.util.Loger;

public abstract class BaseFragment extends RxBaseFragment implements BaseUI, FragmentBackHandler {

    /**
     * The message dialog currently on screen, or null; showConfirmDialog replaces it and
     * tryHideDialog clears it, so at most one is tracked at a time.
     */
    private MaterialDialog msgDialog;
    /**
     * Set in onCreateView and released in onDestroyView; it stays null if no view was ever
     * created.
     */
    protected Unbinder unbinder;
    /**
     * Holds the title bar built by initBar; it remains null if building it threw.
     */
    private TitleManager mTitleManager;
    /**
     * Starts as DEF_PAGE and is put into the builder that initBuilder receives.
     */
    private TitleManager.TitleMode titleMode = TitleManager.TitleMode.DEF_PAGE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDataBeforeUI();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        int layoutId;
        // A LayoutResID annotation on the concrete class wins over getLayout(), so an annotated
        // subclass never needs to override getLayout.
        if (getClass().getAnnotation(LayoutResID.class) != null) {
            layoutId = getClass().getAnnotation(LayoutResID.class).value();
        } else {
            layoutId = getLayout();
        }
        View result = inflater.inflate(layoutId, container, false);
        // The default layout_disable placeholder has a hint TextView; filling it with the class's
        // simple name shows which fragment has no layout of its own.
        if (layoutId == R.layout.layout_disable) {
            ((TextView) result.findViewById(R.id.hint)).setText(getClass().getSimpleName());
        }
        // Binding must happen here, before onViewCreated, because initView and initClickEvent run
        // there and use the bound fields.
        unbinder = ButterKnife.bind(this, result);
        // The inflated view is passed on to the superclass, and whatever it returns becomes the
        // fragment's view.
        return super.onCreateView(inflater, result, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDataAfterUI();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title bar comes first, then view setup, then click listeners, so a subclass's
        // initClickEvent can rely on initView having already run.
        initBar();
        initView();
        initClickEvent();
    }

    @LayoutRes
    @Override
    public int getLayout() {
        return R.layout.layout_disable;
    }

    @Override
    public void initView() {

    }

    protected void initDataBeforeUI() {

    }

    protected void initDataAfterUI() {

    }

    /**
     * 初始化点击事件
     */
    protected void initClickEvent() {

    }

    /**
     * 直接拨打电话弹窗
     *
     * @param phone 电话号码
     */
    @SuppressLint("MissingPermission")
    protected void showCallDialog(final String phone) {
        CommonDialog commonDialog = new CommonDialog();
        commonDialog.setOnCertainButtonClickListener(new CommonDialog.OnCertainButtonClickListener() {
            @Override
            public void onCertainButtonClick() {
                try {
                    // ACTION_CALL dials at once without showing the dialer and needs the call
                    // permission, so a failure such as a missing grant is caught and passed to
                    // CommonUtils.callPhoneNoPermisson instead of crashing.
                    Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentPhone);
                } catch (Exception e) {
                    CommonUtils.callPhoneNoPermisson(e);
                }

            }
        });

        commonDialog.setContent(phone);
        commonDialog.setShowCancel(true);
        commonDialog.show(getBaseActivity().getSupportFragmentManager(), "");
    }

    /**
     * 拨打电话提示
     *
     * @param phone 电话号码
     */
    @SuppressLint("MissingPermission")
    protected void showCallConfirm(final String phone) {
        // For example, phone "123" gives the message "是否拨打123？" with buttons "是" and "否"; the
        // negative button gets a null listener, so it only closes the dialog.
        showConfirmDialog("是否拨打" + phone + "？", "是", v -> {
                    try {
                        Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentPhone);
                    } catch (Exception e) {
                        CommonUtils.callPhoneNoPermisson(e);
                    }
                }
                , "否", null);
    }

    private void tryHideDialog() {
        if (msgDialog != null) {
            msgDialog.dismiss();
            msgDialog = null;
        }
    }

    /**
     * 显示消息提示框
     */
    public void showConfirmDialog(String message, String positiveText, final View.OnClickListener positiveButtonClickListener,
                                  String negative, final View.OnClickListener negativeBtnClickListener) {
        // Any earlier message dialog is dismissed first so that two never stack.
        tryHideDialog();
        MaterialDialog.Builder msgDialogBuilder = new MaterialDialog.Builder(getBaseActivity().getContext());
        msgDialogBuilder.title(getString(R.string.hint));
        // A null or empty message leaves the dialog with only its title.
        if (!TextUtils.isEmpty(message)) {
            msgDialogBuilder.content(message);
        }

        // Each button is added only when its text is non-empty, so passing null or "" for both
        // texts gives a dialog with no buttons.
        if (!TextUtils.isEmpty(positiveText)) {
            // The wrapper closes the dialog before the caller's listener runs, and that listener
            // always receives a null View because the MaterialDialog callback passes null.
            View.OnClickListener mPositiveButtonClickListener = (View v) -> {
                tryHideDialog();
                if (positiveButtonClickListener != null) {
                    positiveButtonClickListener.onClick(v);
                }
            };

            msgDialogBuilder
                    .positiveText(positiveText)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            mPositiveButtonClickListener.onClick(null);
                        }
                    });
        }

        if (!TextUtils.isEmpty(negative)) {
            View.OnClickListener mNegativeButtonClickListener = (View v) -> {
                tryHideDialog();
                if (negativeBtnClickListener != null) {
                    negativeBtnClickListener.onClick(v);
                }
            };
            msgDialogBuilder
                    .negativeColor(getResources().getColor(R.color.colorGrayBg))
                    .negativeText(negative)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            mNegativeButtonClickListener.onClick(null);
                        }
                    });
        }

        // show() builds and displays the dialog, and the reference is kept so tryHideDialog can
        // dismiss it later.
        msgDialog = msgDialogBuilder.show();

    }

    /**
     * 跳转到
     *
     * @param otherClass 目标Fragment类
     */
    protected void forward(Class<? extends BaseFragment> otherClass) {
        // Opens ContainerActivity with no title and no extra data; the bundle names the fragment
        // class under AimFragment.
        forwardActivity(getContext(), getBundleToAimPage(null, otherClass, null), ContainerActivity.class, false);
    }

    /**
     * When isFinish is true the context is cast to Activity and finished after the start, so
     * callers that pass true must pass an Activity.
     */
    protected void forwardActivity(Context context, Bundle bundle, Class<? extends BaseActivity> otherClass, boolean isFinish) {
        Intent intent = new Intent(context, otherClass);
        if (bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * AimFragment holds the class, TitleName holds the title when it is non-empty, and
     * DataToAimFragment holds subBundle when one is given. For example, title "Orders" with a
     * subBundle puts TitleName both in the outer bundle and inside the subBundle.
     */
    protected Bundle getBundleToAimPage(String title, Class<? extends BaseFragment> aimFragment, Bundle subBundle) {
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

    protected Bundle getBundleToAimPage(Class<? extends BaseFragment> aimFragment) {
        return getBundleToAimPage(null, aimFragment, null);
    }

    /**
     * Hook for subclasses to add title settings; the builder already carries this fragment as
     * context and titleMode. Returning null makes initBar fall back to a plain builder.
     */
    protected TitleManager.Builder initBuilder(@NonNull TitleManager.Builder builder) {
        return builder;
    }

    private void initBar() {
        TitleManager.Builder builder;
        builder = initBuilder(new TitleManager.Builder().setContext(this).setMode(titleMode));
        // A null return from an override falls back to a builder with only the context, which
        // drops titleMode.
        if (builder == null)
            builder = new TitleManager.Builder().setContext(this);
        // A failure to build the title bar is logged and leaves mTitleManager null rather than
        // stopping view creation.
        try {
            mTitleManager = new TitleManager().build(builder);
        } catch (Exception e) {
            Loger.e(e.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        // unbinder is null if onCreateView never ran; unbinding releases the views of the
        // destroyed hierarchy.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

    protected void callGallery(int maxSelectNo) {
        // Opens Matisse for JPEG, PNG and GIF with numbered selection up to maxSelectNo and camera
        // capture off; the picked items come back to onActivityResult under request code 10001.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF))
                .countable(true)
                .maxSelectable(maxSelectNo)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dimen_120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Dracula)  //黑色主题
                .imageEngine(new MyGlideEngine())
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "com.example.gallery.fileprovider", "test"))//需要自定义FileProvider节点
                .forResult(10001);
    }

    /**
     * The context argument is shown as the dialog's content text. The cancel button gets an empty
     * listener, so it only closes the dialog, while sureOnclick handles confirm.
     */
    protected void showIosStyleDialog(String context, String cancelTxt, String confirmTxt, CommonDialog.OnCertainButtonClickListener sureOnclick) {
        CommonDialog commonDialog = new CommonDialog();
        CommonDialog.onCancelClickListener cancelOnclick = () -> {
        };
        commonDialog.setOnCancelClickListener(cancelOnclick);
        commonDialog.setOnCertainButtonClickListener(sureOnclick);
        commonDialog.setContent(context);
        commonDialog.setConfirm(confirmTxt);
        commonDialog.setCancel(cancelTxt);
        commonDialog.setShowCancel(true);
        commonDialog.show(getBaseActivity().getSupportFragmentManager(), "");
    }

    /**
     * 显示并拨打传入的号码
     */
    @SuppressLint("MissingPermission")
    protected void callTelephoneIosStyle(String phoneNo) {
        // Shows the number with localized cancel and call labels; confirming dials directly, with
        // the same permission-failure handling as showCallDialog.
        showIosStyleDialog(phoneNo, getResources().getString(R.string.cancel), getResources().getString(R.string.call_phone)
                , () -> {
                    try {
                        Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNo));
                        intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentPhone);
                    } catch (Exception e) {
                        CommonUtils.callPhoneNoPermisson(e);
                    }

                });
    }

    @Override
    public boolean onBackPressed() {
        // Back handling is delegated to BackHandlerHelper with this fragment, and its result is
        // returned unchanged.
        return BackHandlerHelper.handleBackPress(this);
    }
}
