/*
 * Shows the driver's own profile tab. When the app holds a login response, it asks the presenter
 * for the profile and fills in the name, avatar, order badges, truck details and auth status from
 * the ProfileInfo it gets back. With no login response, it resets the header to a logged-out look.
 * Every refresh path ends in requireProfile: the UI-ready hook, the refresh-listener callback, the
 * login observer, the permission callback and an OK return from the personal info screen. Clicks
 * are routed by login state and per-feature permission checks. Registrations made in
 * initDataAfterUI are undone in onDestroy.
 */
package com.talrilor.driver.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.bean.ProfileInfo;
import com.talrilor.driver.bean.login.LoginResponseBean;
import com.talrilor.driver.broadcast.RefreshViewBCReceiver;
import com.talrilor.driver.constant.AppConstants;
import com.talrilor.driver.constant.MySharedPreferences;
import com.talrilor.driver.helper.TagAliasOperatorHelper;
import com.talrilor.driver.iinterface.ILoginInfoObserver;
import com.talrilor.driver.obsever.ReLoginInfoChangeManager;
import com.talrilor.driver.permission.PermissionInfo;
import com.talrilor.driver.ui.BaseMvpFragment;
import com.talrilor.driver.ui.activity.MineGoodsCenterActivity;
import com.talrilor.driver.ui.activity.PersonalInfoActivity;
import com.talrilor.driver.ui.activity.SettingActivity;
import com.talrilor.driver.ui.activity.auth.AuthActivity;
import com.talrilor.driver.ui.activity.me.FeedBackActivity;
import com.talrilor.driver.ui.contract.TaskProfileContract;
import com.talrilor.driver.ui.presenter.TaskProfilePresenter;
import com.talrilor.driver.util.Global;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashSet;
import java.util.Set;

import net.gtr.framework.app.LayoutResID;
import net.gtr.framework.util.AndroidUtils;
import net.gtr.framework.util.Loger;
import net.gtr.framework.util.ToastUtil;

/**
 * The layout comes from the annotation. The fragment is the presenter's view, a refresh listener
 * registered under ME_FRAG, and a login info observer.
 */
