/*
 * Shows route entries, each as an item_route row with loading city, unloading city, a combined car
 * length and type line, and a goods count. Click, long click and touch on a row are forwarded to
 * optional listeners with the row's position. setData replaces the list and addData appends to it,
 * and both refresh the whole list.
 */
package com.talrilor.driver.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrilor.driver.R;
import com.talrilor.driver.adapter.IAppListAdapter;
import com.talrilor.driver.bean.AllocationHallBean;

import java.util.ArrayList;
import java.util.List;

public class AllocationHallAdapter extends RecyclerView.Adapter<AllocationHallAdapter.ViewHolder>implements IAppListAdapter<AllocationHallBean> {

    List<AllocationHallBean> mData = new ArrayList<>();

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setOnTouchListener(OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    /**
     * Any of these may be null. Each handler in onBindViewHolder checks before calling, so an
     * unset listener only means that event is ignored.
     */
    OnItemClickListener clickListener;
    OnItemLongClickListener longClickListener;
    OnTouchListener onTouchListener;

    @NonNull
    @Override
    public AllocationHallAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route, parent, false);
        AllocationHallAdapter.ViewHolder holder = new AllocationHallAdapter.ViewHolder(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvLoadPlace.setText(mData.get(position).getLoadingCity());
        holder.tvUnloadPlace.setText(mData.get(position).getUnloadingCity());
        String carLength =mData.get(position).getCarLength();
        String carType =mData.get(position).getCarType();
        // Length and type are joined only when both are present, as length, three spaces, a bar,
        // three spaces, then type. With only one present, that one is shown alone. With neither,
        // the line is hidden.
        if(TextUtils.isEmpty(carLength)&&TextUtils.isEmpty(carType)){
            holder.tvCarData.setVisibility(View.GONE);
        }else {
            holder.tvCarData.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(carLength)&&!TextUtils.isEmpty(carType)){
                holder.tvCarData.setText(carLength+"   |   "+carType);
            }else if(!TextUtils.isEmpty(carLength)){
                holder.tvCarData.setText(carLength);
            }else if(!TextUtils.isEmpty(carType)){
                holder.tvCarData.setText(carType);
            }

        }
        // The goods number is parsed as an int only to test for zero. Zero hides the count, and
        // any other value is shown as the original string.
        if(Integer.parseInt(mData.get(position).getGoodsNumber())==0){
            holder.tvCount.setVisibility(View.GONE);
        }else {
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.tvCount.setText(mData.get(position).getGoodsNumber());
        }
        // The position captured at bind time is what the listeners receive.
        holder.rootView.setOnClickListener(view -> {
            if (clickListener != null) clickListener.itemClick(position);
        });
        // Returns the listener's answer, or false with no listener, so the long press is not
        // consumed. The listener gets clRoot as its view.
        holder.rootView.setOnLongClickListener(v -> longClickListener != null && longClickListener.longClick(position, holder.clRoot));

        // Touch events are forwarded, but false is always returned, so click and long click on
        // rootView still fire whatever the listener returns.
        holder.rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (onTouchListener != null) {
                    onTouchListener.onTouch(v, event);
                }
                return false;
            }
        });
    }

    public AllocationHallBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void addData(List<AllocationHallBean> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * A null argument leaves the list empty. mData is cleared in place rather than replaced.
     */
    @Override
    public void setData(@Nullable List<AllocationHallBean> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }
    /**
     * Only delegates to the interface's default implementation.
     */
    @Override
    public ItemClickListener getItemClickListener() {
        return IAppListAdapter.super.getItemClickListener();
    }

    public interface OnItemClickListener {
        void itemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean longClick(int position, View view);
    }

    /**
     * The adapter ignores this method's return value.
     */
    public interface OnTouchListener {
        boolean onTouch(View view, MotionEvent motionEvent);
    }


    /**
     * rootView keeps the whole item view for attaching listeners. ButterKnife.bind fills the
     * annotated fields.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvLoadPlace)
        TextView tvLoadPlace;
        @BindView(R.id.tvUnloadPlace)
        TextView tvUnloadPlace;
        @BindView(R.id.tvCount)
        TextView tvCount;
        @BindView(R.id.tvCarData)
        TextView tvCarData;
        @BindView(R.id.clRoot)
        ConstraintLayout clRoot;

        private View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
