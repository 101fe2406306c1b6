/*
 * Chat window for one waybill: it loads the message history, polls for new messages every three
 * seconds while the screen is in the foreground, and sends typed messages. The waybill comes from
 * the intent in initDataBeforeUI, and initView fetches the history and sets up the list. onResume
 * and onPause start and stop the polling. Fetch and send responses both go through showList, which
 * replaces the adapter data and decides whether to jump to the newest message, using the shared
 * flags initLoad, sendFlag, verticallyScrollEnd and visibleScroll.
 */
package com.talrilor.driver.ui.activity;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.cerno.core.android.http.requset.CernoHttpCommonRequest;
import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.bean.vo.ChatMessageVo;
import com.talrilor.driver.bean.vo.WayBillVo;
import com.talrilor.driver.ui.adapter.ConversationAdapter;
import com.talrilor.driver.view.TitleManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.gtr.framework.rx.ProgressObserverImplementation;
import net.gtr.framework.rx.RxHelper;
import net.gtr.framework.util.Loger;

/**
 * 运单详情会话窗口
 */
public class WayBillConversationActivity extends BaseActivity {

    ConversationAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.msgEdit)
    EditText msgEdit;
    @BindView(R.id.sendBtn)
    Button sendBtn;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Polling subscription; onResume replaces it and onPause disposes it.
     */
    Disposable pullMessageSubscribe;

    /**
     * Seconds between polls, which is also the wait before the first poll after each resume.
     */
    long pullWaitingPeriod = 3;
    private WayBillVo wayBillVo;

    @Override
    protected int getLayout() {
        return R.layout.activity_conversation;
    }

    @Override
    protected TitleManager.Builder initBuilder(@NonNull TitleManager.Builder builder) {

        String name = "";
        // When App.FirstParty is "0" the title shows the shipper's name, otherwise the driver's.
        if (App.FirstParty.equals("0")) {
            name = wayBillVo.getShipperTrueName();
            wayBillVo.getShipperPhone();
        } else {
            name = wayBillVo.getDriverName();
            wayBillVo.getDriverPhone();
        }
        return builder.setTitle(name);
    }

    @Override
    protected void initDataBeforeUI() {
        // The waybill is the serializable extra stored under WayBillVo's class name.
        wayBillVo = (WayBillVo) getIntent().getSerializableExtra(WayBillVo.class.getName());
    }

    @Override
    protected void initView() {
        // 禁用下拉刷新
        smartRefreshLayout.setEnableRefresh(false);
        // Pull-to-refresh and load-more are both off, so messages arrive only through the first
        // fetch and the polling.
        smartRefreshLayout.setEnableLoadmore(false);
        // 第一次获取历史
        pullMessageList();

        sendBtn.setOnClickListener(v -> {
            performSend();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = ConversationAdapter.create(wayBillVo);
        recyclerView.setAdapter(adapter);


        msgEdit.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            // 获取当前界面可视部分
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            // 获取屏幕的高度
            int screenHeight = getWindow().getDecorView().getRootView().getHeight();
            // 此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
            int heightDifference = screenHeight - r.bottom;
            // The keyboard counts as shown when it covers more than a third of the screen: a 1920
            // px screen with the visible bottom at 1100 gives 820 > 640.
            boolean visible = heightDifference > screenHeight / 3;
            if (visible) {
                // visibleScroll makes the list jump to the last message once per keyboard opening
                // and is re-armed when the keyboard hides.
                if (visibleScroll) {
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    visibleScroll = false;
                }
            } else {
                visibleScroll = true;
            }
        });
    }

    /**
     * Time of the last accepted fetch in milliseconds; because it starts at 0, the first call
     * always goes through.
     */
    private long lastPullTime;

    /**
     * 获取历史会话
     */
    private void pullMessageList() {
        // A call 1500 ms after the last accepted fetch returns without a request, while one 3000
        // ms later, the normal poll period, goes through.
        if (System.currentTimeMillis() - lastPullTime < 2000)
            return;
        lastPullTime = System.currentTimeMillis();

        CernoHttpCommonRequest request = new CernoHttpCommonRequest();
        // The history request body carries only the order number.
        request.putObject(wayBillVo.getOrderNo());
        Observable<List<ChatMessageVo>> observable = iHbbApi.chatFind(request.toRequestBody());
        Observer<List<ChatMessageVo>> observer = new ProgressObserverImplementation<List<ChatMessageVo>>(this) {
            @Override
            public void onNext(List<ChatMessageVo> chatMessageVos) {
                super.onNext(chatMessageVos);
                showList(chatMessageVos);
            }
        }.setShow(false);

        RxHelper.bindOnUI(observable, observer);
    }

    /**
     * True while the keyboard is hidden, meaning the next keyboard opening may scroll to the end.
     */
    boolean visibleScroll = true;
    private RecyclerView.OnScrollListener endScrollListener;

    /**
     * 发送会话
     */
    private void performSend() {
        // 验证逻辑
        Editable inputEditable = msgEdit.getText();
        // Empty input sends nothing.
        if (TextUtils.isEmpty(inputEditable))
            return;
        String inputContent = inputEditable.toString();
        // 提交网络
        CernoHttpCommonRequest request = new CernoHttpCommonRequest();
        request.put("chatInfo", inputContent);
        request.put("orderNo", wayBillVo.getOrderNo());
        // A login response must already be set, since its uuid is read here as the sender.
        request.put("userUuid", App.getInstance().getLoginResponse().getUuid());
        Observable<List<ChatMessageVo>> observable = iHbbApi.chatSend(request.toRequestBody());
        Observer<List<ChatMessageVo>> observer = new ProgressObserverImplementation<List<ChatMessageVo>>(this) {
            @Override
            public void onNext(List<ChatMessageVo> chatMessageVos) {
                super.onNext(chatMessageVos);
                // sendFlag makes showList scroll to the newest message even if the user had
                // scrolled up. The input is cleared only on success, so the text of a failed send
                // stays in the box.
                sendFlag = true;
                showList(chatMessageVos);
                msgEdit.setText("");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            protected void onBegin() {
                super.onBegin();
                // The button stays disabled from the start of the request until it is released,
                // which blocks a second send of the same text in the meantime.
                sendBtn.setEnabled(false);
            }

            @Override
            protected void onRelease() {
                super.onRelease();
                sendBtn.setEnabled(true);
            }
        }.setShow(false);

        RxHelper.bindOnUI(observable, observer);

        //获取RecyclerView滚动状态
        // The listener from the last send is replaced, so only one runs.
        recyclerView.removeOnScrollListener(endScrollListener);
        recyclerView.addOnScrollListener(endScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // verticallyScrollEnd becomes true when the list cannot scroll any further down,
                // that is, when the user rests at the bottom.
                boolean canScrollDown = recyclerView.canScrollVertically(1);
                verticallyScrollEnd = !canScrollDown;
                Loger.i("verticallyScrollEnd:" + verticallyScrollEnd);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //轮询拉取会话消息
        if(pullMessageSubscribe != null) {
            // Disposing the old poller first keeps at most one interval running across repeated
            // resumes.
            pullMessageSubscribe.dispose();
        }

        // Ticks are observed on the main thread, so pullMessageList and the view work it leads to
        // run there.
        pullMessageSubscribe = Observable.interval(pullWaitingPeriod, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(aLong -> pullMessageList());

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Polling stops whenever the screen leaves the foreground.
        if(pullMessageSubscribe != null) {
            pullMessageSubscribe.dispose();
        }
    }


    /**
     * Flags read by showList: whether the list is at the bottom, whether the first load is still
     * pending, and whether a send just succeeded.
     */
    private boolean verticallyScrollEnd = false;
    private boolean initLoad = true;
    private boolean sendFlag = false;

    private void showList(List<ChatMessageVo> chatMessageVos) {
        boolean flag = false;
        // The bottom position is measured before the new data is set, so it reflects where the
        // user was reading.
        boolean canScrollDown = recyclerView.canScrollVertically(1);
        verticallyScrollEnd = !canScrollDown;
        Loger.w("verticallyScrollEnd=" + verticallyScrollEnd + " initLoad="+ initLoad + " sendFlag=" + sendFlag);
        // Auto-scroll happens if the user was at the bottom, on the first load, or right after a
        // send, and clearing initLoad and sendFlag means each forces only one scroll. A user who
        // has scrolled up to older messages keeps that position when a poll arrives.
        if (verticallyScrollEnd || initLoad || sendFlag) {
            flag = true;
            initLoad = false;
            sendFlag = false;
        }
        adapter.setData(chatMessageVos);
        if (flag) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

}
