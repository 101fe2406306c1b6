/*
 * Gathers a route's creator, its loading and unloading cities and its car lengths and types. Each
 * field is set through a setter and none has a getter here. The city lists hold CityDto entries
 * and the car lists hold CarInfoDto entries.
 */
package com.talrilor.driver.bean.vo.dto;

import java.util.List;

/**
 * Body and reply of line/createLine.
 */
public class CreateRouteDto {
    private String creator;
    private List<CityDto> loadingCity;
    private List<CityDto> unloadingCity;
    private List<CarInfoDto> carLength;
    private List<CarInfoDto> carType;

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setLoadingCity(List<CityDto> loadingCity) {
        this.loadingCity = loadingCity;
    }

    public void setUnloadingCity(List<CityDto> unloadingCity) {
        this.unloadingCity = unloadingCity;
    }

    public void setCarLength(List<CarInfoDto> carLength) {
        this.carLength = carLength;
    }

    public void setCarType(List<CarInfoDto> carType) {
        this.carType = carType;
    }
}
