/*
 * Lets the driver pick one vehicle length and one vehicle type from two server dictionaries, or
 * type a length instead, then saves the choice and hands it back to the caller. initView builds a
 * four-column grid, wires the item-click and text-change handlers, and zips two
 * getAllVehicleInformation requests whose results setData flattens into the adapter's list,
 * pre-checking the values passed in the intent. Selection state lives in mSelectedLength,
 * mSelectedType and the adapter's cached input text, and each change recomputes whether the
 * confirm button is enabled. Confirm turns a typed length into a synthetic item, posts
 * createVehicleInfo with the user uuid from stored login JSON, and on success broadcasts, sets the
 * result and finishes.
 */
package com.talrilor.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.cerno.core.android.http.requset.CernoHttpCommonRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.adapter.CarTypeSelectAdapter;
import com.talrilor.driver.api.HbbDriverApiRetrofit;
import com.talrilor.driver.bean.CarSectionEmptyBean;
import com.talrilor.driver.bean.CarSectionGroupBean;
import com.talrilor.driver.bean.CarSectionInputBean;
import com.talrilor.driver.bean.CarSectionItemBean;
import com.talrilor.driver.bean.CarSectionLineBean;
import com.talrilor.driver.bean.VehicleInfoBean;
import com.talrilor.driver.bean.VehicleInfoRes;
import com.talrilor.driver.bean.login.LoginResponseBean;
import com.talrilor.driver.constant.MySharedPreferences;
import com.talrilor.driver.view.TitleManager;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.gtr.framework.rx.ProgressObserverImplementation;
import net.gtr.framework.rx.RxHelper;
import net.gtr.framework.util.AndroidUtils;
import net.gtr.framework.util.Loger;
import net.gtr.framework.util.ToastUtil;

public class CarTypeActivity extends BaseActivity {


    @BindView(R.id.rvCarType)
    RecyclerView rvCarType;
    @BindView(R.id.confirmBtn)
    Button confirmBtn;


    /**
     * True only when confirm used the typed length rather than a grid item; returned to the caller
     * as the "is_input" extra.
     */
    private boolean isInputLength = false;
    private boolean isSelInputLength;

    CarTypeSelectAdapter selectAdapter;

    /**
     * Dictionary answered for request "2"; setData reads its name, ids and items for the type
     * section.
     */
    private VehicleInfoBean type;
    /**
     * Dictionary answered for request "1"; setData builds the length section from it.
     */
    private VehicleInfoBean length;
    private Bundle mBundle;
    /**
     * Values passed in by the caller; setData checks every item whose value equals them.
     */
    private String mSelTypeItem;
    private String mSelLenItem;
    /**
     * The single checked length item, or null. The type counterpart is mSelectedType, declared
     * further down.
     */
    private CarSectionItemBean mSelectedLength;

    @Override
    protected int getLayout() {
        return R.layout.activity_car_type;
    }

    @Override
    protected TitleManager.Builder initBuilder(@NonNull TitleManager.Builder builder) {
        return builder.setTitle(getResources().getString(R.string.car_type));
    }

    @Override
    protected void initDataBeforeUI() {
        super.initDataBeforeUI();

    }

    @Override
    protected void initDataAfterUI() {
        super.initDataAfterUI();
        // Reads the same extra keys that the confirm result writes, so reopening the screen with a
        // previous result restores it.
        mBundle = getIntent().getExtras();
        mSelLenItem = mBundle.getString("车长");
        mSelTypeItem = mBundle.getString("车型");
        isSelInputLength = mBundle.getBoolean("is_input");
        // Only the button is enabled here; the matching items are checked later in setData, once
        // the dictionaries arrive.
        if (mSelLenItem != null && !mSelLenItem.isEmpty() && mSelTypeItem != null && !mSelTypeItem.isEmpty()) {
            setBtnBg(true);
        }
    }

