/*
 * Shows one freight listing to a driver and lets them accept it, call the shipper or open a route
 * in a map app. The launch extras give the listing's uuid, either inside a serialized GoodsVo or
 * as an "order_id" string. initView then fetches the full listing from the server, and setViewData
 * fills the screen and builds the carLength and carType strings that the accept flow later
 * compares with the logged-in driver's vehicle. The call buttons and the accept dialog's cancel
 * button all request the phone permission through permissionCheck, whose result arrives in
 * permissionResultCallBack; accepting creates a way order and moves to its waybill screen.
 */
package com.talrilor.driver.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cerno.core.android.http.requset.CernoHttpCommonRequest;
import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.bean.vo.GoodsDictionaryVo;
import com.talrilor.driver.bean.vo.GoodsVo;
import com.talrilor.driver.bean.vo.Order;
import com.talrilor.driver.permission.IPermission;
import com.talrilor.driver.permission.PermissionCheck;
import com.talrilor.driver.util.CommonUtils;
import com.talrilor.driver.util.GlideApp;
import com.talrilor.driver.util.MapSource;
import com.talrilor.driver.util.TypeContentUtil;
import com.talrilor.driver.view.CustomBottomDialog4List;
import com.talrilor.driver.view.CustomDialog;
import com.talrilor.driver.view.TitleManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.net.URISyntaxException;
import java.util.List;

import net.gtr.framework.app.LayoutResID;
import net.gtr.framework.rx.ProgressObserverImplementation;
import net.gtr.framework.rx.RxHelper;
import net.gtr.framework.util.AndroidUtils;
import net.gtr.framework.util.Loger;
import net.gtr.framework.util.ToastUtil;

@LayoutResID(R.layout.activity_goods_detail)
//货源详情
public class GoodsDetailActivity extends BaseActivity implements IPermission {


