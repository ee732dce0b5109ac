/*
 * Runs a product search screen on top of SearchBaseActivity. It either searches at once for a
 * keyword passed in the intent, or shows a tag cloud of hot words fetched from the server. A
 * search can start from the keyboard's send or enter action, from a hot-word tap, or from the base
 * class through the overridden getGoods. Each of these paths ends in getSearchGoods, which pages
 * through results using the inherited page and allPage counters and a busy flag so that one
 * request runs at a time. Responses arrive on Retrofit callbacks that fill the shared
 * goodModelList and switch which panels are visible.
 */
package com.zallevan.zendevo.acitity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.GoodModel;
import com.zallevan.zendevo.model.HotWordModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SearchProductActivity extends SearchBaseActivity {

    /**
     * Intent extra holding a keyword; when it is present, onCreate searches for it straight away
     * instead of showing hot words.
     */
    public static final String KEY_WORD = "key_word";


    /**
     * Backing list for the hot-word tags; the tag click listener reads it by position, and
     * getHotWord calls notifyDataChanged on the adapter after changing it.
     */
    private List<HotWordModel> hotWordModelList = new ArrayList<>();
    private TagAdapter<HotWordModel> hotWordModelTagAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        String keyWord = getIntent().getStringExtra(KEY_WORD);
        rl_search.setVisibility(View.VISIBLE);
        ll_search_hot.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.GONE);
        iv_go_search.setVisibility(View.GONE);
       // initData runs before the branch so the editor and tag listeners exist and the hot-word
       // request is sent in either case.
       initData();
        if (!TextUtils.isEmpty(keyWord)) {
            //后台搜索
            et_search.setText(keyWord);
            ll_search_hot.setVisibility(View.GONE);
            ll_conditions.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            // The keyword is put into et_search first because getSearchGoods reads the query from
            // that field; the first result tab is highlighted before any response arrives.
            getGoods(order, true);
            changeSelection(true, false, false);
            hideSoftInput();
        } else {
            //前台输入搜索
            ll_empty.setVisibility(View.GONE);
            ll_search_hot.setVisibility(View.VISIBLE);
            et_search.setText("");
            ll_conditions.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the search field's window token to close the keyboard; the search paths and finish call
     * it.
     */
    private void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
    }

    /**
     * Kept as a field so the tag adapter's getView can inflate tag views; it is set in initData
     * just before the adapter is created.
     */
    LayoutInflater inflater;

    private void initData() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.v("zdxddd", "   edit 监听11111   " + v.getText() + "    " + et_search.getText());
                // 当actionId == XX_SEND时触发
                // 或者event.getKeyCode == ENTER 且 event.getAction == ACTION_UP时也触发
                // 注意，这是一定要判断event != null。因为在某些输入法上会返回null。
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // An enter key delivers a down and an up event; consuming the down and acting
                    // only on the up keeps one key press from running the search twice.
                    if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
                        return true;
                    }
                    // An empty query sends no request, but the keyboard is still hidden and the
                    // action is consumed.
                    if (!TextUtils.isEmpty(et_search.getText().toString()))
                        getGoods(order, true);

                    hideSoftInput();
                    return true;

                }
                return false;
            }
        });
        inflater = getLayoutInflater();
        hotWordModelTagAdapter = new TagAdapter<HotWordModel>(hotWordModelList) {
            @Override
            public View getView(FlowLayout parent, int position, HotWordModel hotWordModel) {
                TextView tv = (TextView) inflater.inflate(R.layout.tag_layout,
                        parent, false);
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Right and bottom margins of 20 pixels space the tags apart; each tag view is
                // built fresh from R.layout.tag_layout.
                layoutParams.setMargins(0, 0, 20, 20);
                tv.setLayoutParams(layoutParams);

                tv.setText(hotWordModel.hotwords);
                return tv;
            }
        };
        flowlayout.setAdapter(hotWordModelTagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The word is written into et_search before getGoods because the request reads its
                // query from that field, not from the tapped tag.
                et_search.setText(hotWordModelList.get(position).hotwords);
                getGoods(order, true);
                hideSoftInput();
                return true;
            }
        });

        getHotWord();
    }


    /**
     * Loads hot words only when ToolUtils reports a network connection; every branch ends by
     * stopping the swipe refresh indicator.
     */
    private void getHotWord() {
        if (ToolUtils.isNetworkConnected()) {
            HttpRequest.getRetrofit().getHotWord()
                    .enqueue(new retrofit2.Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response != null && response.body() != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body().string());
                                    // Only an errno of "0" replaces the list; any other value or a
                                    // parse error leaves the previous hot words on screen.
                                    if (jsonObject.optString("errno").equals("0")) {
                                        // Cleared before refilling so repeated loads don't
                                        // duplicate tags; a missing or empty data array leaves the
                                        // cloud empty after the notify.
                                        hotWordModelList.clear();
                                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                HotWordModel goodModel = new HotWordModel((JSONObject) jsonArray.get(i));
                                                hotWordModelList.add(goodModel);
                                            }
                                        }
                                        hotWordModelTagAdapter.notifyDataChanged();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            swipeRefreshLayout.setRefreshing(false);
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            swipeRefreshLayout.setRefreshing(false);

                        }
                    });
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }

    }



    //==========商品列表======start====

    private Boolean isBusySearchGoods = false;//防止重复请求
    /**
     * Entry point used by this class and by SearchBaseActivity; every search here goes through
     * getSearchGoods.
     */
    @Override
    public void getGoods(String order, boolean isFirst) {
        getSearchGoods(order, isFirst);
    }

    private void getSearchGoods(String order, boolean isFirst) {
        // A call made while a request is in flight is dropped rather than queued, so a scroll or
        // tab change during loading has no effect.
        if (isBusySearchGoods) {
            return;
        }

        // Paging rule. A first search starts again from page 0 of 1, as SearchBaseActivity's sort
        // tabs do. Below allPage the page advances. At the last page a load-more call (isFirst
        // false) stops. Example: with page 3 and allPage 3, load-more returns here.
        int lastPage = page;
        int lastAllPage = allPage;
        if (isFirst) {
            page = 0;
            allPage = 1;
        }
        if (page < allPage) {
            page++;
        } else if (!isFirst) {
            swipeRefreshLayout.setRefreshing(false);
            isBusySearchGoods = false;
            return;
        }
        isBusySearchGoods = true;
        if (ToolUtils.isNetworkConnected()) {
            // The page sent is the one just incremented, so a first search asks for page 1; uid is
            // sent as an empty string when userInfo is null.
            HttpRequest.getRetrofit()
                    .getGoodSearch(userInfo != null ? userInfo.uid : "", "" + page, et_search.getText().toString(), order)
                    .enqueue(new retrofit2.Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response != null && response.body() != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body().string().toString());
                                    Log.v("zdxddd", " 搜索商品  " + jsonObject.toString());
                                    if (jsonObject.optString("errno").equals("0")) {
                                        // isFirst is the value from the call that sent this
                                        // request; a first page replaces the list and later pages
                                        // append to it.
                                        if (isFirst) {
                                            goodModelList.clear();
                                        }
                                        JSONObject oJson = jsonObject.optJSONObject("data");
                                        // all_page becomes the new limit for load-more calls, e.g.
                                        // all_page "3" after page 1 allows pages 2 and 3, then
                                        // stops.
                                        allPage = Integer.parseInt(oJson.optString("all_page"));


                                        JSONArray jsonArray = oJson.optJSONArray("good");
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                GoodModel goodModel = new GoodModel((JSONObject) jsonArray.get(i));
                                                goodModelList.add(goodModel);
                                            }
                                        }
                                        // Checked on the whole list, not on this page, so an empty
                                        // later page keeps earlier results visible.
                                        if (goodModelList.size() == 0) {
                                            ll_empty.setVisibility(View.VISIBLE);
                                            ll_search_hot.setVisibility(View.GONE);
                                            ll_conditions.setVisibility(View.GONE);
                                            recyclerView.setVisibility(View.GONE);

                                        } else {
                                            ll_empty.setVisibility(View.GONE);
                                            ll_search_hot.setVisibility(View.GONE);
                                            ll_conditions.setVisibility(View.VISIBLE);

                                            // The tab highlight follows the activity's order
                                            // field, not the order parameter: "3" and "4" select
                                            // the second tab, "5" the third, and "2" or any other
                                            // value the first.
                                            String currentOrder = SearchProductActivity.this.order;
                                            if (currentOrder.equals("3") || currentOrder.equals("4")) {
                                                changeSelection(false, true, false);
                                            } else if (currentOrder.equals("2")) {
                                                changeSelection(true, false, false);
                                            } else if (currentOrder.equals("5")) {
                                                changeSelection(false, false, true);
                                            } else {
                                                changeSelection(true, false, false);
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
                            // Released after the response is handled, whether parsing succeeded or
                            // not, so the next scroll or search can send a request.
                            isBusySearchGoods = false;
                            if (swipeRefreshLayout.isRefreshing())
                                swipeRefreshLayout.setRefreshing(false);

                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // Stops the indicator and releases the busy flag so a later call can
                            // request again.
                            swipeRefreshLayout.setRefreshing(false);
                            isBusySearchGoods = false;

                        }
                    });
        } else {
            // With no network nothing is sent, so the flag is released and the paging state is
            // restored here.
            page = lastPage;
            allPage = lastAllPage;
            isBusySearchGoods = false;
            swipeRefreshLayout.setRefreshing(false);
        }
    }



    @Override
    public void finish() {
        super.finish();
        // Hides the soft keyboard as the screen closes, using the search field's window token.
        hideSoftInput();
    }
}
