/*
 * Drives the identity step of driver verification: the user picks an avatar photo and captures the
 * front of an ID card, the card image is read by the Baidu OCR SDK, and the recognised name, ID
 * number and other fields are sent with both image URLs. The intent extras saved in initView set
 * the title, and USER_TYPE and FROM decide whether the screen shows both uploads, only the avatar
 * or only the ID. Picker and camera results come back through onActivityResult, which passes
 * images on to cropper and to the OCR step. The next button stays disabled until uploadFileSuccess
 * sees both base-class URLs, avatarUrl and idUrl, set. updateValidateInfoSuccess opens the
 * driving-licence step, and this screen finishes when that step returns RESULT_OK.
 */
package com.talrilor.driver.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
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
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cerno.core.android.http.requset.CernoHttpCommonRequest;
import com.google.gson.Gson;
import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.bean.ProfileInfo;
import com.talrilor.driver.bean.login.LoginResponseBean;
import com.talrilor.driver.constant.MySharedPreferences;
import com.talrilor.driver.permission.PermissionInfo;
import com.talrilor.driver.util.GlideApp;
import com.talrilor.driver.view.TitleManager;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhihu.matisse.Matisse;

import java.io.File;

import net.gtr.framework.app.LayoutResID;
import net.gtr.framework.util.FileUtils;
import net.gtr.framework.util.Loger;

@LayoutResID(R.layout.activity_auth_id_card)
public class AuthIdCardActivity extends BaseAuthActivity {

    @BindView(R.id.descTv)
    TextView descTv;
    @BindView(R.id.warningImg)
    ImageView warningImg;
    @BindView(R.id.avatarAuthImg)
    ImageView avatarAuthImg;
    @BindView(R.id.idAuthImg)
    ImageView idAuthImg;
    @BindView(R.id.uploadAvatarBtn)
    ImageView uploadAvatarBtn;
    @BindView(R.id.uploadIdBtn)
    ImageView uploadIdBtn;
    @BindView(R.id.modifyAvatarBtn)
    ImageView modifyAvatarBtn;
    @BindView(R.id.modifyIdBtn)
    ImageView modifyIdBtn;
    @BindView(R.id.circleAvatar)
    ImageView circleAvatar;
    @BindView(R.id.nextBtn)
    TextView nextBtn;
    @BindView(R.id.idSecTv)
    TextView idSecTv;
    @BindView(R.id.avatarSecTv)
    TextView avatarSecTv;
    @BindView(R.id.realNameValTv)
    TextView realNameValTv;
    @BindView(R.id.idValTv)
    TextView idValTv;
    @BindView(R.id.authResSection)
    ConstraintLayout authResSection;
    /**
     * Records which upload was started: 0 when the avatar picker is opened, 1 when ID capture is
     * requested.
     */
    private int mSelectedPos = 0;
    private Uri mAvatarUri;
    /**
     * Holds the launching intent's extras, set in initView and read by initBuilder and
     * initDataAfterUI.
     */
    private Bundle mDatas;
    private String mUsertype;
    /**
     * Name and ID number start empty, so the submit check can test isEmpty without a null check.
     * Gender, address, birthday and ethnicity are only filled by OCR, so when FROM 10010 prefills
     * name and ID from extras they are submitted as empty strings.
     */
    private String mTrueName = "";
    private String mIDNum = "";
    private String mGender = "";
    private String mAddress = "";
    private String mBirthday = "";
    private String mEthnic = "";
    private String mIdFileSrc;

    /**
     * Picks the title. A missing login or an unverified driver gets driver_auth. Otherwise int_key
     * 0, 1 or 2 selects the avatar, ID-auth or my-driver-ID string, and any other value keeps the
     * literal default. For example, int_key 2 with a verified login gives my_driver_id.
     */
    @Override
    protected TitleManager.Builder initBuilder(@NonNull TitleManager.Builder builder) {
        String title = "头像";
        if (App.getInstance().getLoginResponse() == null || PermissionInfo.isNotVerify()) {
            title = getResources().getString(R.string.driver_auth);
        } else {
            if (mDatas.getInt("int_key") == 0) {
                title = getResources().getString(R.string.driver_avatar);
            } else if (mDatas.getInt("int_key") == 1) {
                title = getResources().getString(R.string.driver_id_auth);
            } else if (mDatas.getInt("int_key") == 2) {
                title = getResources().getString(R.string.my_driver_id);
            }
        }
        return super.initBuilder(builder.setTitle(title));
    }

    /**
     * Only stores the extras; all view setup that depends on them happens later in
     * initDataAfterUI.
     */
    @Override
    protected void initView() {
        super.initView();
        mDatas = getIntent().getExtras();
    }

