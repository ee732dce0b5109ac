/*
 * Loads the province, city and district tree from a bundled JSON asset once and hands the same
 * list to every caller. getInstance lazily creates the single handler and getDataList lazily
 * parses the file. Both are synchronized, so concurrent first calls build the list only once. Each
 * level is built by a Region subclass constructor that recurses into its child array.
 */
package zendevo.zallevan.com.data.bean;

import zendevo.zallevan.com.data.utils.AppDelegate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 省市区数据，读自 assets/region.json：
 * [{"id","name","cities":[{"id","name","districts":[{"id","name"}]}]}]，id 为行政区划代码。
 * 第一次 getDataList 时读取，之后共用。
 */
public class JsonRegionHandler {

    private static final String FILE = "region.json";

    private static JsonRegionHandler sInstance;

    private List<Province> mProvinces;

    public static synchronized JsonRegionHandler getInstance() {
        if (sInstance == null) {
            sInstance = new JsonRegionHandler();
        }
        return sInstance;
    }

    public synchronized List<Province> getDataList() {
        if (mProvinces == null) {
            // The result is cached even when loading failed, so a missing or bad asset yields an
            // empty or partial list for the rest of the process, with no retry.
            mProvinces = load();
        }
        return mProvinces;
    }

    private List<Province> load() {
        List<Province> provinces = new ArrayList<>();
        try {
            // Needs AppDelegate.initContext to have run first, since the assets come from the
            // stored application context.
            InputStream in = AppDelegate.getAppContext().getAssets().open(FILE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Reads the whole asset into memory in 4 KB chunks before parsing, because JSONArray
            // needs the full text.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                provinces.add(new Province(array.getJSONObject(i)));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return provinces;
    }

    /**
     * 省、市、区共有的 id（行政区划代码）和名称
     */
    public static class Region {
        public String id;
        public String name;

        Region(JSONObject json) throws JSONException {
            // Unlike optString, getString throws when id or name is absent, which stops the whole
            // load at that entry.
            id = json.getString("id");
            name = json.getString("name");
        }
    }

    public static class Province extends Region {
        public List<City> cities = new ArrayList<>();

        Province(JSONObject json) throws JSONException {
            super(json);
            JSONArray array = json.getJSONArray("cities");
            for (int i = 0; i < array.length(); i++) {
                cities.add(new City(array.getJSONObject(i)));
            }
        }
    }

    public static class City extends Region {
        public List<District> districts = new ArrayList<>();

        City(JSONObject json) throws JSONException {
            super(json);
            JSONArray array = json.getJSONArray("districts");
            for (int i = 0; i < array.length(); i++) {
                districts.add(new District(array.getJSONObject(i)));
            }
        }
    }

    public static class District extends Region {

        District(JSONObject json) throws JSONException {
            super(json);
        }
    }
}
