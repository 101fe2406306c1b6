/*
 * Lets the user build a route from up to three loading cities, up to three unloading cities and a
 * set of vehicle lengths and types, then submit it. Each of the three flow layouts is backed by a
 * list whose index 0 is a "select" chip with uuid "-1": tapping that chip opens a city picker or
 * CarInfoActivity, and tapping any other chip removes it. City picks arrive through BottomDialog
 * callbacks and vehicle picks arrive as JSON extras in onActivityResult. The confirm button strips
 * the chips and posts everything as one CreateRouteDto. Before the UI is built, the globally
 * cached province/city/region list is fetched when it is empty.
 */
package com.talrilor.driver.ui.activity.route;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.cerno.core.android.http.requset.CernoHttpCommonRequest;
import com.cy.cyflowlayoutlibrary.FlowLayoutAdapter;
import com.cy.cyflowlayoutlibrary.FlowLayoutScrollView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.bean.CarSectionItemBean;
import com.talrilor.driver.bean.ProvinceCityRegion;
import com.talrilor.driver.bean.vo.VersionCodeVo;
import com.talrilor.driver.bean.vo.dto.CarInfoDto;
import com.talrilor.driver.bean.vo.dto.CityDto;
import com.talrilor.driver.bean.vo.dto.CreateRouteDto;
import com.talrilor.driver.ui.activity.BaseActivity;
import com.talrilor.driver.util.Global;
import com.talrilor.driver.view.TitleManager;
import com.talrilor.driver.view.pickerview.BottomDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

import net.gtr.framework.app.LayoutResID;
import net.gtr.framework.rx.ProgressObserverImplementation;
import net.gtr.framework.rx.RxHelper;
import net.gtr.framework.util.AndroidUtils;
import net.gtr.framework.util.Loger;
import net.gtr.framework.util.ToastUtil;

@LayoutResID(R.layout.activity_add_route)
public class AddRouteActivity extends BaseActivity {

    @BindView(R.id.confirmBtn)
    Button confirmBtn;
    @BindView(R.id.fLoadPlace)
    FlowLayoutScrollView fLoadPlace;
    @BindView(R.id.flUnLoadPlace)
    FlowLayoutScrollView flUnLoadPlace;
    @BindView(R.id.fCar)
    FlowLayoutScrollView fCar;

    @BindView(R.id.tvText1)
    TextView tvText1;

    @BindView(R.id.tvText2)
    TextView tvText2;

    @BindView(R.id.tvText3)
    TextView tvText3;


    /**
     * Held in a field so the dismiss and confirm callbacks can close the dialog; each tap on the
     * load chip replaces it with a new one.
     */
    private BottomDialog loadBottomDialog;
    private BottomDialog unLoadBottomDialog;
    /**
     * Server address-data version from requireAddressVersion, kept here so requireAddress can
     * store it together with the list it fetched.
     */
    private String addressVersion;
    /**
     * Loading cities shown in fLoadPlace: index 0 is the select chip added in initView, and
     * entries from 1 on are real picks with cityType "0". The chip is never removed, so size 4
     * means three cities are chosen.
     */
    private List<CityDto> loadList = new ArrayList<>();
    private String unLoadCityName;
    private String unLoadCityCode;
    /**
     * Same layout as loadList, for unloading cities whose entries carry cityType "1".
     */
    private List<CityDto> unloadList = new ArrayList<>();
    /**
     * Select chip at index 0, then vehicle lengths (dictionaryType "0") followed by types ("1") as
     * rebuilt in onActivityResult; size 7 blocks further picks, which means six entries across
     * both kinds.
     */
    private List<CarInfoDto> carInfoList = new ArrayList<>();
    /**
     * Last lists parsed from the CarInfoActivity result; they are only read while rebuilding
     * carInfoList.
     */
    private List<CarSectionItemBean> lengthList;
    private List<CarSectionItemBean> typeList;
    private FlowLayoutAdapter<CarInfoDto> fCarAdapter;
    private FlowLayoutAdapter<CityDto> fLoadAdapter;
    private FlowLayoutAdapter<CityDto> fUloadAdapter;


