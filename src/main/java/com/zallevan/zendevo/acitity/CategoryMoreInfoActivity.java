/*
 * Lists category names fetched from the server; a tap opens that category and closes this page.
 * The ids and names lists are filled together from the same JSON entries, so a row position
 * indexes both. The ArrayAdapter shows names directly and is refreshed once the response has been
 * parsed.
 */
package com.zallevan.zendevo.acitity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.zallevan.zendevo.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import zendevo.zallevan.com.netlib.HttpRequest;

/**
 * 更多分类：配送分类页"更多"按钮打开，点选一项回到该分类。
 */
public class CategoryMoreInfoActivity extends BaseActivity {
    /**
     * Parallel to names: index i of both lists comes from the same entry of the response's data
     * array.
     */
    private final List<String> ids = new ArrayList<>();
    private final List<String> names = new ArrayList<>();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CategoryMoreInfoActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_more_info);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ListView listView = findViewById(R.id.lv_category_more);
        // The adapter holds the names list itself, so adding to names and then calling
        // notifyDataSetChanged is enough to show new rows.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            CategoryActivity.start(this, ids.get(position));
            finish();
        });
        HttpRequest.getRetrofit().getCategoryMore().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A missing data array leaves the list empty without an error. A null body or
                    // non-JSON text throws instead, which shows the failure toast.
                    JSONArray data = new JSONObject(response.body().string()).optJSONArray("data");
                    for (int i = 0; data != null && i < data.length(); i++) {
                        ids.add(data.getJSONObject(i).optString("id"));
                        names.add(data.getJSONObject(i).optString("name"));
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
