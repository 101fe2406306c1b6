/*
 * Shows cities as chips in a RecyclerView, where position 0 is a fixed select entry and each later
 * position is a chosen city. The caller hands in the list with setData and registers two
 * listeners. A tap on the first chip calls selectPlace, and a tap on any other chip passes its
 * current position to deletePlace. The adapter never changes the list itself, so removing an entry
 * and redrawing are left to the caller, for example by calling setData again.
 */
package com.talrilor.driver.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrilor.driver.R;
import com.talrilor.driver.bean.vo.dto.CityDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Chosen cities as chips: the first is the "选择" chip that opens the picker, a tap on any other
 * asks to delete it.
 */
public class LoadPlaceAdapter extends RecyclerView.Adapter<LoadPlaceAdapter.ViewHolder> {
    private final Context context;
    /**
     * Starts empty so getItemCount is 0 before setData; setData keeps the caller's reference, so
     * it must not be null.
     */
    private List<CityDto> data = new ArrayList<>();
    private SelectPlaceClickListener selectPlaceClickListener;
    private DeletePlaceClickListener deletePlaceClickListener;

    public interface SelectPlaceClickListener {
        void selectPlace();
    }

    public interface DeletePlaceClickListener {
        void deletePlace(int position);
    }

    public LoadPlaceAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CityDto> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setSelectPlaceClickListener(SelectPlaceClickListener listener) {
        selectPlaceClickListener = listener;
    }

    public void setDeletePlaceClickListener(DeletePlaceClickListener listener) {
        deletePlaceClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id doubles as the view type, which lets onCreateViewHolder inflate
        // viewType directly; only position 0 gets item_first_select.
        return position == 0 ? R.layout.item_first_select : R.layout.item_layout;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The first chip's text also comes from data.get(0), so the list's first entry stands for
        // the select chip rather than a chosen city.
        holder.tv.setText(data.get(position).getCityName());
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at tap time instead of capturing position, since a bound holder
            // keeps this listener while earlier chips are deleted and later ones shift down.
            int index = holder.getAdapterPosition();
            if (index == 0) {
                if (selectPlaceClickListener != null) selectPlaceClickListener.selectPlace();
            } else if (deletePlaceClickListener != null) {
                deletePlaceClickListener.deletePlace(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv;

        ViewHolder(View itemView) {
            super(itemView);
            // Both layouts must contain a TextView with id tv.
            tv = itemView.findViewById(R.id.tv);
        }
    }
}
