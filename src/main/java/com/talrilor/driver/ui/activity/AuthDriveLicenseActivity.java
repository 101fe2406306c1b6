/*
 * Collects a driver's driving-licence and vehicle-licence photos, reads their fields with the
 * Baidu OCR SDK and submits them for verification. A tap on an upload or modify button calls
 * requireByBaiDuSdk with request code 25 (driving licence) or 26 (vehicle licence).
 * onActivityResult then sends the captured file to recDrivingCard or recVehicleCard, whose
 * callbacks fill the shared fields, update the result sections and call cropper or
 * uploadFileSuccess. uploadFileSuccess enables Next only while both image URLs are non-null, and
 * Next packs every collected field into one request for updateValidateInfo. When opened with FROM
 * 10009, the screen instead shows stored values and may lock uploads by user type.
 */
package com.talrilor.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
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
import com.talrilor.driver.util.FieldNote;
import com.talrilor.driver.util.GlideApp;
import com.talrilor.driver.view.TitleManager;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;

import net.gtr.framework.app.LayoutResID;
import net.gtr.framework.util.FileUtils;
import net.gtr.framework.util.Loger;

/**
 * Screen for the licence step of driver verification; the layout comes from the LayoutResID
 * annotation and the views are bound by ButterKnife.
 */
@LayoutResID(R.layout.activity_auth_drive_license)
public class AuthDriveLicenseActivity extends BaseAuthActivity {


    /**
     * Driving-licence image; it starts capture request 25 and then shows the captured or stored
     * photo.
     */
    @BindView(R.id.uploadDriveIdBtn1)
    ImageView uploadDriveIdBtn1;
    /**
     * Vehicle-licence image; it starts capture request 26 and then shows the captured or stored
     * photo.
     */
    @BindView(R.id.upDriveIdBtn2)
    ImageView upDriveIdBtn2;
    /**
     * Submit button; uploadFileSuccess toggles its enabled state and look, and it is hidden when
     * the screen shows stored data.
     */
    @BindView(R.id.nextBtn)
    TextView nextBtn;
    /**
     * Last parsed words_result from a driving-licence recognition; it is overwritten on each OCR
     * result.
     */
    private DrivingLicense.WordsResultBean dl;
    /**
     * Licence number, first-issue date and end date start as "" so that Next can send them even
     * before any recognition succeeds.
     */
    private String mDrivingNum = "";
    private String mDrivingLicenseStartDate = "";
    private String mDrivingLicenseEndDate = "";
    /**
     * Sent as drivingLicenseBrand, but only when drivingLicense is non-null.
     */
    private String mBrand = "";
    private String mEngineNum = "";
    /**
     * Recognized registration date; Next sends it under the key drivingLicenseUpddate.
     */
    private String mRegisterDate = "";


    /**
     * Shows licence number, start date and end date; it is visible only after a successful
     * recognition or when stored data is shown.
     */
    @BindView(R.id.authResSection1)
    ConstraintLayout authResSection1;
    @BindView(R.id.authResSection2)
    ConstraintLayout authResSection2;
    @BindView(R.id.tv1ValTv)
    TextView tv1ValTv;
    @BindView(R.id.tv2ValTv)
    TextView tv2ValTv;
    @BindView(R.id.tv3ValTv)
    TextView tv3ValTv;
    @BindView(R.id.engineNumValTv)
    TextView engineNumValTv;
    @BindView(R.id.registTimeValTv)
    TextView registTimeValTv;
    /**
     * Appears once a driving-licence photo has been captured and repeats the same capture as
     * uploadDriveIdBtn1.
     */
    @BindView(R.id.modifyBtn1)
    ImageView modifyBtn1;
    @BindView(R.id.modifyBtn2)
    ImageView modifyBtn2;


    /**
     * Last parsed words_result from a vehicle-licence recognition.
     */
    private VehicleLicense.WordsResultBean vl;




