/*
 * Lists the goods of one product category, reusing SearchBaseActivity's screen with the search
 * widgets hidden and a title shown. The category arrives in the "category" extra either as a bare
 * id String or as a ProductTypeModel. Loading is paged through the base class's page and allPage:
 * each call advances page before the request and steps it back on any failure, while isBusy stops
 * a second request from starting before the first one ends.
 */
package com.zallevan.zendevo.acitity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.zallevan.zendevo.model.GoodModel;
import com.zallevan.zendevo.model.ProductTypeModel;

import java.io.IOException;
import java.io.Serializable;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryProductActvity extends SearchBaseActivity {
    public static final String CATEGORY = "category";
    ProductTypeModel productTypeModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
        rl_search.setVisibility(View.GONE);
        ll_search_hot.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
        iv_go_search.setVisibility(View.VISIBLE);
        ll_conditions.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        Bundle bundle = getIntent().getExtras();
        Serializable serializable=bundle.getSerializable(CATEGORY);
        // A bare id becomes a model built from an empty JSON object, with a blank name, so the
        // title stays empty.
        if(serializable instanceof String ){
            //字符串
            productTypeModel=new ProductTypeModel(new JSONObject());
            productTypeModel.id=(String)serializable;
            productTypeModel.name="";
        }else if(serializable instanceof ProductTypeModel){
            //对象
            productTypeModel = (ProductTypeModel) bundle.getSerializable(CATEGORY);
        }
        tv_title.setText(productTypeModel.name);
        // The first load uses the base class's current order as a refresh, and the first of the
        // three sort highlights is selected, the same one the response handler picks for order
        // "2".
        getGoods(order,true);
        changeSelection(true,false,false);
    }

    @Override
    public void getGoods(String order, boolean isRefresh) {
        getClassifyGoods(order,isRefresh);
    }

    /**
     * True while a request is in flight; it is reset on every outcome below so later loads can
     * start.
     */
    private boolean isBusy=false;

    private void getClassifyGoods(String order, boolean isRefresh) {
        if(isBusy)return;
        // Advances only while pages remain: with page 2 and allPage 3 it requests page 3; with
        // page 3 it only stops the refresh spinner.
        if(page<allPage){
            page++;
        }else {
            isBusy=false;
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        isBusy=true;
        if(ToolUtils.isNetworkConnected()) {
            HttpRequest.getRetrofit().getGoodByClassify(
                    productTypeModel.id,
                    page + "",
                    userInfo != null ? userInfo.uid : "",
                    order
            ).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    boolean loaded=false;
                    if (response != null && response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            Log.v("zdxddd", " 分类商品  " + jsonObject.toString());
                            // A refresh clears the old goods only after a successful reply, so a
                            // failed refresh keeps the current list on screen.
                            if (jsonObject.optString("errno").equals("0")) {
                                loaded=true;
                                if(isRefresh)goodModelList.clear();
                                JSONObject dataObject = jsonObject.optJSONObject("data");
                                // allPage is updated from every successful reply and bounds the
                                // next call's page check.
                                allPage=Integer.parseInt(dataObject.optString("all_page"));
                                JSONArray goodArray = dataObject.optJSONArray("good");
                                if (goodArray != null && goodArray.length() > 0) {
                                    for (int i = 0; i < goodArray.length(); i++) {
                                        GoodModel goodModel = new GoodModel((JSONObject) goodArray.get(i));
                                        goodModelList.add(goodModel);
                                    }
                                }
                                // An empty result shows the empty view and hides the sort bar and
                                // the list.
                                if(goodModelList.size()==0){
                                    ll_empty.setVisibility(View.VISIBLE);
                                    ll_conditions.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.GONE);
                                }else {
                                    ll_empty.setVisibility(View.GONE);
                                    ll_conditions.setVisibility(View.VISIBLE);
                                    // The highlighted sort follows the current order: "2" selects
                                    // the first, "5" the third, and any other value the second.
                                    if(CategoryProductActvity.this.order.equals("2")){
                                        changeSelection(true,false,false);
                                    }else if(CategoryProductActvity.this.order.equals("5")){
                                        changeSelection(false,false,true);
                                    }else {
                                        changeSelection(false,true,false);
                                    }
                                    recyclerView.setVisibility(View.VISIBLE);
                                    commonAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // An empty body, a non-zero errno or a parse error steps page back, so the
                    // next call asks for the same page again.
                    if(!loaded)page--;
                    swipeRefreshLayout.setRefreshing(false);
                    isBusy=false;
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    page--;
                    swipeRefreshLayout.setRefreshing(false);
                    isBusy=false;
                }
            });
        }else {
            // page was already advanced before the connection check, so it is stepped back here as
            // well.
            page--;
            swipeRefreshLayout.setRefreshing(false);
            isBusy=false;
        }
    }
}
