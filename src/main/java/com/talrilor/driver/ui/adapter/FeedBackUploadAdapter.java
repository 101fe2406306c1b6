/*
 * Holds the images picked for a feedback form in a list that mixes image entries with one shared
 * add-button entry. create() starts the list with only the add entry. Tapping that entry asks the
 * IUploadCallBack for another image, and addNew puts each new image first. Once four entries
 * exist, addNew drops the add entry, so at most three images are kept. Deleting an image brings
 * the add entry back, and getImageSize and getImageFileString read the image entries back.
 */
package com.talrilor.driver.ui.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cerno.hbbcommonlibrary.view.CustomRoundAngleImageView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrilor.driver.R;
import com.talrilor.driver.bean.me.FeedBackUploadAddBean;
import com.talrilor.driver.bean.me.FeedBackUploadItemBean;
import com.talrilor.driver.iinterface.IUploadCallBack;
import com.talrilor.driver.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import net.gtr.framework.util.Loger;
import net.gtr.framework.util.ToastUtil;

/**
 * 反馈页面，图片上传
 */

public class FeedBackUploadAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View-type keys; the constructor maps each one to its row layout.
     */
    public static final int FEED_BACK_ADD = 0x0;

    public static final int FEED_BACK_ITEM = 0x1;

    /**
     * Static, so all instances share this one add entry; the delete handler tests for this exact
     * object to decide whether to restore it.
     */
    private static FeedBackUploadAddBean addBean = new FeedBackUploadAddBean();

    private FeedBackUploadAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(FEED_BACK_ADD, R.layout.item_feed_back_upload_add);
        addItemType(FEED_BACK_ITEM, R.layout.item_feed_back_upload_content);
    }

    public static FeedBackUploadAdapter create() {
        List<MultiItemEntity> uploadList = new ArrayList<>();
        uploadList.add(addBean);
        return new FeedBackUploadAdapter(uploadList);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case FEED_BACK_ADD:
                helper.getView(R.id.addLayout).setOnClickListener(v -> {
                    if (uploadCallBack != null) {
                        // The size counts the add entry, so fewer than 4 entries leaves room for
                        // another image; otherwise a toast shows the limit. With no callback set,
                        // a tap does nothing.
                        if (getData().size() < 4) {
                            uploadCallBack.uploadCallBack();
                        } else {
                            ToastUtil.shortShow(mContext.getResources().getString(R.string.max_three_picture));
                        }
                    }
                });
                break;
            case FEED_BACK_ITEM:
                // The cast relies on every FEED_BACK_ITEM entry being a FeedBackUploadItemBean.
                FeedBackUploadItemBean uploadItemBean = (FeedBackUploadItemBean) item;

                Glide.with(mContext).load(uploadItemBean.getFilePath())
                        .apply(new RequestOptions()
                                .override(ScreenUtil.dip2px(95), ScreenUtil.dip2px(95))
                                .placeholder(R.drawable.default_img)
                                .centerCrop())
                        .into((CustomRoundAngleImageView) helper.getView(R.id.uploadImg));

                helper.getView(R.id.uploadImg).setOnClickListener(v -> {
                    Loger.i("image path:" + uploadItemBean.getFilePath());
                });

                // If the add entry is missing, three images are held, so it is appended after the
                // removal and stays last; for example, deleting b from [a,b,c] gives [a,c,add].
                helper.getView(R.id.deleteBtn).setOnClickListener(v -> {
                    boolean showAddBtn = false;
                    if (!getData().contains(addBean)) {
                        showAddBtn = true;
                    }
                    // Uses the holder's position at tap time, not the position it was bound at.
                    getData().remove(helper.getAdapterPosition());
                    if (showAddBtn) {
                        getData().add(addBean);
                    }
                    notifyDataSetChanged();
                });
                break;
        }
    }

    private IUploadCallBack uploadCallBack;

    public void setUploadCallBack(IUploadCallBack uploadCallBack) {
        this.uploadCallBack = uploadCallBack;
    }

    /**
     * Keeps the add entry last: [x,add] plus z gives [z,x,add]. [x,y,add] plus z gives
     * [z,x,y,add], size 4, so index 3, the add entry, is removed, leaving [z,x,y].
     */
    public void addNew(MultiItemEntity item) {
        add(0, item);
        if (this.getData().size() == 4) {
            remove(3);
        }
        notifyDataSetChanged();
    }

    /**
     * Counts only image entries, never the add entry; for example, [z,x,add] gives 2.
     */
    public int getImageSize() {
        int picSize = 0;
        List<MultiItemEntity> list = getData();
        for (MultiItemEntity i : list) {
            if (i.getItemType() == FEED_BACK_ITEM) {
                picSize++;
            }
        }
        return picSize;
    }

    /**
     * Paths come in list order, which is newest first because addNew inserts at index 0.
     */
    public List<String> getImageFileString() {
        List<String> fileList = new ArrayList<>();
        List<MultiItemEntity> list = getData();
        for (MultiItemEntity i : list) {
            if (i.getItemType() == FEED_BACK_ITEM) {
                FeedBackUploadItemBean uploadItemBean = (FeedBackUploadItemBean) i;
                fileList.add(uploadItemBean.getFilePath());
            }
        }
        return fileList;
    }
}