    /**
     * A USER_TYPE of AUTH_FAIL skips every branch and leaves the layout defaults. Otherwise FROM
     * selects a mode: 10010 shows both uploads prefilled, 10007 shows only the avatar and 10008
     * shows only the ID. Each string extra is read with an empty default, so an absent key just
     * skips its block.
     */
    @Override
    protected void initDataAfterUI() {
        super.initDataAfterUI();
        mUsertype = mDatas.getString("USER_TYPE");
        if (!mUsertype.equals(ProfileInfo.TYPE.AUTH_FAIL)) {
            // In both-uploads mode, saved image URLs are copied into avatarUrl and idUrl, and the
            // name and number into mTrueName and mIDNum. These restored values then count toward
            // enabling next and are used in the submission.
            if (mDatas.getInt("FROM") == 10010) {
                if (!mDatas.getString("AVATAR", "").isEmpty()) {
                    avatarUrl = mDatas.getString("AVATAR");
                    loadImage(mDatas.getString("AVATAR"), circleAvatar, -1);
                    circleAvatar.setVisibility(View.VISIBLE);
                    uploadAvatarBtn.setBackgroundResource(R.drawable.add_btn_userhead_bg);
                    modifyAvatarBtn.setVisibility(View.VISIBLE);
                }

                if (!mDatas.getString("ID_IMG_URL", "").isEmpty()) {
                    idUrl = mDatas.getString("ID_IMG_URL");
                    loadImage(mDatas.getString("ID_IMG_URL"), uploadIdBtn, R.drawable.auth_id_bg);
                    modifyIdBtn.setVisibility(View.VISIBLE);
                }

                if (!mDatas.getString("NAME", "").isEmpty() && !mDatas.getString("ID_NUM", "").isEmpty()) {
                    mTrueName = mDatas.getString("NAME");
                    mIDNum = mDatas.getString("ID_NUM");
                    realNameValTv.setText(mDatas.getString("NAME"));
                    idValTv.setText(mDatas.getString("ID_NUM"));
                    authResSection.setVisibility(View.VISIBLE);
                }
                // Re-evaluates the next button from the URLs just restored; if both are present it
                // is enabled at once.
                uploadFileSuccess();
            }

            // Avatar-only mode hides the ID section and the next button, so the submit branch of
            // onViewClicked can't be reached from here.
            if (mDatas.getInt("FROM") == 10007) {
                avatarSecTv.setVisibility(View.VISIBLE);
                uploadAvatarBtn.setVisibility(View.VISIBLE);

                idSecTv.setVisibility(View.GONE);
                uploadIdBtn.setVisibility(View.GONE);

                circleAvatar.setVisibility(View.VISIBLE);
                nextBtn.setVisibility(View.GONE);

                // An incomplete profile shows only the avatar modify badge.
                if (mUsertype.equals(ProfileInfo.TYPE.SAFEINFO_UNCOMPLETE)) {
                    modifyIdBtn.setVisibility(View.GONE);
                    modifyAvatarBtn.setVisibility(View.VISIBLE);
                }
                // Unlike mode 10010, the avatar is only displayed here; avatarUrl is not set.
                if (!mDatas.getString("AVATAR", "").isEmpty()) {
                    loadImage(mDatas.getString("AVATAR"), circleAvatar, -1);
                    uploadAvatarBtn.setBackgroundResource(R.drawable.add_btn_userhead_bg);
                }

                // While under review, the top warning is hidden, the section gets the warning icon
                // and the upload button is disabled, so the avatar can't be replaced.
                if (mUsertype.equals(ProfileInfo.TYPE.SAFEINFO_WAIT_AUTH)) {
                    warningImg.setVisibility(View.GONE);
                    descTv.setVisibility(View.GONE);
                    avatarAuthImg.setVisibility(View.VISIBLE);
                    avatarAuthImg.setImageResource(R.mipmap.warning_img);
                    avatarSecTv.setText(getResources().getString(R.string.avatar_in_auth));
                    uploadAvatarBtn.setEnabled(false);
                }

                // Already verified: same as the review case, but avatarAuthImg keeps its layout
                // image and the text reports verification.
                if (mUsertype.equals(ProfileInfo.TYPE.SAFEINFO_HAS_AUTH)) {
                    warningImg.setVisibility(View.GONE);
                    descTv.setVisibility(View.GONE);
                    avatarAuthImg.setVisibility(View.VISIBLE);
                    avatarSecTv.setText(getResources().getString(R.string.avatar_has_auth));
                    uploadAvatarBtn.setEnabled(false);
                }
            }
            // ID-only mode mirrors the avatar-only branch for the ID image, name and number; the
            // displayed name and number are not copied into mTrueName or mIDNum.
            if (mDatas.getInt("FROM") == 10008) {
                avatarSecTv.setVisibility(View.GONE);
                uploadAvatarBtn.setVisibility(View.GONE);

                idSecTv.setVisibility(View.VISIBLE);
                uploadIdBtn.setVisibility(View.VISIBLE);

                circleAvatar.setVisibility(View.GONE);
                nextBtn.setVisibility(View.GONE);

                if (mUsertype.equals(ProfileInfo.TYPE.SAFEINFO_UNCOMPLETE)) {
                    modifyIdBtn.setVisibility(View.VISIBLE);
                    modifyAvatarBtn.setVisibility(View.GONE);
                }
                if (!mDatas.getString("ID_IMG_URL", "").isEmpty()) {
                    loadImage(mDatas.getString("ID_IMG_URL"), uploadIdBtn, R.drawable.auth_id_bg);
                }

                if (!mDatas.getString("NAME", "").isEmpty() && !mDatas.getString("ID_NUM", "").isEmpty()) {
                    realNameValTv.setText(mDatas.getString("NAME"));
                    idValTv.setText(mDatas.getString("ID_NUM"));
                    authResSection.setVisibility(View.VISIBLE);
                }

                if (mUsertype.equals(ProfileInfo.TYPE.SAFEINFO_WAIT_AUTH)) {
                    warningImg.setVisibility(View.GONE);
                    descTv.setVisibility(View.GONE);
                    idAuthImg.setVisibility(View.VISIBLE);
                    idAuthImg.setImageResource(R.mipmap.warning_img);
                    idSecTv.setText(getResources().getString(R.string.id_in_auth));
                    uploadIdBtn.setEnabled(false);
                }

                if (mUsertype.equals(ProfileInfo.TYPE.SAFEINFO_HAS_AUTH)) {
                    warningImg.setVisibility(View.GONE);
                    descTv.setVisibility(View.GONE);
                    idAuthImg.setVisibility(View.VISIBLE);
                    idSecTv.setText(getResources().getString(R.string.id_has_auth));
                    uploadIdBtn.setEnabled(false);
                }
            }
        }
    }

