/*
 * Shows the about screen: the app version, a protocol entry that opens ProtocolFragment inside
 * ContainerActivity, and a phone entry that dials a fixed number once the call permission is
 * granted. initDataBeforeUI creates the PermissionCheck with this fragment as its callback. A tap
 * on the phone entry starts the request, and the outcome comes back through
 * permissionResultCallBack, which either dials or shows a failure toast. permissionCheck is null
 * until initDataBeforeUI has run, so phone taps depend on that call coming first.
 */
package com.talrilor.driver.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talrilor.driver.R;
import com.talrilor.driver.permission.IPermission;
import com.talrilor.driver.permission.PermissionCheck;
import com.talrilor.driver.ui.activity.ContainerActivity;
import com.talrilor.driver.ui.fragment.protocol.ProtocolFragment;
import com.talrilor.driver.util.ResouceUtils;
import com.talrilor.driver.view.CustomTextView;
import com.talrilor.driver.view.TitleManager;

import net.gtr.framework.util.AndroidUtils;
import net.gtr.framework.util.Loger;
import net.gtr.framework.util.ToastUtil;

public class AboutFragment extends BaseFragment implements View.OnClickListener, IPermission {

    @BindView(R.id.appVersionTxt)
    TextView appVersionTxt;
    @BindView(R.id.protocolTxt)
    CustomTextView protocolTxt;
    @BindView(R.id.telePhoneTxt)
    TextView telePhoneTxt;

    /**
     * Stays null until initDataBeforeUI assigns it; onClick uses it without a null check.
     */
    PermissionCheck permissionCheck = null;

    @Override
    protected TitleManager.Builder initBuilder(@NonNull TitleManager.Builder builder) {
        return builder.setTitle("");
    }


    @Override
    protected void initDataBeforeUI() {
        super.initDataBeforeUI();
        Loger.i("initDataBeforeUI");
        // setPermissionImp(this) routes the permission outcome back to permissionResultCallBack on
        // this fragment.
        permissionCheck = new PermissionCheck(this).setPermissionImp(this);
    }

    @Override
    public void initView() {
        super.initView();
        // The version name is formatted into the app_version string resource, so the wording of
        // the label comes from resources.
        appVersionTxt.setText(ResouceUtils.getString(R.string.app_version, ResouceUtils.getVersionName()));
        protocolTxt.getTextView().setText(getResources().getString(R.string.hbb_info_protocol));
    }

    @Override
    protected void initClickEvent() {
        super.initClickEvent();
        protocolTxt.setOnClickListener(this);
        telePhoneTxt.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_about_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.protocolTxt:
                // Taps are ignored while AndroidUtils.isBlocked() reports true; the phone branch
                // uses the same guard.
                if (!AndroidUtils.isBlocked()) {
                    Bundle bundle = new Bundle();
                    // The page address goes into the bundle under "serial_key", and
                    // getBundleToAimPage packs that bundle with the page title and
                    // ProtocolFragment as the target.
                    bundle.putString("serial_key", "https://manage.driver-app.example/client_s//app/privacy.html");

                    forwardActivity(getBaseActivity(), getBundleToAimPage(getResources().getString(R.string.protocol_msg_title), ProtocolFragment.class, bundle), ContainerActivity.class, false);
                }
                break;
            case R.id.telePhoneTxt:
                if (!AndroidUtils.isBlocked()) {
                    // Only starts the request; dialing happens later in permissionResultCallBack
                    // once the result is known.
                    permissionCheck.startRequestOnlyGrantPermission(getRequestPhone());
                }
                break;
        }
    }

    @Override
    public void permissionResultCallBack(Boolean result) {
        Loger.i("permissionResultCallBack " + result);
        if (result) {
            callTelephoneIosStyle("0000-12345678");
        } else {
            ToastUtil.shortShow(getBaseActivity().getResources().getString(R.string.request_call_phone_permission_fail));
        }
    }


}
