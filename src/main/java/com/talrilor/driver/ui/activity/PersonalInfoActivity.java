/*
 * Shows the logged-in driver's profile: avatar, phone, name, a one-line vehicle summary and
 * identity/licence verification status. The profile is fetched from the server on every onResume
 * and again when a local "UPDATE_VALIDATEINFO_SUCCESS" broadcast reaches the shared
 * RefreshViewBCReceiver, which calls onRefresh. Each response flows into updateView, which caches
 * it in mPersonalInfo for the click handlers. Taps on auth sections open AuthActivity with the
 * cached profile in a Bundle, and the vehicle row opens CarTypeActivity, whose result is saved
 * locally. Logout asks the server first and only then clears push state and returns to the main
 * screen. The receiver is attached in initDataBeforeUI and detached in onDestroy.
 */
package com.talrilor.driver.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.cerno.core.android.http.requset.BaseRequestBean;
import com.cerno.core.android.http.requset.CernoHttpCommonRequest;
import com.google.gson.Gson;
import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.api.HbbDriverApiRetrofit;
import com.talrilor.driver.bean.PersonalInfo;
import com.talrilor.driver.bean.ProfileInfo;
import com.talrilor.driver.bean.login.LoginResponseBean;
import com.talrilor.driver.broadcast.RefreshViewBCReceiver;
import com.talrilor.driver.constant.AppConstants;
import com.talrilor.driver.constant.MySharedPreferences;
import com.talrilor.driver.helper.TagAliasOperatorHelper;
import com.talrilor.driver.ui.activity.auth.AuthActivity;
import com.talrilor.driver.util.GlideApp;
import com.talrilor.driver.util.Global;
import com.talrilor.driver.view.TitleManager;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;

import net.gtr.framework.app.LayoutResID;
import net.gtr.framework.rx.ProgressObserverImplementation;
import net.gtr.framework.rx.RxHelper;
import net.gtr.framework.util.Loger;
import net.gtr.framework.util.ToastUtil;

@LayoutResID(R.layout.activity_personal_info)
public class PersonalInfoActivity extends BaseActivity implements RefreshViewBCReceiver.RefreshListener {

    /**
     * Bundle keys that toAuthAc fills from the cached profile for AuthActivity; FROM carries the
     * request code chosen in onViewClicked.
     */
    public static final String FROM = "FROM";
    public static final String NAME = "NAME";
    public static final String AVATAR = "AVATAR";

    public static final String ID_NUM = "ID_NUM";
    public static final String ID_IMG_URL = "ID_IMG_URL";

    public static final String DRIVER_LICENSE = "DRIVER_LICENSE";
    public static final String DRIVER_CREATE_DATE = "DRIVER_CREATE_DATE";
    public static final String DRIVER_TERM = "DRIVER_TERM";
    public static final String DRIVER_IMG_URL = "DRIVER_IMG_URL";
    public static final String VEHICLE_IMG_URL = "VEHICLE_IMG_URL";
    public static final String ENGINE_CODE = "ENGINE_CODE";

    public static final String REGISTER_DATE = "REGISTER_DATE";
    public static final String OWNER = "OWNER";
    public static final String PLATE_NUMBER = "PLATE_NUMBER";

    public static final String USER_TYPE = "USER_TYPE";

