/*
 * Extends the car type selection adapter so that item cells toggle their own selection on click,
 * with a cap on picks per group. convert lets the parent bind the row first. For item rows it then
 * rebinds the text and colours and attaches a ClickItemListener holding the item. The listener
 * finds the item's group through getParentPosition and checks the size of its select list. It also
 * reads the parent's typed length, so a length group allows fewer picks once a length has been
 * typed.
 */
package com.talrilor.driver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrilor.driver.R;
import com.talrilor.driver.bean.CarSectionGroupBean;
import com.talrilor.driver.bean.CarSectionItemBean;

import java.util.List;

import net.gtr.framework.util.ToastUtil;

/**
 * 车辆信息选择适配器
 */
public class CarInfoSelectAdapter extends CarTypeSelectAdapter {
    /**
     * Kept separately because the parent's context field is private.
     */
    private Context mContext;

    public CarInfoSelectAdapter(Context context, List<MultiItemEntity> data, boolean hasDecoration) {
        super(context, data, hasDecoration);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        super.convert(helper, item);

        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_GROUP:
                break;
            case TYPE_LEVEL_ITEM:
                final CarSectionItemBean carSectionItemBean = (CarSectionItemBean) item;
                helper.setText(R.id.driverNameTxt, carSectionItemBean.getValue());
                // The item itself is passed so the click can find its group; the stored position
                // is only compared against -1 in onClick.
                helper.getView(R.id.driverNameTxt).setOnClickListener(new ClickItemListener(helper.getAdapterPosition() - 1, carSectionItemBean));
                if (carSectionItemBean.isCheck()) {
                    helper.setTextColor(R.id.driverNameTxt, mContext.getResources().getColor(R.color.yellow_A7735D));
                    helper.getView(R.id.driverNameTxt).setBackgroundResource(R.drawable.btn_car_type_select_bg);
                } else {
                    helper.setTextColor(R.id.driverNameTxt, mContext.getResources().getColor(R.color.black_3333));
                    helper.getView(R.id.driverNameTxt).setBackgroundResource(R.drawable.btn_car_type_default_bg);
                }

                break;
            case TYPE_EMPTY:
                break;

        }

    }


    /**
     * 点击选择/取消选择，有输入车长时车长最多再选2个
     */
    class ClickItemListener implements View.OnClickListener {
        private CarSectionItemBean groupItem;
        private int currentPosition = -1;

        public ClickItemListener(int currentPosition, CarSectionItemBean item) {
            this.currentPosition = currentPosition;
            this.groupItem = item;
        }

        /**
         * The select list size is read before toggling. Below the cap, any item toggles; at the
         * cap, only a checked item can be unchecked, and an unchecked one shows a toast instead.
         * Colours are set on the clicked view directly rather than through an adapter refresh.
         */
        @Override
        public void onClick(View v) {
            if (currentPosition != -1) {
                // The cast assumes the entry at the parent position is a CarSectionGroupBean.
                CarSectionGroupBean groupBean = (CarSectionGroupBean) getData().get(getParentPosition(groupItem));
                if (groupBean.isCarLength()) {
                    // With no typed length, up to three lengths may be picked. For example, with
                    // two selected a click on an unchecked item checks it; with three selected,
                    // the same click only shows the toast.
                    if (TextUtils.isEmpty(getInputLength())) {
                        if (groupBean.getSelectList().size() < 3) {
                            groupItem.setCheck(!groupItem.isCheck());
                            if (groupItem.isCheck()) {
                                ((TextView) v).setTextColor(mContext.getResources().getColor(R.color.yellow_A7735D));
                                v.setBackgroundResource(R.drawable.btn_car_type_select_bg);
                            } else {
                                ((TextView) v).setTextColor(mContext.getResources().getColor(R.color.black_3333));
                                v.setBackgroundResource(R.drawable.btn_car_type_default_bg);
                            }

                        } else {
                            if (groupItem.isCheck()) {
                                groupItem.setCheck(!groupItem.isCheck());
                                ((TextView) v).setTextColor(mContext.getResources().getColor(R.color.black_3333));
                                v.setBackgroundResource(R.drawable.btn_car_type_default_bg);
                            } else {
                                ToastUtil.shortShow("最多选3个车长");
                            }

                        }
                    } else if (groupBean.getSelectList().size() < 2) {
                        groupItem.setCheck(!groupItem.isCheck());
                        if (groupItem.isCheck()) {
                            ((TextView) v).setTextColor(mContext.getResources().getColor(R.color.yellow_A7735D));
                            v.setBackgroundResource(R.drawable.btn_car_type_select_bg);
                        } else {
                            ((TextView) v).setTextColor(mContext.getResources().getColor(R.color.black_3333));
                            v.setBackgroundResource(R.drawable.btn_car_type_default_bg);
                        }

                    } else {
                        if (groupItem.isCheck()) {
                            groupItem.setCheck(!groupItem.isCheck());
                            ((TextView) v).setTextColor(mContext.getResources().getColor(R.color.black_3333));
                            v.setBackgroundResource(R.drawable.btn_car_type_default_bg);
                        } else {
                            ToastUtil.shortShow("最多选3个车长");
                        }
                    }
                } else {
                    // Groups that are not length groups cap at three selections and use their own
                    // toast text.
                    if (groupBean.getSelectList().size() < 3) {
                        groupItem.setCheck(!groupItem.isCheck());
                        if (groupItem.isCheck()) {
                            ((TextView) v).setTextColor(mContext.getResources().getColor(R.color.yellow_A7735D));
                            v.setBackgroundResource(R.drawable.btn_car_type_select_bg);
                        } else {
                            ((TextView) v).setTextColor(mContext.getResources().getColor(R.color.black_3333));
                            v.setBackgroundResource(R.drawable.btn_car_type_default_bg);
                        }
                    } else {
                        if (groupItem.isCheck()) {
                            groupItem.setCheck(!groupItem.isCheck());
                            ((TextView) v).setTextColor(mContext.getResources().getColor(R.color.black_3333));
                            v.setBackgroundResource(R.drawable.btn_car_type_default_bg);
                        } else {
                            ToastUtil.shortShow("最多选3个车型");
                        }

                    }
                }

            }
        }
    }


}
