package com.lljjcoder.bean;

import java.util.List;

/** Stand-in for citypickerview's ProvinceBean (one entry of china_city_data.json); the library is not served by any registry here. */
public class ProvinceBean {
    private String id;
    private String name;
    private List<CityBean> cityList;

    public List<CityBean> getCityList() {
        return cityList;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