    /**
     * Null until the first profile response arrives; clicks are ignored while it is null.
     */
    private PersonalInfo mPersonalInfo;

    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.phoneValTv)
    TextView phoneValTv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.logoutBtn)
    Button logoutBtn;
    @BindView(R.id.authIdTv)
    TextView authIdTv;
    @BindView(R.id.authDrive1Tv)
    TextView authDrive1Tv;
    @BindView(R.id.authDrive2Tv)
    TextView authDrive2Tv;
    @BindView(R.id.authIdImg)
    ImageView authIdImg;
    @BindView(R.id.authDrive1Img)
    ImageView authDrive1Img;
    @BindView(R.id.authDrive2Img)
    ImageView authDrive2Img;
    @BindView(R.id.section_id_card)
    ConstraintLayout sectionIdCard;
    @BindView(R.id.section_id)
    ConstraintLayout sectionId;
    @BindView(R.id.section_car)
    ConstraintLayout sectionCar;
    @BindView(R.id.authVehicleTv)
    TextView authVehicleTv;

    /**
     * Which auth entry was tapped: 0 avatar, 1 section_id, 2 section_id_card, -1 before any tap.
     * It is sent as "int_key". The vehicle row does not change it.
     */
    private int selectAction = -1;
    private RefreshViewBCReceiver receiver;
    /**
     * Returned by CarTypeActivity as "is_input" and sent back to it on the next open.
     */
    private boolean isInputLength;

    @Override
    protected TitleManager.Builder initBuilder(@NonNull TitleManager.Builder builder) {
        return super.initBuilder(builder.setTitle(R.string.personal_info));
    }

    /**
     * Vehicle length and type, first taken from the server profile and then replaced by a
     * CarTypeActivity result; both are passed to CarTypeActivity under the "车长"/"车型" keys.
     */
    private String mTruckLen;
    private String mTruckType;


    @Override
    protected void initDataBeforeUI() {
        super.initDataBeforeUI();
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(App.getInstance());
        // The receiver is a shared instance, so this screen registers itself under the PERSONAL_AC
        // key and must remove itself with the same key in onDestroy.
        receiver = RefreshViewBCReceiver.getInstance();
        receiver.addOnRefresh(AppConstants.HbbView.PERSONAL_AC, this);
        manager.registerReceiver(receiver, new IntentFilter("UPDATE_VALIDATEINFO_SUCCESS"));
    }

    @Override
    protected void initDataAfterUI() {
        super.initDataAfterUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume also reloads the profile after returning from AuthActivity or
        // CarTypeActivity.
        requirePersonalInfo();
    }

    @OnClick({R.id.avatar, R.id.section_id, R.id.section_car, R.id.section_id_card, R.id.logoutBtn})
    public void onViewClicked(View view) {
        if (mPersonalInfo != null) {

            // The two switch branches differ only in the FROM code given to AuthActivity. For a
            // failed or incomplete auth state every auth entry sends 10010; otherwise the avatar
            // sends 10007, section_id 10008 and section_id_card 10009. The vehicle row and logout
            // behave the same in both branches.
            if (ProfileInfo.TYPE.AUTH_FAIL.equals(mPersonalInfo.userType) || ProfileInfo.TYPE.SAFEINFO_UNCOMPLETE.equals(mPersonalInfo.userType)) {
                switch (view.getId()) {

                    case R.id.avatar:
                        Loger.i("selectAction 0");
                        selectAction = 0;
                        toAuthAc(AuthActivity.class, 10010);
                        break;

                    case R.id.section_car:
                        Intent intent = new Intent(this, CarTypeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("车长", mTruckLen);
                        bundle.putString("车型", mTruckType);
                        bundle.putBoolean("is_input", isInputLength);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 10011);
                        break;
                    case R.id.section_id:
                        selectAction = 1;
                        toAuthAc(AuthActivity.class, 10010);
                        break;
                    case R.id.section_id_card:
                        selectAction = 2;
                        toAuthAc(AuthActivity.class, 10010);
                        break;
                    case R.id.logoutBtn:
                        showIosStyleDialog(getResources().getString(R.string.confirm_logout), true, getResources().getString(R.string.cancel), getResources().getString(R.string.logout),
                                null, () -> logout());
                        break;
                    default:
                        break;
                }
            } else {
                switch (view.getId()) {
                    case R.id.avatar:
                        Loger.i("selectAction 0");
                        selectAction = 0;
                        toAuthAc(AuthActivity.class, 10007);
                        break;
                    case R.id.section_car:
                        Intent intent = new Intent(this, CarTypeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("车长", mTruckLen);
                        bundle.putString("车型", mTruckType);
                        bundle.putBoolean("is_input", isInputLength);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 10011);
                        break;
                    case R.id.section_id:
                        selectAction = 1;
                        toAuthAc(AuthActivity.class, 10008);
                        break;
                    case R.id.section_id_card:
                        selectAction = 2;
                        toAuthAc(AuthActivity.class, 10009);
                        break;
                    case R.id.logoutBtn:
                        showIosStyleDialog(getResources().getString(R.string.confirm_logout), true, getResources().getString(R.string.cancel), getResources().getString(R.string.logout),
                                null, () -> logout());
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * The from value only travels in the Bundle as FROM. The activity is always started with
     * request code 0, so its result never matches the 10011 check in onActivityResult.
     * mPersonalInfo must be non-null here, which onViewClicked ensures.
     */
    private <T> void toAuthAc(Class<T> clz, int from) {
        Intent intent = new Intent(this, clz);
        Bundle bundle = new Bundle();
        bundle.putInt(FROM, from);
        bundle.putInt("int_key", selectAction);
        bundle.putString(NAME, mPersonalInfo.trueName);
        bundle.putString(USER_TYPE, mPersonalInfo.userType);
        bundle.putString(AVATAR, mPersonalInfo.userImg);
        bundle.putString(ID_NUM, mPersonalInfo.idCard);
        bundle.putString(ID_IMG_URL, mPersonalInfo.idcardImg);
        bundle.putString(DRIVER_LICENSE, mPersonalInfo.driverLicense);
        bundle.putString(DRIVER_CREATE_DATE, mPersonalInfo.driverLicenseCreatedate);
        bundle.putString(DRIVER_TERM, mPersonalInfo.driverLicenseTerm);
        bundle.putString(DRIVER_IMG_URL, mPersonalInfo.driverLicenseImg);
        bundle.putString(VEHICLE_IMG_URL, mPersonalInfo.drivingLicenseImg);//行驶证地址
        bundle.putString(ENGINE_CODE, mPersonalInfo.drivingLicenseEnginecode);//发动机型号
        bundle.putString(REGISTER_DATE, mPersonalInfo.drivingLicenseUpddate);//注册时间
        bundle.putString(OWNER, mPersonalInfo.drivingOwner);//车主
        bundle.putString(PLATE_NUMBER, mPersonalInfo.plateNumber);//车牌号
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    /**
     * Without a stored "login_info" JSON no request is sent and the view keeps its current
     * content. Otherwise the stored uuid plus appName "driver" are posted, and each emitted
     * PersonalInfo goes through updateView.
     */
    private void requirePersonalInfo() {
        String logininfoStr = MySharedPreferences.getInstance().getString("login_info", "");
        if (!logininfoStr.isEmpty()) {
            LoginResponseBean loginInfo = new Gson().fromJson(logininfoStr, LoginResponseBean.class);
            ProgressObserverImplementation<PersonalInfo> observer = new ProgressObserverImplementation<PersonalInfo>(this) {
                @Override
                public void onNext(PersonalInfo personalInfo) {
                    super.onNext(personalInfo);
                    Loger.d(personalInfo.toString());
                    updateView(personalInfo);
                }
            };
            CernoHttpCommonRequest request = new CernoHttpCommonRequest();
            request.put("userUuid", loginInfo.getUuid());
            request.put("appName", "driver");
            Observable<PersonalInfo> observable = HbbDriverApiRetrofit.getInstance().requirePersonalInfo(request);
            RxHelper.bindOnUI(observable, observer);
        }
    }

    private void updateView(PersonalInfo personalInfo) {
        // Caching the response first means later clicks and car-type results work on the latest
        // profile.
        mPersonalInfo = personalInfo;
        mTruckLen = mPersonalInfo.vehicleLength;
        mTruckType = mPersonalInfo.vehicleType;
        // Avatar and phone are only overwritten when the new value is non-empty, so an empty field
        // keeps what was shown before; the name is always overwritten.
        if (personalInfo.userImg != null && !personalInfo.userImg.isEmpty()) {
            GlideApp.with(this)
                    .load(personalInfo.userImg)
                    .apply(new RequestOptions().priority(Priority.HIGH).fitCenter())
                    .into(avatar);
        }
        if (personalInfo.phone != null && !personalInfo.phone.isEmpty())
            phoneValTv.setText(personalInfo.phone);
        setVehicleInfo(mPersonalInfo.plateNumber, mPersonalInfo.vehicleLength, mPersonalInfo.vehicleType);

        nameTv.setText(personalInfo.trueName);

        // An empty userType leaves the auth labels and icons as they were.
        if (mPersonalInfo == null || TextUtils.isEmpty(mPersonalInfo.userType)) return;

        // Every listed state hides the first driving-licence row. Only SAFEINFO_HAS_AUTH uses the
        // pass icon and sets RESULT_OK for the caller; the others show the waiting icon with a
        // state-specific label. An unlisted type changes nothing.
        switch (mPersonalInfo.userType) {
            case ProfileInfo.TYPE.SAFEINFO_UNCOMPLETE:
                authDrive1Tv.setVisibility(View.GONE);
                authDrive1Img.setVisibility(View.GONE);
                authIdTv.setText(getResources().getString(R.string.un_auth));
                authDrive2Tv.setText(getResources().getString(R.string.un_auth));
                authIdImg.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.auth_icon_pass_waiting));
                authDrive2Img.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.auth_icon_pass_waiting));
                break;
            case ProfileInfo.TYPE.SAFEINFO_WAIT_AUTH:
                authDrive1Tv.setVisibility(View.GONE);
                authDrive1Img.setVisibility(View.GONE);
                authIdTv.setText(getResources().getString(R.string.in_validate));
                authDrive2Tv.setText(getResources().getString(R.string.in_validate));
                authIdImg.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.auth_icon_pass_waiting));
                authDrive2Img.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.auth_icon_pass_waiting));
                break;
            case ProfileInfo.TYPE.SAFEINFO_HAS_AUTH:
                setResult(Activity.RESULT_OK);
                authDrive1Tv.setVisibility(View.GONE);
                authDrive1Img.setVisibility(View.GONE);
                authIdTv.setText(getResources().getString(R.string.has_auth));
                authDrive1Tv.setText(getResources().getString(R.string.has_auth));
                authDrive2Tv.setText(getResources().getString(R.string.has_auth));
                authIdImg.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.auth_icon_pass));
                authDrive1Img.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.auth_icon_pass));
                authDrive2Img.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.auth_icon_pass));
                break;
            case ProfileInfo.TYPE.DEFRIEND:
                authDrive1Tv.setVisibility(View.GONE);
                authDrive1Img.setVisibility(View.GONE);
                authIdTv.setText(getResources().getString(R.string.has_defriend));
                authDrive2Tv.setText(getResources().getString(R.string.has_defriend));
                authIdImg.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.auth_icon_pass_waiting));
                authDrive2Img.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.auth_icon_pass_waiting));
                break;
            case ProfileInfo.TYPE.AUTH_FAIL:
                authDrive1Tv.setVisibility(View.GONE);
                authDrive1Img.setVisibility(View.GONE);
                authIdTv.setText(getResources().getString(R.string.validate_fail));
                authDrive2Tv.setText(getResources().getString(R.string.validate_fail));
                authIdImg.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.auth_icon_pass_waiting));
                authDrive2Img.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.auth_icon_pass_waiting));
                break;
        }

    }

    /**
     * 设置车辆摘要
     */
    private void setVehicleInfo(String plateNum, String length, String type) {
        // Only three combinations produce text; anything else, such as plate and length without
        // type, shows an empty summary. Example: plate "P1", length "9.6", type "T" gives "P1 |
        // 9.6 米 | T"; with no plate it gives "9.6米 | T" (no space before 米); a plate alone gives
        // "P1".
        String info = "";
        if (plateNum == null && length == null && type == null) {
            info = "";
        } else if ((plateNum == null || plateNum.isEmpty()) && (length != null && !length.isEmpty()) && (type != null && !type.isEmpty())) {
            info = length + "米" + " | " + type;
        } else if ((plateNum != null && !plateNum.isEmpty()) && (length == null || length.isEmpty()) && (type == null || type.isEmpty())) {
            info = plateNum;
        } else if ((plateNum != null && !plateNum.isEmpty()) && (length != null && !length.isEmpty()) && (type != null && !type.isEmpty())) {
            info = plateNum + " | " + length + " 米" + " | " + type;
        }
        authVehicleTv.setText(info);
    }

    @Override
    public void onRefresh() {
        // Triggered by RefreshViewBCReceiver when the "UPDATE_VALIDATEINFO_SUCCESS" broadcast
        // arrives.
        requirePersonalInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful CarTypeActivity result is stored in three places: these fields, shared
        // preferences under the same keys, and the in-memory login response. The summary is then
        // redrawn with the cached plate number, so data and mPersonalInfo are both dereferenced
        // here.
        if (requestCode == 10011 && resultCode == Activity.RESULT_OK) {
            mTruckLen = data.getStringExtra("车长");
            mTruckType = data.getStringExtra("车型");
            isInputLength = data.getBooleanExtra("is_input", false);
            MySharedPreferences.getInstance().saveString("车型", mTruckType);
            MySharedPreferences.getInstance().saveString("车长", mTruckLen);
            App.getInstance().getLoginResponse().setVehicleType(mTruckType);
            App.getInstance().getLoginResponse().setVehicleLength(mTruckLen);
            setVehicleInfo(mPersonalInfo.plateNumber, mTruckLen, mTruckType);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors initDataBeforeUI: the receiver is unregistered and this listener removed, so the
        // shared receiver no longer calls back into a destroyed activity.
        LocalBroadcastManager.getInstance(App.getInstance()).unregisterReceiver(receiver);
        receiver.delOnRefresh(AppConstants.HbbView.PERSONAL_AC, this);
    }


    private void logout() {
        BaseRequestBean request = new BaseRequestBean();
        // The request carries only the current user's uuid from the in-memory login response.
        request.setObject(App.getInstance().getLoginResponse().getUuid());
        Observable<Boolean> observable = HbbDriverApiRetrofit.getInstance().logout(request);
        Observer<Boolean> observer = new ProgressObserverImplementation<Boolean>(this) {
            @Override
            public void onNext(Boolean logout) {
                super.onNext(logout);
                // Only a true reply clears local state: the foreground service is stopped, push
                // alias and tags are removed, and the uuid is saved as "before_login_user" before
                // navigating. A false reply only shows a toast and the user stays logged in.
                if (logout) {
                    App.stopForegroundService(PersonalInfoActivity.this);
                    exitJPush();
                    MySharedPreferences.getInstance().saveString("before_login_user", App.getInstance().getLoginResponse().getUuid());
                    Global.logoutToMainActivity(null);
                } else {
                    ToastUtil.shortShow(getResources().getString(R.string.logout_fail));
                }
            }
        }.setShow(false);
        RxHelper.bindOnUI(observable, observer);
    }

    /**
     * 退出极光
     */
    private void exitJPush() {
        // The loop runs sequence − 1 times and always passes the current sequence value, not i.
        // For example, sequence 3 gives two passes of deleteAlias and cleanTags with 3. Afterwards
        // the counter is reset to 1, and a value of 1 or less skips all of this.
        if (TagAliasOperatorHelper.sequence > 1) {
            for (int i = 1; i < TagAliasOperatorHelper.sequence; i++) {
                JPushInterface.deleteAlias(getContext(), TagAliasOperatorHelper.sequence);
                JPushInterface.cleanTags(getContext(), TagAliasOperatorHelper.sequence);
            }
            TagAliasOperatorHelper.sequence = 1;
        }
    }

}