    @BindView(R.id.tvRemark)
    TextView tvRemark;//备注
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvLoadPlace)
    TextView tvLoadPlace;//装货城市/县城
    @BindView(R.id.tvUnloadPlace)
    TextView tvUnloadPlace;//卸货城市/县城
    @BindView(R.id.tvShortDistance)
    TextView tvShortDistance;//最短距离
    @BindView(R.id.tvDate)
    TextView tvDate;//装货日期
    @BindView(R.id.tvLoadAddress)
    TextView tvLoadAddress;//装货地址
    @BindView(R.id.tvUnloadAddress)
    TextView tvUnloadAddress;//卸货地址
    @BindView(R.id.tvCarInfo)
    TextView tvCarInfo;//用车信息
    @BindView(R.id.tvGoodsInfo)
    TextView tvGoodsInfo;//货物信息
    @BindView(R.id.tvLoadUnLoad)
    TextView tvLoadUnLoad;//装卸方式
    @BindView(R.id.tvPayWay)
    TextView tvPayWay;//结算方式
    @BindView(R.id.tvGoods)
    TextView tvGoods;//货物类型与重量/体积
    @BindView(R.id.ivGo)
    ImageView ivGo;//进入地图的按钮
    @BindView(R.id.tvCheckRoute)
    TextView tvCheckRoute;//查看路线
    @BindView(R.id.tvGuide)
    TextView tvGuide;//计价规则
    @BindView(R.id.acceptBtn)
    Button acceptBtn;//接单
    @BindView(R.id.tvMasterName)
    TextView tvMasterName;
    @BindView(R.id.tvBusinessLicenseName)
    TextView tvBusinessLicenseName;//货主名称
    @BindView(R.id.tvBillCountWithFavorableRate)
    TextView tvBillCountWithFavorableRate;//货主单数好评
    @BindView(R.id.clCall)
    ConstraintLayout clCall;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvPhoneConsult)
    TextView tvPhoneConsult;
    @BindView(R.id.userImg)
    CircleImageView userImg;
    /**
     * Created in initDataBeforeUI with this activity registered as its IPermission receiver, so it
     * exists before any listener set in initListener can be tapped.
     */
    PermissionCheck permissionCheck = null;
    /**
     * Starts as the copy passed in the intent, if there is one, and is replaced by the server copy
     * in initView. The map, accept and call actions read it and do nothing while it is null.
     */
    private GoodsVo goodsVo;
    private String goodsUuid;
    /**
     * Read from the "is_show" extra, which defaults to false. When true, the call area and the
     * accept button are hidden and only the phone consult entry is shown.
     */
    private boolean isShowPhoneView;
    /**
     * Kept in a field so the confirm button's listener, which is created before the dialog, can
     * dismiss the dialog built on the same tap.
     */
    private Dialog priceGuideDialog;
    /**
     * Only set when the activity was opened without a GoodsVo extra. The value "NOTIFICATION"
     * makes leaving this screen open MainActivity first.
     */
    private String from;
    /**
     * Slash-joined dictionary values built by setViewData, such as "4.2米/6.8米/". The accept flow
     * checks whether the driver's vehicle length or type appears inside them, and an empty string
     * means the listing sets no limit.
     */
    private String carLength = "", carType = "";
    /**
     * Held in a field because the selection listener passed to the factory has to dismiss this
     * same dialog.
     */
    private CustomBottomDialog4List<MapSource> bottomMapSource;

    @Override
    protected TitleManager.Builder initBuilder(@NonNull TitleManager.Builder builder) {
        // The back arrow and the system back key follow the same rule: when the screen came from a
        // notification, open MainActivity with currentItem 0, then close this screen.
        return builder.setTitle(getString(R.string.goods_detail)).setImgLeft(R.drawable.icon_back, v -> {
            if (!TextUtils.isEmpty(from) && from.equals("NOTIFICATION")) {
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.putExtra("currentItem", 0);
                startActivity(intent);
            }
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!TextUtils.isEmpty(from) && from.equals("NOTIFICATION")) {
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.putExtra("currentItem", 0);
            startActivity(intent);
        }
        finish();
    }


    @Override
    protected void initDataBeforeUI() {
        super.initDataBeforeUI();
        permissionCheck = new PermissionCheck(this).setPermissionImp(this);
        if (getIntent() != null) {
            // The two launch forms are a whole GoodsVo stored under its class name, or just its
            // uuid under "order_id" together with "from".
            if (getIntent().hasExtra(GoodsVo.class.getName())) {
                goodsVo = (GoodsVo) getIntent().getSerializableExtra(GoodsVo.class.getName());
                if (goodsVo != null) {
                    goodsUuid = goodsVo.getUuid();
                }
            } else {
                goodsUuid = getIntent().getStringExtra("order_id");
                from = getIntent().getStringExtra("from");
            }
            isShowPhoneView = getIntent().getBooleanExtra("is_show", false);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        if (isShowPhoneView) {
            tvPhoneConsult.setVisibility(View.VISIBLE);
            clCall.setVisibility(View.GONE);
            acceptBtn.setVisibility(View.GONE);
        } else {
            tvPhoneConsult.setVisibility(View.GONE);
            clCall.setVisibility(View.VISIBLE);
            acceptBtn.setVisibility(View.VISIBLE);
        }
        // Pull-to-refresh and load-more are both turned off, so the detail loads once when the
        // view is created.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);
        // Without a uuid no request is sent, and the labels keep their layout defaults.
        if (goodsUuid != null) {
            //根据UUID查询货源详情
            RxHelper.bindOnUI(iHbbApi.queryGoodsDetails(new CernoHttpCommonRequest().put("uuid", goodsUuid).put("appName", "driver")), new ProgressObserverImplementation<GoodsVo>(this) {

                @Override
                public void onNext(GoodsVo goods) {
                    super.onNext(goods);
                    Loger.d("data: aaa" + goods);
                    // Storing the server copy means later actions use its coordinates, phone
                    // number and uuid rather than the intent's copy.
                    goodsVo = goods;
                    setViewData(goods);
                }
            }.setShow(true));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The dialog builder is prepared first, and then the hint text is chosen by comparing
        // lengths. No length limit, or a driver length found in carLength, goes on to the type
        // check. An unknown driver length shows the general hint without any type check, and any
        // other length shows the length-mismatch hint. For example, carLength "4.2米/6.8米/" with
        // vehicle length "6.8" passes on to the type check, while "9.6" gets the mismatch hint.
        acceptBtn.setOnClickListener(v -> {
            if (!AndroidUtils.isBlocked()) {
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setActivity(this);
                builder.setTitle(getString(R.string.hint_title));
                builder.setCancelText(getString(R.string.call_shipper));
                builder.setConfirmText(getString(R.string.accept));
                // Without a login response there is no vehicle to compare against, so only a toast
                // is shown and no dialog opens.
                if (App.getInstance().getLoginResponse() == null) {
                    ToastUtil.shortShow(getString(R.string.please_login));
                } else {
                    String vehicleLength = App.getInstance().getLoginResponse().getVehicleLength();
                    String vehicleType = App.getInstance().getLoginResponse().getVehicleType();
                    if (TextUtils.isEmpty(carLength)) {
                        carTypeIsConformity(builder, vehicleType);
                    } else {
                        if (!TextUtils.isEmpty(vehicleLength) && carLength.contains(vehicleLength)) {
                            carTypeIsConformity(builder, vehicleType);
                        } else if (TextUtils.isEmpty(vehicleLength)) {
                            initReceiveOrderDialog(builder, getString(R.string.hint_content));
                        } else {
                            initReceiveOrderDialog(builder, getString(R.string.length_in_conformity_hint));
                        }
                    }
                }
            }
        });
        tvGuide.setOnClickListener(view -> {
            if (!AndroidUtils.isBlocked()) {
                // A fresh layout and a fresh dialog are made on every tap, and the confirm button
                // closes the dialog.
                ViewGroup layout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.dialog_ios_style, null);
                TextView postView = layout.findViewById(R.id.confirmBtn);
                postView.setOnClickListener(view1 -> {
                    priceGuideDialog.dismiss();
                });
                priceGuideDialog = new Dialog(this, R.style.ios_alert_dialog);
                priceGuideDialog.setContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                priceGuideDialog.show();
            }
        });
        clCall.setOnClickListener(view -> {
            if (!AndroidUtils.isBlocked()) {
                // The permission result, not this click, decides whether the call dialog appears;
                // see permissionResultCallBack.
                permissionCheck.startRequestOnlyGrantPermission(getRequestPhone());
            }
        });
        tvPhoneConsult.setOnClickListener(view -> {
            if (!AndroidUtils.isBlocked()) {
                permissionCheck.startRequestOnlyGrantPermission(getRequestPhone());
            }
        });
        ivGo.setOnClickListener(v -> {
            if (!AndroidUtils.isBlocked()) {
                showMapAction();
            }
        });
        tvCheckRoute.setOnClickListener(v -> {
            if (!AndroidUtils.isBlocked()) {
                showMapAction();
            }
        });
    }

    private void showMapAction() {
        // The routes need the loaded goods, so nothing is offered before they arrive.
        if (goodsVo == null) return;
        // Each choice first checks whether that map app's package is installed. If it is, a
        // driving route is started from the loading point to the unloading point using the
        // listing's latitudes, longitudes and city names. If it is not, a hint is shown and the
        // store page for that package is opened.
        bottomMapSource = CustomBottomDialog4List.createByMapSource(this, new CustomBottomDialog4List.OnListItemSelectListener<MapSource>() {
            @Override
            public void onListItemSelect(MapSource mapSource) {
                // The sheet is closed before any app is launched, so it is not left open behind
                // the map app.
                bottomMapSource.dismiss();
                switch (mapSource) {
                    case BAIDO:
                        if (CommonUtils.isAvilible(getApplicationContext(), "com.baidu.BaiduMap")) {
                            try {
                                // Intent.getIntent parses the intent URI and may throw
                                // URISyntaxException. In that case the error is only logged and
                                // nothing opens.
                                Intent intent = Intent.getIntent("intent://map/direction?" + "origin=latlng:" + goodsVo.getLoadingLatitude() + "," + goodsVo.getLoadingLongitude() +
                                        "|name:" + goodsVo.getLoadingCityName() + "&" + "destination=latlng:" + goodsVo.getUnloadingLatitude() + "," + goodsVo.getUnloadingLongitude() +
                                        "|name:" + goodsVo.getUnloadingCityName() + "&" + "mode=driving&" + "&src=appname#Intent;" +
                                        "scheme=bdapp;package=com.baidu.BaiduMap;end");
                                startActivity(intent);
                            } catch (URISyntaxException e) {
                                Loger.e("intent", e.getMessage());
                            }
                        } else {
                            ToastUtil.shortShow(getString(R.string.baidu_hint));
                            goMarketInstall("com.baidu.BaiduMap");
                        }
                        break;
                    case GAODE:
                        if (CommonUtils.isAvilible(getApplicationContext(), "com.autonavi.minimap")) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            // The start point goes in as slat, slon and sname, and the end point
                            // as dlat, dlon and dname.
                            Uri uri = Uri.parse("amapuri://route/plan/?sid=BGVIS1&" +
                                    "slat=" + goodsVo.getLoadingLatitude() + "&slon=" + goodsVo
                                    .getLoadingLongitude() + "&sname=" + goodsVo.getLoadingCityName() +
                                    "&did=BGVIS2&dlat=" + goodsVo.getUnloadingLatitude() + "&dlon=" + goodsVo
                                    .getUnloadingLongitude() + "&dname=" + goodsVo.getUnloadingCityName() + "&dev=0&t=0");
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            ToastUtil.shortShow(getString(R.string.gaode_hint));
                            goMarketInstall("com.autonavi.minimap");
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNoSelect() {
                bottomMapSource.dismiss();
            }
        });
        bottomMapSource.show();
    }

    private void goMarketInstall(String packageName) {
        // The store intent is only started when some app can handle it. On a device with no store,
        // the tap does nothing after the hint.
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    //车长与车型的对比
    private void carTypeIsConformity(CustomDialog.Builder builder, String vehicleType) {
        // This is the second stage of the accept check. An empty carType, a driver type found
        // inside it, or an unknown driver type all give the general hint; only a known type
        // missing from the list gives the type-mismatch hint. For example, carType "厢式/平板/" with
        // vehicle type "平板" gives the general hint.
        if (TextUtils.isEmpty(carType)) {
            initReceiveOrderDialog(builder, getString(R.string.hint_content));
        } else {
            if ((!TextUtils.isEmpty(vehicleType)) && carType.contains(vehicleType)) {
                initReceiveOrderDialog(builder, getString(R.string.hint_content));
            } else if (TextUtils.isEmpty(vehicleType)) {
                initReceiveOrderDialog(builder, getString(R.string.hint_content));
            } else {
                initReceiveOrderDialog(builder, getString(R.string.type_in_conformity_hint));
            }
        }
    }

    /**
     * Both comparison stages end here, so the same dialog always appears and only its hint text
     * differs.
     */
    private void initReceiveOrderDialog(CustomDialog.Builder builder, String hintContent) {
        builder.setHintContent(hintContent);
        builder.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AndroidUtils.isBlocked()) {
                    // The cancel button is labelled as calling the shipper, so it goes through the
                    // same phone-permission request as the call buttons.
                    permissionCheck.startRequestOnlyGrantPermission(getRequestPhone());
                }
            }
        });
        builder.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AndroidUtils.isBlocked()) {
                    // The order is only sent when the listing has loaded and a driver is logged
                    // in; otherwise the tap does nothing. The request pairs the listing uuid with
                    // the driver uuid.
                    if (goodsVo != null && App.getInstance().getLoginResponse() != null) {
                        Observable<Order> observable = iHbbApi.createWayOrder(new
                                CernoHttpCommonRequest().put("goodsUuid", goodsVo.getUuid()).put("driverUuid",
                                App.getInstance().getLoginResponse().getUuid()));
                        Observer<Order> observer = new ProgressObserverImplementation<Order>
                                (GoodsDetailActivity.this) {
                            @Override
                            public void onNext(Order order) {
                                super.onNext(order);
                                ToastUtil.shortShow(GoodsDetailActivity.this.getResources().getString(R.string.accept_success));
                                // On success, the new order's uuid and this class name are passed
                                // on. This screen is then closed, so back does not return to a
                                // listing that has already been accepted.
                                Intent intent = new Intent(getContext(), WayBillDetailActivity.class);
                                intent.putExtra("order_id", order.getUuid());
                                intent.putExtra("from", GoodsDetailActivity.class.getName());
                                GoodsDetailActivity.this.startActivity(intent);
                                GoodsDetailActivity.this.finish();
                            }
                        };
                        RxHelper.bindOnUI(observable, observer);
                    }
                }
            }
        });
        builder.show();
    }

    private void setViewData(GoodsVo item) {
        tvLoadPlace.setText(item.getLoadingCityName() + " " + item.getLoadingCountyName());
        tvUnloadPlace.setText(item.getUnloadingCityName() + " " + item.getUnloadingCountyName());
        // The shortest distance arrives as a string and goes through Integer.parseInt, so it must
        // be a whole number such as "350" for the format to succeed.
        String distance = String.format(getResources().getString(R.string.shortest_distance), Integer.parseInt(item.getShortestDistance()));
        tvShortDistance.setText(distance);
        if (TextUtils.isEmpty(item.getLoadingDate())) {
            tvDate.setText(getString(R.string.load_time_null));
        } else {
            // The loading time type is turned into display text by TypeContentUtil and appended
            // after two spaces.
            tvDate.setText(item.getLoadingDate() + "  " + TypeContentUtil.getLoadTime(item.getLoadingTimeType()));
        }
        // Province, city and county names are joined with no separator. A null street address adds
        // nothing rather than the text "null".
        String loadPcc = item.getLoadingProvinceName() + item.getLoadingCityName() + item.getLoadingCountyName();
        tvLoadAddress.setText(loadPcc + (item.getLoadingAddress() == null ? "" : item.getLoadingAddress()));
        String unloadPcc = item.getUnloadingProvinceName() + item.getUnloadingCityName() + item.getUnloadingCountyName();
        tvUnloadAddress.setText(unloadPcc + (item.getUnloadingAddress() == null ? "" : item.getUnloadingAddress()));

        //处理车长、车型这一块
        List<GoodsDictionaryVo> carLengthList = item.getCarLengthList();
        List<GoodsDictionaryVo> carTypeList = item.getCarTypeList();
        // Each length gets "米/" appended. The trailing slash is removed below before display, but
        // it stays in the field used for matching.
        if (carLengthList != null && carLengthList.size() > 0) {
            for (int i = 0; i < carLengthList.size(); i++) {
                carLength = carLength + carLengthList.get(i).getDictionaryValue() + "米/";
            }
        }
        if (carTypeList != null && carTypeList.size() > 0) {
            for (int i = 0; i < carTypeList.size(); i++) {
                carType = carType + carTypeList.get(i).getDictionaryValue() + "/";
            }
        }
        // There are four cases, depending on whether each list produced anything. An empty side
        // uses its placeholder string, and a non-empty side drops its last character, the trailing
        // slash; for example, "4.2米/6.8米/" becomes "4.2米/6.8米".
        if (TextUtils.isEmpty(carLength)) {
            if (TextUtils.isEmpty(carType)) {
                tvCarInfo.setText(App.getContext().getResources().getString(R.string.car_length_type_weight,
                        getString(R.string.car_length_empty), getString(R.string.car_type_empty)));
            } else {
                tvCarInfo.setText(App.getContext().getResources().getString(R.string.car_length_type_weight,
                        getString(R.string.car_length_empty),
                        carType.substring(0, carType.length() - 1)));
            }
        } else {
            if (TextUtils.isEmpty(carType)) {
                tvCarInfo.setText(App.getContext().getResources().getString(R.string.car_length_type_weight,
                        carLength.substring(0, carLength.length() - 1), getString(R.string.car_type_empty)));
            } else {
                tvCarInfo.setText(App.getContext().getResources().getString(R.string.car_length_type_weight,
                        carLength.substring(0, carLength.length() - 1),
                        carType.substring(0, carType.length() - 1)));
            }

        }
        String weightOrVolume;

        // Volume is checked first. With no volume, only the weight plus the ton unit is shown;
        // with no weight, only the volume plus its unit. With both, the weight comes first: weight
        // "10" and volume "30" give "10", the ton text, "30", then the square text.
        if (TextUtils.isEmpty(item.getMaxVolume())) {
            weightOrVolume = item.getMaxWeight() + getString(R.string.ton);
        } else if (TextUtils.isEmpty(item.getMaxWeight())) {
            weightOrVolume = item.getMaxVolume() + getString(R.string.square);
        } else {
            weightOrVolume = item.getMaxWeight() + getString(R.string.ton) + item.getMaxVolume() + getString(R.string.square);
        }
        tvGoods.setText((TextUtils.isEmpty(item.getGoodsTypeName()) ? "暂无类型" : item.getGoodsTypeName()) + "，" + weightOrVolume);
        String data;
        // Only the loading count is tested. When it is present, the text reads loading times, 装,
        // unloading times, 卸, for example "1装2卸".
        if (!TextUtils.isEmpty(item.getLoadingTimes())) {
            //装卸次数
            data = item.getLoadingTimes() + "装" + item.getUnloadingTimes() + "卸";
        } else {
            data = "暂无装卸方式";
        }
        tvLoadUnLoad.setText(data);
        tvPayWay.setText(TextUtils.isEmpty(item.getPaymentMethod()) ? "暂无支付方式" : item.getPaymentMethod());
        tvRemark.setText(TextUtils.isEmpty(item.getRemark()) ? "暂无备注" : item.getRemark());
        tvBusinessLicenseName.setText(item.getBusinessLicenseName());
        //货主单数好评
        if (TextUtils.isEmpty(item.getFavorableRate())) {
            // Without a favourable rate, only the bill count is formatted. Otherwise the rate gets
            // a percent sign, so "98" shows as "98%".
            tvBillCountWithFavorableRate.setText(App.getContext().getString(R.string
                    .billCount_with_favorable_rate_null, item.getBillCount()));
        } else {
            tvBillCountWithFavorableRate.setText(App.getContext().getString(R.string
                    .billCount_with_favorable_rate, item.getBillCount(), item.getFavorableRate() + "%"));
        }
        // The image request uses the application context and shows the default head placeholder
        // until the avatar loads.
        GlideApp.with(App.getContext())
                .load(item.getUserImg())
                .apply(new RequestOptions().placeholder(R.drawable.ic_head_default).centerCrop())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(userImg);
        if (TextUtils.isEmpty(item.getTrueName())) {
            tvMasterName.setText("暂无姓名");
        } else {
            tvMasterName.setText(item.getTrueName());
        }
    }

    @Override
    public void permissionResultCallBack(Boolean result) {
        if (result) {
            // A granted permission opens the call dialog only when the loaded listing has a phone
            // number; without one nothing happens. A denial shows a toast instead.
            if (goodsVo != null && !TextUtils.isEmpty(goodsVo.getPhone())) {
                showCallDialog(goodsVo.getPhone());
            }
        } else {
            ToastUtil.shortShow(getResources().getString(R.string.request_call_phone_permission_fail));
        }
    }
}
