/*
 * Shows a list of waybills. Each row gives the shipper's avatar and names, the load and unload
 * places, a status label and a vehicle summary, plus buttons to call, chat or open the agreement.
 * setData replaces the held list and addData appends to it; both redraw every row.
 * onBindViewHolder fills a row from the waybill at its position and wires its taps. Row taps go to
 * IAppListAdapter's item click listener, call and chat taps go to the MutiClickListener when one
 * is set, and the agreement text opens AgreementDetailsActivity with the waybill attached.
 */
package com.talrilor.driver.ui.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.adapter.IAppListAdapter;
import com.talrilor.driver.bean.vo.WayBillVo;
import com.talrilor.driver.ui.activity.AgreementDetailsActivity;
import com.talrilor.driver.util.GlideApp;

import java.util.ArrayList;
import java.util.List;

import net.gtr.framework.util.AndroidUtils;

/**
 * 接单列表
 */

public class GoodsOrderListAdapter extends RecyclerView.Adapter<GoodsOrderListAdapter.ViewHolder>
        implements IAppListAdapter<WayBillVo> {

    /**
     * getItem and getItemCount read this list, so it must match what was last reported through
     * notifyDataSetChanged.
     */
    private List<WayBillVo> mData = new ArrayList<>();
    /**
     * Optional; set through setCallPhoneClickListener and checked on each call or chat tap.
     */
    private GoodsOrderListAdapter.MutiClickListener callPhoneClickListener;

    public GoodsOrderListAdapter() {
    }

    public void setCallPhoneClickListener(GoodsOrderListAdapter.MutiClickListener callPhoneClickListener) {
        this.callPhoneClickListener = callPhoneClickListener;
    }

    public WayBillVo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public GoodsOrderListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_order, parent, false);
        return new GoodsOrderListAdapter.ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsOrderListAdapter.ViewHolder holder, int position) {
        final WayBillVo item = getItem(position);
        // fallback covers a null avatar URL and error covers a failed load; both show the default
        // head.
        RequestOptions options = new RequestOptions()
                .fallback(R.drawable.ic_head_default)
                .error(R.drawable.ic_head_default);
        // DiskCacheStrategy.ALL caches both the source and the resized image on disk, and
        // dontAnimate skips the fade-in on recycled rows.
        GlideApp.with(App.getContext())
                .load(item.getShipperUserImg())
                .apply(options)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.avatar);
        // City and county are joined by one space; for example, city A and county B give "A B".
        holder.tvLoadPlace
                .setText(item.getLoadingCityName() + " " + item.getLoadingCountyName());
        holder.tvUnloadPlace
                .setText(item.getUnloadingCityName() + " " + item.getUnloadingCountyName());
        // Reset to visible before the switch because a recycled holder may still have it hidden
        // from a cancelled waybill; only status "2" hides it again.
        holder.agreeText.setVisibility(View.VISIBLE);
        // Status "0" means in transit, "1" means awaiting evaluation or completed, and "2" means
        // cancelled. Every case sets both agreeBottom and paddingHolder, so exactly one of them
        // shows after each bind.
        switch (item.getBillStatus()) {
            case "0":
                holder.tvState.setText("运输中");
                holder.agreeBottom.setVisibility(View.VISIBLE);
                holder.paddingHolder.setVisibility(View.GONE);
                break;
            case "1":
                holder.agreeBottom.setVisibility(View.VISIBLE);
                holder.paddingHolder.setVisibility(View.GONE);
                // Only "0" marks the shipper's evaluation as pending; any other value is shown as
                // completed.
                if (item.getShipperEvaluate().equals("0")) {
                    holder.tvState.setText("待评价");
                } else
                    holder.tvState.setText("已完成");
                break;
            case "2":
                holder.agreeText.setVisibility(View.GONE);
                holder.agreeBottom.setVisibility(View.GONE);
                holder.paddingHolder.setVisibility(View.VISIBLE);
                holder.tvState.setText("已取消");
                break;
            // An unknown status gets an empty label and no agreement bar, but agreeText stays
            // visible from the reset above.
            default:
                holder.tvState.setText("");
                holder.agreeBottom.setVisibility(View.GONE);
                holder.paddingHolder.setVisibility(View.VISIBLE);
                break;
        }
        StringBuilder carData= new StringBuilder();
        // Missing vehicle info is replaced by fixed placeholder text, so " | " always appears.
        // Weight and volume follow with no separator; for example, info "4.2米", weight "10" and
        // volume "30" give "4.2米 | 10吨30方".
        if(item.getGoodsVehicleInfo()!=null&&!item.getGoodsVehicleInfo().isEmpty()){
            carData.append(item.getGoodsVehicleInfo());
            carData.append(" | ");
        }else {
            carData.append("暂无货源车辆信息 | ");
        }
        if (item.getGoodsMaxWeight() != null && !item.getGoodsMaxWeight().isEmpty()) {
            carData.append(item.getGoodsMaxWeight());
            carData.append("吨");
        }
        if (item.getGoodsMaxVolume() != null && !item.getGoodsMaxVolume().isEmpty()) {
            carData.append(item.getGoodsMaxVolume());
            carData.append("方");
        }
        holder.tvCarData.setText(carData.toString());
        holder.tvName.setText(item.getShipperTrueName());
        holder.tvBusinessName.setText(item.getBusinessLicenseName());

        // getItemClickListener() is called with no null check, so a listener must be registered
        // through IAppListAdapter before rows are tapped.
        holder.rootView.setOnClickListener(v -> {
            getItemClickListener().onItemClick(item);
        });
        // callPhoneClickListener is read at tap time, so a listener set after binding still
        // receives taps; without one, the call and chat icons do nothing.
        holder.ivCall.setOnClickListener(v -> {
            if (callPhoneClickListener != null) {
                callPhoneClickListener.callPhone(item.getShipperPhone());
            }
        });
        holder.ivSession.setOnClickListener(v -> {
            if (callPhoneClickListener != null) {
                callPhoneClickListener.callSession(item);
            }
        });
        holder.agreeText.setOnClickListener(v -> {
            // The activity starts only when AndroidUtils.isBlocked() returns false; otherwise the
            // tap is ignored.
            if (!AndroidUtils.isBlocked()) {
                Intent intent = new Intent(v.getContext(), AgreementDetailsActivity.class);
                // The waybill goes in under its class name as key, so the receiving activity must
                // read it with the same key.
                intent.putExtra(WayBillVo.class.getName(), item);
                v.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Appends without clearing; data must not be null, because addAll throws on null.
     */
    @Override
    public void addData(List<WayBillVo> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents by copying into the adapter's own list; null leaves the list empty.
     */
    @Override
    public void setData(@Nullable List<WayBillVo> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvLoadPlace)
        TextView tvLoadPlace;
        @BindView(R.id.tvUnloadPlace)
        TextView tvUnloadPlace;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.agreeBottom)
        View agreeBottom;
        @BindView(R.id.agreeText)
        View agreeText;
        @BindView(R.id.paddingHolder)
        View paddingHolder;
        @BindView(R.id.tvCarData)
        TextView tvCarData;
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvBusinessName)
        TextView tvBusinessName;
        @BindView(R.id.ivCall)
        ImageView ivCall;
        @BindView(R.id.ivSession)
        ImageView ivSession;
        private View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public interface MutiClickListener {
        /**
         * 拨打电话
         *
         * @param phone
         */
        void callPhone(String phone);

        /**
         * 进入会话列表
         *
         * @param wayBill
         */
        void callSession(WayBillVo wayBill);
    }
}
