/*
 * Runs the phone-number login screen, where the user asks for an SMS verification code and then
 * logs in with it. initDataBeforeUI reads the launch extras: a pre-filled phone number, a
 * change-mode flag that clears isNormalLogin, and a shielding flag that sets isShowBack. Both
 * buttons check the phone number before calling iHbbApi, and a sent code starts a one-minute
 * countdown on the code button. A successful login registers push alias and tags, stores the
 * response in preferences and in App, may reroute to MainActivity in change mode, and then
 * finishes with RESULT_OK.
 */
package com.talrilor.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.cerno.core.android.http.requset.BaseRequestBean;
import com.google.gson.Gson;
import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.bean.ProfileInfo;
import com.talrilor.driver.bean.login.LoginRequestBean;
import com.talrilor.driver.bean.login.LoginResponseBean;
import com.talrilor.driver.bean.login.NoteRequestBean;
import com.talrilor.driver.constant.MySharedPreferences;
import com.talrilor.driver.helper.TagAliasOperatorHelper;
import com.talrilor.driver.obsever.ReLoginInfoChangeManager;
import com.talrilor.driver.permission.IPermission;
import com.talrilor.driver.permission.PermissionCheck;
import com.talrilor.driver.ui.fragment.protocol.ProtocolFragment;
import com.talrilor.driver.util.ActivityFinishUtil;
import com.talrilor.driver.util.CountDownUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.HashSet;
import java.util.Set;

import net.gtr.framework.app.LayoutResID;
import net.gtr.framework.rx.ProgressObserverImplementation;
import net.gtr.framework.rx.RxHelper;
import net.gtr.framework.util.AndroidUtils;
import net.gtr.framework.util.ToastUtil;

/**
 * The annotation names the layout whose views the BindView fields below are bound to.
 */
