package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for citypickerview's CityPickerView, which no registry here serves. Like the library it
 * reads the regions from the asset china_city_data.json, here its own small one
 * (stubs/assets/china_city_data.json: a few provinces with their cities, districts and codes);
 * instead of wheels it asks for province, city and district in three lists.
 */
public class CityPickerView {
    private Context context;
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        List<ProvinceBean> provinces;
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("china_city_data.json"), "UTF-8")) {
            provinces = new Gson().fromJson(reader, new TypeToken<List<ProvinceBean>>() {
            }.getType());
        } catch (Exception e) {
            listener.onCancel();
            return;
        }
        pick(provinces, province -> pick(province.getCityList(), city -> pick(city.getCityList(),
                district -> listener.onSelected(province, city, district))));
    }

    private interface OnPicked<T> {
        void picked(T item);
    }

    private <T> void pick(List<T> items, OnPicked<T> onPicked) {
        List<String> names = new ArrayList<>();
        for (T item : items) {
            names.add(item.toString());
        }
        new AlertDialog.Builder(context)
                .setItems(names.toArray(new String[0]), (dialog, which) -> onPicked.picked(items.get(which)))
                .setOnCancelListener(dialog -> listener.onCancel())
                .show();
    }
}