    /**
     * The optional driving-licence fields stay null until OCR returns a non-empty value, and Next
     * adds each one only when it is non-null.
     */
    @FieldNote(desc = "驾驶证-姓名")
    private String driverLicenseName;
    @FieldNote(desc = "驾驶证-性别")
    private String driverLicenseGender;
    @FieldNote(desc = "驾驶证-生日")
    private String driverLicenseBirthday;
    @FieldNote(desc = "驾驶证-住址")
    private String driverLicenseAddr;
    @FieldNote(desc = "准驾车型")
    private String driverLicenseType;
    @FieldNote(desc = "国籍")
    private String driverLicenseNationality;
    @FieldNote(desc = "驾驶证更新时间")
    private String driverLicenseUpddate;

    /**
     * Filled from the vehicle-licence result but sent among the driving-licence fields, and only
     * when non-null.
     */
    @FieldNote(desc = "车牌号码")
    private String plateNumber;

    /**
     * Also acts as the gate on Next: while it is null, model, owner, address, use type, brand and
     * issue date are all left out of the request, even if they were recognized.
     */
    @FieldNote(desc = "行驶证车辆识别代码")
    private String drivingLicense;
    @FieldNote(desc = "使用性质（运营，非运营）")
    private String drivingLicenseType;

    @FieldNote(desc = "车型")
    private String drivingLicenseModel;
    @FieldNote(desc = "所有人")
    private String drivingOwner;
    @FieldNote(desc = "住址")
    private String drivingAddr;
    @FieldNote(desc = "发证日期")
    private String drivingLicenseTerm;

    /**
     * Intent extras, kept because initBuilder reads int_key from them after initDataBeforeUI has
     * stored them.
     */
    private Bundle mDatas;

    /**
     * Picks the toolbar title from login state and int_key. Logged in and verified: 0 gives
     * driver_avatar, 1 gives driver_id_auth, 2 gives my_driver_id, and any other value keeps the
     * driver_avatar default; otherwise driver_auth is used.
     */
    @Override
    protected TitleManager.Builder initBuilder(@NonNull TitleManager.Builder builder) {
        String title = getResources().getString(R.string.driver_avatar);
        // Both checks must pass; with no login response the title is driver_auth whatever int_key
        // holds.
        if (App.getInstance().getLoginResponse() != null && !PermissionInfo.isNotVerify()) {
            if (mDatas.getInt("int_key") == 0) {
                title = getResources().getString(R.string.driver_avatar);
            } else if (mDatas.getInt("int_key") == 1) {
                title = getResources().getString(R.string.driver_id_auth);
            } else if (mDatas.getInt("int_key") == 2) {
                title = getResources().getString(R.string.my_driver_id);
            }
        } else {
            title = getResources().getString(R.string.driver_auth);
        }

        return super.initBuilder(builder.setTitle(title));
    }

    /**
     * Status views that initDataBeforeUI changes when the stored user type is waiting or already
     * verified.
     */
    @BindView(R.id.warningImg)
    ImageView warningImg;
    @BindView(R.id.descTv)
    TextView descTv;
    @BindView(R.id.driverAuthImg)
    ImageView driverAuthImg;
    @BindView(R.id.vehicleAuthImg)
    ImageView vehicleAuthImg;
    @BindView(R.id.driverSecTv)
    TextView driverSecTv;
    @BindView(R.id.vehicleSecTv)
    TextView vehicleSecTv;