    @Override
    protected TitleManager.Builder initBuilder(@NonNull TitleManager.Builder builder) {
        return builder.setTitle(getString(R.string.add_route));
    }

    @Override
    protected void initDataBeforeUI() {
        super.initDataBeforeUI();
        // Only a missing or empty cached region list starts the network check; otherwise the
        // cached data is used as is.
        if(Global.getProCityRegionList() == null || Global.getProCityRegionList().size() == 0) {
            requireAddressVersion();
        }
    }
    /**
     * Fetches the full province/city/region list and caches it globally together with
     * addressVersion, so a later version check compares against it. It is only called from
     * requireAddressVersion, after addressVersion has been set.
     */
    private void requireAddress() {
         Observable<List<ProvinceCityRegion>> observable = iHbbApi.requireProCityRegion();

        Observer<List<ProvinceCityRegion>> observer = new ProgressObserverImplementation< List<ProvinceCityRegion>>(this){
            @Override
            public void onNext(List<ProvinceCityRegion> proCitiesBeanList) {
                super.onNext(proCitiesBeanList);
                Global.setProCityRegionList(proCitiesBeanList);
                Global.setMapVersion(addressVersion);
            }
        }.setShow(false);

        RxHelper.bindOnUI(observable,observer);
    }

    /**
     * Asks the server for the current address version and then decides on the download: if no
     * version is cached, or the cached one differs (for example cached "3" and server "4"), the
     * region list is fetched again.
     */
    private void requireAddressVersion() {
        Observable<VersionCodeVo> observable = iHbbApi.getAddressVersion();
        Observer<VersionCodeVo> observer = new ProgressObserverImplementation<VersionCodeVo>(this){
            @Override
            public void onNext(VersionCodeVo codeVo) {
                super.onNext(codeVo);

                // Stored before requireAddress is called so that its onNext records this version.
                addressVersion = codeVo.getAddressCode();
                if(TextUtils.isEmpty(Global.getMapVersion())) {
                    requireAddress();
                }
                if(!TextUtils.isEmpty(Global.getMapVersion()) && !Global.getMapVersion().equals(codeVo.getAddressCode())) {
                    requireAddress();
                }
            }
        }.setShow(false);

        RxHelper.bindOnUI(observable,observer);
    }

