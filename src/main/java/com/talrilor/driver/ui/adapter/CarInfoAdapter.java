/*
 * Shows a list of CarInfoDto entries as chips. Position 0 uses a different layout, and a click on
 * it calls the selector listener. Other items only show their dictionary value. setList swaps in
 * the given list and redraws everything.
 */
package com.talrilor.driver.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrilor.driver.R;
import com.talrilor.driver.bean.vo.dto.CarInfoDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Chosen car lengths and types as chips; the first is the "选择" chip that opens the selector.
 */
public class CarInfoAdapter extends RecyclerView.Adapter<CarInfoAdapter.ViewHolder> {
    private final Context context;
    /**
     * Starts empty, so the adapter shows nothing until setList is called.
     */
    private List<CarInfoDto> list = new ArrayList<>();
    private SelectPlaceClickListener selectPlaceClickListener;

    public interface SelectPlaceClickListener {
        void selectPlace();
    }

    public CarInfoAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<CarInfoDto> list) {
        // Keeps the caller's list object. Later changes to it appear only after a notify call, and
        // a null list makes getItemCount throw.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setSelectPlaceClickListener(SelectPlaceClickListener listener) {
        selectPlaceClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so onCreateViewHolder inflates viewType
        // directly. Both layouts must contain a TextView with id tv.
        return position == 0 ? R.layout.item_first_select : R.layout.item_layout;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv.setText(list.get(position).getDictionaryValue());
        holder.itemView.setOnClickListener(v -> {
            // The position is read when clicked, not when bound, so a recycled holder still checks
            // its current slot. Clicks elsewhere do nothing.
            if (holder.getAdapterPosition() == 0 && selectPlaceClickListener != null) {
                selectPlaceClickListener.selectPlace();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv;

        ViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
        }
    }
}
