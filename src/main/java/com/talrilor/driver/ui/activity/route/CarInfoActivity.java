/*
 * Shows a screen where the user picks vehicle lengths and vehicle types, with a free-text input
 * for one extra length, and returns the choices to the caller. initView sets up a four-column grid
 * and the adapter. It then runs two option requests in parallel, carrying "1" and "2", and zips
 * their responses into a map. onNext stores the responses in length and type and calls setData,
 * which builds the section rows, reapplies any earlier choices from the "CAR_DATA" intent bundle
 * and hands the rows to the adapter. Confirm returns the selected lengths, including the typed
 * one, and the selected types as JSON extras with RESULT_OK.
 */
package com.talrilor.driver.ui.activity.route;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

import butterknife.BindView;

import com.cerno.core.android.http.requset.CernoHttpCommonRequest;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrilor.driver.R;
import com.talrilor.driver.adapter.CarInfoSelectAdapter;
import com.talrilor.driver.api.HbbDriverApiRetrofit;
import com.talrilor.driver.bean.CarSectionEmptyBean;
import com.talrilor.driver.bean.CarSectionGroupBean;
import com.talrilor.driver.bean.CarSectionInputBean;
import com.talrilor.driver.bean.CarSectionItemBean;
import com.talrilor.driver.bean.CarSectionLineBean;
import com.talrilor.driver.bean.VehicleInfoBean;
import com.talrilor.driver.ui.activity.BaseActivity;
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
import net.gtr.framework.util.ToastUtil;

public class CarInfoActivity extends BaseActivity {

    @BindView(R.id.rvCarType)
    RecyclerView rvCarType;
    @BindView(R.id.confirmBtn)
    Button confirmBtn;

