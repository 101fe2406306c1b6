/*
 * Builds a route form with three grids (loading cities, unloading cities and vehicle types), each
 * seeded with a "选择" placeholder whose id is "-1". Tapping a city grid's placeholder opens a fresh
 * BottomDialog. Its address listener stores the chosen city's code and name in fields, and its
 * confirm listener turns those fields into a CityDto appended to the matching list. Delete taps
 * remove an entry by position and hand the list back to its adapter. Tapping the vehicle grid
 * launches CarTypeActivity with request code 10015.
 */
package com.talrilor.driver.ui.activity.route;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import butterknife.BindView;

import com.talrilor.driver.R;
import com.talrilor.driver.bean.address.City;
import com.talrilor.driver.bean.address.County;
import com.talrilor.driver.bean.address.Province;
import com.talrilor.driver.bean.vo.dto.CarInfoDto;
import com.talrilor.driver.bean.vo.dto.CityDto;
import com.talrilor.driver.ui.activity.BaseActivity;
import com.talrilor.driver.ui.activity.CarTypeActivity;
import com.talrilor.driver.ui.adapter.CarInfoAdapter;
import com.talrilor.driver.ui.adapter.LoadPlaceAdapter;
import com.talrilor.driver.view.TitleManager;
import com.talrilor.driver.view.pickerview.BottomDialog;

import java.util.ArrayList;
import java.util.List;

import net.gtr.framework.app.LayoutResID;
import net.gtr.framework.util.Loger;
import net.gtr.framework.util.ToastUtil;

@Deprecated
@LayoutResID(R.layout.activity_add_common_route)
public class AddCommonRouteActivity extends BaseActivity {
    @BindView(R.id.confirmBtn)
    Button confirmBtn;

    @BindView(R.id.rvLoadPlace)
    RecyclerView rvLoadPlace;

    @BindView(R.id.rvUnLoadPlace)
    RecyclerView rvUnLoadPlace;

    @BindView(R.id.rvCar)
    RecyclerView rvCar;

    /**
     * These are two instances of the same adapter class, one per city list; each only ever
     * receives its own list.
     */
    private LoadPlaceAdapter adapter;
    private LoadPlaceAdapter unLoadAdapter;

    private CarInfoAdapter carInfoAdapter;

    /**
     * Each list starts with the placeholder added in initView, so every size check below counts
     * it.
     */
    private List<CityDto> loadList = new ArrayList<>();
    private List<CityDto> unloadList = new ArrayList<>();
    private List<CarInfoDto> carInfoList = new ArrayList<>();

    /**
     * These hold the last city reported by the loading picker and are read when that picker is
     * confirmed; the unLoad fields do the same for the unloading picker. All four stay null until
     * a selection is reported.
     */
    private String cityCode;
    private String cityName;
    private String unLoadCityCode;
    private String unLoadCityName;
    /**
     * Each field is replaced by a new dialog every time its picker is opened.
     */
    private BottomDialog loadBottomDialog;
    private BottomDialog unLoadBottomDialog;

    int longItemCount;

    @Override
    protected TitleManager.Builder initBuilder(@NonNull TitleManager.Builder builder) {
        return builder.setTitle(getString(R.string.add_route));
    }

    @Override
    protected void initView() {
        super.initView();

        adapter = new LoadPlaceAdapter(getContext());
        // The placeholder is the first entry and is the item whose tap opens the picker.
        CityDto select = new CityDto();
        select.setCityName("选择");
        select.setCityUuid("-1");
        loadList.add(select);
        adapter.setData(loadList);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        rvLoadPlace.setAdapter(adapter);
        rvLoadPlace.setLayoutManager(manager);
        adapter.setSelectPlaceClickListener(new LoadPlaceAdapter.SelectPlaceClickListener() {
            @Override
            public void selectPlace() {

                // The size includes the placeholder, so 4 means three cities have already been
                // appended; further taps only show the limit hint.
                if (loadList.size() == 4) {
                    ToastUtil.shortShow(getString(R.string.load_select_hint));
                    return;
                }
                showLoadPickerView();
            }
        });

        adapter.setDeletePlaceClickListener(new LoadPlaceAdapter.DeletePlaceClickListener() {
            @Override
            public void deletePlace(int position) {
                // The position is removed directly from the backing list, and setting the list
                // again redraws the grid.
                loadList.remove(position);
                adapter.setData(loadList);
            }
        });

        unLoadAdapter = new LoadPlaceAdapter(getContext());

        CityDto select1 = new CityDto();
        select1.setCityName("选择");
        select1.setCityUuid("-1");
        unloadList.add(select1);

        unLoadAdapter.setData(unloadList);
        rvUnLoadPlace.setAdapter(unLoadAdapter);
        GridLayoutManager manager1 = new GridLayoutManager(getContext(), 4);
        rvUnLoadPlace.setLayoutManager(manager1);
        unLoadAdapter.setSelectPlaceClickListener(new LoadPlaceAdapter.SelectPlaceClickListener() {
            @Override
            public void selectPlace() {
                // Same limit as the loading list: placeholder plus three cities.
                if (unloadList.size() == 4) {
                    ToastUtil.shortShow(getString(R.string.unload_select_hint));
                    return;
                }
                showUnLoadPickerView();
            }
        });

        unLoadAdapter.setDeletePlaceClickListener(new LoadPlaceAdapter.DeletePlaceClickListener() {
            @Override
            public void deletePlace(int position) {
                unloadList.remove(position);
                unLoadAdapter.setData(unloadList);
            }
        });

        carInfoAdapter = new CarInfoAdapter(getContext());
        // The vehicle placeholder uses dictionary uuid "-1" and display value "选择".
        CarInfoDto carInfoDto = new CarInfoDto();
        carInfoDto.setDictionaryUuid("-1");
        carInfoDto.setDictionaryValue("选择");
        carInfoList.add(carInfoDto);
        carInfoAdapter.setList(carInfoList);
        rvCar.setAdapter(carInfoAdapter);
        GridLayoutManager manager2 = new GridLayoutManager(getContext(), 4);
        rvCar.setLayoutManager(manager2);
        carInfoAdapter.setSelectPlaceClickListener(new CarInfoAdapter.SelectPlaceClickListener() {
            @Override
            public void selectPlace() {

                // Opens the vehicle type screen under request code 10015.
                startActivityForResult(new Intent(getContext(), CarTypeActivity.class), 10015);
            }
        });


    }

