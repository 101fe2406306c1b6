/*
 * Loads one waybill by the "order_id" extra and fills the detail screen. From there the driver can
 * open goods detail, the agreement or the chat, call the shipper or a service line, and rate the
 * shipper. setViewData stores the loaded WayBillVo, and the click handlers read it; most of them
 * ignore taps until it has arrived. Both call buttons share one permission flow: the button sets
 * isCallService and asks for phone permission through PermissionCheck, and
 * permissionResultCallBack then picks the number from that flag. Leaving by the back arrow or the
 * back key reopens MainActivity on tab 2 or tab 0 when "from" names GoodsDetailActivity or
 * "NOTIFICATION".
 */
package com.talrilor.driver.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.cerno.core.android.http.requset.CernoHttpCommonRequest;
import com.talrilor.driver.R;
import com.talrilor.driver.bean.vo.WayBillVo;
import com.talrilor.driver.permission.IPermission;
import com.talrilor.driver.permission.PermissionCheck;
import com.talrilor.driver.util.ScreenUtil;
import com.talrilor.driver.util.TypeContentUtil;
import com.talrilor.driver.view.EvaluateBottomDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;

import net.gtr.framework.app.LayoutResID;
import net.gtr.framework.rx.ProgressObserverImplementation;
import net.gtr.framework.rx.RxHelper;
import net.gtr.framework.util.AndroidUtils;
import net.gtr.framework.util.ToastUtil;

