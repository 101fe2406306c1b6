/*
 * Lists feedback types by name and marks as selected the row whose adapter position equals the
 * static clickSelectIndex.
 */
package com.talrilor.driver.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrilor.driver.R;
import com.talrilor.driver.constant.FeedbackTypeEnum;

import java.util.List;

/**
 * 反馈界面类型列表
 */

public class FeedBackTypeAdapter extends BaseQuickAdapter<FeedbackTypeEnum, BaseViewHolder> {

    /**
     * Shared by every instance of this adapter; -1 matches no position, so no row is selected.
     * convert reads it only while binding, so rows change only after they are rebound.
     */
    public static int clickSelectIndex=-1;
    public FeedBackTypeAdapter(int layoutResId, @Nullable List<FeedbackTypeEnum> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackTypeEnum item) {
        helper.setText(R.id.fedBackTxt,item.getName());
        helper.getView(R.id.feedBackLayout).setSelected(clickSelectIndex==helper.getAdapterPosition());
    }
}
