package com.lljjcoder.citywheel;

/** Stand-in for citypickerview's CityConfig (default three-level picker); the library is not served by any registry here. */
public class CityConfig {

    public static class Builder {
        public CityConfig build() {
            return new CityConfig();
        }
    }
}
