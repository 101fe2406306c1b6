/*
 * Lists messages in a RecyclerView, one text row per message, from a list the adapter owns.
 * setData replaces the rows and addData appends a further batch; each copies the entries and
 * redraws everything with notifyDataSetChanged. The IAppListAdapter interface lets list screens
 * drive either call.
 */
package com.talrilor.driver.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrilor.driver.R;
import com.talrilor.driver.adapter.IAppListAdapter;
import com.talrilor.driver.bean.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * System messages: title and content of each.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> implements IAppListAdapter<Message> {
    /**
     * Entries are copied in, so later changes to the caller's list are not seen until setData or
     * addData runs again.
     */
    private final List<Message> data = new ArrayList<>();

    @Override
    public void addData(List<Message> list) {
        // Appends after existing rows, e.g. 20 rows plus a batch of 20 gives 40; a null list
        // throws here, unlike setData.
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void setData(@Nullable List<Message> list) {
        // A null list only clears the rows, leaving getItemCount at 0.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Message message = data.get(position);
        // String concatenation turns a null title or content into the text null.
        holder.tv.setText(message.title + "\n" + message.content);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv;

        ViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
        }
    }
}
