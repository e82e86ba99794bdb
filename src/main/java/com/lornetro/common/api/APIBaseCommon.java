/*
 * An API client that builds on the Retrofit instance inherited from APIBase. Each constructor
 * derives a new instance through newBuilder, replacing the base URL, the converters, or both, and
 * leaves the other settings shared.
 */
package com.lornetro.common.api;

import com.yz.base.api.APIBase;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class APIBaseCommon extends APIBase {
    public APIBaseCommon(boolean isLog) {
        this.isLog = isLog;
    }

    public APIBaseCommon(boolean isLog, String host) {
        this.isLog = isLog;

        Retrofit.Builder builder = retrofit.newBuilder();
        builder.baseUrl(host);
        retrofit = builder.build();
    }

    public APIBaseCommon(boolean isLog, Converter.Factory factory) {
        this.isLog = isLog;

        Retrofit.Builder builder = retrofit.newBuilder();
        // The inherited converters are cleared so the given factory is the only one. Retrofit uses
        // the first converter that accepts a type, so an inherited one could otherwise take over.
        builder.converterFactories().clear();
        builder.addConverterFactory(factory);
        retrofit = builder.build();
    }

    public APIBaseCommon(boolean isLog, String host, Converter.Factory factory) {
        this.isLog = isLog;

        Retrofit.Builder builder = retrofit.newBuilder();
        builder.baseUrl(host);
        builder.converterFactories().clear();
        builder.addConverterFactory(factory);
        retrofit = builder.build();
    }
}
