package com.talrilor.driver.bean.me;

import com.cerno.core.android.BaseModel;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrilor.driver.ui.adapter.FeedBackUploadAdapter;

/**
 * Always reports FEED_BACK_ADD, so every instance shares one layout.
 */
public class FeedBackUploadAddBean extends BaseModel implements MultiItemEntity {
    @Override
    public int getItemType() {
        return FeedBackUploadAdapter.FEED_BACK_ADD;
    }
}
