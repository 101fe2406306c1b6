/*
 * Runs the driver verification screen, which collects an avatar, a driving licence photo and a
 * vehicle licence photo, fills the text fields from Baidu OCR and submits everything as one
 * request. initView reads the intent extras and attaches length filters and text watchers, and
 * initDataAfterUI then uses the FROM extra to choose either an avatar-only layout or a prefilled
 * licence review layout. Image buttons start inherited pick or capture helpers with request codes
 * 23, 25 and 26, and onActivityResult routes each result to OCR, which writes fields and passes
 * the image to cropper. Every text change re-runs uploadFileSuccess, which enables the next button
 * only when the inherited avatarUrl, drivingLicenseUrl and vehicleLicenseUrl are all set and every
 * required field is non-empty; nextBtn then validates the input and calls updateValidateInfo.
 */
package com.talrilor.driver.ui.activity.auth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.content.res.AppCompatResources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cerno.core.android.http.requset.CernoHttpCommonRequest;
import com.google.gson.Gson;
import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.bean.DrivingLicense;
import com.talrilor.driver.bean.ProfileInfo;
import com.talrilor.driver.bean.VehicleLicense;
import com.talrilor.driver.bean.login.LoginResponseBean;
import com.talrilor.driver.constant.MySharedPreferences;
import com.talrilor.driver.permission.PermissionInfo;
import com.talrilor.driver.ui.activity.BaseAuthActivity;
import com.talrilor.driver.util.FieldNote;
import com.talrilor.driver.util.GlideApp;
import com.talrilor.driver.util.TextFilterUtil;
import com.talrilor.driver.view.TitleManager;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.gtr.framework.app.LayoutResID;
import net.gtr.framework.util.FileUtils;
import net.gtr.framework.util.Loger;
import net.gtr.framework.util.ToastUtil;

@LayoutResID(R.layout.activity_auth)
public class AuthActivity extends BaseAuthActivity {

    /**
     * 选中项的位置
     */
    private int mSelectedPos = 0;
    /**
     * Licence values taken from OCR results or from the FROM 10009 extras, used to fill the form;
     * the form text, not these fields, is what gets submitted.
     */
    private String mDrivingNum = "";
    private String mDrivingLicenseStartDate = "";
    private String mDrivingLicenseEndDate = "";
    /**
     * Brand from vehicle OCR; it is sent as drivingLicenseBrand and keeps its empty default when
     * OCR gives no brand.
     */
    private String mBrand = "";
    private String mEngineNum = "";
    private String mRegisterDate = "";
    /**
     * Intent extras, assigned in initView; while null, initBuilder keeps its default title and
     * initDataAfterUI changes no layout.
     */
    private Bundle mDatas;
    private String mUsertype;
    /**
     * Parsed words of the latest driving licence OCR result, replaced on each successful callback.
     */
    private DrivingLicense.WordsResultBean dl;
    /**
     * Parsed words of the latest vehicle licence OCR result.
     */
    private VehicleLicense.WordsResultBean vl;
    /**
     * Date pickers built lazily on first tap and reused, so each keeps the date chosen last.
     */
    private TimePickerView registerTimePicker;
    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;

    /**
     * Section showing recognised driving licence fields; hidden in avatar-only mode and shown when
     * prefilled from extras.
     */
    @BindView(R.id.authResSection1)
    ConstraintLayout authResSection1;

