/*
 * Paged list of goods reviews for the host detail activity. getGoodsDetailModel reads the goods id
 * from a BaseGoodsDetailActivity host and starts a refresh. Further pages load when LRecyclerView
 * asks for more, and tapping the empty view refreshes again. Every fetch goes through updatedata,
 * which lets one request run at a time via isBusy, stops once page reaches allPage, and appends
 * parsed EvaluateModel rows to evaluateModels, the list behind the adapter. After each response
 * either the list or the empty view is shown, depending on whether any rows exist.
 */
package com.zallevan.zendevo.fragment.gooddetails;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.BaseGoodsDetailActivity;
import com.zallevan.zendevo.model.EvaluateModel;
import com.zallevan.zendevo.model.GoodsDetailModel;
import com.zallevan.zendevo.model.adapter.GoodsCommentAdapter;
import com.zallevan.zendevo.model.interfaces.onGoodsDetailGet;
import com.zallevan.zendevo.widget.lrecycler.LRecyclerView;
import com.zallevan.zendevo.widget.lrecycler.LRecyclerViewAdapter;
import com.zallevan.zendevo.widget.lrecycler.interfaces.OnItemClickListener;
import com.zallevan.zendevo.widget.lrecycler.interfaces.OnLoadMoreListener;
import com.zallevan.zendevo.widget.lrecycler.view.ArrowRefreshHeader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p/>
 * 功能：商品详情评价的布局
 * <p/>
 * 类名称：GoodsCommentFragment
 */

public class GoodsCommentFragment extends Fragment implements onGoodsDetailGet {
    private ArrowRefreshHeader evaluateRefreshHeader;
    private GoodsCommentAdapter goodsCommentAdapter;
    public LRecyclerView lRecyclerView;
    public LinearLayout ll_empty_comment;
    /**
     * The same list instance is handed to the adapter and is cleared and appended in place.
     */
    private List<EvaluateModel> evaluateModels = new ArrayList<>();
    private LRecyclerViewAdapter evaluateRecyclerViewAdapter = null;
    /**
     * Last page requested; 0 means none yet, and it becomes 1 with the first request.
     */
    private int page = 0;
    /**
     * True while a request is running; every exit path of updatedata and both callbacks set it
     * back to false.
     */
    private boolean isBusy = false;
    /**
     * Starts at 1 so the first request is allowed; each successful response replaces it with
     * "all_page".
     */
    private int allPage = 1;
    /**
     * Empty until getGoodsDetailModel copies the host's goods id.
     */
    private String id = "";

