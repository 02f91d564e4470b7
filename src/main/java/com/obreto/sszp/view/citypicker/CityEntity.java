/*
 * Holds one selectable entry: a display name, plus the code that CityPickerActivity passes to
 * CityDetailActivity as the "code" extra.
 */
package com.obreto.sszp.view.citypicker;

/**
 * 城市选择列表的一行：名称和行政区划代码
 */
public class CityEntity {

    private String cityName;
    private String cityCode;

    public CityEntity(String cityName, String cityCode) {
        this.cityName = cityName;
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }
}
