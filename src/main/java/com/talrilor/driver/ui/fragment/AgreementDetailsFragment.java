/*
 * Shows the goods transport agreement page, whose content comes entirely from the layout; the
 * title and the default page mode are set in initBuilder.
 */
package com.talrilor.driver.ui.fragment;

import android.support.annotation.NonNull;

import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.view.TitleManager;

import net.gtr.framework.util.Loger;

//货物运输协议
public class AgreementDetailsFragment extends BaseLazyFragment {


    @Override
    protected TitleManager.Builder initBuilder(@NonNull TitleManager.Builder builder) {

        return builder.setTitle(R.string.agreement_of_goods_translation).setMode(TitleManager.TitleMode.DEF_PAGE);
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_agreement_of_goods_translation_layout;
    }

    @Override
    public void initView() {
        super.initView();
    }


    /**
     * Logs the logged-in user's uuid when there is one and returns true whether or not anyone is
     * logged in.
     */
    @Override
    public boolean getDriverPermission() {
        Loger.e("getDriverPermission===");
        if (App.getInstance().getLoginResponse() != null) {
            Loger.e("getDriverPermission===uuid=" + App.getInstance().getLoginResponse().getUuid());
        }
        return true;
    }
}
