/*
 * Hosts one fragment chosen by the launching intent: the "AimFragment" extra names a BaseFragment
 * subclass, which is created by reflection and placed in containerLayout, with the
 * "DataToAimFragment" bundle as its arguments when present. initDataBeforeUI reads the extras, and
 * initDataAfterUI builds the fragment.
 */
package com.talrilor.driver.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.talrilor.driver.R;
import com.talrilor.driver.ui.fragment.BaseFragment;

public class ContainerActivity extends BaseActivity {

    private Class<? extends BaseFragment> aimFragmentClass = null;
    private Bundle bundleDataToAimFragment = null;
    Bundle bundle;

    @Override
    protected void initDataBeforeUI() {
        super.initDataBeforeUI();
        if (getIntent() != null) {
            bundle = getIntent().getExtras();
            if (bundle != null) {
                Class<? extends BaseFragment> classResult = (Class<? extends BaseFragment>)bundle.getSerializable("AimFragment");
                // Extras without a fragment class close the activity; with no extras at all it
                // stays open with an empty container.
                if (classResult == null) {
                    finish();
                } else {
                    aimFragmentClass = classResult;
                    bundleDataToAimFragment = bundle.getBundle("DataToAimFragment");
                }
            }
        }
    }
    @Override
    protected void initDataAfterUI() {
        super.initDataAfterUI();
        if (aimFragmentClass != null) {
            try {
                // newInstance needs an accessible no-argument constructor; any failure is only
                // printed and leaves the container empty.
                Fragment fragment = aimFragmentClass.newInstance();
                if (bundleDataToAimFragment != null) {
                    fragment.setArguments(bundleDataToAimFragment);
                }
                addFragment(R.id.containerLayout, fragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_container;
    }


}
