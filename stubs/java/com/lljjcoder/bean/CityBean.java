package com.lljjcoder.bean;

import java.util.List;

/** Stand-in for citypickerview's CityBean (one entry of china_city_data.json); the library is not served by any registry here. */
public class CityBean {
    private String id;
    private String name;
    private List<DistrictBean> cityList;

    public List<DistrictBean> getCityList() {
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
