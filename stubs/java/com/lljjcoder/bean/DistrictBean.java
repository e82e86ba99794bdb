package com.lljjcoder.bean;

/** Stand-in for citypickerview's DistrictBean (one entry of china_city_data.json); the library is not served by any registry here. */
public class DistrictBean {
    private String id;
    private String name;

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