    @BindView(R.id.authResSection2)
    ConstraintLayout authResSection2;
    @BindView(R.id.vehicleSecTv)
    TextView vehicleSecTv;
    @BindView(R.id.vehicleAuthImg)
    ImageView vehicleAuthImg;
    @BindView(R.id.driverSecTv)
    TextView driverSecTv;
    @BindView(R.id.driverAuthImg)
    ImageView driverAuthImg;
    @BindView(R.id.avatarSecTv)
    TextView avatarSecTv;
    @BindView(R.id.avatarAuthImg)
    ImageView avatarAuthImg;
    @BindView(R.id.descTv)
    TextView descTv;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.nextBtn)
    TextView nextBtn;
    @BindView(R.id.realNameValTv)
    EditText realNameValTv;
    @BindView(R.id.tv1ValTv)
    EditText tv1ValTv;
    @BindView(R.id.tv2ValTv)
    TextView tv2ValTv;
    @BindView(R.id.tv3ValTv)
    TextView tv3ValTv;
    @BindView(R.id.uploadDriveIdBtn1)
    ImageView uploadDriveIdBtn1;
    @BindView(R.id.modifyBtn1)
    ImageView modifyBtn1;

    @BindView(R.id.ownerValTv)
    EditText ownerValTv;
    @BindView(R.id.engineNumValTv)
    EditText engineNumValTv;
    @BindView(R.id.registTimeValTv)
    TextView registTimeValTv;
    @BindView(R.id.plateNumberValTv)
    EditText plateNumberValTv;
    @BindView(R.id.upDriveIdBtn2)
    ImageView upDriveIdBtn2;
    @BindView(R.id.modifyBtn2)
    ImageView modifyBtn2;

    @BindView(R.id.uploadAvatarBtn)
    ImageView uploadAvatarBtn;
    @BindView(R.id.modifyAvatarBtn)
    ImageView modifyAvatarBtn;
    @BindView(R.id.circleAvatar)
    ImageView circleAvatar;

    /**
     * Trimmed snapshot of the eight form fields; null until getInputContent first runs, so read
     * them only after calling it.
     */
    private String licenseName;
    private String licenseId;
    private String firstGetlicenseDate;
    private String validityDate;
    private String owner;
    private String plateNum;
    private String engineNum;
    private String registerTime;

    private Uri mAvatarUri;
    /**
     * OCR-derived extras that are sent only when non-null; an optional OCR field overwrites its
     * value only when non-empty, so a value from an earlier scan can stay in place.
     */
    @FieldNote(desc = "驾驶证-姓名")
    private String driverLicenseName;
    @FieldNote(desc = "驾驶证-性别")
    private String driverLicenseGender;
    @FieldNote(desc = "国籍")
    private String driverLicenseNationality;
    @FieldNote(desc = "驾驶证-住址")
    private String driverLicenseAddr;
    @FieldNote(desc = "驾驶证-生日")
    private String driverLicenseBirthday;
    @FieldNote(desc = "准驾车型")
    private String driverLicenseType;
    @FieldNote(desc = "驾驶证更新时间")
    private String driverLicenseUpddate;
    @FieldNote(desc = "行驶证车辆识别代码")
    private String drivingLicense;
    @FieldNote(desc = "车型")
    private String drivingLicenseModel;
    @FieldNote(desc = "所有人")
    private String drivingOwner;
    @FieldNote(desc = "使用性质（运营，非运营）")
    private String drivingLicenseType;
    @FieldNote(desc = "住址")
    private String drivingAddr;
    @FieldNote(desc = "发证日期")
    private String drivingLicenseTerm;
    @FieldNote(desc = "车牌号码")
    private String plateNumber;

    @Override
    protected TitleManager.Builder initBuilder(@NonNull TitleManager.Builder builder) {
        String title = "头像";
        // The title depends on login and verification state. If the user is logged in and
        // verified, int_key 0 picks the avatar title and 2 picks the licence title, and any other
        // key keeps the literal default; if not, the auth title is used.
        if (App.getInstance().getLoginResponse() != null && !PermissionInfo.isNotVerify()) {
            if (mDatas != null) {
                if (mDatas.getInt("int_key") == 0) {
                    title = getResources().getString(R.string.driver_avatar);
                } else if (mDatas.getInt("int_key") == 2) {
                    title = getResources().getString(R.string.my_driver_id);
                }
            }
        } else {
            title = getResources().getString(R.string.driver_auth);
        }
        return super.initBuilder(builder.setTitle(title));
    }


    @Override
    protected void initView() {
        super.initView();
        // Starts the form at the top before the data is bound.
        scrollView.scrollTo(0, 0);
        // Both initBuilder and initDataAfterUI branch on these extras.
        mDatas = getIntent().getExtras();
        // Filters go on before the watchers, so filtered input is what the watchers check.
        TextFilterUtil.setEtFilter(realNameValTv, 16);
        TextFilterUtil.setEtFilter(tv1ValTv, 18);
        TextFilterUtil.setEtFilter(ownerValTv, 16);
        TextFilterUtil.setEtFilter(engineNumValTv, 8);
        TextFilterUtil.setEtFilter(plateNumberValTv, 7);
        // Each watched field re-evaluates the submit button after any change, including
        // programmatic setText from OCR or extras.
        addTextWatcher(realNameValTv);
        addTextWatcher(tv1ValTv);
        addTextWatcher(ownerValTv);
        addTextWatcher(engineNumValTv);
        addTextWatcher(plateNumberValTv);
    }

    private void addTextWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after each edit and recomputes whether nextBtn is enabled from the current
            // text.
            @Override
            public void afterTextChanged(Editable s) {
                uploadFileSuccess();
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        tv2ValTv.setOnClickListener(v -> {
            closeInputMethod(this);
            // Opens the picker at the date already in the field when it holds eight characters,
            // read as yyyyMMdd. For example, "20150312" gives year 2015, Calendar month 2 (March,
            // since Calendar months start at 0) and day 12; any other length keeps today's date.
            String firstDate = tv2ValTv.getText().toString();
            Calendar calendar = Calendar.getInstance();
            // The substrings are parsed as integers, so an eight-character value that is not all
            // digits makes parseInt throw.
            if (!firstDate.isEmpty() && firstDate.length() == 8) {
                int year = Integer.parseInt(firstDate.substring(0, 4));
                int month = Integer.parseInt(firstDate.substring(4, 6));
                int day = Integer.parseInt(firstDate.substring(6, 8));
                calendar.set(year, month - 1, day);
            }
            // Only the first tap passes this calendar on, because the picker is cached and later
            // taps just show it again.
            initTimePicker(calendar);
        });
        tv3ValTv.setOnClickListener(v -> {
            closeInputMethod(this);
            String endDate = tv3ValTv.getText().toString();
            Calendar calendar = Calendar.getInstance();
            if (!endDate.isEmpty() && endDate.length() == 8) {
                int year = Integer.parseInt(endDate.substring(0, 4));
                int month = Integer.parseInt(endDate.substring(4, 6));
                int day = Integer.parseInt(endDate.substring(6, 8));
                calendar.set(year, month - 1, day);
            }
            initEndTimePicker(calendar);
        });
        registTimeValTv.setOnClickListener(v -> {
            closeInputMethod(this);
            String registerDate = registTimeValTv.getText().toString();
            Calendar calendar = Calendar.getInstance();
            if (!registerDate.isEmpty() && registerDate.length() == 8) {
                int year = Integer.parseInt(registerDate.substring(0, 4));
                int month = Integer.parseInt(registerDate.substring(4, 6));
                int day = Integer.parseInt(registerDate.substring(6, 8));
                calendar.set(year, month - 1, day);
            }
            initRegisterTimePicker(calendar);
        });
    }

    /**
     * Builds the registration date picker once, starting at selectDate, and writes the chosen day
     * to registTimeValTv as yyyyMMdd. Later calls skip the builder and ignore selectDate.
     */
    private void initRegisterTimePicker(Calendar selectDate) {
        if (registerTimePicker != null) {
            registerTimePicker.show();
            return;
        }

        registerTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                registTimeValTv.setText(getTime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}) //分别对应年月日时分秒
                .setDate(selectDate).build();
        registerTimePicker.show();
    }

    /**
     * Same lazy single-build picker as initRegisterTimePicker, but it writes the validity end date
     * into tv3ValTv.
     */
    private void initEndTimePicker(Calendar selectDate) {
        if (endTimePicker != null) {
            endTimePicker.show();
            return;
        }

        endTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv3ValTv.setText(getTime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}) //分别对应年月日时分秒
                .setDate(selectDate).build();
        endTimePicker.show();
    }

    /**
     * Same lazy single-build picker, writing the first issue date into tv2ValTv.
     */
    private void initTimePicker(Calendar selectDate) {
        if (startTimePicker != null) {
            startTimePicker.show();
            return;
        }

        startTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv2ValTv.setText(getTime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}) //分别对应年月日时分秒
                .setDate(selectDate).build();
        startTimePicker.show();
    }

    /**
     * Formats a date as yyyyMMdd, for example 2015-03-12 becomes "20150312", the format the click
     * handlers parse back into a calendar.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(date);
    }

    @Override
    protected void initDataAfterUI() {
        super.initDataAfterUI();

        // USER_TYPE must be present here because equals is called on it; an AUTH_FAIL user skips
        // both layout branches and keeps the default full form.
        if (mDatas != null) {
            mUsertype = mDatas.getString("USER_TYPE");

            if (!mUsertype.equals(ProfileInfo.TYPE.AUTH_FAIL)) {
                // FROM 10007 gives the avatar-only view: the avatar section is shown, both licence
                // sections are hidden and nextBtn is hidden. The user type then adds a modify
                // button, an in-review warning or an approved state.
                if (mDatas.getInt("FROM") == 10007) {
                    avatarSecTv.setVisibility(View.VISIBLE);
                    uploadAvatarBtn.setVisibility(View.VISIBLE);
                    circleAvatar.setVisibility(View.VISIBLE);
                    nextBtn.setVisibility(View.GONE);
                    if (mUsertype.equals(ProfileInfo.TYPE.SAFEINFO_UNCOMPLETE)) {
                        modifyAvatarBtn.setVisibility(View.VISIBLE);
                    }
                    // A non-empty AVATAR extra is loaded into the circle view and the upload
                    // button switches to its filled background.
                    if (!mDatas.getString("AVATAR", "").isEmpty()) {
                        loadImage(mDatas.getString("AVATAR"), circleAvatar, -1);
                        uploadAvatarBtn.setBackgroundResource(R.drawable.add_btn_userhead_bg);
                    }
                    // While the avatar is under review or already approved, the upload button is
                    // disabled so the image cannot be replaced.
                    if (mUsertype.equals(ProfileInfo.TYPE.SAFEINFO_WAIT_AUTH)) {
                        descTv.setVisibility(View.GONE);
                        avatarAuthImg.setVisibility(View.VISIBLE);
                        avatarAuthImg.setImageResource(R.mipmap.warning_img);
                        avatarSecTv.setText(getResources().getString(R.string.avatar_in_auth));
                        uploadAvatarBtn.setEnabled(false);
                    }
                    if (mUsertype.equals(ProfileInfo.TYPE.SAFEINFO_HAS_AUTH)) {
                        descTv.setVisibility(View.GONE);
                        avatarAuthImg.setVisibility(View.VISIBLE);
                        avatarSecTv.setText(getResources().getString(R.string.avatar_has_auth));
                        uploadAvatarBtn.setEnabled(false);
                    }
                    driverAuthImg.setVisibility(View.GONE);
                    driverSecTv.setVisibility(View.GONE);
                    uploadDriveIdBtn1.setVisibility(View.GONE);
                    modifyBtn1.setVisibility(View.GONE);
                    authResSection1.setVisibility(View.GONE);

                    vehicleAuthImg.setVisibility(View.GONE);
                    vehicleSecTv.setVisibility(View.GONE);
                    upDriveIdBtn2.setVisibility(View.GONE);
                    modifyBtn2.setVisibility(View.GONE);
                    authResSection2.setVisibility(View.GONE);
                }

                // FROM 10009 gives the licence review view: the stored licence values and image
                // URLs from the extras fill the form, and the avatar section is hidden.
                if (mDatas.getInt("FROM") == 10009) {
                    Loger.d("from: " + mDatas.getInt("FROM"));
                    driverLicenseName = mDatas.getString("NAME");
                    // The inherited URL fields are set from the extras, so the enable check counts
                    // these images as already uploaded.
                    drivingLicenseUrl = mDatas.getString("DRIVER_IMG_URL");
                    vehicleLicenseUrl = mDatas.getString("VEHICLE_IMG_URL");

                    mDrivingNum = mDatas.getString("DRIVER_LICENSE");
                    mDrivingLicenseStartDate = mDatas.getString("DRIVER_CREATE_DATE");
                    mDrivingLicenseEndDate = mDatas.getString("DRIVER_TERM");

                    mEngineNum = mDatas.getString("ENGINE_CODE");
                    mRegisterDate = mDatas.getString("REGISTER_DATE");    //初次注册日期
                    drivingOwner = mDatas.getString("OWNER");
                    plateNumber = mDatas.getString("PLATE_NUMBER");

                    avatarSecTv.setVisibility(View.GONE);
                    uploadAvatarBtn.setVisibility(View.GONE);
                    circleAvatar.setVisibility(View.GONE);

                    loadImage(drivingLicenseUrl, uploadDriveIdBtn1, R.drawable.auth_id_bg);
                    loadImage(vehicleLicenseUrl, upDriveIdBtn2, R.drawable.auth_id_bg);

                    // These setText calls fire the text watchers, so the button state is
                    // recomputed as the form fills.
                    realNameValTv.setText(driverLicenseName);
                    tv1ValTv.setText(mDrivingNum);
                    tv2ValTv.setText(mDrivingLicenseStartDate);
                    tv3ValTv.setText(mDrivingLicenseEndDate);
                    authResSection1.setVisibility(View.VISIBLE);

                    engineNumValTv.setText(mEngineNum);
                    registTimeValTv.setText(mRegisterDate);
                    ownerValTv.setText(drivingOwner);
                    plateNumberValTv.setText(plateNumber);
                    authResSection2.setVisibility(View.VISIBLE);

                    nextBtn.setVisibility(View.GONE);
                    // Reads USER_TYPE again to choose the in-review or approved styling for both
                    // licence sections.
                    String mUsertype = mDatas.getString("USER_TYPE");
                    if (mUsertype.equals(ProfileInfo.TYPE.SAFEINFO_WAIT_AUTH)) {
                        descTv.setVisibility(View.GONE);
                        driverSecTv.setText(getResources().getString(R.string.driving_in_auth));
                        vehicleSecTv.setText(getResources().getString(R.string.vehicle_in_auth));
                        driverAuthImg.setImageResource(R.mipmap.warning_img);
                        driverAuthImg.setVisibility(View.VISIBLE);
                        vehicleAuthImg.setImageResource(R.mipmap.warning_img);
                        vehicleAuthImg.setVisibility(View.VISIBLE);
                        // Under review or approved, both licence image buttons are disabled so no
                        // new scan can start.
                        uploadDriveIdBtn1.setEnabled(false);
                        upDriveIdBtn2.setEnabled(false);
                    }
                    if (mUsertype.equals(ProfileInfo.TYPE.SAFEINFO_HAS_AUTH)) {
                        descTv.setVisibility(View.GONE);
                        driverSecTv.setText(getResources().getString(R.string.driving_has_auth));
                        vehicleSecTv.setText(getResources().getString(R.string.vehicle_has_auth));
                        driverAuthImg.setVisibility(View.VISIBLE);
                        vehicleAuthImg.setVisibility(View.VISIBLE);
                        uploadDriveIdBtn1.setEnabled(false);
                        upDriveIdBtn2.setEnabled(false);
                    }
                }
            }
        }
    }

    /**
     * Routes clicks: the avatar goes to the photo picker, the two licence buttons start a capture
     * with request code 25 (driving) or 26 (vehicle), and nextBtn validates and submits.
     */
    @OnClick({R.id.uploadAvatarBtn, R.id.uploadDriveIdBtn1, R.id.modifyBtn1, R.id.upDriveIdBtn2, R.id.modifyBtn2, R.id.nextBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.uploadAvatarBtn:
                mSelectedPos = 0;
                showPhotoPickAction();
                break;
            case R.id.nextBtn:
                // Refreshes the trimmed snapshot so the checks below see the current text.
                getInputContent();
                // Format checks run first and each stops at the first failure with a toast. Empty
                // fields skip them, and the completeness check below catches empty fields without
                // any message.
                if (!licenseName.isEmpty() && TextFilterUtil.isFilter(licenseName)) {
                    ToastUtil.shortShow(getString(R.string.name_error_hint));
                    return;
                }
                if (!licenseId.isEmpty() && TextFilterUtil.isFilter(licenseId)) {
                    ToastUtil.shortShow(getString(R.string.driver_card_id_error_hint));
                    return;
                }
                // Licence ID length rule: 15 passes, 18 or more passes, and every other non-empty
                // length fails, so 17 is rejected and 15 is accepted.
                if (!licenseId.isEmpty() && licenseId.length() < 18 && licenseId.length() != 15) {
                    ToastUtil.shortShow(getString(R.string.card_id_error_hint));
                    return;
                }

                if (!owner.isEmpty() && TextFilterUtil.isFilter(owner)) {
                    ToastUtil.shortShow(getString(R.string.owner_error_hint));
                    return;
                }
                if (!plateNum.isEmpty() && TextFilterUtil.isFilter(plateNum)) {
                    ToastUtil.shortShow(getString(R.string.plate_num_error_hint));
                    return;
                }
                if (!plateNum.isEmpty() && !TextFilterUtil.isPlateNumber(plateNum)) {
                    ToastUtil.shortShow(getString(R.string.plate_number_error_hint));
                    return;
                }
                if (!engineNum.isEmpty() && TextFilterUtil.isFilter(engineNum)) {
                    ToastUtil.shortShow(getString(R.string.engine_no_error_hint));
                    return;
                }
                // Same completeness rule as uploadFileSuccess; if any image URL or required field
                // is missing, the click does nothing.
                if (avatarUrl != null && drivingLicenseUrl != null && vehicleLicenseUrl != null
                        && !licenseName.isEmpty() && !licenseId.isEmpty() && !firstGetlicenseDate.isEmpty()
                        && !validityDate.isEmpty() && !owner.isEmpty() && !plateNum.isEmpty()
                        && !engineNum.isEmpty() && !registerTime.isEmpty()) {
                    // The stored login JSON supplies the uuid. The code expects it to be present,
                    // because getUuid is called on the parsed object without a null check.
                    String logininfoStr = MySharedPreferences.getInstance().getString("login_info", "");
                    LoginResponseBean loginInfo = new Gson().fromJson(logininfoStr, LoginResponseBean.class);
                    CernoHttpCommonRequest request = new CernoHttpCommonRequest();
                    request.put("uuid", loginInfo.getUuid());
                    request.put("trueName", licenseName);
                    request.put("userImg", avatarUrl);
                    request.put("idcardGender", driverLicenseGender);
                    request.put("idcardBirthday", driverLicenseBirthday);
                    request.put("idcardAddr", driverLicenseAddr);

                    // The submission always marks the user as waiting for review, whatever type
                    // was passed in.
                    request.put("userType", ProfileInfo.TYPE.SAFEINFO_WAIT_AUTH);
                    request.put("driverLicense", licenseId);
                    request.put("driverLicenseCreatedate", firstGetlicenseDate);
                    request.put("driverLicenseTerm", validityDate);
                    // registerTime comes from the vehicle registration date field.
                    request.put("drivingLicenseUpddate", registerTime);
                    request.put("driverLicenseImg", drivingLicenseUrl);

                    // Optional values go in only when non-null, so fields that OCR never
                    // recognised are left out of the request.
                    if (licenseName != null) request.put("driverLicenseName", licenseName);
                    if (driverLicenseGender != null)
                        request.put("driverLicenseGender", driverLicenseGender);
                    if (driverLicenseBirthday != null)
                        request.put("driverLicenseBirthday", driverLicenseBirthday);
                    if (driverLicenseAddr != null)
                        request.put("driverLicenseAddr", driverLicenseAddr);
                    if (driverLicenseType != null)
                        request.put("driverLicenseType", driverLicenseType);
                    if (driverLicenseNationality != null)
                        request.put("driverLicenseNationality", driverLicenseNationality);
                    if (driverLicenseUpddate != null)
                        request.put("driverLicenseUpddate", driverLicenseUpddate);

                    if (plateNum != null) request.put("plateNumber", plateNum);

                    request.put("drivingLicenseImg", vehicleLicenseUrl);
                    request.put("drivingLicenseEnginecode", engineNum);//发动机号

                    if (drivingLicense != null) request.put("drivingLicense", drivingLicense);//车辆识别代号
                    if (drivingLicenseModel != null)
                        request.put("drivingLicenseModel", drivingLicenseModel);//车辆型号
                    if (owner != null) request.put("drivingOwner", owner);//所有人
                    if (drivingAddr != null) request.put("drivingAddr", drivingAddr);//住址
                    if (drivingLicenseType != null)
                        request.put("drivingLicenseType", drivingLicenseType);
                    if (mBrand != null) request.put("drivingLicenseBrand", mBrand);//品牌型号
                    if (drivingLicenseTerm != null)
                        request.put("drivingLicenseTerm", drivingLicenseTerm);//发证日期

                    // The inherited request sender; on success updateValidateInfoSuccess
                    // broadcasts and closes the screen.
                    updateValidateInfo(request);
                }
                break;
            // Both the image and its modify button start the same vehicle licence capture (code
            // 26), so a retake takes the same path as the first scan.
            case R.id.upDriveIdBtn2:
            case R.id.modifyBtn2:
                requireByBaiDuSdk(26);
                break;
            case R.id.uploadDriveIdBtn1:
            case R.id.modifyBtn1:
                requireByBaiDuSdk(25);
                break;
            default:
                break;
        }
    }

    /**
     * 选择图片和拍照返回后处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture leaves the form unchanged.
        if (resultCode == RESULT_CANCELED)
            return;

        //头像选择返回
        if (requestCode == 23 && resultCode == RESULT_OK) {
            mAvatarUri = Matisse.obtainResult(data).get(0);

            circleAvatar.setVisibility(View.VISIBLE);
            modifyAvatarBtn.setVisibility(View.VISIBLE);
            uploadAvatarBtn.setBackgroundResource(R.drawable.add_btn_userhead_bg);

            Glide.with(this).load(mAvatarUri).apply(new RequestOptions().priority(Priority.HIGH).fitCenter()).into(circleAvatar);
            cropper(mAvatarUri, 23);
        }
        // The licence branches below require a non-null data intent, but they read the image from
        // the save file path, not from the intent.
        if (data == null) {
            return;
        }
        String filePath = FileUtils.getSaveFile(getApplicationContext()).getAbsolutePath();
        // The driving licence photo starts OCR and is previewed. Cache is skipped because it is
        // loaded by a file path that stays the same, so a cached entry would show an earlier image
        // after a retake.
        if (requestCode == 25 && resultCode == RESULT_OK) {
            recDrivingCard(filePath);
            GlideApp.with(this).load(filePath).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(new RequestOptions().priority(Priority.HIGH).fitCenter())
                    .into(uploadDriveIdBtn1);
            modifyBtn1.setVisibility(View.VISIBLE);
        }
        // Vehicle licence photo, handled the same way with code 26.
        if (requestCode == 26 && resultCode == RESULT_OK) {
            recVehicleCard(filePath);
            GlideApp.with(this).load(filePath).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(new RequestOptions().priority(Priority.HIGH).fitCenter())
                    .into(upDriveIdBtn2);
            modifyBtn2.setVisibility(View.VISIBLE);
        }
    }

    private void recDrivingCard(String filePath) {
        // 驾驶证识别
        OcrRequestParams param = new OcrRequestParams();

        File imageFile = new File(filePath);
        // detect_direction asks the OCR service to detect rotation, so photos taken sideways can
        // still be read.
        param.setImageFile(imageFile);
        // 设置识别参数
        param.putParam("detect_direction", true);

        final KProgressHUD hud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);

        // A non-cancellable spinner blocks input until the OCR callback dismisses it.
        hud.setCancellable(false);
        hud.show();

        OCR.getInstance(App.getInstance()).recognizeDrivingLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                hud.dismiss();
                if (result == null)
                    return;

                DrivingLicense resBean = new Gson().fromJson(result.getJsonRes(), DrivingLicense.class);
                Loger.d("驾驶证识别：" + result.getJsonRes());
                dl = resBean.getWords_result();
                // Licence number, first issue date, validity start and end date are required. If
                // any is missing or empty, the scan fails: the URL is cleared so submission stays
                // blocked, the three fields are emptied, and the image still goes to cropper with
                // code 25.
                if (TextUtils.isEmpty(result.getJsonRes()) || dl.get证号() == null || dl.get证号().getWords().isEmpty()
                        || dl.get初次领证日期() == null || dl.get初次领证日期().getWords().isEmpty()
                        || dl.get至() == null || dl.get至().getWords().isEmpty()
                        || dl.get有效期限() == null || dl.get有效期限().getWords().isEmpty()
                        || dl.get至().getWords().isEmpty()) {
                    showCommonDialog(getResources().getString(R.string.driving_identify_info_fail));
                    // Clearing the URL and then setting text triggers the watchers, which disable
                    // nextBtn.
                    drivingLicenseUrl = null;
                    mDrivingNum = "";
                    mDrivingLicenseStartDate = "";
                    mDrivingLicenseEndDate = "";
                    tv1ValTv.setText(mDrivingNum);
                    tv2ValTv.setText(mDrivingLicenseStartDate);
                    tv3ValTv.setText(mDrivingLicenseEndDate);
                    cropper(imageFile, 25);
                    return;
                }


                mDrivingNum = dl.get证号().getWords();
                mDrivingLicenseStartDate = dl.get初次领证日期().getWords();
                mDrivingLicenseEndDate = dl.get至().getWords();

                // Optional fields overwrite earlier values only when OCR returned non-empty words.
                if (dl.get姓名() != null && !dl.get姓名().getWords().isEmpty())
                    driverLicenseName = dl.get姓名().getWords();
                if (dl.get性别() != null && !dl.get性别().getWords().isEmpty())
                    driverLicenseGender = dl.get性别().getWords();
                if (dl.get出生日期() != null && !dl.get出生日期().getWords().isEmpty())
                    driverLicenseBirthday = dl.get出生日期().getWords();
                if (dl.get住址() != null && !dl.get住址().getWords().isEmpty())
                    driverLicenseAddr = dl.get住址().getWords();
                if (dl.get国籍() != null && !dl.get国籍().getWords().isEmpty())
                    driverLicenseNationality = dl.get国籍().getWords();
                if (dl.get准驾车型() != null && !dl.get准驾车型().getWords().isEmpty())
                    driverLicenseType = dl.get准驾车型().getWords();

                tv1ValTv.setText(mDrivingNum);
                tv2ValTv.setText(mDrivingLicenseStartDate);
                tv3ValTv.setText(mDrivingLicenseEndDate);
                // Setting the name last means the watchers see every OCR value by the time this
                // final change fires.
                realNameValTv.setText(driverLicenseName);
                cropper(imageFile, 25);
            }

            @Override
            public void onError(OCRError error) {
                hud.dismiss();
                // Error code 282103 gets a fixed message asking for a correct driving licence;
                // other errors show the SDK message.
                if (error.getErrorCode() == 282103) {
                    showCommonDialog("模版识别失败，请上传正确的驾驶证");
                } else {
                    showCommonDialog(error.getMessage());
                }
            }
        });
    }

    /**
     * Vehicle licence OCR, following recDrivingCard but on the vehicle endpoint and feeding the
     * vehicle fields.
     */
    private void recVehicleCard(String filePath) {
        // 行驶证识别
        OcrRequestParams param = new OcrRequestParams();

        File imageFile = new File(filePath);
        param.setImageFile(imageFile);
        // 设置识别参数
        param.putParam("detect_direction", true);

        final KProgressHUD hud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);

        hud.setCancellable(false);
        hud.show();

        OCR.getInstance(App.getInstance()).recognizeVehicleLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                hud.dismiss();
                if (result == null)
                    return;

                VehicleLicense resBean = new Gson().fromJson(result.getJsonRes(), VehicleLicense.class);
                vl = resBean.getWords_result();
                Loger.d("vehicle ocr: " + result.getJsonRes());
                // Engine number and registration date are required. On failure only
                // vehicleLicenseUrl is cleared; the vehicle text fields keep their previous values
                // and the image still goes to cropper with code 26.
                if (TextUtils.isEmpty(result.getJsonRes()) || vl.get发动机号码() == null || vl.get发动机号码().getWords().isEmpty()
                        || vl.get注册日期() == null || vl.get注册日期().getWords().isEmpty()) {
                    showCommonDialog(getResources().getString(R.string.vehicle_identify_info_fail));
                    vehicleLicenseUrl = null;
                    cropper(imageFile, 26);
                    return;
                }

                mEngineNum = vl.get发动机号码().getWords();
                mRegisterDate = vl.get注册日期().getWords();

                // Optional vehicle fields overwrite earlier values only when non-empty;
                // drivingOwner and plateNumber keep the extras values when OCR misses them.
                if (vl.get品牌型号() != null && !vl.get品牌型号().getWords().isEmpty())
                    mBrand = vl.get品牌型号().getWords();
                if (vl.get使用性质() != null && !vl.get使用性质().getWords().isEmpty())
                    drivingLicenseType = vl.get使用性质().getWords();
                if (vl.get发证日期() != null && !vl.get发证日期().getWords().isEmpty())
                    drivingLicenseTerm = vl.get发证日期().getWords();
                if (vl.get所有人() != null && !vl.get所有人().getWords().isEmpty())
                    drivingOwner = vl.get所有人().getWords();
                if (vl.get住址() != null && !vl.get住址().getWords().isEmpty())
                    drivingAddr = vl.get住址().getWords();
                if (vl.get车辆识别代号() != null && !vl.get车辆识别代号().getWords().isEmpty())
                    drivingLicense = vl.get车辆识别代号().getWords();
                if (vl.get车辆类型() != null && !vl.get车辆类型().getWords().isEmpty())
                    drivingLicenseModel = vl.get车辆类型().getWords();
                if (vl.get号牌号码() != null && !vl.get号牌号码().getWords().isEmpty()) {
                    plateNumber = vl.get号牌号码().getWords();
                }

                // Only engine number, registration date, owner and plate reach the form; the other
                // recognised values go into the request directly.
                engineNumValTv.setText(mEngineNum);
                registTimeValTv.setText(mRegisterDate);
                ownerValTv.setText(drivingOwner);
                plateNumberValTv.setText(plateNumber);

                cropper(imageFile, 26);
            }

            @Override
            public void onError(OCRError error) {
                hud.dismiss();
                // Error code 282103 gets a fixed message asking for a correct vehicle licence;
                // other errors show the SDK message.
                if (error.getErrorCode() == 282103) {
                    showCommonDialog("模版识别失败，请上传正确的行驶证");
                } else {
                    showCommonDialog(error.getMessage());
                }
            }
        });
    }

    @Override
    protected void updateValidateInfoSuccess() {
        // Sends a local broadcast so receivers in the app can refresh, then returns RESULT_OK to
        // the caller and closes.
        LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(new Intent("UPDATE_VALIDATEINFO_SUCCESS"));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void uploadFileSuccess() {
        // Used as the text watcher callback here and also overridden from the base class; it
        // enables nextBtn only when all three image URLs are set and all eight trimmed fields are
        // non-empty.
        getInputContent();
        if (avatarUrl != null && drivingLicenseUrl != null && vehicleLicenseUrl != null
                && !licenseName.isEmpty() && !licenseId.isEmpty() && !firstGetlicenseDate.isEmpty()
                && !validityDate.isEmpty() && !owner.isEmpty() && !plateNum.isEmpty()
                && !engineNum.isEmpty() && !registerTime.isEmpty()) {
            nextBtn.setTextColor(getResources().getColor(R.color.yellow_7C4D06));
            nextBtn.setBackground(AppCompatResources.getDrawable(this, R.drawable.shape_login_click_bg));
            nextBtn.setEnabled(true);
        } else {
            nextBtn.setTextColor(getResources().getColor(R.color.colorWhite));
            nextBtn.setBackground(AppCompatResources.getDrawable(this, R.drawable.shape_login_not_enable_click_bg));
            nextBtn.setEnabled(false);
        }
    }

    /**
     * Reads every field trimmed, so text that is only whitespace counts as empty in the
     * completeness checks.
     */
    private void getInputContent() {
        licenseName = realNameValTv.getText().toString().trim();
        licenseId = tv1ValTv.getText().toString().trim();
        firstGetlicenseDate = tv2ValTv.getText().toString().trim();
        validityDate = tv3ValTv.getText().toString().trim();
        owner = ownerValTv.getText().toString().trim();
        engineNum = engineNumValTv.getText().toString().trim();
        registerTime = registTimeValTv.getText().toString().trim();
        plateNum = plateNumberValTv.getText().toString().trim();
    }
}
