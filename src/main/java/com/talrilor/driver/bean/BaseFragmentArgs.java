/*
 * Describes a fragment entry by its class, a title string resource, an icon resource and an
 * argument bundle, and creates the fragment by reflection.
 */
package com.talrilor.driver.bean;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.talrilor.driver.R;
import com.talrilor.driver.ui.fragment.BaseFragment;

import java.io.Serializable;

public class BaseFragmentArgs implements Serializable {
    private static final long serialVersionUID = 1L;

    // Bundle 不随对象序列化
    private transient Bundle bundle;
    private Class<? extends BaseFragment> fragment;

    public int name;
    public int drawable;

    public BaseFragmentArgs(Class<? extends BaseFragment> fragment, int name, int drawable) {
        this.fragment = fragment;
        // 0 means unset, so the app name and launcher icon are used instead.
        this.name = name == 0 ? R.string.app_name : name;
        this.drawable = drawable == 0 ? R.mipmap.ic_launcher : drawable;
        Bundle bundle = new Bundle();
        addBundle(bundle);
    }

    /**
     * May return null after deserialization, since the bundle is transient and only addBundle
     * recreates it.
     */
    public Bundle getBundle() {
        return bundle;
    }

    public BaseFragmentArgs addBundle(Bundle bundle) {
        if (this.bundle == null) {
            this.bundle = new Bundle();
        }
        // Merges rather than replaces, and a key already present takes the new bundle's value.
        this.bundle.putAll(bundle);
        return this;
    }

    public Class<? extends BaseFragment> getFragment() {
        return fragment;
    }

    public Fragment getFragmentInstance() {
        Fragment instance = null;
        try {
            // Needs an accessible no-argument constructor; any failure is printed and null is
            // returned.
            instance = fragment.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }
}