    /**
     * The avatar button opens the photo picker. The ID button requests capture with code 24, which
     * onActivityResult matches. Next submits the collected data.
     */
    @OnClick({R.id.uploadAvatarBtn, R.id.uploadIdBtn, R.id.nextBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.uploadAvatarBtn:
                mSelectedPos = 0;
                showPhotoPickAction();
                break;
            case R.id.uploadIdBtn:
                mSelectedPos = 1;
                requireByBaiDuSdk(24);
                break;
            case R.id.nextBtn:
                //身份证照片、头像和身份证信息不为空，才允许提交
                if (idUrl != null && avatarUrl != null && !mTrueName.isEmpty() && !mIDNum.isEmpty()) {
                    // Reached only when the check above passes; otherwise the click does nothing.
                    // The uuid is taken from the login JSON kept in shared preferences under
                    // login_info.
                    String logininfoStr = MySharedPreferences.getInstance().getString("login_info", "");
                    LoginResponseBean loginInfo = new Gson().fromJson(logininfoStr, LoginResponseBean.class);
                    CernoHttpCommonRequest request = new CernoHttpCommonRequest();
                    request.put("uuid", loginInfo.getUuid());
                    request.put("trueName", mTrueName);
                    request.put("idcard", mIDNum);
                    request.put("idcardImg", idUrl);
                    request.put("userImg", avatarUrl);

                    // These four values come only from OCR and are empty strings if recognition
                    // never succeeded.
                    request.put("idcardGender", mGender);
                    request.put("idcardBirthday", mBirthday);
                    request.put("idcardRace", mEthnic);
                    request.put("idcardAddr", mAddress);

                    updateValidateInfo(request);
                }
                break;
        }
    }


