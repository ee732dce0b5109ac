/*
 * Each picker's value is an index into the current region list: province values index mProvinces,
 * city values index that province's cities, and district values index the selected city's
 * districts. Changing the province refills cities and districts at their first entries, changing
 * the city refills districts, and the OK handler maps the three values back to Province, City and
 * District objects. Every list must be non-empty, since setValues sets the picker maximum to its
 * length minus one and NumberPicker rejects a maximum below zero.
 */
package zendevo.zallevan.com.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import zendevo.zallevan.com.data.bean.JsonRegionHandler;
import zendevo.zallevan.com.data.bean.JsonRegionHandler.City;
import zendevo.zallevan.com.data.bean.JsonRegionHandler.District;
import zendevo.zallevan.com.data.bean.JsonRegionHandler.Province;
import zendevo.zallevan.com.data.bean.JsonRegionHandler.Region;

import com.zallevan.zendevo.R;

import java.util.List;

/**
 * 省、市、区三列选择的弹窗（数据来自 JsonRegionHandler），点"确定"把选中的地区交给 AddressOkCallback；
 * 弹窗由调用方关闭。
 */
public class PopWindowAddress extends PopupWindow {

    public interface AddressOkCallback {
        /**
         * areaName 为省市区名称连在一起，如 "浙江省杭州市西湖区"（直辖市不重复市名）
         */
        void onAddressOkClick(String areaName, String provinceId, String cityId, String districtId);
    }

    private final List<Province> mProvinces;
    private final NumberPicker mProvincePicker;
    private final NumberPicker mCityPicker;
    private final NumberPicker mDistrictPicker;

    public PopWindowAddress(Context context, final AddressOkCallback callback) {
        super(context);
        mProvinces = JsonRegionHandler.getInstance().getDataList();
        View view = LayoutInflater.from(context).inflate(R.layout.pop_window_address, null);
        setContentView(view);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setAnimationStyle(R.style.pop_window_anim);

        mProvincePicker = initPicker(view, R.id.np_province);
        mCityPicker = initPicker(view, R.id.np_city);
        mDistrictPicker = initPicker(view, R.id.np_district);
        mProvincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Cities first: showDistricts reads the city picker's value against the new
                // province's city list, so the reverse order would apply the old city index.
                showCities(0);
                showDistricts(0);
            }
        });
        mCityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showDistricts(0);
            }
        });
        // Starts on the first province, its first city and that city's first district.
        setValues(mProvincePicker, names(mProvinces), 0);
        showCities(0);
        showDistricts(0);

        view.findViewById(R.id.tv_address_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_address_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup stays open after the callback; the caller dismisses it.
                Province province = mProvinces.get(mProvincePicker.getValue());
                City city = province.cities.get(mCityPicker.getValue());
                District district = city.districts.get(mDistrictPicker.getValue());
                // The city name is dropped only when it equals the province name, e.g. "北京市" +
                // "北京市" + "东城区" gives "北京市东城区".
                String name = province.name + (city.name.equals(province.name) ? "" : city.name) + district.name;
                callback.onAddressOkClick(name, province.id, city.id, district.id);
            }
        });
    }

    /**
     * 打开时选中这几个 id；找不到的一级及其下级选第一项
     */
    public void setDefaultDatas(String provinceId, String cityId, String districtId) {
        int p = Math.max(0, indexOf(mProvinces, provinceId));
        // NumberPicker.setValue does not fire OnValueChangeListener, so cities and districts are
        // refilled explicitly below.
        mProvincePicker.setValue(p);
        List<City> cities = mProvinces.get(p).cities;
        int c = Math.max(0, indexOf(cities, cityId));
        showCities(c);
        // Searched in the city just selected at index c, so an unknown cityId falls back to the
        // first city's districts.
        int d = Math.max(0, indexOf(cities.get(c).districts, districtId));
        showDistricts(d);
    }

    private NumberPicker initPicker(View root, int id) {
        NumberPicker picker = root.findViewById(id);
        // Blocking descendant focus keeps the picker's text field from taking focus for editing;
        // with wrap off the wheel stops at the first and last entries.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    private void showCities(int selected) {
        setValues(mCityPicker, names(mProvinces.get(mProvincePicker.getValue()).cities), selected);
    }

    private void showDistricts(int selected) {
        City city = mProvinces.get(mProvincePicker.getValue()).cities.get(mCityPicker.getValue());
        setValues(mDistrictPicker, names(city.districts), selected);
    }

    private static void setValues(NumberPicker picker, String[] values, int selected) {
        // 换成长度不同的一组值前先清掉旧的，否则 NumberPicker 会越界
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(selected);
    }

    /**
     * Names in list order, so entry i on a picker is item i of the list.
     */
    private static String[] names(List<? extends Region> regions) {
        String[] names = new String[regions.size()];
        for (int i = 0; i < regions.size(); i++) {
            names[i] = regions.get(i).name;
        }
        return names;
    }

    /**
     * Index of the first region whose id equals id, or -1 (also for a null id); setDefaultDatas
     * turns -1 into 0.
     */
    private static int indexOf(List<? extends Region> regions, String id) {
        for (int i = 0; i < regions.size(); i++) {
            if (regions.get(i).id.equals(id)) {
                return i;
            }
        }
        return -1;
    }
}