@LayoutResID(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, IPermission {
    @BindView(R.id.phoneNoEdit)
    EditText phoneNoEdit;
    @BindView(R.id.verificationEdit)
    EditText verificationEdit;
    @BindView(R.id.verificationBtn)
    Button verificationBtn;
    /**
     * Created only in initDataAfterUI, so it stays null until then; onDestroy checks for null
     * before destroying it.
     */
    CountDownUtil countDownUtil;
    @BindView(R.id.protocolBox)
    CheckBox protocolBox;
    @BindView(R.id.loginBtn)
    Button loginBtn;
    @BindView(R.id.closeBtn)
    ImageButton closeBtn;
    @BindView(R.id.protocolTxt)
    TextView protocolTxt;
    @BindView(R.id.customServiceTxt)
    TextView customServiceTxt;
    /**
     * Cleared when the launch extras contain request_code_for_CHANGE; the login success handler
     * then takes the change-mode branch.
     */
    boolean isNormalLogin = true;
    /**
     * True unless the extras contain is_shielding; it stays false if there is no intent at all. It
     * gates the close button and whether all activities are finished after a change-mode login.
     */
    boolean isShowBack;
    PermissionCheck permissionCheck;

    @Override
    protected void initDataBeforeUI() {
        super.initDataBeforeUI();
        // This activity implements IPermission, so permission outcomes come back through
        // permissionResultCallBack.
        permissionCheck = new PermissionCheck(this).setPermissionImp(this);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (null != bundle && bundle.containsKey("currentPhone")) {
                String phone = bundle.getString("currentPhone");
                // This writes to a bound view, so the views must already be bound when this method
                // runs.
                phoneNoEdit.setText(phone);
            }
            // Only the key's presence matters; its value is never read.
            if (null != bundle && bundle.containsKey("request_code_for_CHANGE")) {
                isNormalLogin = false;
            }
            if (null != bundle && bundle.containsKey("is_shielding")) {
                isShowBack = false;
            } else {
                isShowBack = true;
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The close button is shown only in change mode when is_shielding was absent; otherwise
        // its visibility is left as the layout sets it.
        if (!isNormalLogin && isShowBack) {
            closeBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        closeBtn.setOnClickListener(this);
        verificationBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        protocolBox.setOnCheckedChangeListener(this);
        protocolTxt.setOnClickListener(this);
        customServiceTxt.setOnClickListener(this);

    }

    @Override
    protected void initDataAfterUI() {
        super.initDataAfterUI();
        // 60 * 1000 = 60000 ms, so after a successful send the code button counts down for one
        // minute.
        countDownUtil = new CountDownUtil<Button>(verificationBtn).setCountDownMillis(60 * 1000)
                .setCountDownColor(R.color.yellow_D0A05A, R.color.white);

    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.loginBtn:
                // When AndroidUtils.isBlocked() reports true the tap is dropped; the same guard
                // covers every case except closeBtn.
                if (AndroidUtils.isBlocked())
                    return;
                loginAccount(phoneNoEdit.getText().toString(), verificationEdit.getText().toString());
                break;
            case R.id.closeBtn:
                finish();
                break;
            case R.id.verificationBtn:
                if (AndroidUtils.isBlocked())
                    return;
                getVerificationCode(phoneNoEdit.getText().toString());
                break;
            case R.id.protocolTxt:
                if (AndroidUtils.isBlocked())
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("serial_key", "https://manage.app.example/appclient_s//app/privacy.html");
                forwardActivity(LoginActivity.this,
                        getBundleToAimPage(getResources().getString(R.string.protocol_msg_title),
                                ProtocolFragment.class, bundle), ContainerActivity.class, false);
                break;
            case R.id.customServiceTxt:
                if (AndroidUtils.isBlocked())
                    return;
                // The call goes out only after the permission result arrives in
                // permissionResultCallBack.
                permissionCheck.startRequestOnlyGrantPermission(getRequestPhone());
                break;

        }
    }

    /**
     * Checks run in a fixed order, each showing its own toast and returning: phone empty, phone
     * format, code empty, code length, protocol box. For example "13800000000" passes the phone
     * check, while "2380000000" fails on both the leading digit and the 10-character length.
     */
    private void loginAccount(String phoneNo, String verificationNo) {
        if (TextUtils.isEmpty(phoneNo)) {
            ToastUtil.shortShow(getResources().getString(R.string.please_phone_no));
            return;
        }
        if (!phoneNo.startsWith("1") || phoneNo.length() != 11) {
            ToastUtil.shortShow(getResources().getString(R.string.phone_no_format_error));
            return;
        }
        if (TextUtils.isEmpty(verificationNo)) {
            ToastUtil.shortShow(getResources().getString(R.string.please_verification_no));
            return;
        }
        // Only the length is checked, so any four characters are accepted and sent.
        if (verificationNo.length() != 4) {// 四位长度
            ToastUtil.shortShow(getResources().getString(R.string.verification_format_error));
            return;
        }
        // This is checked here as well, so the request is never sent while the box is unchecked,
        // whatever the button's enabled state.
        if (!protocolBox.isChecked()) {
            ToastUtil.shortShow(getResources().getString(R.string.please_select_protocol));
            return;
        }

        LoginRequestBean loginRequestBean = LoginRequestBean.create(phoneNo, verificationNo);

        Observable<LoginResponseBean> observable = iHbbApi.login(loginRequestBean);
        // Only onNext is overridden; the progress display and errors are left to
        // ProgressObserverImplementation.
        Observer<LoginResponseBean> observer = new ProgressObserverImplementation<LoginResponseBean>
                (this) {
            @Override
            public void onNext(LoginResponseBean loginResponseBean) {
                super.onNext(loginResponseBean);

                // Every user type except DEFRIEND gets the uuid set as push alias. The shared
                // sequence is incremented before each action so every action carries a new number.
                if (!loginResponseBean.getUserType().equals(ProfileInfo.TYPE.DEFRIEND)) {
                    TagAliasOperatorHelper.sequence++;
                    TagAliasOperatorHelper.TagAliasBean bean = new TagAliasOperatorHelper.TagAliasBean();
                    bean.action = TagAliasOperatorHelper.ACTION_SET;
                    bean.alias = loginResponseBean.getUuid();
                    bean.isAliasAction = true;
                    TagAliasOperatorHelper.getInstance().handleAction(getContext(), TagAliasOperatorHelper.sequence, bean);

                }
                // Only SAFEINFO_HAS_AUTH users get push tags, sent as a separate action with its
                // own sequence number.
                if (loginResponseBean.getUserType().equals(ProfileInfo.TYPE.SAFEINFO_HAS_AUTH)) {
                    TagAliasOperatorHelper.sequence++;
                    Set<String> tags = new HashSet<>();
                    // 按服务器环境设置推送标签
                    if ("https://manage.app.example/appclient_s/".equals("http://10.10.10.201:8006/appclient_s/")) {
                        tags.add("driver_dev");
                    }else if ("https://manage.app.example/appclient_s/".equals("http://10.20.0.151:8006/appclient_s/") || "https://manage.app.example/appclient_s/".equals("http://test.app.example/appclient_s/")){
                        tags.add("driver_test");
                    }else if ("https://manage.app.example/appclient_s/".equals("https://manage.app.example/appclient_s/")){
                        tags.add("driver");
                    }
                    TagAliasOperatorHelper.TagAliasBean tagBean = new TagAliasOperatorHelper.TagAliasBean();
                    tagBean.action = TagAliasOperatorHelper.ACTION_SET;
                    tagBean.tags = tags;
                    tagBean.isAliasAction = false;
                    TagAliasOperatorHelper.getInstance().handleAction(getContext(), TagAliasOperatorHelper.sequence, tagBean);
                }
                App.startForegroundService(LoginActivity.this);
                // The response is filled from two values stored under fixed preference keys,
                // defaulting to empty strings, before it is saved.
                loginResponseBean.setVehicleLength(MySharedPreferences.getInstance().getString("\u8f66\u957f", ""));
                loginResponseBean.setVehicleType(MySharedPreferences.getInstance().getString("\u8f66\u578b", ""));
                // The JSON copy and login_time persist the session in preferences, while
                // setLoginResponse updates the in-memory copy that other screens read through App.
                MySharedPreferences.getInstance().saveString("login_info", new Gson().toJson(loginResponseBean));
                MySharedPreferences.getInstance().saveLong("login_time", System.currentTimeMillis());
                App.getInstance().setLoginResponse(loginResponseBean);
                // In change mode, when not shielded, all activities are finished first, then
                // re-login observers are notified and MainActivity is opened on item 0, the first
                // tab.
                if (!isNormalLogin) {
                    if (isShowBack)
                        ActivityFinishUtil.finishAllActivity();
                    ReLoginInfoChangeManager.getInstance().notifyAllChange();
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    intent.putExtra("currentItem", 0);
                    startActivity(intent);
                }
                // Both modes end here, so a caller that started this for a result always gets
                // RESULT_OK after a successful login.
                setResult(RESULT_OK);
                finish();
            }
        };

        RxHelper.bindOnUI(observable, observer);
    }

    @Override
    public void finish() {
        super.finish();
        // Because finish is overridden, every exit uses the slide-down animation, whether from
        // closeBtn, after login or from the change-mode branch.
        overridePendingTransition(0, R.anim.swipe_down_out);
    }

    /**
     * Applies the same empty and format rules as loginAccount, then sends the number with the
     * fixed role "driver".
     */
    private void getVerificationCode(String phoneNo) {
        if (TextUtils.isEmpty(phoneNo)) {
            ToastUtil.shortShow(getResources().getString(R.string.please_phone_no));
            return;
        }
        if (!phoneNo.startsWith("1") || phoneNo.length() != 11) {
            ToastUtil.shortShow(getResources().getString(R.string.phone_no_format_error));
            return;

        }
        BaseRequestBean<NoteRequestBean> requestBean = new BaseRequestBean<>();

        NoteRequestBean noteRequestBean = new NoteRequestBean(phoneNo, "driver");

        requestBean.setObject(noteRequestBean);
        Observable<Boolean> observable = iHbbApi.getVerificationCode(requestBean.createHttpRequestBody());

        Observer<Boolean> observer = new ProgressObserverImplementation<Boolean>(this) {
            @Override
            public void onNext(Boolean success) {
                super.onNext(success);
                // The countdown starts only when the server answers true; a false answer shows no
                // message and leaves the button usable.
                if (success) {
                    ToastUtil.shortShow(getResources().getString(R.string.send_phone_verification_success));
                    countDownUtil.start();
                }
            }
        };
        RxHelper.bindOnUI(observable, observer);
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initDataAfterUI has created the countdown.
        if (null != countDownUtil)
            countDownUtil.destroy();
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The login button's enabled state and colours follow the protocol checkbox on every
        // change.
        loginBtn.setEnabled(isChecked);
        if (isChecked) {
            loginBtn.setTextColor(getResources().getColor(R.color.yellow_7C4D06));
            loginBtn.setBackgroundResource(R.drawable.selector_login_click_bg);
        } else {
            loginBtn.setTextColor(getResources().getColor(R.color.white));
            loginBtn.setBackgroundResource(R.drawable.shape_login_not_enable_click_bg);
        }
    }

    @Override
    public void permissionResultCallBack(Boolean result) {
        // A granted result dials the service number; a denied one shows a failure toast.
        if (result)
            callTelephoneIosStyle("0000-00000000");
        else
            ToastUtil.shortShow(getResources().getString(R.string.request_call_phone_permission_fail));
    }
}
