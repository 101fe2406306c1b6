/*
 * Turns a shared province, city and district tree into flat lists of Province, City and County
 * beans, and maps codes back to names or beans. Each list method rebuilds its list from the tree
 * and stores it in a field. The code lookups search only that stored list, so getProvinceList,
 * getCityList or getCountyList must run before the matching lookup, or it sees an empty list and
 * returns null. The inner AddressIndex finds entries by name level by level, and through the list
 * methods it replaces those stored lists as a side effect.
 */
package com.talrilor.driver.view.pickerview;

import android.content.Context;

import com.talrilor.driver.bean.ProvinceCityRegion;
import com.talrilor.driver.bean.ServerCityBean;
import com.talrilor.driver.bean.ServerDirect;
import com.talrilor.driver.bean.address.City;
import com.talrilor.driver.bean.address.County;
import com.talrilor.driver.bean.address.Province;
import com.talrilor.driver.util.Global;

import java.util.ArrayList;
import java.util.List;

public class AddressDictManager {
    /**
     * Source tree: top-level entries are provinces, their children are cities, and each city's
     * children are districts.
     */
    private List<ProvinceCityRegion> mList = new ArrayList<>();
    /**
     * Filled by getProvinceList and read by getProvince and getProvinceBean.
     */
    private List<Province> provinceList = new ArrayList<>();
    private List<City> cityList = new ArrayList<>();
    private List<County> countyList = new ArrayList<>();

    public AddressDictManager(Context context) {
        mList.clear();
         // The tree is taken from Global; the Context argument is not used.
         mList = Global.getProCityRegionList();
    }

    public List<Province> getProvinceList() {
        List<Province> mlist = new ArrayList<Province>();
        // One Province per top-level entry, in tree order, with the label as name and the value as
        // code.
        for (ProvinceCityRegion provinceCityRegion : mList){
            Province province = new Province();
            province.name = provinceCityRegion.getLabel();
            province.code = provinceCityRegion.getValue();
            mlist.add(province);
        }
        provinceList = mlist;
        return mlist;
    }

    /**
     * Returns the name for a province code from the last getProvinceList result, or null if none
     * matches; param must be non-null because equals is called on it.
     */
    public String getProvince(String param) {
        String name = null;
        if(provinceList != null && provinceList.size() > 0){
            for(Province mProvince : provinceList){
                if(param.equals(mProvince.code)){
                    name = mProvince.name;
                    break;
                }
            }
        }
        return name;
    }

    /**
     * Same search as getProvince, but it returns the cached bean itself rather than its name.
     */
    public Province getProvinceBean(String param) {
        Province mapProvinceBean = null;
        if(provinceList != null && provinceList.size() > 0){
            for(Province mProvince : provinceList){
                if(param.equals(mProvince.code)){
                    mapProvinceBean = mProvince;
                    break;
                }
            }
        }
        return mapProvinceBean;
    }

    public List<City> getCityList(String param) {
        List<City> mlist = new ArrayList<>();
        List<ServerCityBean> citys = new ArrayList<>();
        // Every province whose value equals param adds its cities, so two entries both coded "11"
        // with two cities each give four cities; no match gives an empty list.
        for (ProvinceCityRegion provinceCityRegion : mList){
            if(param.equals(provinceCityRegion.getValue())){
                citys.addAll(provinceCityRegion.getChildren());
            }
        }
        if(citys != null && citys.size() > 0){
            for (ServerCityBean countryBean : citys){
                City city = new City();
                city.name = countryBean.getLabel();
                city.code = countryBean.getValue();
                mlist.add(city);
            }
        }
        // Replacing the cache here means getCity and getCityBean only see the cities of the
        // province most recently passed in.
        cityList = mlist;
        return mlist;
    }

    /**
     * Looks only in the cities from the last getCityList call; a null param throws because equals
     * is called on it.
     */
    public String getCity(String param) {
        String name = null;
        List<City> mList = cityList;
        if(cityList.size() > 0){
            for(City mCity : mList){
                if(param.equals(mCity.code)){
                    name = mCity.name;
                    break;
                }
            }
        }
        return name;
    }

    public City getCityBean(String param) {
        City mapCityBean = null;
        List<City> mList = cityList;
        if(cityList.size() > 0){
            for(City mCity : mList){
                if(param.equals(mCity.code)){
                    mapCityBean = mCity;
                    break;
                }
            }
        }
        return mapCityBean;
    }

    /**
     * Searches every city of every province for the code, so the province need not be known; the
     * first matching city that has districts wins, and its districts are cached and returned.
     */
    public List<County> getCountyList(String param) {
        List<County> mlist = new ArrayList<>();
        for (ProvinceCityRegion provinceCityRegion : mList){
            for (ServerCityBean countryBean : provinceCityRegion.getChildren()){
                // a matching city without districts is skipped and the search goes on
                if(param.equals(countryBean.getValue()) && countryBean.getChildren().size() > 0){
                    List<ServerDirect> list = countryBean.getChildren();
                    for (ServerDirect direct : list){
                        County county = new County();
                        county.name = direct.getLabel();
                        county.code = direct.getValue();
                        mlist.add(county);
                    }
                    countyList = mlist;
                    return mlist;
                }
            }
        }
        // No match, or only matches without districts, leaves an empty list as the cache.
        countyList = mlist;
        return mlist;
    }

    /**
     * The comparison runs as the county code equals param, so a null param matches nothing and
     * yields null instead of throwing, as long as no cached code is null.
     */
    public String getCounty(String param) {
        String name = null;
        if(countyList.size() > 0){
            for(County mCounty : countyList){
                if(mCounty.code.equals(param)){
                    name = mCounty.name;
                    break;
                }
            }
        }
        return name;
    }

    public County getCountyBean(String param) {
        County countyListBean = null;
        if(countyList.size() > 0){
            for(County mCounty : countyList){
                if(mCounty.code.equals(param)){
                    countyListBean = mCounty;
                    break;
                }
            }
        }
        return countyListBean;
    }

    /**
     * Holds a province, city and district; isFilled is true only when all three are set.
     */
    public class AddressIndex {

        private Province province;
        private City city;
        private County county;

        public boolean isFilled() {
            return !(province == null || city == null || county == null);
        }

        public City getCity() {
            return city;
        }

        public County getCounty() {
            return county;
        }

        public Province getProvince() {
            return province;
        }

        /**
         * Calls getProvinceList, which also rebuilds the outer province cache.
         */
        private Province getProvinceBeanByName(String name) {
            List<Province> provinces = getProvinceList();
            if (provinces != null && provinces.size() > 0) {
                for (Province province : provinces) {
                    if (name.equals(province.name)) {
                        return province;
                    }
                }
            }
            return null;
        }
        /**
         * getCityList assigns its result to cityList before returning, so the size check on
         * cityList tests the same list as citys; the outer city cache now holds this province's
         * cities.
         */
        private City getCityBeanByName(String name, String provinceCode){
            List<City> citys = getCityList(provinceCode);
            if(cityList.size() > 0){
                for (City city : citys){
                    if(name.equals(city.name)){
                        return city;
                    }
                }
            }
            return null;
        }

        /**
         * Rebuilds the district cache through getCountyList, then returns the first district whose
         * name equals the given name, or null.
         */
        private County getCountyBeanByName(String name, String cityCode) {
            List<County> countys = getCountyList(cityCode);
            if (countys.size() > 0) {
                for (County county : countys) {
                    if (county.name.equals(name)) {
                        return county;
                    }
                }
            }
            return null;
        }
    }
}
