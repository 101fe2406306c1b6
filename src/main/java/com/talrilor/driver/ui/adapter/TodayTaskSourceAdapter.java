/*
 * Shows a list of GoodsVo items in RecyclerView rows inflated from item_today_goods. setData
 * replaces the list and addData appends to it, and both redraw every row. onBindViewHolder turns
 * each item into display text: vehicle length, type and load, a joined remark line, the route, and
 * a bill count with a rate. It also loads the user image with Glide. A tap on a row goes to
 * getItemClickListener(), and a tap on the call icon passes the item's phone to the optional
 * CallPhoneClickListener.
 */
package com.talrilor.driver.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.talrilor.driver.bean.vo.GoodsVo;
import com.talrilor.driver.util.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TodayTaskSourceAdapter extends RecyclerView.Adapter<TodayTaskSourceAdapter.ViewHolder> implements IAppListAdapter<GoodsVo> {

    /**
     * Starts as an empty list. setData clears and refills this same list rather than replacing it.
     */
    private List<GoodsVo> mData = new ArrayList<>();
    /**
     * Optional. While it is null, taps on the call icon do nothing.
     */
    private CallPhoneClickListener callPhoneClickListener;

    public void setCallPhoneClickListener(CallPhoneClickListener callPhoneClickListener) {
        this.callPhoneClickListener = callPhoneClickListener;
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 to getItemCount() - 1.
     */
    public GoodsVo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_today_goods, parent, false);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final GoodsVo item = getItem(position);

        // Loads with the application context rather than the row's, and shows a default head
        // drawable while the image loads. DiskCacheStrategy.ALL keeps both the fetched data and
        // the decoded result on disk.
        GlideApp.with(App.getContext())
                .load(item.getUserImg())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_head_default)
                        .centerCrop())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.userImg);

        // Comma-separated lengths become one length per metre: "9.6,13" first becomes "9.6,13米",
        // and the replace turns that into "9.6米/13米". An empty value shows the no-limit text.
        String carLen = TextUtils.isEmpty(item.getCarLength()) ? "车长不限" : (item.getCarLength() + "米").replaceAll(",", "米/");
        // Commas between types become slashes, so "A,B" becomes "A/B".
        String carType = TextUtils.isEmpty(item.getCarType()) ? "车型不限" : item.getCarType().replace(",", "/");
        String weightOrVolume;
        // With weight 10 and volume 30 the text is "10吨30方". If only one is present, only that one
        // is shown. If both are empty, the first branch yields "方" alone.
        if (TextUtils.isEmpty(item.getMaxWeight()))
            weightOrVolume = item.getMaxVolume() + "方";
        else if (TextUtils.isEmpty(item.getMaxVolume()))
            weightOrVolume = item.getMaxWeight() + "吨";
        else
            weightOrVolume = item.getMaxWeight() + "吨" + item.getMaxVolume() + "方";
        holder.tvCarInfo.setText(App.getContext().getString(R.string.car_length_type_weight_or_volume, carLen, carType, weightOrVolume));
        // Loading and unloading times join with no comma, e.g. "08:00装10:00卸". The payment
        // method and the remark follow a comma after whatever comes before them.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(item.getGoodsTypeName())) sb.append(item.getGoodsTypeName());

        if (!TextUtils.isEmpty(item.getLoadingTimes())) {
            // Whether a comma goes before the loading time depends only on the goods type name.
            // With type "X", no loading time and unloading time "10:00", the text is "X10:00卸".
            if (!TextUtils.isEmpty(item.getGoodsTypeName())) sb.append(",");
            sb.append(item.getLoadingTimes() + "装");
        }
        if (!TextUtils.isEmpty(item.getUnloadingTimes())) {
            sb.append(item.getUnloadingTimes() + "卸");
        }
        if (!TextUtils.isEmpty(item.getPaymentMethod())) {
            if (sb.length() > 0) sb.append(",");
            sb.append(item.getPaymentMethod());
        }
        if (!TextUtils.isEmpty(item.getRemark())) {
            if (sb.length() > 0) sb.append(",");
            sb.append(item.getRemark());
        }
        // When none of the five parts is present, the remark view is hidden with GONE, so the row
        // takes no space for it.
        if (!TextUtils.isEmpty(sb.toString())) {
            holder.tvRemark.setVisibility(View.VISIBLE);
            holder.tvRemark.setText(sb.toString());
        } else holder.tvRemark.setVisibility(View.GONE);

        holder.tvBusinessLicenseName.setText(item.getBusinessLicenseName());
        holder.tvGoodsLoading.setText(App.getContext().getString(R.string.loading_with, item.getLoadingCityName(), item.getLoadingCountyName()));
        holder.tvGoodsUnloading.setText(App.getContext().getString(R.string.unloading_with, item.getUnloadingCityName(), item.getUnloadingCountyName()));
        // An empty rate picks the format string without a rate. Otherwise the rate gets a percent
        // sign, so "98" becomes "98%".
        if (TextUtils.isEmpty(item.getFavorableRate())) {
            holder.tvBillCountWithFavorableRate.setText(App.getContext().getString(R.string.billCount_with_favorable_rate_null, item.getBillCount()));
        } else {
            holder.tvBillCountWithFavorableRate.setText(App.getContext().getString(R.string.billCount_with_favorable_rate, item.getBillCount(), item.getFavorableRate() + "%"));
        }
        // Both lambdas capture this position's item, so rebinding a recycled holder replaces the
        // listeners with ones for the new item. getItemClickListener() is looked up when the row
        // is tapped, not when it is bound.
        holder.rootView.setOnClickListener(v ->
                getItemClickListener().onItemClick(item)
        );
        holder.ivCall.setOnClickListener(v -> {
            if (callPhoneClickListener != null) callPhoneClickListener.callPhone(item.getPhone());
        });
    }

    @Override
    public void addData(List<GoodsVo> data) {
        // Appends after the current rows. data must not be null, since addAll would throw.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(data);
        // Redraws every row, not only the appended range.
        notifyDataSetChanged();
    }

    @Override
    public void setData(@Nullable List<GoodsVo> data) {
        // A null argument leaves the adapter empty.
        mData.clear();
        if (data != null) mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The generated binding class fills the annotated fields. rootView keeps the whole row for
     * click handling and for the context.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userImg)
        CircleImageView userImg;
        @BindView(R.id.tvBusinessLicenseName)
        TextView tvBusinessLicenseName;
        @BindView(R.id.tvGoodsFrom)
        TextView tvGoodsLoading;
        @BindView(R.id.tvGoodsTo)
        TextView tvGoodsUnloading;
        @BindView(R.id.tvRemark)
        TextView tvRemark;
        @BindView(R.id.tvCarInfo)
        TextView tvCarInfo;
        @BindView(R.id.ivCall)
        ImageView ivCall;
        @BindView(R.id.tvBillCountWithFavorableRate)
        TextView tvBillCountWithFavorableRate;
        private View rootView;

        ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            // Binding runs after super() has stored the item view. It throws if any annotated id
            // is missing from the layout.
            ButterKnife.bind(this, itemView);
        }

        Context getContext() {
            return rootView.getContext();
        }
    }

    /**
     * Receives the tapped item's phone value as it is, with no check for empty.
     */
    public interface CallPhoneClickListener {
        void callPhone(String phone);
    }

}
