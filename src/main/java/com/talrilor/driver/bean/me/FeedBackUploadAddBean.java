package com.talrilor.driver.bean.me;

import com.cerno.core.android.BaseModel;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Always reports item type 0, so every instance shares one layout.
 */
public class FeedBackUploadAddBean extends BaseModel implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 0;
    }
}
