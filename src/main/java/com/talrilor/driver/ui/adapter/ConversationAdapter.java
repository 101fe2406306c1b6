/*
 * Shows the chat messages of one waybill. getItemViewType picks the mine or other layout by
 * comparing the sender's uuid with the logged-in user's uuid. The avatar and name come from the
 * waybill, not the message, and App.FirstParty decides whether the shipper or the driver counts as
 * this side. Instances come only from create, and setData replaces the message list.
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
import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.bean.vo.ChatMessageVo;
import com.talrilor.driver.bean.vo.WayBillVo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ViewHolder> {
    private WayBillVo wayBillVo;

    /**
     * The private constructor forces use of create, so wayBillVo is assigned before any bind reads
     * it.
     */
    private ConversationAdapter() {
    }

    public static ConversationAdapter create(WayBillVo wayBillVo) {
        ConversationAdapter adapter = new ConversationAdapter();
        adapter.wayBillVo = wayBillVo;
        return adapter;
    }

    /**
     * getItemViewType returns these and onCreateViewHolder reads them back to choose the layout.
     */
    private static final int FromMine = 1;
    private static final int FromOther = 0;
    private List<ChatMessageVo> mData = new ArrayList<>();
    /**
     * Needs a login response with a uuid. A message counts as mine only when its sender uuid
     * equals that uuid exactly.
     */
    private boolean isFromMine(ChatMessageVo chatMessageVo){
        return App.getInstance().getLoginResponse().getUuid().equals(chatMessageVo.getUserUuid());
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder;
        // Any view type other than FromMine gets the other layout.
        if(viewType==FromMine){
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_mine, parent, false);
            holder = new ViewHolder(layout);
        }else{
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_other, parent, false);
            holder = new ViewHolder(layout);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessageVo item= mData.get(position);
        if (isFromMine(item))
            return ConversationAdapter.FromMine;
        return ConversationAdapter.FromOther;
    }

    @Override
    public void onBindViewHolder(@NonNull ConversationAdapter.ViewHolder holder, int position) {
        ChatMessageVo chatMessageVo = mData.get(position);
        holder.contentText.setText(chatMessageVo.getChatInfo());
        String imgHeadUrl, nameText;
        // Trace: with FirstParty "1", own messages show the shipper's image and name and others
        // show the driver's. With any other value, the roles are swapped.
        if("1".equals(App.FirstParty)){
            if(isFromMine(chatMessageVo)){
                imgHeadUrl=wayBillVo.getShipperUserImg();
                nameText=wayBillVo.getShipperTrueName();
            }else{
                imgHeadUrl=wayBillVo.getDriverUserImg();
                nameText=wayBillVo.getDriverName();
            }
        }else{
            if(isFromMine(chatMessageVo)){
                imgHeadUrl=wayBillVo.getDriverUserImg();
                nameText=wayBillVo.getDriverName();
            }else{
                nameText=wayBillVo.getShipperTrueName();
                imgHeadUrl=wayBillVo.getShipperUserImg();
            }
        }

        // Set on every bind, empty included, because holders are recycled.
        holder.nameView.setText(nameText);
        holder.timeView.setText(chatMessageVo.getFormatChatTime());

        // The placeholder is shown until the avatar from the waybill loads into headView.
        Glide.with(holder.rootView.getContext()).load(imgHeadUrl).apply(new RequestOptions()
                .priority(Priority.HIGH)
                .placeholder(R.drawable.ic_head_default)
                .fitCenter()).into(holder.headView);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public void setData(@Nullable List<ChatMessageVo> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.headView)
        CircleImageView headView;
        @BindView(R.id.nameView)
        TextView nameView;
        @BindView(R.id.contentText)
        TextView contentText;
        @BindView(R.id.timeView)
        TextView timeView;
        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

}