    @Override
    protected void initView() {
        super.initView();
        // The labels are HTML so the middle words render in another colour; Html.fromHtml turns
        // the font tag into spans, and fake bold on the paint thickens the whole label.
        String htmlStr = "选择<font color='#7C4D06'>出发</font>地（最多3个）";
        TextPaint tp = tvText1.getPaint();
        tp.setFakeBoldText(true);
        tvText1.setText(Html.fromHtml(htmlStr));
        String htmlStr2 = "选择<font color='#7C4D06'>目的</font>地（最多3个）";
        TextPaint tp2 = tvText2.getPaint();
        tp2.setFakeBoldText(true);
        tvText2.setText(Html.fromHtml(htmlStr2));
        String htmlStr3 = "选择<font color='#7C4D06'>车长车型</font>（最多3个）";
        TextPaint tp3 = tvText3.getPaint();
        tp3.setFakeBoldText(true);
        tvText3.setText(Html.fromHtml(htmlStr3));

        // Placeholder chip for the loading list; uuid "-1" marks it as not a city. It must stay at
        // index 0 because the click handler, the layout choice and submit all treat position 0 as
        // this chip.
        CityDto cityDto = new CityDto();
        cityDto.setCityName(getResources().getString(R.string.select));
        cityDto.setCityUuid("-1");

        loadList.add(cityDto);

        // Own placeholder for the unloading list, under the same index-0 rule.
        CityDto cityDto1 = new CityDto();
        cityDto1.setCityName(getResources().getString(R.string.select));
        cityDto1.setCityUuid("-1");

        unloadList.add(cityDto1);


        fLoadAdapter = new FlowLayoutAdapter<CityDto>(loadList) {
            @Override
            public void bindDataToView(FlowLayoutAdapter.ViewHolder holder, int position, CityDto bean) {
                holder.setText(R.id.tv,bean.getCityName());

            }

            @Override
            public void onItemClick(int position, CityDto bean) {
                // Position 0 opens the picker unless three cities are already chosen (chip plus
                // three makes size 4); any other position removes that city.
                if(position == 0){

                    if(loadList.size() == 4){
                        ToastUtil.shortShow(getString(R.string.load_select_hint));

                    } else {
                        showLoadPickerView();
                    }

                } else {
                    remove(position);
                }
            }

            @Override
            public int getItemLayoutID(int position, CityDto bean) {
                // Position 0 uses item_first_select, so the chip is drawn differently from picked
                // entries.
                return position == 0?R.layout.item_first_select:R.layout.item_layout;
            }
        };
        fLoadPlace.setAdapter(fLoadAdapter);

        fUloadAdapter = new FlowLayoutAdapter<CityDto>(unloadList) {
            @Override
            public void bindDataToView(FlowLayoutAdapter.ViewHolder holder, int position, CityDto bean) {
                holder.setText(R.id.tv, bean.getCityName());
            }

            @Override
            public void onItemClick(int position, CityDto bean) {
                // Same rule as the loading list: size 4 means three unloading cities are already
                // chosen.
                if (position == 0) {
                    if(unloadList.size() == 4){
                        ToastUtil.shortShow(getString(R.string.unload_select_hint));

                    } else {
                        showUnLoadPickerView();
                    }
                } else {
                    remove(position);
                }
            }

            @Override
            public int getItemLayoutID(int position, CityDto bean) {
                return position == 0?R.layout.item_first_select:R.layout.item_layout;
            }
        };
        flUnLoadPlace.setAdapter(fUloadAdapter);

        // Vehicle placeholder chip; onActivityResult recreates it whenever it rebuilds the list.
        CarInfoDto carInfoDto = new CarInfoDto();
        carInfoDto.setDictionaryValue(getResources().getString(R.string.select));
        carInfoDto.setDictionaryUuid("-1");
        carInfoList.add(carInfoDto);

        fCarAdapter = new FlowLayoutAdapter<CarInfoDto>(carInfoList) {
            @Override
            public void bindDataToView(FlowLayoutAdapter.ViewHolder holder, int position, CarInfoDto bean) {
                holder.setText(R.id.tv, bean.getDictionaryValue());
            }

            @Override
            public void onItemClick(int position, CarInfoDto bean) {
                if (position == 0) {
                    // The limit is size 7, the chip plus six entries summed over lengths and
                    // types. Below it the picker screen opens with request code 10015, which
                    // onActivityResult matches.
                    if(carInfoList.size() == 7){
                        ToastUtil.shortShow(getString(R.string.car_select_hint));
                    } else {
                        Intent intent = new Intent(AddRouteActivity.this.getContext(), CarInfoActivity.class);
                        startActivityForResult(intent, 10015);
                    }
                } else {
                    remove(position);
                }
            }

            @Override
            public int getItemLayoutID(int position, CarInfoDto bean) {
                return position == 0?R.layout.item_first_select:R.layout.item_layout;
            }
        };
        fCar.setAdapter(fCarAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();

        confirmBtn.setOnClickListener(v -> {
            // When AndroidUtils.isBlocked() returns true, the tap is dropped with no validation
            // and no request.
            if(AndroidUtils.isBlocked()) {
                return;
            }
                    // Size 1 means only the chip is present, so each side needs at least one real
                    // city.
                    if(loadList.size() <= 1){
                        ToastUtil.shortShow(getString(R.string.please_select_load_hint));
                        return;
                    }
                    if(unloadList.size() <= 1){
                        ToastUtil.shortShow(getString(R.string.please_select_unload_hint));
                        return;
                    }

                    CreateRouteDto createRouteDto = new CreateRouteDto();
                    createRouteDto.setCreator(App.getInstance().getLoginResponse().getUuid());
                    // subList(1, size) skips the chip at index 0; with the chip plus two cities it
                    // sends the cities at indexes 1 and 2.
                    createRouteDto.setLoadingCity(loadList.subList(1,loadList.size()));
                    createRouteDto.setUnloadingCity(unloadList.subList(1,unloadList.size()));

                    List<CarInfoDto> carLengthList = new ArrayList<>();
                    List<CarInfoDto> carTypeList = new ArrayList<>();

                    // Splits the mixed vehicle list back into lengths ("0") and types ("1"). The
                    // chip, given no type in this class, and any other type fall into neither
                    // list, so a route with no vehicle picks is still submitted.
                    for (CarInfoDto bean: carInfoList
                         ) {
                        if(!TextUtils.isEmpty(bean.getDictionaryType()) && bean.getDictionaryType().equals("0")){
                            carLengthList.add(bean);
                        } else if(!TextUtils.isEmpty(bean.getDictionaryType()) && bean.getDictionaryType().equals("1")) {
                            carTypeList.add(bean);
                        }
                    }
                    createRouteDto.setCarLength(carLengthList);
                    createRouteDto.setCarType(carTypeList);

                    // The DTO is wrapped in the common request envelope that createRoute takes.
                    CernoHttpCommonRequest cernoHttpCommonRequest = new CernoHttpCommonRequest();
                    cernoHttpCommonRequest.putRequest(createRouteDto);

                    Observable<CreateRouteDto> observable = iHbbApi.createRoute(cernoHttpCommonRequest);

                    // On success the screen shows a toast and closes.
                    Observer<CreateRouteDto> observer = new ProgressObserverImplementation<CreateRouteDto>(this){
                        @Override
                        public void onNext(CreateRouteDto createRouteDto) {
                            super.onNext(createRouteDto);
                            ToastUtil.shortShow("添加成功");
                            finish();

                        }
                    };
                    RxHelper.bindOnUI(observable,observer);
                }
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the vehicle picker request (10015) with RESULT_OK are handled; a
        // cancelled picker leaves the current chips as they were.
        if(requestCode == 10015  && resultCode == RESULT_OK) {

            // The list is rebuilt rather than merged: earlier vehicle picks are discarded, and the
            // chip goes back to index 0 before the new entries.
            carInfoList.clear();
            CarInfoDto carInfoDto = new CarInfoDto();
            carInfoDto.setDictionaryValue(getResources().getString(R.string.select));
            carInfoDto.setDictionaryUuid("-1");
            carInfoList.add(carInfoDto);

            if(data != null) {
                String carLength = data.getStringExtra("车长");
                String carType = data.getStringExtra("车型");

                // Both extras are JSON arrays of CarSectionItemBean parsed with Gson. Each item
                // becomes a CarInfoDto tagged "0" for length or "1" for type, and initListener
                // uses that tag to split them again. For example, two lengths and one type give
                // chip, length, length, type, which is size 4.
                lengthList  = new Gson().fromJson(carLength,new TypeToken<List<CarSectionItemBean>>(){}.getType());
                typeList  = new Gson().fromJson(carType,new TypeToken<List<CarSectionItemBean>>(){}.getType());

                for (CarSectionItemBean bean:lengthList
                     ) {
                    CarInfoDto carInfoDto1 = new CarInfoDto();
                    carInfoDto1.setDictionaryType("0");
                    carInfoDto1.setDictionaryUuid(bean.getUuid());
                    carInfoDto1.setDictionaryValue(bean.getValue());
                    carInfoList.add(carInfoDto1);
                }
                for (CarSectionItemBean bean:typeList
                        ) {
                    CarInfoDto carInfoDto1 = new CarInfoDto();
                    carInfoDto1.setDictionaryType("1");
                    carInfoDto1.setDictionaryUuid(bean.getUuid());
                    carInfoDto1.setDictionaryValue(bean.getValue());
                    carInfoList.add(carInfoDto1);
                }
                // The refresh runs after both loops, so the flow layout redraws once with the full
                // list.
                fCarAdapter.notifyDataSetChanged();
            }

        }
    }

    //装货地
    private void showLoadPickerView() {
        // Built anew on each tap with its own picked buffer, which the callbacks below capture.
        loadBottomDialog = new BottomDialog(this);
        List<CityDto> picked = new ArrayList<>();
        loadBottomDialog.setOnAddressSelectedListener((province, city, county) -> {
            // A null city yields an empty code and name, which the check below rejects, so only
            // picks that reach city level are staged.
            String loadCityCode = city==null?"":city.code;
            String loadCityName = city==null?"":city.name;
            // Counts staged picks as well as committed ones: with the chip plus one city (size 2)
            // and two staged picks the sum is 4, so a further pick only shows the limit toast.
            if (loadList.size() + picked.size() == 4) {
                ToastUtil.shortShow(getString(R.string.load_select_hint));
            } else if(!TextUtils.isEmpty(loadCityCode) && !TextUtils.isEmpty(loadCityName)) {
                CityDto citydt = new CityDto();
                citydt.setCityType("0");
                citydt.setCityUuid(loadCityCode);
                citydt.setCityName(loadCityName);
                // Picks join the list only on confirm, so a cancelled dialog adds nothing.
                picked.add(citydt);
            }
        });
        loadBottomDialog.setDialogDismisListener(() -> {
            if (loadBottomDialog != null) {
                loadBottomDialog.dismiss();
            }
        });
        // Commits all staged picks at once and redraws the flow layout before closing.
        loadBottomDialog.setDialogConfirmListener(() -> {
            loadList.addAll(picked);
            fLoadAdapter.notifyDataSetChanged();
            if (loadBottomDialog != null) {
                loadBottomDialog.dismiss();
            }
        });
        loadBottomDialog.setTextSize(14);
        //单独配置 指示器颜色（可不配置）
        loadBottomDialog.setIndicatorBackgroundColor(R.color.yellow_D0A05A);
        //单独配置 滚轮字体颜色（可不配置）
        loadBottomDialog.setTextSelectedColor(R.color.yellow_D0A05A);
        loadBottomDialog.setTextUnSelectedColor(R.color.black_0D0626);
        // Wheel positions are only logged; the address listener handles the selection.
        loadBottomDialog.setSelectorAreaPositionListener((provincePosition, cityPosition, countyPosition) -> Loger.i("省份位置="+provincePosition+"城市位置="+cityPosition+"乡镇位置="+countyPosition));
        loadBottomDialog.show();

    }
    //卸货地
    private void showUnLoadPickerView() {
        // Mirrors showLoadPickerView for unloading cities, with its own dialog, buffer, limit
        // toast and cityType "1".
        unLoadBottomDialog = new BottomDialog(this);
        List<CityDto> picked = new ArrayList<>();
        unLoadBottomDialog.setOnAddressSelectedListener((province, city, county) -> {
            String unLoadCityCode = city==null?"":city.code;
            String unLoadCityName = city==null?"":city.name;
            // Same size-4 limit over committed plus staged picks.
            if (unloadList.size() + picked.size() == 4) {
                ToastUtil.shortShow(getString(R.string.unload_select_hint));
            } else if(!TextUtils.isEmpty(unLoadCityCode) && !TextUtils.isEmpty(unLoadCityName)) {
                CityDto citydto = new CityDto();
                citydto.setCityType("1");
                citydto.setCityUuid(unLoadCityCode);
                citydto.setCityName(unLoadCityName);
                // Added without a duplicate check, and only on confirm.
                picked.add(citydto);
            }
        });
        unLoadBottomDialog.setDialogDismisListener(() -> {
            if (unLoadBottomDialog != null) {
                unLoadBottomDialog.dismiss();
            }
        });
        // Confirm appends the staged cities to unloadList and refreshes its adapter.
        unLoadBottomDialog.setDialogConfirmListener(() -> {
            unloadList.addAll(picked);
            fUloadAdapter.notifyDataSetChanged();
            if (unLoadBottomDialog != null) {
                unLoadBottomDialog.dismiss();
            }
        });
        unLoadBottomDialog.setTextSize(14);
        //单独配置 指示器颜色（可不配置）
        unLoadBottomDialog.setIndicatorBackgroundColor(R.color.yellow_D0A05A);
        //单独配置 滚轮字体颜色（可不配置）
        unLoadBottomDialog.setTextSelectedColor(R.color.yellow_D0A05A);
        unLoadBottomDialog.setTextUnSelectedColor(R.color.black_0D0626);
        unLoadBottomDialog.setSelectorAreaPositionListener((provincePosition, cityPosition, countyPosition) -> Loger.i("省份位置="+provincePosition+"城市位置="+cityPosition+"乡镇位置="+countyPosition));
        unLoadBottomDialog.show();

    }
}