    /**
     * This only delegates to the base class; no request code is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showLoadPickerView() {
        loadBottomDialog = new BottomDialog(this);
        loadBottomDialog.setOnAddressSelectedListener(new BottomDialog.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Province province, City city, County county) {
                // A null city stores empty strings rather than null, so confirming then appends a
                // CityDto with an empty code and name.
                cityCode = city == null ? "" : city.code;
                cityName = city == null ? "" : city.name;
            }
        });
        // The dismiss callback closes the dialog, guarded against the field being null.
        loadBottomDialog.setDialogDismisListener(() -> {
            if (loadBottomDialog != null) {
                loadBottomDialog.dismiss();
            }
        });
        // Confirm appends whatever the fields hold at that moment and rebinds the grid. The limit
        // is checked only before the picker opens, so one confirm can take the list from 3 to 4
        // entries; after that, the next tap is refused.
        loadBottomDialog.setDialogConfirmListener(() -> {
            CityDto city = new CityDto();
            city.setCityUuid(cityCode);
            city.setCityName(cityName);
            loadList.add(city);
            adapter.setData(loadList);
            if (loadBottomDialog != null) {
                loadBottomDialog.dismiss();
            }
        });
        // Text size and colours for the picker's tabs and items.
        loadBottomDialog.setTextSize(14);
        loadBottomDialog.setIndicatorBackgroundColor(R.color.yellow_D0A05A);
        loadBottomDialog.setTextSelectedColor(R.color.yellow_D0A05A);
        loadBottomDialog.setTextUnSelectedColor(R.color.black_0D0626);
        // Only logs the province, city and county positions.
        loadBottomDialog.setSelectorAreaPositionListener((provincePosition, cityPosition, countyPosition) -> {
            Loger.i("省份位置=" + provincePosition + "城市位置=" + cityPosition + "乡镇位置=" + countyPosition);
        });

        loadBottomDialog.show();

    }

    /**
     * Mirrors showLoadPickerView, but uses the unloading fields, list and adapter.
     */
    private void showUnLoadPickerView() {
        unLoadBottomDialog = new BottomDialog(this);
        unLoadBottomDialog.setOnAddressSelectedListener(new BottomDialog.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Province province, City city, County county) {
                // A null city again stores empty strings.
                unLoadCityCode = city == null ? "" : city.code;
                unLoadCityName = city == null ? "" : city.name;
            }
        });
        unLoadBottomDialog.setDialogDismisListener(() -> {
            if (unLoadBottomDialog != null) {
                unLoadBottomDialog.dismiss();
            }
        });
        // Appends to unloadList using the current unLoad fields, then dismisses the dialog.
        unLoadBottomDialog.setDialogConfirmListener(() -> {
            CityDto city = new CityDto();
            city.setCityUuid(unLoadCityCode);
            city.setCityName(unLoadCityName);
            unloadList.add(city);
            unLoadAdapter.setData(unloadList);
            if (unLoadBottomDialog != null) {
                unLoadBottomDialog.dismiss();
            }
        });
        unLoadBottomDialog.setTextSize(14);
        unLoadBottomDialog.setIndicatorBackgroundColor(R.color.yellow_D0A05A);
        unLoadBottomDialog.setTextSelectedColor(R.color.yellow_D0A05A);
        unLoadBottomDialog.setTextUnSelectedColor(R.color.black_0D0626);
        unLoadBottomDialog.setSelectorAreaPositionListener((provincePosition, cityPosition, countyPosition) -> {
            Loger.i("省份位置=" + provincePosition + "城市位置=" + cityPosition + "乡镇位置=" + countyPosition);
        });
        unLoadBottomDialog.show();
    }

    @Override
    protected void initListener() {
        // Adds nothing to the base listeners; all listeners are set in initView.
        super.initListener();
    }
}