@LayoutResID(R.layout.activity_way_bill_detail)
public class WayBillDetailActivity extends BaseActivity implements IPermission {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.ivSession)
    ImageView ivSession;
    @BindView(R.id.ivCall)
    ImageView ivCall;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvBusinessName)
    TextView tvBusinessName;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.tvDealT)
    TextView tvDealT;
    @BindView(R.id.tvDealTime)
    TextView tvDealTime;
    @BindView(R.id.tvLoadPlace)
    TextView tvLoadPlace;
    @BindView(R.id.ivGo)
    ImageView ivGo;
    @BindView(R.id.tvUnloadPlace)
    TextView tvUnloadPlace;
    @BindView(R.id.tvGoods)
    TextView tvGoods;
    @BindView(R.id.tvWeightOrVulem)
    TextView tvWeightOrVulem;
    @BindView(R.id.tvEvaluate)
    TextView tvEvaluate;
    @BindView(R.id.tvEvaluateLevel)
    TextView tvEvaluateLevel;
    @BindView(R.id.vline2)
    View vline2;
    @BindView(R.id.tvLoadNum)
    TextView tvLoadNum;
    @BindView(R.id.tvEAgreement)
    TextView tvEAgreement;
    @BindView(R.id.tvGoodsDetail)
    TextView tvGoodsDetail;
    @BindView(R.id.clBottom)
    ConstraintLayout clBottom;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvState)
    TextView tvState;

    /**
     * Null until the detail request succeeds. Handlers that check for null do nothing before then.
     */
    private WayBillVo wayBillVo;
    /**
     * Kept so that onDestroy can dismiss a dialog that is still showing.
     */
    private EvaluateBottomDialog bottomDialog;
    /**
     * Caller tag from the intent. It decides whether leaving this screen also reopens
     * MainActivity, and on which tab.
     */
    private String from;
    /**
     * Written by the two call buttons just before the permission request (ivService true, ivCall
     * false), then read once the result comes back.
     */
    private boolean isCallService;


    /**
     * Created in initDataBeforeUI with this activity as the result receiver. It must exist before
     * either call button can be tapped.
     */
    private PermissionCheck permissionCheck = null;

    @Override
    protected void initView() {
        super.initView();
        // The request always sends userType "driver" here. setShow(true) shows progress while the
        // detail loads.
        if (getIntent() != null) {
            String orderId = getIntent().getStringExtra("order_id");
            from = getIntent().getStringExtra("from");

            CernoHttpCommonRequest request = new CernoHttpCommonRequest();
            request.put("uuid", orderId);
            request.put("userType", "driver");
            RxHelper.bindOnUI(iHbbApi.queryWayBillDetail(request),
                    new ProgressObserverImplementation<WayBillVo>(this) {
                        @Override
                        public void onNext(WayBillVo wayBillVo) {
                            super.onNext(wayBillVo);
                            setViewData(wayBillVo);
                        }
                    }.setShow(true));
        }

    }

    @Override
    protected void initDataBeforeUI() {
        super.initDataBeforeUI();
        permissionCheck = new PermissionCheck(this).setPermissionImp(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        ivBack.setOnClickListener(v -> {
            if (AndroidUtils.isBlocked())
                return;
            // "from" is routed this way: the GoodsDetailActivity class name opens MainActivity on
            // item 2, "NOTIFICATION" opens it on item 0, and anything else, including null, only
            // closes.
            if (!TextUtils.isEmpty(from) && from.equals(GoodsDetailActivity.class.getName())) {
                Intent intent2 = new Intent(getContext(), MainActivity.class);
                intent2.putExtra("currentItem", 2);
                startActivity(intent2);
            } else if (!TextUtils.isEmpty(from) && from.equals("NOTIFICATION")) {
                Intent intent2 = new Intent(getContext(), MainActivity.class);
                intent2.putExtra("currentItem", 0);
                startActivity(intent2);
            }
            // finish runs in every branch, after any MainActivity start.
            finish();
        });
        ivService.setOnClickListener(v -> {
            if (AndroidUtils.isBlocked())
                return;
            isCallService = true;
            // The result arrives in permissionResultCallBack, which dials the service line because
            // isCallService is now true.
            permissionCheck.startRequestOnlyGrantPermission(getRequestPhone());
        });

        tvGoodsDetail.setOnClickListener(v -> {
            if (AndroidUtils.isBlocked() || wayBillVo == null)
                return;
            Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
            // Goods detail is opened with the waybill's goods uuid under the "order_id" key, plus
            // is_show set to true.
            intent.putExtra("order_id", wayBillVo.getGoodsUuid());
            intent.putExtra("is_show", true);
            startActivity(intent);
        });

        ivCall.setOnClickListener(v -> {
            if (AndroidUtils.isBlocked())
                return;
            isCallService = false;
            permissionCheck.startRequestOnlyGrantPermission(getRequestPhone());
        });
        ivSession.setOnClickListener(v -> {
            if (AndroidUtils.isBlocked() || wayBillVo == null)
                return;
            Intent intent = new Intent(getContext(), WayBillConversationActivity.class);
            intent.putExtra(WayBillVo.class.getName(), wayBillVo);
            startActivity(intent);
        });
        tvEAgreement.setOnClickListener(v -> {
            if (AndroidUtils.isBlocked() || wayBillVo == null)
                return;
            Intent intent1 = new Intent(v.getContext(), AgreementDetailsActivity.class);
            intent1.putExtra(WayBillVo.class.getName(),wayBillVo);
            v.getContext().startActivity(intent1);
        });
        // Each tap builds a new dialog and overwrites bottomDialog. Only the latest one is
        // reachable from onDestroy.
        tvEvaluate.setOnClickListener((view) -> {
            bottomDialog = new EvaluateBottomDialog(getContext());
            bottomDialog.setEvaluateClickListener(new EvaluateBottomDialog.EvaluateClickListener() {
                @Override
                public void evaluateListener(String evaluateLevel) {
                    CernoHttpCommonRequest request = new CernoHttpCommonRequest();
                    // The rating is sent for the loaded waybill's uuid, with the chosen level
                    // converted by TypeContentUtil.getEvaluateLevel.
                    request.put("uuid", wayBillVo.getUuid());
                    request.put("userType", "driver");
                    request.put("evaluate", TypeContentUtil.getEvaluateLevel(evaluateLevel));
                    Observable<Integer> observable = iHbbApi.evaluateWayBill(request);
                    ProgressObserverImplementation<Integer> observer = new ProgressObserverImplementation<Integer>(WayBillDetailActivity.this) {
                        @Override
                        public void onNext(Integer integer) {
                            super.onNext(integer);
                            // A result of 0 only shows the failure toast and the screen stays
                            // open. Any other value reports RESULT_OK to the caller and closes the
                            // screen.
                            if (integer == 0) {
                                ToastUtil.shortShow(getResources().getString(R.string.evaluate_fail));
                            } else {
                                ToastUtil.shortShow(getResources().getString(R.string.evaluate_success));
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    };
                    RxHelper.bindOnUI(observable, observer);
                }
            });
            // The dialog is shown only while the activity is not finishing, so no window is
            // attached to an activity being torn down.
            if (!isFinishing())
                bottomDialog.show();
        });
    }

    /**
     * Applies the same routing by "from" as the back arrow, then calls finish.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (AndroidUtils.isBlocked())
            return;
        if (!TextUtils.isEmpty(from) && from.equals(GoodsDetailActivity.class.getName())) {
            Intent intent2 = new Intent(getContext(), MainActivity.class);
            intent2.putExtra("currentItem", 2);
            startActivity(intent2);
        } else if (!TextUtils.isEmpty(from) && from.equals("NOTIFICATION")) {
            Intent intent2 = new Intent(getContext(), MainActivity.class);
            intent2.putExtra("currentItem", 0);
            startActivity(intent2);
        }
        finish();
    }

    /**
     * A null detail is ignored, so earlier views and the stored wayBillVo stay as they were.
     */
    private void setViewData(WayBillVo wayBillVo) {
        if (wayBillVo == null)
            return;
        this.wayBillVo = wayBillVo;

        // The agreement link is visible by default and hidden only for status "2".
        tvEAgreement.setVisibility(View.VISIBLE);
        // Status strings drive the layout. "0" (in transit) hides the deal time and evaluation.
        // "1" shows the deal time, then either the rate button when getShipperEvaluate() is "0" or
        // the rating text and icon otherwise. "2" (cancelled) hides the bottom bar. Any other
        // status leaves tvState and these views as the layout set them.
        switch (wayBillVo.getBillStatus()) {
            case "0":
                tvState.setText("运输中");
                clBottom.setVisibility(View.VISIBLE);
                tvDealTime.setVisibility(View.GONE);
                tvDealT.setVisibility(View.GONE);
                tvEvaluate.setVisibility(View.GONE);
                tvEvaluateLevel.setVisibility(View.GONE);
                break;
            case "1":
                tvState.setText("待评价");
                tvDealT.setVisibility(View.VISIBLE);
                tvDealTime.setVisibility(View.VISIBLE);
                clBottom.setVisibility(View.VISIBLE);
                if (wayBillVo.getShipperEvaluate().equals("0")) {
                    tvState.setText("待评价");
                    tvEvaluate.setVisibility(View.VISIBLE);
                    tvEvaluateLevel.setVisibility(View.GONE);
                } else {
                    tvEvaluate.setVisibility(View.GONE);
                    tvState.setText("已完成");
                    tvEvaluateLevel.setVisibility(View.VISIBLE);
                    tvEvaluateLevel.setText(TypeContentUtil.getEvaluateText(wayBillVo.getShipperEvaluate()));
                    Drawable drawableFeed = getResources().getDrawable(TypeContentUtil.getEvaluateIcon(wayBillVo.getShipperEvaluate()));
                    // The icon is sized to 24dp square in pixels. setCompoundDrawables draws with
                    // the drawable's own bounds, so they must be set first.
                    int width = ScreenUtil.dip2px(24);
                    drawableFeed.setBounds(0, 0, width, width);
                    tvEvaluateLevel.setCompoundDrawables(null, drawableFeed, null, null);
                }
                break;
            case "2":
                tvEAgreement.setVisibility(View.GONE);
                tvState.setText("已取消");
                tvDealT.setVisibility(View.VISIBLE);
                tvDealTime.setVisibility(View.VISIBLE);
                clBottom.setVisibility(View.GONE);
                break;
        }
        tvLoadPlace.setText(wayBillVo.getLoadingCityName() + " " + wayBillVo.getLoadingCountyName());
        tvUnloadPlace.setText(wayBillVo.getUnloadingCityName() + " " + wayBillVo.getUnloadingCountyName());
        // An empty goods type clears both the text and the background, so no empty tag is drawn.
        if (wayBillVo.getGoodsTypeName() == null || wayBillVo.getGoodsTypeName().isEmpty()) {
            tvGoods.setText("");
            tvGoods.setBackgroundColor(0);
        } else {
            tvGoods.setText(wayBillVo.getGoodsTypeName());
        }
        // Weight and volume are concatenated with their units and no separator. For example,
        // weight "10" and volume "20" give "10吨20方", and weight alone gives "10吨". When both are
        // empty the view is hidden and its text becomes "".
        StringBuilder goodsData = new StringBuilder();
        if ((wayBillVo.getGoodsMaxWeight() == null || wayBillVo.getGoodsMaxWeight().isEmpty()) && (wayBillVo.getGoodsMaxVolume() == null || wayBillVo.getGoodsMaxVolume().isEmpty())) {
            tvWeightOrVulem.setVisibility(View.GONE);
        } else {
            if (wayBillVo.getGoodsMaxWeight() == null || wayBillVo.getGoodsMaxWeight().isEmpty()) {
            } else {
                goodsData.append(wayBillVo.getGoodsMaxWeight());
                goodsData.append("吨");
            }
            if (wayBillVo.getGoodsMaxVolume() == null || wayBillVo.getGoodsMaxVolume().isEmpty()) {
            } else {
                goodsData.append(wayBillVo.getGoodsMaxVolume());
                goodsData.append("方");
            }
        }
        tvWeightOrVulem.setText(goodsData.toString());
        if (wayBillVo.getHandlingTimes() == null || wayBillVo.getHandlingTimes().isEmpty()) {
            tvLoadNum.setVisibility(View.GONE);
        } else {
            tvLoadNum.setText(wayBillVo.getHandlingTimes());
        }
        // The avatar is loaded only for a non-empty URL. Otherwise the image set by the layout
        // stays.
        if (wayBillVo.getShipperUserImg() != null && !wayBillVo.getShipperUserImg().isEmpty()) {
            Glide.with(this)
                    .load(wayBillVo.getShipperUserImg())
                    .apply(new RequestOptions().priority(Priority.HIGH).placeholder(R.drawable.ic_head_default).fitCenter())
                    .into(avatar);
        }
        tvName.setText(wayBillVo.getShipperTrueName());
        tvBusinessName.setText(wayBillVo.getBusinessLicenseName());

        tvOrderId.setText(wayBillVo.getOrderNo());
        tvCreateTime.setText(wayBillVo.getCreateTime());
        tvDealTime.setText(wayBillVo.getEndTime());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a still-visible dialog here keeps it from outliving its activity's window.
        if (bottomDialog != null) {
            if (bottomDialog.isShowing()) {
                bottomDialog.dismiss();
            }
            bottomDialog = null;
        }
    }

    @Override
    public void permissionResultCallBack(Boolean aBoolean) {
        // The service line is dialled when isCallService is true. Otherwise the shipper's phone
        // from the loaded waybill is used, once it has loaded.
        if (aBoolean) {
            if (isCallService) {
                showCallDialog("0000-00000000");
            } else if (wayBillVo != null) {
                showCallDialog(wayBillVo.getShipperPhone());
            }
        } else {
            // When permission is denied, only the toast is shown and no call dialog opens for
            // either button.
            ToastUtil.shortShow(getResources().getString(R.string.request_call_phone_permission_fail));
        }

    }
}
