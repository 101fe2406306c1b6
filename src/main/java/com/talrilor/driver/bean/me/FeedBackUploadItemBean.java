/*
 * Wraps the local path of one picked photo, fixed at construction, and tells a multi-type adapter
 * to draw it with the feedback-item layout.
 */
package com.talrilor.driver.bean.me;

import com.cerno.core.android.BaseModel;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrilor.driver.ui.adapter.FeedBackUploadAdapter;

/**
 * A picked feedback photo (FEED_BACK_ITEM), by its local path.
 */
public class FeedBackUploadItemBean extends BaseModel implements MultiItemEntity {
    /**
     * final: an item never changes its path, so replacing a photo means creating a new item.
     */
    private final String filePath;

    public FeedBackUploadItemBean(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public int getItemType() {
        return FeedBackUploadAdapter.FEED_BACK_ITEM;
    }
}
