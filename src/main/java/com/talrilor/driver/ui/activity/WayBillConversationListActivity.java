/*
 * Shows the signed-in user's waybill chat conversations in a pull-to-refresh list, and reloads
 * them from the server on every resume and on every pull-down. pullList builds its request with
 * getLocalData, which sends the locally stored last-read time of each conversation. The returned
 * items are turned into Conversation rows and replace the adapter's data. Tapping a row first
 * fetches that waybill's full detail, and only on success opens the chat screen with it. userType
 * is "shipper" when App.FirstParty is "1" and "driver" otherwise.
 */
package com.talrilor.driver.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cerno.core.android.http.requset.CernoHttpCommonRequest;
import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.api.HbbDriverApiRetrofit;
import com.talrilor.driver.bean.Conversation;
import com.talrilor.driver.bean.vo.ChatConversationVo;
import com.talrilor.driver.bean.vo.WayBillVo;
import com.talrilor.driver.dao.ConversationMap;
import com.talrilor.driver.ui.adapter.ConversationListAdapter;
import com.talrilor.driver.view.TitleManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import net.gtr.framework.rx.ProgressObserverImplementation;
import net.gtr.framework.rx.RxHelper;
import net.gtr.framework.util.AndroidUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WayBillConversationListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pageHint)
    TextView pageHint;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private ConversationListAdapter adapter;


    /**
     * Drives pageHint: Normal hides it, while NoMessage and NoNet show it with an icon above a
     * text.
     */
    private static enum State {Normal, NoMessage, NoNet}

    @Override
    protected int getLayout() {
        return R.layout.activity_conversation_list;
    }

    @Override
    protected TitleManager.Builder initBuilder(@NonNull TitleManager.Builder builder) {
        return builder.setTitle("消息");
    }

    @Override
    protected void initView() {
        super.initView();
        // The screen starts with the hint hidden, so only the list and refresh layout are visible.
        setHintState(State.Normal);
        adapter = new ConversationListAdapter();
        adapter.setItemClickListener(new ConversationListAdapter.ConversationClickListener() {
            // One flag shared by every row, because a single listener instance serves the whole
            // adapter. onBegin sets it and onRelease clears it, so further taps are ignored while
            // a detail request is in flight.
            private boolean querying = false;

            @Override
            public void onClick(Conversation item) {
                if (AndroidUtils.isBlocked() || querying)
                    return;
                CernoHttpCommonRequest request = new CernoHttpCommonRequest();
                request.put("uuid", item.getOrderUuid());
                request.put("userType", App.FirstParty.equals("1") ? "shipper" : "driver");
                // setShow(false) runs the detail query with no progress display, so the querying
                // flag is the only guard against repeated taps.
                RxHelper.bindOnUI(HbbDriverApiRetrofit.getInstance().queryWayBillDetail(request),
                        new ProgressObserverImplementation<WayBillVo>(WayBillConversationListActivity.this) {
                            @Override
                            public void onNext(WayBillVo wayBillVo) {
                                super.onNext(wayBillVo);
                                Intent intent = new Intent(WayBillConversationListActivity.this, WayBillConversationActivity.class);
                                // The detail object travels under the WayBillVo class name as key,
                                // the same key WayBillDetailActivity uses when it opens the chat.
                                intent.putExtra(WayBillVo.class.getName(), wayBillVo);
                                startActivity(intent);
                            }


                            @Override
                            protected void onBegin() {
                                super.onBegin();
                                querying = true;
                            }

                            @Override
                            protected void onRelease() {
                                super.onRelease();
                                querying = false;
                            }
                        }.setShow(false));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter);
        // Only a pull-down has an effect, and it reruns the same full pullList.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pullList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume rather than once in initView means the read times sent reflect
        // anything changed while another screen was in front.
        pullList();
    }

    /**
     * Each locally stored ConversationMap becomes one {orderNo, time} object in chatTimeDtoList.
     * For example, two stored maps give a two-element array, and no maps give an empty array. If a
     * put throws JSONException, the trace is printed and the possibly incomplete object is still
     * appended.
     */
    private CernoHttpCommonRequest getLocalData() {
        List<ConversationMap> maps = iHbbApi.getReadConversationMaps();
        JSONArray chatTimeDtoList = new JSONArray();
        for (ConversationMap map : maps) {
            JSONObject dto = new JSONObject();
            try {
                dto.put("orderNo", map.getOrderId());
                dto.put("time", map.getLastTime());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            chatTimeDtoList.put(dto);
        }
        CernoHttpCommonRequest request = new CernoHttpCommonRequest();
        request.put("userUuid", App.getInstance().getLoginResponse().getUuid());
        request.put("userType", App.FirstParty.equals("1") ? "shipper" : "driver");
        request.put("chatTimeDtoList", chatTimeDtoList);
        return request;
    }

    private void pullList() {
        CernoHttpCommonRequest queryRequest = getLocalData();

        // getChatList takes the converted request body, whereas queryWayBillDetail takes the
        // request object itself.
        RxHelper.bindOnUI(iHbbApi.getChatList(queryRequest.toRequestBody()),
                new ProgressObserverImplementation<List<ChatConversationVo>>(this) {
                    @Override
                    public void onNext(List<ChatConversationVo> chatConversationVos) {
                        super.onNext(chatConversationVos);
                        // A fresh list is built on each response and handed to setData, so
                        // conversations missing from the response drop out of the screen.
                        List<Conversation> newData = new ArrayList<>();
                        for (ChatConversationVo vo : chatConversationVos) {
                            newData.add(Conversation.create(vo));
                        }
                        adapter.setData(newData);
                    }

                    // onRelease runs whether the call succeeds or fails, so the pull-down spinner
                    // always stops. Loads started from onResume never set refreshing, so for those
                    // the check skips finishRefresh. The argument 0 ends the animation without
                    // delay.
                    @Override
                    protected void onRelease() {
                        super.onRelease();
                        if (smartRefreshLayout.isRefreshing())
                            smartRefreshLayout.finishRefresh(0);
                    }
                }.setShow(false));
    }

    /**
     * Any state other than NoMessage or NoNet falls to default and hides the hint.
     */
    private void setHintState(@NonNull State state) {
        switch (state) {
            case NoMessage:
                pageHint.setCompoundDrawables(null, getDrawable(R.mipmap.message_empty), null, null);
                pageHint.setText(R.string.empty_message_hint);
                pageHint.setVisibility(View.VISIBLE);
                break;
            case NoNet:
                pageHint.setCompoundDrawables(null, getDrawable(R.mipmap.connection_less), null, null);
                pageHint.setText(R.string.no_network_hint);
                pageHint.setVisibility(View.VISIBLE);
                break;
            default:
                pageHint.setVisibility(View.GONE);
                break;
        }
    }
}