    /**
     * Price updates change nothing in this view.
     */
    @Override
    public void onPriceUpdate(GoodsDetailModel.price_system pricemodel) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.fragment_goods_comment, null);
        initView(parent);
        initAdapter();
        return parent;
    }

    private void initView(View parent) {
        ll_empty_comment = parent.findViewById(R.id.ll_empty_comment);
        lRecyclerView = parent.findViewById(R.id.lRecyclerView);
        // Tapping the empty placeholder retries from the first page.
        ll_empty_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatedata(true);
            }
        });
    }

    private void initAdapter() {
        lRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        lRecyclerView.setFooterViewColor(R.color.main_color, R.color.addShopping_bg, android.R.color.white);
        lRecyclerView.setFooterViewHint("拼命加载中", "没有更多内容了", "网络不给力啊，点击再试一次吧");
        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With page 2 and allPage 3, page 3 is fetched; once page equals allPage the
                // footer switches to its no-more state.
                if (page < allPage) {
                    updatedata(false);
                } else {
                    lRecyclerView.setNoMore(true);
                }
            }
        });
        goodsCommentAdapter = new GoodsCommentAdapter(getContext());
        goodsCommentAdapter.setDataList(evaluateModels);
        // The wrapper adapter adds the header and footer around the review adapter.
        evaluateRecyclerViewAdapter = new LRecyclerViewAdapter(goodsCommentAdapter);
        // Pull-to-refresh is off, so new data only comes through load-more, the empty view or
        // getGoodsDetailModel.
        lRecyclerView.setPullRefreshEnabled(false);
        evaluateRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        evaluateRefreshHeader = new ArrowRefreshHeader(getContext(), new ArrowRefreshHeader.onLoadingVisible() {
            @Override
            public void onVisibility(int Type) {

            }
        });
        lRecyclerView.setRefreshHeader(evaluateRefreshHeader);
        lRecyclerView.setAdapter(evaluateRecyclerViewAdapter);
    }

    /**
     * With isRefresh, the list is cleared only when a response body arrives, so on failure the old
     * rows stay. A refresh starts again from the first page.
     */
    private void updatedata(final boolean isRefresh) {
        // Overlapping calls are dropped while a request is running.
        if (isBusy) {
            return;
        }
        isBusy = true;
        if (isRefresh) {
            page = 0;
        }
        // Offline: the user gets a toast and the empty view, and page stays reset if this was a
        // refresh.
        if (!ToolUtils.isNetworkConnected()) {
            isBusy = false;
            ToolUtils.toastNetError();
            lRecyclerView.setVisibility(View.GONE);
            ll_empty_comment.setVisibility(View.VISIBLE);
            return;
        }
        // No pages are left to fetch.
        if (page >= allPage) {
            isBusy = false;
            return;
        }
        // Incremented before the call, so from page 0 the request asks for "1".
        page++;
        HttpRequest.getRetrofit().getEvaluateById(id, "" + page).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null response or body skips all UI work, but isBusy is still cleared below.
                if (response != null && response.body() != null) {
                    try {
                        // The list is cleared before parsing, so a refresh whose body fails to
                        // parse ends with an empty list.
                        if (isRefresh) {
                            evaluateModels.clear();
                        }
                        JSONObject jsonAll = new JSONObject(response.body().string().toString());
                        Log.v("zdxorder2", "    order list   2222222 " + jsonAll.toString());
                        // An errno other than "0" adds no rows, but the visibility logic below
                        // still runs.
                        if (jsonAll.optString("errno").equals("0")) {
                            JSONObject data = jsonAll.optJSONObject("data");
                            allPage = data.optInt("all_page");
                            JSONArray jsonArray = data.optJSONArray("data");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    evaluateModels.add(new EvaluateModel(jsonArray.optJSONObject(i)));
                                }
                            }
                        }
                        // Rows present: list shown and refreshComplete given the row count. None:
                        // refreshComplete(0) and the empty view shown.
                        if (evaluateModels != null && evaluateModels.size() > 0) {
                            ll_empty_comment.setVisibility(View.GONE);
                            lRecyclerView.setVisibility(View.VISIBLE);
                            goodsCommentAdapter.setDataList(evaluateModels);
                            lRecyclerView.refreshComplete(evaluateModels.size());
                            evaluateRecyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            lRecyclerView.refreshComplete(0);
                            goodsCommentAdapter.setDataList(evaluateModels);
                            evaluateRecyclerViewAdapter.notifyDataSetChanged();
                            ll_empty_comment.setVisibility(View.VISIBLE);
                            lRecyclerView.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        // On malformed JSON the adapter is still refreshed with whatever rows the
                        // list already holds.
                        e.printStackTrace();
                        goodsCommentAdapter.setDataList(evaluateModels);
                        lRecyclerView.refreshComplete(evaluateModels.size());
                        evaluateRecyclerViewAdapter.notifyDataSetChanged();
                    } catch (IOException e) {
                        // A failure reading the body leaves the UI untouched.
                        e.printStackTrace();
                    }
                }
                isBusy = false;
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.v("zdxorder", "    order onFailure   onFailure ");
                // A failed call keeps the already advanced page; a refresh requests the first page
                // again.
                isBusy = false;
            }
        });
    }

    @Override
    public void getGoodsDetailModel() {
        FragmentActivity activity = getActivity();
        // Only a BaseGoodsDetailActivity host supplies an id; each call reloads from the first
        // page.
        if (activity instanceof BaseGoodsDetailActivity) {
            id = ((BaseGoodsDetailActivity) activity).getID();
            updatedata(true);
        }
    }
}
