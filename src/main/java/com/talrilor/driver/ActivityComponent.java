package com.talrilor.driver;

import com.talrilor.driver.ui.activity.GoodsLineActvity;

import dagger.Component;

/**
 * Built with an AppComponent that supplies App. Each inject method fills the members of one
 * activity type.
 */
@ActivityScope
@Component(dependencies = AppComponent.class)
public interface ActivityComponent {

    void inject(GoodsLineActvity goodsLineActvity);
}
