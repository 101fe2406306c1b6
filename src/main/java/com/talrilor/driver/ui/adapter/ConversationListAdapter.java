/*
 * Shows conversations in a RecyclerView, one row per entry with avatar, name, newest message, time
 * and an unread-count badge. setData replaces the held list and redraws every row.
 * onCreateViewHolder inflates a row, whose ViewHolder binds its child views, and onBindViewHolder
 * fills the row from the entry at its position. A listener set through setItemClickListener
 * receives the tapped Conversation; taps made while no listener is set do nothing.
 */
package com.talrilor.driver.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.talrilor.driver.R;
import com.talrilor.driver.bean.Conversation;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.ViewHolder> {

    /**
     * Adapter's own list, filled by copying in setData; getItemCount and onBindViewHolder read it.
     */
    private List<Conversation> mData = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation, parent, false);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Conversation conversation = mData.get(position);
        holder.nameView.setText(conversation.getName());
        holder.lastMessage.setText(conversation.getNewestChat());
        // Both branches set visibility because a recycled holder keeps the state of its previous
        // row. INVISIBLE keeps the badge's space in the layout; a count of 0 hides it and any
        // other count shows it.
        if (conversation.getUnReadCount() == 0) {
            holder.numberView.setVisibility(View.INVISIBLE);
        } else {
            holder.numberView.setVisibility(View.VISIBLE);
        }
        holder.timeView.setText(conversation.getFormatNewestTime());
        // The count text is set even while the badge is hidden; for example, a count of 3 shows
        // "3".
        holder.numberView.setText(String.valueOf(conversation.getUnReadCount()));
        // A new listener replaces the recycled holder's old one on each bind. It reads
        // itemClickListener at tap time, so a listener set after binding still receives taps.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(conversation);
                }
            }
        });
        // The default head drawable shows until the avatar from getHead has loaded into the
        // circular view.
        RequestOptions options = new RequestOptions().priority(Priority.HIGH)
            .placeholder(R.drawable.ic_head_default)
            .fitCenter();
        Glide.with(holder.rootView.getContext())
            .load(conversation.getHead())
            .apply(options)
            .into(holder.headView);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Copies the entries rather than keeping the caller's list, so later changes to that list do
     * not reach the adapter until setData is called again; null leaves the list empty.
     */
    public void setData(@Nullable List<Conversation> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.headView) CircleImageView headView;
        @BindView(R.id.nameView) TextView nameView;
        @BindView(R.id.timeView) TextView timeView;
        @BindView(R.id.lastMessage) TextView lastMessage;
        @BindView(R.id.numberView) TextView numberView;
        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * May be null; onBindViewHolder's click handler checks it on each tap.
     */
    ConversationClickListener itemClickListener;

    public void setItemClickListener(ConversationClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ConversationClickListener {
        void onClick(Conversation conversation);
    }
}