    /**
     * Stores the intent extras and, for FROM 10009 only, fills every field and view from those
     * extras rather than from OCR.
     */
    @Override
    protected void initDataBeforeUI() {
        super.initDataBeforeUI();
        mDatas = getIntent().getExtras();
        // Any other FROM value leaves the fields at their defaults, with both result sections and
        // Next in their layout state.
        if (mDatas.getInt("FROM") == 10009) {
            Loger.d("from: " + mDatas.getInt("FROM"));
            drivingLicenseUrl = mDatas.getString("DRIVER_IMG_URL");
            vehicleLicenseUrl = mDatas.getString("VEHICLE_IMG_URL");
            mDrivingNum = mDatas.getString("DRIVER_LICENSE");
            mDrivingLicenseStartDate = mDatas.getString("DRIVER_CREATE_DATE");
            mDrivingLicenseEndDate = mDatas.getString("DRIVER_TERM");
            mEngineNum = mDatas.getString("ENGINE_CODE");
            mRegisterDate = mDatas.getString("REGISTER_DATE");
            // The stored URLs go straight into drivingLicenseUrl and vehicleLicenseUrl, so
            // uploadFileSuccess would see them as present.
            loadImage(drivingLicenseUrl, uploadDriveIdBtn1, R.drawable.auth_id_bg);
            loadImage(vehicleLicenseUrl, upDriveIdBtn2, R.drawable.auth_id_bg);

            tv1ValTv.setText(mDrivingNum);
            tv2ValTv.setText(mDrivingLicenseStartDate);
            tv3ValTv.setText(mDrivingLicenseEndDate);
            authResSection1.setVisibility(View.VISIBLE);

            engineNumValTv.setText(mEngineNum);
            registTimeValTv.setText(mRegisterDate);
            authResSection2.setVisibility(View.VISIBLE);

            // Next is hidden in this mode, so stored data is shown but not resubmitted from here.
            nextBtn.setVisibility(View.GONE);

            // The two checks below are separate ifs; a type matching neither leaves uploads
            // enabled, so a new capture can replace a stored image.
            String mUsertype = mDatas.getString("USER_TYPE");
            // Waiting state: hides the warning text, sets in-review labels with warning icons and
            // disables both upload images.
            if (mUsertype.equals(ProfileInfo.TYPE.SAFEINFO_WAIT_AUTH)) { //审核中，不能上传图片
                warningImg.setVisibility(View.GONE);
                descTv.setVisibility(View.GONE);

                driverSecTv.setText(getResources().getString(R.string.driving_in_auth));
                vehicleSecTv.setText(getResources().getString(R.string.vehicle_in_auth));
                driverAuthImg.setImageResource(R.mipmap.warning_img);
                driverAuthImg.setVisibility(View.VISIBLE);
                vehicleAuthImg.setImageResource(R.mipmap.warning_img);
                vehicleAuthImg.setVisibility(View.VISIBLE);
                uploadDriveIdBtn1.setEnabled(false);
                upDriveIdBtn2.setEnabled(false);
            }
            // Verified state: sets has-auth labels and shows the status icons with their layout
            // image, since no image is set here, then disables both upload images.
            if (mUsertype.equals(ProfileInfo.TYPE.SAFEINFO_HAS_AUTH)) { //已认证，不能上传图片
                warningImg.setVisibility(View.GONE);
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


    /**
     * Upload images and their modify buttons share a handler, so a retake follows exactly the same
     * path as the first capture.
     */
    @OnClick({R.id.uploadDriveIdBtn1, R.id.upDriveIdBtn2, R.id.nextBtn, R.id.modifyBtn1, R.id.modifyBtn2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.modifyBtn1:
            case R.id.uploadDriveIdBtn1:
                // Request code 25 must match the branch in onActivityResult that runs
                // recDrivingCard.
                requireByBaiDuSdk(25);
                break;
            case R.id.modifyBtn2:
            case R.id.upDriveIdBtn2:
                // Request code 26 must match the branch in onActivityResult that runs
                // recVehicleCard.
                requireByBaiDuSdk(26);
                break;
            case R.id.nextBtn:
                // The user uuid comes from the login JSON kept in shared preferences and parsed
                // with Gson.
                String logininfoStr = MySharedPreferences.getInstance().getString("login_info", "");
                LoginResponseBean loginInfo = new Gson().fromJson(logininfoStr, LoginResponseBean.class);
                CernoHttpCommonRequest request = new CernoHttpCommonRequest();
                request.put("uuid", loginInfo.getUuid());
                // Each submission marks the user as waiting for verification.
                request.put("userType", ProfileInfo.TYPE.SAFEINFO_WAIT_AUTH);
                request.put("driverLicense", mDrivingNum);
                request.put("driverLicenseCreatedate", mDrivingLicenseStartDate);
                request.put("driverLicenseTerm", mDrivingLicenseEndDate);
                request.put("drivingLicenseUpddate", mRegisterDate);
                request.put("driverLicenseImg", drivingLicenseUrl);

                // Null optional fields are skipped rather than sent as null, so only values that
                // OCR actually returned reach the server.
                if (driverLicenseName != null) {
                    request.put("driverLicenseName", driverLicenseName);
                }
                if (driverLicenseGender != null) {
                    request.put("driverLicenseGender", driverLicenseGender);
                }
                if (driverLicenseBirthday != null) {
                    request.put("driverLicenseBirthday", driverLicenseBirthday);
                }
                if (driverLicenseAddr != null) {
                    request.put("driverLicenseAddr", driverLicenseAddr);
                }
                if (driverLicenseType != null) {
                    request.put("driverLicenseType", driverLicenseType);
                }
                if (driverLicenseNationality != null) {
                    request.put("driverLicenseNationality", driverLicenseNationality);
                }
                if (driverLicenseUpddate != null) {
                    request.put("driverLicenseUpddate", driverLicenseUpddate);
                }
                if (plateNumber != null) {
                    request.put("plateNumber", plateNumber);
                }


                //行驶证
                request.put("drivingLicenseImg", vehicleLicenseUrl);
                request.put("drivingLicenseEnginecode", mEngineNum);
                // Every vehicle extra below uses drivingLicense as its check, so one missing
                // identification code drops them all at once.
                if (drivingLicense != null) {
                    request.put("drivingLicense", drivingLicense);
                }
                if (drivingLicense != null) {
                    request.put("drivingLicenseModel", drivingLicenseModel);
                }
                if (drivingLicense != null) {
                    request.put("drivingOwner", drivingOwner);
                }
                if (drivingLicense != null) {
                    request.put("drivingAddr", drivingAddr);
                }
                if (drivingLicense != null) {
                    request.put("drivingLicenseType", drivingLicenseType);
                }
                if (drivingLicense != null) {
                    request.put("drivingLicenseBrand", mBrand);
                }
                if (drivingLicense != null) {
                    request.put("drivingLicenseTerm", drivingLicenseTerm);
                }
                // Success comes back through updateValidateInfoSuccess.
                updateValidateInfo(request);
                break;
        }
    }

    /**
     * Handles the capture result for request codes 25 and 26; other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or missing data returns early, so the previous image and fields
        // stay.
        if (resultCode == RESULT_CANCELED || data == null) {
            return;
        }
        // Both request codes read the image from the same save file given by FileUtils.
        final String filePath = FileUtils.getSaveFile(getApplicationContext()).getAbsolutePath();
        if (requestCode == 25 && resultCode == RESULT_OK) {
            recDrivingCard(filePath);
            // Memory and disk caching are turned off because the path is reused; a cached entry
            // for that path would show the previous photo.
            GlideApp.with(this).load(filePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(new RequestOptions().priority(Priority.HIGH).fitCenter()).into(uploadDriveIdBtn1);
            // Shown right away, before OCR finishes, so a retake is possible even if recognition
            // fails.
            modifyBtn1.setVisibility(View.VISIBLE);
        }
        if (requestCode == 26 && resultCode == RESULT_OK) {
            recVehicleCard(filePath);
            GlideApp.with(this).load(filePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(new RequestOptions().priority(Priority.HIGH).fitCenter()).into(upDriveIdBtn2);
            modifyBtn2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 识别驾驶证
     */
    private void recDrivingCard(String filePath) {
        // Builds an OCR request from the captured file, with image-orientation detection turned
        // on.
        OcrRequestParams param = new OcrRequestParams();
        final File imageFile = new File(filePath);
        param.setImageFile(imageFile);
        // 是否检测图像朝向
        param.putParam("detect_direction", true);
        // The spinner cannot be cancelled; it stays up until onResult or onError dismisses it.
        final KProgressHUD hud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setCancellable(false);
        hud.show();
        OCR.getInstance(App.getInstance()).recognizeDrivingLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                hud.dismiss();
                // A null result only dismisses the spinner; fields, views and Next are left as
                // they were.
                if (result != null) {
                    DrivingLicense resBean = new Gson().fromJson(result.getJsonRes(), DrivingLicense.class);
                    Loger.d("驾驶证识别：" + result.getJsonRes());
                    dl = resBean.getWords_result();
                    // Accepts the result only when 证号, 初次领证日期, 至 and 有效期限 all have non-empty
                    // words; 有效期限 is checked but never stored.
                    if (!TextUtils.isEmpty(result.getJsonRes())
                            && dl.get证号() != null && !dl.get证号().getWords().isEmpty()
                            && dl.get初次领证日期() != null && !dl.get初次领证日期().getWords().isEmpty()
                            && dl.get至() != null && !dl.get至().getWords().isEmpty()
                            && dl.get有效期限() != null && !dl.get有效期限().getWords().isEmpty()
                            && !dl.get至().getWords().isEmpty()) {

                        //驾驶证
                        mDrivingNum = dl.get证号().getWords();
                        mDrivingLicenseStartDate = dl.get初次领证日期().getWords();
                        mDrivingLicenseEndDate = (dl.get至().getWords());

                        // Each optional field is overwritten only when present, so a value from an
                        // earlier photo survives if this one lacks it.
                        if (dl.get姓名() != null && !dl.get姓名().getWords().isEmpty()) {
                            driverLicenseName = dl.get姓名().getWords();
                        }
                        if (dl.get性别() != null && !dl.get性别().getWords().isEmpty()) {
                            driverLicenseGender = dl.get性别().getWords();
                        }
                        if (dl.get出生日期() != null && !dl.get出生日期().getWords().isEmpty()) {
                            driverLicenseBirthday = dl.get出生日期().getWords();
                        }
                        if (dl.get住址() != null && !dl.get住址().getWords().isEmpty()) {
                            driverLicenseAddr = dl.get住址().getWords();
                        }
                        if (dl.get国籍() != null && !dl.get国籍().getWords().isEmpty()) {
                            driverLicenseNationality = dl.get国籍().getWords();
                        }
                        if (dl.get准驾车型() != null && !dl.get准驾车型().getWords().isEmpty()) {
                            driverLicenseType = dl.get准驾车型().getWords();
                        }
                        tv1ValTv.setText(mDrivingNum);
                        tv2ValTv.setText(mDrivingLicenseStartDate);
                        tv3ValTv.setText(mDrivingLicenseEndDate);
                        authResSection1.setVisibility(View.VISIBLE);
                        // On success the image goes to cropper with code 25.
                        cropper(imageFile, 25);
                    } else {
                        // On failure the three required values and drivingLicenseUrl are cleared,
                        // but the optional fields keep their earlier values.
                        showCommonDialog(getResources().getString(R.string.driving_identify_info_fail));
                        authResSection1.setVisibility(View.GONE);
                        drivingLicenseUrl = null;

                        mDrivingNum = "";
                        mDrivingLicenseStartDate = "";
                        mDrivingLicenseEndDate = "";
                        tv1ValTv.setText(mDrivingNum);
                        tv2ValTv.setText(mDrivingLicenseStartDate);
                        tv3ValTv.setText(mDrivingLicenseEndDate);
                        authResSection1.setVisibility(View.GONE);

                        // Called here so Next is disabled now that drivingLicenseUrl is null.
                        uploadFileSuccess();
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                hud.dismiss();
                // Error code 282103 gets a fixed message; every other error shows the SDK's own
                // message.
                if (error.getErrorCode() == 282103) {
                    showCommonDialog("模版识别失败，请上传正确的驾驶证");
                } else {
                    showCommonDialog(error.getMessage());
                }
            }
        });

    }

    /**
     * 识别车辆证
     */
    private void recVehicleCard(final String filePath) {
        // Same request setup as recDrivingCard, but sent to vehicle-licence recognition.
        OcrRequestParams param = new OcrRequestParams();
        final File imageFile = new File(filePath);
        param.setImageFile(imageFile);
        // 是否检测图像朝向
        param.putParam("detect_direction", true);
        final KProgressHUD hud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setCancellable(false);
        hud.show();
        OCR.getInstance(App.getInstance()).recognizeVehicleLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                hud.dismiss();
                // A null result only dismisses the spinner and changes nothing else.
                if (result != null) {
                    VehicleLicense resBean = new Gson().fromJson(result.getJsonRes(), VehicleLicense.class);
                    vl = resBean.getWords_result();
                    Loger.d("vehicle ocr: " + result.getJsonRes());
                    // The result section is hidden first and shown again only if the required
                    // fields are present.
                    authResSection2.setVisibility(View.GONE);
                    //行驶证
                    if (!TextUtils.isEmpty(result.getJsonRes())
                            && vl.get发动机号码() != null && !vl.get发动机号码().getWords().isEmpty()
                            && vl.get注册日期() != null && !vl.get注册日期().getWords().isEmpty()) {

                        // Engine number and registration date are required; the optional fields
                        // below keep earlier values when missing.
                        mEngineNum = vl.get发动机号码().getWords();
                        mRegisterDate = vl.get注册日期().getWords();

                        if (vl.get品牌型号() != null && !vl.get品牌型号().getWords().isEmpty()) {
                            mBrand = vl.get品牌型号().getWords();
                        }
                        if (vl.get使用性质() != null && !vl.get使用性质().getWords().isEmpty()) {
                            drivingLicenseType = vl.get使用性质().getWords();
                        }
                        if (vl.get发证日期() != null && !vl.get发证日期().getWords().isEmpty()) {
                            drivingLicenseTerm = vl.get发证日期().getWords();
                        }
                        if (vl.get所有人() != null && !vl.get所有人().getWords().isEmpty()) {
                            drivingOwner = vl.get所有人().getWords();
                        }
                        if (vl.get住址() != null && !vl.get住址().getWords().isEmpty()) {
                            drivingAddr = vl.get住址().getWords();
                        }
                        if (vl.get车辆识别代号() != null && !vl.get车辆识别代号().getWords().isEmpty()) {
                            drivingLicense = vl.get车辆识别代号().getWords();
                        }
                        if (vl.get车辆类型() != null && !vl.get车辆类型().getWords().isEmpty()) {
                            drivingLicenseModel = vl.get车辆类型().getWords();
                        }

                        if (vl.get号牌号码() != null && !vl.get号牌号码().getWords().isEmpty()) {
                            plateNumber = vl.get号牌号码().getWords();
                        }

                        engineNumValTv.setText(mEngineNum);
                        registTimeValTv.setText(mRegisterDate);
                        authResSection2.setVisibility(View.VISIBLE);
                        // On success the image goes to cropper with code 26.
                        cropper(imageFile, 26);
                    } else {
                        // On failure only vehicleLicenseUrl is cleared; engine number,
                        // registration date and the optional fields keep their earlier values.
                        showCommonDialog(getResources().getString(R.string.vehicle_identify_info_fail));
                        vehicleLicenseUrl = null;
                        authResSection2.setVisibility(View.GONE);
                        uploadFileSuccess();
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                hud.dismiss();
                // Same error handling as the driving licence, with a message naming the vehicle
                // licence.
                if (error.getErrorCode() == 282103) {
                    showCommonDialog("模版识别失败，请上传正确的行驶证");
                } else {
                    showCommonDialog(error.getMessage());
                }
            }
        });
    }

    /**
     * 格式化时间
     */
    private String formatDate(String date) {
        // Turns an eight-digit string into dashed form; for example "12345678" becomes
        // "1234-56-78", and the day part takes everything after the sixth character.
        String beginDate;
        try {
            // Input shorter than six characters, or null, throws here and falls into the catch.
            String year = date.substring(0, 4);
            String month = date.substring(4, 6);
            String day = date.substring(6);
            beginDate = year + "-" + month + "-" + day;
        } catch (Exception e) {
            showCommonDialog("驾照有效期识别失败，请重新上传");
            beginDate = "";
        }
        return beginDate;
    }


    /**
     * After a successful submission it broadcasts UPDATE_VALIDATEINFO_SUCCESS through
     * LocalBroadcastManager, returns RESULT_OK and closes the screen.
     */
    @Override
    protected void updateValidateInfoSuccess() {
        LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(new Intent("UPDATE_VALIDATEINFO_SUCCESS"));
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Sets Next from the two image URLs and is called again whenever either URL changes.
     */
    @Override
    protected void uploadFileSuccess() {
        // One missing URL is enough to give Next the disabled style and turn it off; only both
        // URLs present enable it.
        if (drivingLicenseUrl == null || vehicleLicenseUrl == null) {
            nextBtn.setTextColor(getResources().getColor(R.color.colorWhite));
            nextBtn.setBackground(AppCompatResources.getDrawable(this, R.drawable.shape_login_not_enable_click_bg));
            nextBtn.setEnabled(false);
        } else {
            nextBtn.setTextColor(getResources().getColor(R.color.yellow_7C4D06));
            nextBtn.setBackground(AppCompatResources.getDrawable(this, R.drawable.shape_login_click_bg));
            nextBtn.setEnabled(true);
        }
    }
}