    /**
     * Enables or disables confirm and switches its text colour; the background is the same
     * selector drawable in both cases.
     */
    private void setBtnBg(boolean isEnabled) {
        confirmBtn.setEnabled(isEnabled);
        //更换label的颜色
        confirmBtn.setTextColor(getResources().getColor(isEnabled ? R.color.yellow_7C4D06 : R.color.colorWhite));
        confirmBtn.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.selector_login_click_bg));
    }

    @Override
    protected void initView() {
        super.initView();

        rvCarType.setTag(R.id.hook_disable,"hook_disable");
        selectAdapter = new CarTypeSelectAdapter(getContext(), list, true);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        //类型为1的item占一格，其余占满一行
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // TYPE_LEVEL_ITEM rows take one of the 4 columns, so four per row. Every other row
                // takes the full width.
                return selectAdapter.getItemViewType(position) != CarTypeSelectAdapter.TYPE_LEVEL_ITEM ? manager.getSpanCount() : 1;
            }
        });

        selectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The clicked row is cast to an item, and its parent group decides whether it
                // belongs to the length or the type section.
                CarSectionItemBean itemBean = (CarSectionItemBean) adapter.getItem(position);

                CarSectionGroupBean groupBean = (CarSectionGroupBean) adapter.getData().get(adapter.getParentPosition(itemBean));
                if (groupBean.isCarLength()) {//车长

                    //车长输入框为空，以adapter中缓存的为准
                    if (TextUtils.isEmpty(selectAdapter.getInputLength())) {

                        if (mSelectedLength == null) {//当前没有选中的
                            itemBean.setCheck(!itemBean.isCheck());
                            mSelectedLength = itemBean;
                        } else {//当前有选中的。如果不选中同一个，则下次选中的前一次选中的自动设置为未选中
                            if (mSelectedLength.getValue() == itemBean.getValue()) {//选中和为上次选中的是同一个
                                itemBean.setCheck(!itemBean.isCheck());
                                mSelectedLength = null;
                            } else {
                                itemBean.setCheck(!itemBean.isCheck());
                                mSelectedLength.setCheck(!mSelectedLength.isCheck());
                                mSelectedLength = itemBean;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {//当前输入框有车长
                        if (mSelectedLength != null) {
                            if (mSelectedLength.getValue() == itemBean.getValue()) {
                                if (!mSelectedLength.isCheck()) {
                                    ToastUtil.shortShow("最多选1个车长");
                                }
                                itemBean.setCheck(!itemBean.isCheck());
                                mSelectedLength = null;
                                isInputLength = false;
                                setBtnBg(false);
                            } else {
                                isInputLength = false;
                                ToastUtil.shortShow("最多选1个车长");
                            }
                        } else {
                            isInputLength = false;
                            ToastUtil.shortShow("最多选1个车长");
                        }
                        // Only the clicked row is refreshed here, unlike the full refresh in the
                        // other branches.
                        adapter.notifyItemChanged(position);
                    }


                } else {//车型
                    if (mSelectedType == null) {//当前没有选中的
                        itemBean.setCheck(!itemBean.isCheck());
                        mSelectedType = itemBean;
                    } else {//当前有选中的。如果不选中同一个，则下次选中的前一次选中的自动设置为未选中
                        if (mSelectedType.getValue() == itemBean.getValue()) {//选中和为上次选中的是同一个
                            itemBean.setCheck(!itemBean.isCheck());
                            mSelectedType = null;
                        } else {
                            itemBean.setCheck(!itemBean.isCheck());
                            mSelectedType.setCheck(!mSelectedType.isCheck());
                            mSelectedType = itemBean;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

                // Confirm needs a type plus either a checked length item or a non-empty typed
                // length.
                if (mSelectedLength != null && mSelectedType != null) {
                    setBtnBg(true);
                } else if (!TextUtils.isEmpty(selectAdapter.getInputLength()) && mSelectedType != null) {
                    setBtnBg(true);
                } else {
                    setBtnBg(false);
                }
            }
        });

        rvCarType.setAdapter(selectAdapter);
        rvCarType.setLayoutManager(manager);

        //输入框内容变动
        selectAdapter.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Caching the text in the adapter lets the click handler and the confirm button
                // read the same value.
                selectAdapter.setInputLength(s.toString());

                // Repeats the enable rule used after item clicks, so typing and clicking reach the
                // same button state.
                if (mSelectedLength == null) {
                    if (!TextUtils.isEmpty(selectAdapter.getInputLength()) && mSelectedType != null) {
                        setBtnBg(true);
                    } else {
                        setBtnBg(false);
                    }
                } else {
                    if (mSelectedType != null) {
                        setBtnBg(true);
                    } else {
                        setBtnBg(false);
                    }
                }
            }
        });

        // Fires once with both dictionaries, keyed "1" for length and "2" for type, and then fills
        // the grid.
        ProgressObserverImplementation<Map<String, Object>> observer = new ProgressObserverImplementation<Map<String, Object>>(this) {
            @Override
            public void onNext(Map<String, Object> map) {
                super.onNext(map);
                length = (VehicleInfoBean) map.get("1");
                type = (VehicleInfoBean) map.get("2");
                setData();
            }
        };

        // Both requests hit the same endpoint and differ only in the object "1" or "2"; the answer
        // to "1" is used as lengths and the answer to "2" as types.
        CernoHttpCommonRequest request1 = new CernoHttpCommonRequest();
        request1.putObject("1");
        CernoHttpCommonRequest request2 = new CernoHttpCommonRequest();
        request2.putObject("2");
        Observable<VehicleInfoBean> observable1= HbbDriverApiRetrofit.getInstance().getAllVehicleInformation(request1);
        Observable<VehicleInfoBean> observable2= HbbDriverApiRetrofit.getInstance().getAllVehicleInformation(request2);

        // zip pairs the first emission of each request into one map, so setData runs only after
        // both succeed; an error from either ends the zipped stream without calling onNext.
        Observable<Map<String,Object>> observable = Observable.zip(observable1, observable2, new BiFunction<VehicleInfoBean,VehicleInfoBean,Map<String,Object>>() {
            @Override
            public Map<String,Object> apply(VehicleInfoBean vehicleInfoResponse, VehicleInfoBean vehicleInfoResponse2) throws Exception {
                Map<String,Object> map=new HashMap<>();
                map.put("1",vehicleInfoResponse);
                map.put("2",vehicleInfoResponse2);
                return map;
            }
        });
        RxHelper.bindOnUI(observable, observer);


    }

    private List<MultiItemEntity> list;

    /**
     * 装载分组数据和输入框和分割线
     */
    private void setData() {
        // Rows go in this order: length group, spacer, input box, divider, type group, spacer;
        // only the item rows under the groups share a line four at a time.
        list = new ArrayList<>();
        CarSectionGroupBean groupLength = new CarSectionGroupBean();

        groupLength.setDicId(length.getDicId());
        groupLength.setUuid(length.getUuid());
        groupLength.setDicName(length.getDicName());

        if (length.getItem() != null && length.getItem().size() > 0) {
            for (int i = 0; i < length.getItem().size(); i++) {
                // Each item equal to the passed length is checked; if several match, all are
                // checked and mSelectedLength keeps the last one.
                if (length.getItem().get(i).getValue().equals(mSelLenItem)) {
                    length.getItem().get(i).setCheck(true);
                    mSelectedLength = length.getItem().get(i);
                }
                groupLength.addSubItem(length.getItem().get(i));
            }
        }
        list.add(groupLength);
        list.add(new CarSectionEmptyBean());
        list.add(new CarSectionInputBean());
        list.add(new CarSectionLineBean());

        CarSectionGroupBean groupType = new CarSectionGroupBean();
        groupType.setDicName(type.getDicName());
        groupType.setUuid(type.getUuid());
        groupType.setDicId(type.getDicId());

        if (type.getItem() != null && type.getItem().size() > 0) {
            for (int i = 0; i < type.getItem().size(); i++) {
                if (type.getItem().get(i).getValue().equals(mSelTypeItem)) {
                    type.getItem().get(i).setCheck(true);
                    mSelectedType = type.getItem().get(i);
                }
                groupType.addSubItem(type.getItem().get(i));
            }
        }

        list.add(groupType);
        list.add(new CarSectionEmptyBean());


        // Rows are appended to the adapter's own data, and expandAll then inserts each group's
        // items beneath it.
        selectAdapter.getData().addAll(list);
        selectAdapter.notifyDataSetChanged();
        selectAdapter.expandAll();
    }


    @Override
    protected void onRestoreInstance(Bundle bundle) {
        super.onRestoreInstance(bundle);

    }

    private CarSectionItemBean mSelectedType;

    @Override
    protected void initListener() {
        super.initListener();
        confirmBtn.setOnClickListener(v -> {
            if (AndroidUtils.isBlocked()) return;
            String inputLength = selectAdapter.getInputLength();
            // No checked length item, so a non-empty typed value becomes the length; an empty box
            // leaves mSelectedLength as it was.
            if (mSelectedLength == null || !mSelectedLength.isCheck()) {
                if (!TextUtils.isEmpty(inputLength)) {
                    // Any spelling of zero is rejected, whatever its count of zeros and decimals.
                    if (inputLength.matches("0*\\.?0*")) {
                        ToastUtil.shortShow("车长不能为0米");
                        return;
                    }
                    // Example: "4.2" passes the zero check and becomes a new unchecked item whose
                    // value is "4.2".
                    mSelectedLength = new CarSectionItemBean();
                    mSelectedLength.setValue(inputLength);
                    isInputLength = true;
                }
            } else {
                // A checked item and typed text together are refused, and the list is redrawn.
                if (!TextUtils.isEmpty(inputLength)) {
                    ToastUtil.shortShow("最多选1个车长");
                    selectAdapter.notifyDataSetChanged();
                    return;
                }
                isInputLength = false;
            }

            // Without a type, or without any length, the click does nothing further and shows no
            // message.
            if (mSelectedLength != null && mSelectedType != null) {
                // The stored login JSON is parsed with Gson only to get the user uuid sent in the
                // request.
                String logininfoStr = MySharedPreferences.getInstance().getString("login_info", "");
                LoginResponseBean loginInfo = new Gson().fromJson(logininfoStr, LoginResponseBean.class);

                ProgressObserverImplementation<VehicleInfoRes> observer = new ProgressObserverImplementation<VehicleInfoRes>(this) {
                    @Override
                    public void onNext(VehicleInfoRes info) {
                        super.onNext(info);
                        Loger.d(info.toString());
                        // After the broadcast, the chosen length, the input flag and the type go
                        // back under the same keys this screen reads on entry.
                        LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(new Intent("UPDATE_VALIDATEINFO_SUCCESS"));

                        Intent data = new Intent();
                        data.putExtra("车长", mSelectedLength.getValue());
                        data.putExtra("is_input", isInputLength);
                        data.putExtra("车型", mSelectedType.getValue());
                        setResult(RESULT_OK, data);


                        finish();

                    }
                }.setShow(false);
                CernoHttpCommonRequest request = new CernoHttpCommonRequest();
                request.put("userUuid", loginInfo.getUuid());
                request.put("vehicleLength", mSelectedLength.getValue());
                request.put("vehicleType", mSelectedType.getValue());
                Observable<VehicleInfoRes> observable = HbbDriverApiRetrofit.getInstance().createVehicleInfo(request);
                RxHelper.bindOnUI(observable, observer);
            }
        });
    }
}