    CarInfoSelectAdapter adapter;
    /**
     * list is filled by setData. length and type hold the two responses and are set only once the
     * zipped request delivers onNext, so setData must not run before that.
     */
    private List<MultiItemEntity> list;
    private VehicleInfoBean length, type;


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
    protected void initView() {
        super.initView();
        confirmBtn.setEnabled(true);
        confirmBtn.setTextColor(getResources().getColor(R.color.yellow_7C4D06));
        confirmBtn.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.shape_login_click_bg));


        rvCarType.setTag(R.id.hook_disable, "hook_disable");
        adapter = new CarInfoSelectAdapter(getContext(), list, true);
        // Four columns. Together with the span lookup below, TYPE_LEVEL_ITEM rows sit four per row
        // and every other row spans all four.
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Only TYPE_LEVEL_ITEM takes a single cell; every other row fills the whole width
                return adapter.getItemViewType(position) != CarInfoSelectAdapter.TYPE_LEVEL_ITEM ? manager.getSpanCount() : 1;
            }
        });
        adapter.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each edit of the input row is pushed into the adapter, so getInputLength returns the
            // latest text when confirm is pressed.
            @Override
            public void afterTextChanged(Editable s) {
                adapter.setInputLength(s.toString());
            }
        });
        rvCarType.setAdapter(adapter);
        rvCarType.setLayoutManager(manager);

        // The two requests differ only in the value they carry. The response to "1" becomes the
        // length group and the response to "2" the type group, through the map keys read in
        // onNext.
        CernoHttpCommonRequest request1 = new CernoHttpCommonRequest();
        request1.putObject("1");
        CernoHttpCommonRequest request2 = new CernoHttpCommonRequest();
        request2.putObject("2");
        Observable<VehicleInfoBean> observable1 = HbbDriverApiRetrofit.getInstance().getAllVehicleInformation(request1);
        Observable<VehicleInfoBean> observable2 = HbbDriverApiRetrofit.getInstance().getAllVehicleInformation(request2);

        // zip emits one pair only when both requests have produced a response. If either fails,
        // onNext never runs, so setData is not called and the list gets no rows from this call.
        Observable<Map<String, Object>> observable = Observable.zip(observable1, observable2, new BiFunction<VehicleInfoBean, VehicleInfoBean, Map<String, Object>>() {
            @Override
            public Map<String, Object> apply(VehicleInfoBean vehicleInfoResponse, VehicleInfoBean vehicleInfoResponse2) throws Exception {
                Map<String, Object> map = new HashMap<>();
                map.put("1", vehicleInfoResponse);
                map.put("2", vehicleInfoResponse2);
                return map;
            }
        });
        ProgressObserverImplementation<Map<String, Object>> observer = new ProgressObserverImplementation<Map<String, Object>>(this) {
            @Override
            public void onNext(Map<String, Object> map) {
                // super.onNext runs first so the base observer handles the value before the rows
                // are built.
                super.onNext(map);
                length = (VehicleInfoBean) map.get("1");
                type = (VehicleInfoBean) map.get("2");
                setData();
            }
        };


        RxHelper.bindOnUI(observable, observer);


    }

    /**
     * Row order sets the screen layout: length group, empty row, input row, line row, type group,
     * empty row. Each group's sub-items are copied from the response's item list. A null or empty
     * list gives a group with no children.
     */
    private void setData() {
        list = new ArrayList<>();
        CarSectionGroupBean groupLength = new CarSectionGroupBean();

        groupLength.setDicId(length.getDicId());
        groupLength.setUuid(length.getUuid());
        groupLength.setDicName(length.getDicName());
        if (length.getItem() != null && length.getItem().size() > 0) {
            for (int i = 0; i < length.getItem().size(); i++) {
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
                groupType.addSubItem(type.getItem().get(i));
            }
        }
        list.add(groupType);
        list.add(new CarSectionEmptyBean());

        // Earlier choices are restored only when the caller passed a non-empty "CAR_DATA" bundle.
        // This runs before the rows reach the adapter, so the groups already carry their
        // selections when first drawn.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("CAR_DATA");
            if (bundle != null && !bundle.isEmpty()) {
                initSelectList(bundle);
            }
        }
        adapter.getData().addAll(list);
        adapter.notifyDataSetChanged();
        // expandAll runs after the rows are in the adapter, so each group's sub-items appear under
        // it.
        adapter.expandAll();
    }

    /**
     * Both keys are expected to hold JSON arrays of CarSectionItemBean, the same format the
     * confirm handler writes, so a result fed back in restores its own selections. Gson returns
     * null for a null string, so if only one key is set, the other group gets a null select list.
     */
    private void initSelectList(Bundle bundle) {
        String lengthStr = bundle.getString("车长"), typeStr = bundle.getString("车型");
        if (!TextUtils.isEmpty(lengthStr) || !TextUtils.isEmpty(typeStr)) {
            List<CarSectionItemBean> lengthList = new Gson().fromJson(lengthStr, new TypeToken<List<CarSectionItemBean>>() {
            }.getType());
            List<CarSectionItemBean> typeList = new Gson().fromJson(typeStr, new TypeToken<List<CarSectionItemBean>>() {
            }.getType());

            // The group whose dicName equals "车长" gets lengthList. Every other group, which in
            // setData's rows is the type group, gets typeList. Non-group rows are skipped.
            for (MultiItemEntity groupBean: list){
                if(groupBean instanceof CarSectionGroupBean){
                    CarSectionGroupBean sectionGroupBean=(CarSectionGroupBean)groupBean;
                    if(sectionGroupBean!=null&&sectionGroupBean.getDicName().equals("车长")){
                        sectionGroupBean.setSelectList(lengthList);
                        continue;
                    }
                    sectionGroupBean.setSelectList(typeList);
                }
            }
        }
    }

    /**
     * Saved state is read with the same keys and applied to the groups currently held in list.
     */
    @Override
    protected void onRestoreInstance(Bundle bundle) {
        super.onRestoreInstance(bundle);
        if (bundle != null && !bundle.isEmpty()) {
            initSelectList(bundle);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Clicks are ignored while AndroidUtils.isBlocked() returns true.
        confirmBtn.setOnClickListener(v -> {
            if (!AndroidUtils.isBlocked()) {
                List<CarSectionItemBean> lengthList = adapter.getLengthList();
                String inputLength = adapter.getInputLength();
                // Trace: three lengths ticked plus typed text gives the toast and no result. Two
                // ticked plus "4.2" appends a fourth item holding "4.2", for three in all. Three
                // ticked with an empty input returns just the three.
                if (lengthList.size() == 3 && !TextUtils.isEmpty(inputLength)) {
                    ToastUtil.shortShow("最多选3个车长");
                    adapter.notifyDataSetChanged();
                } else {
                    if (lengthList.size() <=2 && !TextUtils.isEmpty(inputLength)) {
                        // Any spelling of zero is rejected, "0." included, as in CarTypeActivity.
                        if (inputLength.matches("0*\\.?0*")) {
                            ToastUtil.shortShow("车长不能为0米");
                            return;
                        }
                        CarSectionItemBean itemBean = new CarSectionItemBean();
                        itemBean.setValue(inputLength);
                        lengthList.add(itemBean);
                    }
                    List<CarSectionItemBean> typeList = adapter.getTypeList();
                    Intent data = new Intent();
                    // The extras use the same keys that initSelectList reads, so the caller can
                    // hand them back in "CAR_DATA" to reopen the screen with the same choices.
                    // Types are passed through unchanged.
                    data.putExtra("车长", new Gson().toJson(lengthList));
                    data.putExtra("车型", new Gson().toJson(typeList));
                    setResult(RESULT_OK, data);
                    finish();
                }

            }
        });
    }
}