@LayoutResID(R.layout.fragment_mine_layout)
public class MineFragment extends BaseMvpFragment<TaskProfilePresenter>
        implements TaskProfileContract.View, RefreshViewBCReceiver.RefreshListener, ILoginInfoObserver {

    @BindView(R.id.authBtn) TextView authBtn;
    @BindView(R.id.authTv) TextView authTv;
    @BindView(R.id.avatar) CircleImageView avatar;
    @BindView(R.id.arrow1) ImageView arrow1;
    @BindView(R.id.nameTv) TextView nameTv;
    @BindView(R.id.arrow2) ImageView arrow2;
    @BindView(R.id.loginTv) TextView loginTv;
    @BindView(R.id.header) ConstraintLayout header;
    @BindView(R.id.settingIv) ImageView settingIv;
    @BindView(R.id.orders_intrans) TextView ordersIntrans;
    @BindView(R.id.orders_cancel) TextView ordersCancel;
    @BindView(R.id.orders_waiteva) TextView ordersWaiteva;
    @BindView(R.id.transBtn) ConstraintLayout transBtn;
    @BindView(R.id.arrow3) ImageView arrow3;
    @BindView(R.id.evaluateBtn) ConstraintLayout evaluateBtn;
    @BindView(R.id.cancelBtn) ConstraintLayout cancelBtn;
    @BindView(R.id.serviceTv) TextView serviceTv;
    @BindView(R.id.share_serv) ConstraintLayout shareServ;
    @BindView(R.id.advice_serv) ConstraintLayout adviceServ;
    @BindView(R.id.eva_manage_serv) ConstraintLayout evaManageServ;
    @BindView(R.id.driver_asistant_serv) ConstraintLayout driverAsistantServ;
    @BindView(R.id.sheetTv) TextView sheetTv;
    @BindView(R.id.sheetSection) ConstraintLayout sheetSection;
    @BindView(R.id.truckTypeTv) TextView truckTypeTv;
    @BindView(R.id.plateNumTv) TextView plateNumTv;
    @BindView(R.id.vline1) View vline1;
    @BindView(R.id.truckLengthTv) TextView truckLengthTv;
    @BindView(R.id.vline2) View vline2;
    @BindView(R.id.arrow4) ImageView arrow4;
    @BindView(R.id.lineV1) View lineV1;
    @BindView(R.id.lineV2) View lineV2;
    @BindView(R.id.serviceSection) ConstraintLayout serviceSection;
    @BindView(R.id.truckInfoCL) View truckInfoCL;
    /**
     * The receiver is a shared singleton. It is registered twice, once as a local broadcast
     * receiver and once in its own listener map, so onDestroy must undo both registrations.
     */
    RefreshViewBCReceiver receiver;
    Unbinder unbinder;

    /**
     * Holds the last profile accepted by updateProfile and stays null until then. The auth button
     * does nothing while it is null, and setTruckInfo reads it without a null check.
     */
    private ProfileInfo mProfileInfo;
    /**
     * Incremented before each push tag action, so every handleAction call gets a fresh number; the
     * first call uses 2.
     */
    public int sequence = 1;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initDataAfterUI() {
        super.initDataAfterUI();
        // Paired with removeLoginInfoObserver in onDestroy; loginInfoChange is the callback this
        // registration enables.
        ReLoginInfoChangeManager.getInstance().addLoginInfoObserver(this);
        LocalBroadcastManager mBroadcastManager = LocalBroadcastManager.getInstance(App.getInstance());
        // The same singleton instance is used as the listener registry and as the broadcast
        // receiver, so onRefresh can be reached through it.
        receiver = RefreshViewBCReceiver.getInstance();
        receiver.addOnRefresh(AppConstants.HbbView.ME_FRAG, this);
        // Only local broadcasts with this exact action string reach the receiver, and
        // LocalBroadcastManager delivers them within this process only.
        IntentFilter intentFilter = new IntentFilter("UPDATE_VALIDATEINFO_SUCCESS");
        mBroadcastManager.registerReceiver(receiver, intentFilter);

        Loger.d("mine");

        // First load, which runs after the views are bound, because requireProfile touches bound
        // views in both branches.
        requireProfile();
    }

    @Override
    public void onRefresh() {
        requireProfile();
    }

    /**
     * The ids are given as raw numbers while the switch uses R.id constants. A view reaches a case
     * only if its id is both in this list and matched below.
     */
    @OnClick({2131231201, 2131230819, 2131231079, 2131230800, 2131231203, 2131231268, 2131230934, 2131230841,
            2131230933, 2131230916, 2131230787, 2131231202, 2131230805, 2131231036})
    public void onViewClicked(View view) {
        // The branch is chosen by whether a login response exists right now, not by mProfileInfo.
        // A logged-in user whose profile has not arrived yet still takes this branch.
        if (App.getInstance().getLoginResponse() != null) {
            switch (view.getId()) {
                case R.id.avatar:
                case R.id.nameTv:
                case R.id.arrow1:
                    Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
                    // Request code 10014 is the one onActivityResult checks before refetching the
                    // profile.
                    startActivityForResult(intent, 10014);
                    break;
                case R.id.authBtn:
                    // Ignores the click until a profile has loaded, because every extra below is
                    // read from mProfileInfo.
                    if (mProfileInfo != null) {

                        // Forwards the current profile's name, user type, avatar and ID card
                        // fields under fixed keys, along with the FROM value 10010.
                        Intent intentAuth = new Intent(getActivity(), AuthActivity.class);
                        Bundle args = new Bundle();
                        args.putInt("FROM", 10010);
                        args.putString("NAME", mProfileInfo.trueName);
                        args.putString("USER_TYPE", mProfileInfo.userType);
                        args.putString("AVATAR", mProfileInfo.userImg);
                        args.putString("ID_NUM", mProfileInfo.idcard);
                        args.putString("ID_IMG_URL", mProfileInfo.idcardImg);
                        intentAuth.putExtras(args);
                        startActivity(intentAuth);
                    }
                    break;

                case R.id.transBtn:
                    // Each goods-center entry opens only when AndroidUtils.isBlocked() is false
                    // and PermissionInfo.MeDetail.isTrans() allows it. The currentItem extra picks
                    // the start page: 1 here, 2 for evaluate, 3 for cancel and 0 for the sheet
                    // section.
                    if (!AndroidUtils.isBlocked()) {
                        if (PermissionInfo.MeDetail.isTrans()) {
                            Intent intentGoods = new Intent(getActivity(), MineGoodsCenterActivity.class);
                            intentGoods.putExtra("currentItem", 1);
                            startActivity(intentGoods);
                        }
                    }
                    break;

                case R.id.evaluateBtn:
                    if (!AndroidUtils.isBlocked()) {
                        if (PermissionInfo.MeDetail.isTrans()) {
                            Intent intentGoods = new Intent(getActivity(), MineGoodsCenterActivity.class);
                            intentGoods.putExtra("currentItem", 2);
                            startActivity(intentGoods);
                        }
                    }
                    break;

                case R.id.cancelBtn:
                    if (!AndroidUtils.isBlocked()) {
                        if (PermissionInfo.MeDetail.isTrans()) {
                            Intent intentGoods = new Intent(getActivity(), MineGoodsCenterActivity.class);
                            intentGoods.putExtra("currentItem", 3);
                            startActivity(intentGoods);
                        }
                    }
                    break;

                case R.id.sheetSection:
                    if (!AndroidUtils.isBlocked()) {
                        if (PermissionInfo.MeDetail.isTrans()) {
                            Intent intentGoods = new Intent(getActivity(), MineGoodsCenterActivity.class);
                            intentGoods.putExtra("currentItem", 0);
                            startActivity(intentGoods);
                        }
                    }
                    break;

                // Settings open without a block or permission check, in both branches.
                case R.id.settingIv:
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                    break;
                case R.id.advice_serv:
                    // Feedback is gated by the complaint permission rather than the transport one.
                    if (!AndroidUtils.isBlocked()) {
                        if (PermissionInfo.MeDetail.isComplain()) {
                            startActivity(new Intent(getActivity(), FeedBackActivity.class));
                        }
                    }
                    break;
                case R.id.eva_manage_serv:
                    // This entry only shows a toast with a fixed text; no screen is opened.
                    if (!AndroidUtils.isBlocked()) {
                        if (PermissionInfo.MeDetail.isEvaluation()) {
                            ToastUtil.shortShow("评价管理");
                        }
                    }
                    break;
            }
        } else {
            // Logged-out routing. The service entries open the goods center without a currentItem
            // extra, and the transport permission gates even the feedback and evaluation entries.
            // Share does nothing, and any other listed id goes to the login screen.
            switch (view.getId()) {
                case R.id.transBtn:
                case R.id.evaluateBtn:
                case R.id.cancelBtn:
                case R.id.advice_serv:
                case R.id.eva_manage_serv:

                    if (!AndroidUtils.isBlocked()) {
                        if (PermissionInfo.MeDetail.isTrans()) {
                            startActivity(new Intent(getActivity(), MineGoodsCenterActivity.class));
                        }
                    }

                    break;
                case R.id.share_serv:

                    break;
                case R.id.settingIv:
                    startActivity(new Intent(getActivity(), SettingActivity.class));

                    break;

                default:
                    Loger.i("goToLoginActivity");
                    Global.goToLoginActivity(null);
                    break;
            }
        }
    }

    @Override
    public void updateProfile(ProfileInfo profileInfo) {
        // A null profile or one with an empty userType is dropped, and the current view and
        // mProfileInfo stay as they were.
        if (profileInfo != null && !TextUtils.isEmpty(profileInfo.userType)) {


            //认证状态刚变为已认证时，更新推送标签
            if (profileInfo.userType.equals(ProfileInfo.TYPE.SAFEINFO_HAS_AUTH) &&
                    !(App.getInstance().getLoginResponse().getUserType().equals(profileInfo.userType))) {

                // The new sequence value is handed to handleAction below.
                ++sequence;
                //设置更新别名
                Set<String> tags = new HashSet<>();
                if ("https://manage.company.example/client_s/".equals("http://10.10.10.201:8006/client_s/")) {
                    tags.add("driver_dev");
                } else if ("https://manage.company.example/client_s/".equals("http://10.20.0.151:8006/client_s/")) {
                    tags.add("driver_test");
                } else if ("https://manage.company.example/client_s/".equals("https://manage.company.example/client_s/")) {
                    tags.add("driver");
                }
                TagAliasOperatorHelper.TagAliasBean tagBean = new TagAliasOperatorHelper.TagAliasBean();
                // A set action on tags only (isAliasAction false), given the context and the
                // incremented sequence.
                tagBean.action = TagAliasOperatorHelper.ACTION_SET;
                tagBean.tags = tags;
                tagBean.isAliasAction = false;
                TagAliasOperatorHelper.getInstance().handleAction(getContext(), sequence, tagBean);

            }


            Loger.d("profileInfo" + profileInfo.toString());
            // Assigned before setTruckInfo, which reads this field instead of the parameter.
            mProfileInfo = profileInfo;

            // Falls back to the phone number when trueName is null or empty.
            if (profileInfo.trueName != null && !profileInfo.trueName.isEmpty()) {
                nameTv.setText(profileInfo.trueName);
            } else {
                nameTv.setText(profileInfo.phone);
            }
            // Undoes the GONE that the logged-out branch of requireProfile sets; authBtn is
            // handled separately in the status switch.
            authTv.setVisibility(View.VISIBLE);

            // Avatar is loaded at high priority, with the default avatar shown as placeholder and
            // the image fit-centered.
            Glide
                    .with(this)
                    .load(profileInfo.userImg)
                    .apply(new RequestOptions()
                            .priority(Priority.HIGH)
                            .placeholder(R.drawable.avatar_default)
                            .fitCenter())
                    .into(avatar);

            // Badges are hidden (GONE) at zero. For example, inTransitCount 3 shows "3", and 0
            // removes the badge. The cancel badge is never filled here.
            if (profileInfo.inTransitCount != 0) {
                ordersIntrans.setText(profileInfo.inTransitCount + "");
                ordersIntrans.setVisibility(View.VISIBLE);
            } else {
                ordersIntrans.setVisibility(View.GONE);
            }

            if (profileInfo.waitEvaluateCount != 0) {
                ordersWaiteva.setText(profileInfo.waitEvaluateCount + "");
                ordersWaiteva.setVisibility(View.VISIBLE);
            } else {
                ordersWaiteva.setVisibility(View.GONE);
            }

            // Also writes vehicle type and length into shared preferences and into the login
            // response.
            setTruckInfo();

            // A userType that matches no case leaves authBtn and the authTv text and background
            // from the previous render, while authTv itself is still made visible above. Only the
            // incomplete state shows the auth button.
            switch (profileInfo.userType) {
                case ProfileInfo.TYPE.SAFEINFO_UNCOMPLETE:
                    authBtn.setVisibility(View.VISIBLE);
                    authTv.setText(getResources().getString(R.string.un_auth));
                    authTv.setBackground(AppCompatResources.getDrawable(getActivity(), R.drawable.corners_6dp_gray_shape));
                    break;
                case ProfileInfo.TYPE.SAFEINFO_WAIT_AUTH:
                    authBtn.setVisibility(View.GONE);
                    authTv.setText(getResources().getString(R.string.in_validate));
                    authTv.setBackground(AppCompatResources.getDrawable(getActivity(), R.drawable.corners_6dp_gray_shape));

                    break;
                case ProfileInfo.TYPE.SAFEINFO_HAS_AUTH:
                    authBtn.setVisibility(View.GONE);
                    authTv.setText(getResources().getString(R.string.has_auth));
                    authTv.setBackground(AppCompatResources.getDrawable(getActivity(), R.drawable.corners_6dp_yellow_shape));

                    break;
                case ProfileInfo.TYPE.DEFRIEND:
                    authBtn.setVisibility(View.GONE);
                    authTv.setText(getResources().getString(R.string.defriend));
                    authTv.setBackground(AppCompatResources.getDrawable(getActivity(), R.drawable.corners_6dp_gray_shape));

                    break;
                case ProfileInfo.TYPE.AUTH_FAIL:
                    authBtn.setVisibility(View.GONE);
                    authTv.setText(getResources().getString(R.string.validate_fail));
                    authTv.setBackground(AppCompatResources.getDrawable(getActivity(), R.drawable.corners_6dp_gray_shape));
                    break;
            }


        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the personal info screen triggers a refetch; cancel or another
        // request code does nothing.
        if (requestCode == 10014 && resultCode == Activity.RESULT_OK) {
            requireProfile();
        }
    }

    private void requireProfile() {

        if (App.getInstance().getLoginResponse() != null) {
            Loger.i("requireProfile: yes");
            // Reverses the logged-out layout before the fetch, so the name row shows even before
            // the profile arrives.
            loginTv.setVisibility(View.GONE);
            nameTv.setVisibility(View.VISIBLE);
            LoginResponseBean info = App.getInstance().getLoginResponse();
            // Passes the stored uuid and user type to the presenter; updateProfile is the method
            // this view exposes for receiving a profile.
            mPresenter.requireProfile(info.getUuid(), info.getUserType());
        } else {
            // The badges become INVISIBLE, which keeps their space, while the name and truck rows
            // become GONE. mProfileInfo is not cleared, so the auth button can still use a stale
            // profile after logout.
            ordersIntrans.setVisibility(View.INVISIBLE);
            ordersCancel.setVisibility(View.INVISIBLE);
            ordersWaiteva.setVisibility(View.INVISIBLE);

            nameTv.setVisibility(View.GONE);
            loginTv.setVisibility(View.VISIBLE);

            truckInfoCL.setVisibility(View.GONE);
            authBtn.setVisibility(View.GONE);
            authTv.setVisibility(View.GONE);

            // Resets the avatar through Glide with the default placeholder, so no earlier user's
            // picture stays visible.
            Glide
                    .with(this)
                    .load("")
                    .apply(new RequestOptions()
                            .priority(Priority.HIGH)
                            .placeholder(R.drawable.avatar_default)
                            .fitCenter())
                    .into(avatar);
        }
    }

    private void setTruckInfo() {
        // Each field is written only when non-empty; otherwise the text from an earlier render is
        // left in place.
        if (mProfileInfo.plateNumber != null && !mProfileInfo.plateNumber.isEmpty()) {
            plateNumTv.setText(mProfileInfo.plateNumber);
        }
        if (mProfileInfo.vehicleType != null && !mProfileInfo.vehicleType.isEmpty()) {
            truckTypeTv.setText(mProfileInfo.vehicleType);
            // Vehicle type is stored under a fixed Chinese key and copied into the in-memory login
            // response, which this line assumes is not null.
            MySharedPreferences.getInstance().saveString("车型", mProfileInfo.vehicleType);
            App.getInstance().getLoginResponse().setVehicleType(mProfileInfo.vehicleType);
        }
        if (mProfileInfo.vehicleLength != null && !mProfileInfo.vehicleLength.isEmpty()) {
            // Length is shown with a metre suffix. For example, "9.6" is displayed as "9.6米", but
            // the bare "9.6" is what gets saved.
            truckLengthTv.setText(mProfileInfo.vehicleLength + "米");
            MySharedPreferences.getInstance().saveString("车长", mProfileInfo.vehicleLength);
            App.getInstance().getLoginResponse().setVehicleLength(mProfileInfo.vehicleLength);
        }
        // Separator rules: vline1 shows only when plate and length are both present, and vline2
        // only when length and type are. For example, plate plus type without a length hides both
        // separators.
        if (mProfileInfo.plateNumber != null && !mProfileInfo.plateNumber.isEmpty()
                && mProfileInfo.vehicleLength != null && !mProfileInfo.vehicleLength.isEmpty()) {
            vline1.setVisibility(View.VISIBLE);
        } else {
            vline1.setVisibility(View.GONE);
        }
        if (mProfileInfo.vehicleLength != null && !mProfileInfo.vehicleLength.isEmpty()
                && mProfileInfo.vehicleType != null && !mProfileInfo.vehicleType.isEmpty()) {
            vline2.setVisibility(View.VISIBLE);
        } else {
            vline2.setVisibility(View.GONE);
        }

        // The whole truck block shows if any one of the three fields is non-empty, and is hidden
        // when all are null or empty.
        if (
                mProfileInfo.plateNumber != null && !mProfileInfo.plateNumber.isEmpty()
                    ||mProfileInfo.vehicleLength != null && !mProfileInfo.vehicleLength.isEmpty()
                    || mProfileInfo.vehicleType != null && !mProfileInfo.vehicleType.isEmpty()
                ) {
            truckInfoCL.setVisibility(View.VISIBLE);
        } else {
            truckInfoCL.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Undoes all three registrations from initDataAfterUI before the base teardown runs.
        ReLoginInfoChangeManager.getInstance().removeLoginInfoObserver(this);
        LocalBroadcastManager mBroadcastManager = LocalBroadcastManager.getInstance(App.getInstance());
        mBroadcastManager.unregisterReceiver(receiver);
        receiver.delOnRefresh(AppConstants.HbbView.ME_FRAG, MineFragment.this);
        super.onDestroy();
    }

    @Override
    public void loginInfoChange() {
        // Hides the login prompt before refetching; requireProfile will show it again if no login
        // response exists.
        loginTv.setVisibility(View.GONE);
        requireProfile();
    }

    @Override
    public boolean getDriverPermission() {
        // Any permission query also triggers a profile refetch, and the answer is always true.
        requireProfile();
        return true;
    }
}