    // 调用相机activity回调方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled result is ignored; otherwise three request codes are handled below.
        if (resultCode != Activity.RESULT_CANCELED) {
            // Code 23 takes the first Matisse result, previews it in circleAvatar and passes it to
            // cropper with the same code.
            if (requestCode == 23 && resultCode == Activity.RESULT_OK) {
                mAvatarUri = Matisse.obtainResult(data).get(0);
                circleAvatar.setVisibility(View.VISIBLE);
                modifyAvatarBtn.setVisibility(View.VISIBLE);
                uploadAvatarBtn.setBackgroundResource(R.drawable.add_btn_userhead_bg);
                Glide.with(this).load(mAvatarUri).apply(new RequestOptions()
                        .priority(Priority.HIGH)
                        .fitCenter()).into(circleAvatar);
                cropper(mAvatarUri, 23);
            }

            // Code 24 reads the captured card from the app's save-file path; the intent only
            // carries contentType.
            if (requestCode == 24 && resultCode == Activity.RESULT_OK && data != null) {
                String contentType = data.getStringExtra("contentType");
                String filePath = FileUtils.getSaveFile(getApplicationContext()).getAbsolutePath();

                modifyIdBtn.setVisibility(View.VISIBLE);
                // Skipping both Glide caches makes the file at this path decode afresh on every
                // load instead of reusing an earlier copy.
                GlideApp.with(this)
                        .load(filePath)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(new RequestOptions()
                                .priority(Priority.HIGH)
                                .fitCenter()).into(uploadIdBtn);
                // Only the front side is recognised; any other contentType just shows the image.
                if (!TextUtils.isEmpty(contentType) && "IDCardFront".equals(contentType)) {
                    recIDCard("front", filePath);
                }
            }

            // 10001 is the code used by updateValidateInfoSuccess, so an OK result from the
            // licence step closes this screen as well.
            if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
                finish();
            }
        }
    }

    /**
     * Runs ID-card OCR on the file with orientation detection and image quality 50, behind a
     * non-cancellable spinner that both callbacks dismiss. If name and ID number are found, the
     * file goes on to cropper with code 24; otherwise a dialog is shown.
     */
    private void recIDCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        File imageFile = new File(filePath);
        param.setImageFile(imageFile);
        param.setIdCardSide(idCardSide);
        //是否检测图像朝向
        param.setDetectDirection(true);
        //压缩质量
        param.setImageQuality(50);
        KProgressHUD hud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setCancellable(false);
        hud.show();
        OCR.getInstance(App.getInstance()).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                hud.dismiss();
                if (result != null) {

                    // A result with no ID number or no name counts as a failure. idUrl is cleared
                    // and uploadFileSuccess disables next, so an unreadable card can't be
                    // submitted with an earlier URL.
                    if (TextUtils.isEmpty(result.getIdNumber().getWords())
                            || TextUtils.isEmpty(result.getName().getWords())) {
                        showCommonDialog(getResources().getString(R.string.id_identify_info_fail));
                        idUrl = null;
                        uploadFileSuccess();
                        authResSection.setVisibility(View.GONE);

                    } else {
                        Loger.d("id ocr: " + result);

                        if (result != null) {
                            // Stores all six OCR fields for the request built in onViewClicked.
                            mTrueName = result.getName().getWords();
                            mIDNum = result.getIdNumber().getWords();

                            mGender = result.getGender().getWords();
                            mAddress = result.getAddress().getWords();
                            mBirthday = result.getBirthday().getWords();
                            mEthnic = result.getEthnic().getWords();
                        }


                        realNameValTv.setText(mTrueName);
                        idValTv.setText(mIDNum);
                        authResSection.setVisibility(View.VISIBLE);
                        // The card image is cropped only after recognition has passed.
                        cropper(imageFile, 24);
                    }

                }
            }

            @Override
            public void onError(OCRError error) {
                // On SDK errors only the error message is shown; idUrl and the displayed fields
                // stay as they were.
                hud.dismiss();
                showCommonDialog(error.getMessage());
            }
        });

    }

    /**
     * Opens the licence screen with FROM 10012 and the same USER_TYPE, expecting a result on
     * request code 10001.
     */
    @Override
    protected void updateValidateInfoSuccess() {
        Intent intent = new Intent(this, AuthDriveLicenseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("FROM", 10012);
        bundle.putString("USER_TYPE", mUsertype);
        intent.putExtras(bundle);
        startActivityForResult(intent, 10001);
    }

    /**
     * Enables and restyles next only when both avatarUrl and idUrl are non-null; otherwise it is
     * greyed and disabled. For example, after a failed OCR idUrl is null, so next ends disabled
     * even when an avatar is set.
     */
    @Override
    protected void uploadFileSuccess() {
        if (idUrl != null && avatarUrl != null) {
            nextBtn.setTextColor(getResources().getColor(R.color.yellow_7C4D06));
            nextBtn.setBackground(AppCompatResources.getDrawable(this, R.drawable.shape_login_click_bg));
            nextBtn.setEnabled(true);
        } else {
            nextBtn.setTextColor(getResources().getColor(R.color.colorWhite));
            nextBtn.setBackground(AppCompatResources.getDrawable(this, R.drawable.shape_login_not_enable_click_bg));
            nextBtn.setEnabled(false);
        }
    }

}
