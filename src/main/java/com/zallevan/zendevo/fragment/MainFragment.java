package com.zallevan.zendevo.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.bean.UserInfo;
import zendevo.zallevan.com.data.utils.AppDelegate;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.zallevan.zendevo.MallApplication;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.MainActivity;
import com.zallevan.zendevo.acitity.MessageCenterActivity;
import com.zallevan.zendevo.acitity.NormalGoodsDetailActivity;
import com.zallevan.zendevo.model.CheckLoginUtils;
import com.zallevan.zendevo.model.GoodModel;
import com.zallevan.zendevo.model.UpdateMessageCount;
import com.zallevan.zendevo.widget.lrecycler.GridItemDecoration;
import com.zallevan.zendevo.widget.lrecycler.LRecyclerView;
import com.zallevan.zendevo.widget.lrecycler.LRecyclerViewAdapter;
import com.zallevan.zendevo.widget.lrecycler.adapter.RecommendAdapter;
import com.zallevan.zendevo.widget.lrecycler.interfaces.OnItemClickListener;
import com.zallevan.zendevo.widget.lrecycler.interfaces.OnLoadMoreListener;
import com.zallevan.zendevo.widget.lrecycler.interfaces.OnRefreshListener;
import com.zallevan.zendevo.widget.lrecycler.view.ArrowRefreshHeader;
import com.zallevan.zendevo.widget.lrecycler.view.CommonHeader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home tab: a banner header above a two-column, paged grid of recommended goods. When offline,
 * both the banner and the first recommend page come from copies saved in ZendevoPreferences.
 */
public class MainFragment extends Fragment {
    private LRecyclerView recyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private RecommendAdapter recommendAdapter = null;
    private CommonHeader commonHeader;
    private ArrowRefreshHeader arrowRefreshHeader;

    private boolean isPull = true;
    private int visibleHeight = 0;
    private int distanceY = 0;
    private UserInfo userInfo;
    private int page = 0;
    private boolean isBusy = false;
    private int allPage = 1;
    private boolean hasRecommend = false;
    private boolean hasCacheRecommend = false;


    private GridLayoutManager gridLayoutManager;
    private RelativeLayout rl_banner;

    private ZendevoPreferences zendevoPreferences;

    //search bar
    private RelativeLayout rl_search_bar;
    private ImageView iv_message;
    private TextView et_search;
    private RelativeLayout rl_message;
    private TextView tv_message_count;

    public MainFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events can arrive while no view
        // exists yet.
        EventBus.getDefault().register(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        zendevoPreferences = new ZendevoPreferences(AppDelegate.getAppContext());
        final View view = inflater.inflate(R.layout.fragment_tab_main, container, false);

        initSearchBar(view);
        recyclerView = view.findViewById(R.id.recyclerView);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recommendAdapter = new RecommendAdapter(getContext(), true);

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(recommendAdapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);

        arrowRefreshHeader = new ArrowRefreshHeader(getContext(), new ArrowRefreshHeader.onLoadingVisible() {
            @Override
            public void onVisibility(int height) {
                // While the pull header shows more than 3 px, the search bar is hidden. At 1 to 3
                // px it reappears with a transparent background. Height 0 leaves it unchanged.
                visibleHeight = height;
                if (visibleHeight > 0) {
                    if (height > 3) {
                        rl_search_bar.setVisibility(View.GONE);
                    } else {
                        rl_search_bar.setVisibility(View.VISIBLE);
                        rl_search_bar.getBackground().setAlpha(0);
                    }
                }


            }
        });
        recyclerView.setRefreshHeader(arrowRefreshHeader);
        recyclerView.setHeaderViewColor(R.color.main_color, R.color.addShopping_bg, android.R.color.white);
        recyclerView.setFooterViewColor(R.color.main_color, R.color.addShopping_bg, android.R.color.white);
        // Footer hints in order: loading, no more content, network error (tap to retry).
        recyclerView.setFooterViewHint("拼命加载中", "没有更多内容了", "网络不给力啊，点击再试一次吧");
        RecyclerView.ItemDecoration itemDecoration = new GridItemDecoration.Builder(getContext())
                .setHorizontal(R.dimen.default_divider_padding)
                .setVertical(R.dimen.default_divider_padding)
                .setColorResource(R.color.gray)
                .build();
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setHasFixedSize(true);
        commonHeader = new CommonHeader(getContext());
        mLRecyclerViewAdapter.addHeaderView(commonHeader);

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The cast assumes every entry in the recommend adapter is a GoodModel.
                GoodModel goodModel = (GoodModel) recommendAdapter.getDataList().get(i);

                Intent intent = new Intent(getActivity(), NormalGoodsDetailActivity.class);
                intent.putExtra("goods", goodModel.id);
                startActivity(intent);
            }
        });


        recyclerView.setAdapter(mLRecyclerViewAdapter);

        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getHeaderDate();
                getAppIndex();
                //获取首页的推荐
                page = 0;
                allPage = 1;
                getRecommend(true);

            }
        });
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
                isPull = false;
            }

            @Override
            public void onScrollDown() {
                isPull = true;
            }

            @Override
            public void onScrolled(int distanceX, int distanceY, int ll) {
                Log.v("zdxpull", "   distanceY -> " + distanceY + "     height ->" + visibleHeight);
                MainFragment.this.distanceY = distanceY;
                if (!isPull) {

                    // Scrolling up fades the white search bar in over the first 200 px. For
                    // example, distanceY 100 gives alpha 100 / 200 * 255 = 127 (cast truncates
                    // 127.5). From 200 px on, the bar is solid main color, and the badge colors
                    // invert to stay visible.
                    if (distanceY < 200) {
                        int alpha = (int) (new Float(distanceY) / new Float(200f) * 255);
                        rl_search_bar.setBackgroundColor(Color.parseColor("#ffffff"));
                        rl_search_bar.getBackground().setAlpha(alpha);
                        tv_message_count.setTextColor(getResources().getColor(R.color.white));
                        tv_message_count.setBackgroundResource(R.drawable.circle_main_color);
                    } else {
                        rl_search_bar.setBackgroundColor(getResources().getColor(R.color.main_color));
                        rl_search_bar.getBackground().setAlpha(255);
                        tv_message_count.setTextColor(getResources().getColor(R.color.main_color));
                        tv_message_count.setBackgroundResource(R.drawable.circle_gray_color);
                    }


                } else if (isPull && distanceY == 0) {
                    rl_search_bar.setBackgroundColor(Color.parseColor("#ffffff"));
                    rl_search_bar.getBackground().setAlpha(0);
                    tv_message_count.setTextColor(getResources().getColor(R.color.white));
                    tv_message_count.setBackgroundResource(R.drawable.circle_main_color);
                }
            }

            @Override
            public void onScrollStateChanged(int state) {

            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for another page only while page < allPage. Otherwise the footer
                // switches to its no-more state.
                if (page < allPage) {
                    getRecommend(false);
                } else {
                    recyclerView.setNoMore(true);
                }


            }
        });
        //获取首页的数据
        getHeaderDate();
        getAppIndex();
        //获取商品推荐
        page = 0;
        getRecommend(true);

        getMessageCount();
        return view;
    }


    /**
     * Restores the search bar that the pull header may have hidden, then ends the refresh.
     */
    public void refreshComplete(int lastItemValue) {
        rl_search_bar.setVisibility(View.VISIBLE);
        recyclerView.refreshComplete(lastItemValue);
    }

    public void getAppIndex() {
    }

    /**
     * 初始化searchbar
     *
     * @param view
     */
    private void initSearchBar(View view) {
        tv_message_count = view.findViewById(R.id.tv_message_count);
        rl_search_bar = view.findViewById(R.id.rl_search_bar);
        iv_message = view.findViewById(R.id.iv_message);
        rl_message = view.findViewById(R.id.rl_message);
        rl_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CheckLoginUtils.hasLogin()) {
                    CheckLoginUtils.login(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), MessageCenterActivity.class);
                    startActivity(intent);
                }
            }
        });
        et_search = view.findViewById(R.id.et_search);
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).showSelectFragment();
                }
            }
        });
        et_search.setText("");
    }

    /**
     * Online, the banner is fetched for the selected city. Offline, the saved banner JSON is used
     * if present. The boolean passed to updateHeaderBanner is true for the network response and
     * false for the cached copy.
     */
    private void getHeaderDate() {

        if (ToolUtils.isNetworkConnected()) {
            //获取首页banner
            HttpRequest.getRetrofit().getHeaderBanner("android", MallApplication.mSelectedCity.get().id).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null && response.body() != null) {
                        JSONObject json = null;
                        try {
                            json = new JSONObject(response.body().string().toString());
                            if (json != null) {
                                Log.v("zdxddd", "   首页 banner  " + json.toString());
                                commonHeader.updateHeaderBanner(json, true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });

        } else {
            String menuData = zendevoPreferences.getMainTopBanner();
            if (!TextUtils.isEmpty(menuData)) {
                try {
                    JSONObject json = new JSONObject(menuData);
                    if (json != null) {
                        commonHeader.updateHeaderBanner(json, false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }


    }

    /**
     * isBusy allows only one recommend load at a time. Every exit path clears it: the early
     * return, the end of onResponse, onFailure and the offline branch. A path that skips this
     * blocks all later refresh and load-more calls.
     */
    private void getRecommend(boolean isFresh) {
        if (isBusy)
            return;
        isBusy = true;
        if (ToolUtils.isNetworkConnected()) {
            // Items shown from the offline cache are dropped once the network is back. This runs
            // before the first live page arrives, so cached and live goods never mix.
            if (hasCacheRecommend) {
                recommendAdapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                hasCacheRecommend = false;
            }

            try {
                // The user is re-read from preferences on every load. If parsing fails, the
                // previous userInfo stays, and with no uid an empty string is sent.
                userInfo = new UserInfo(new JSONObject(new ZendevoPreferences(AppDelegate.getAppContext()).getUserInfo()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // page counts pages already requested, and the request sends page + 1. A fresh load
            // resets page to 0, so page "1" is sent. After that, load-more sends 2, 3 and so on,
            // until page reaches allPage.
            if (isFresh) {
                page = 0;
            }
            if (page >= allPage) {
                isBusy = false;
                return;
            }
            page++;

            Log.v("zdxddd", "  main page    " + page);
            HttpRequest.getRetrofit().getRecommend(userInfo != null && !TextUtils.isEmpty(userInfo.uid) ? userInfo.uid : "", page + "").enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null && response.body() != null) {
                        try {
                            JSONObject json = new JSONObject(response.body().string().toString());
                            Log.v("zdxddd", " 推荐商品   " + json.toString());
                            // Responses with an errno other than "0" leave the list untouched.
                            // isBusy is still released.
                            if (json.optString("errno").equals("0")) {
                                JSONObject date = json.optJSONObject("data");
                                if (date != null) {
                                    // Only a fresh, successful load replaces the cached JSON and
                                    // clears the list. hasRecommend then stops the offline cache
                                    // from overwriting live data later.
                                    if (isFresh) {
                                        hasRecommend = true;
                                        zendevoPreferences.setMainRecommend(json.toString());
                                        recommendAdapter.clear();

                                    }
                                    // all_page from the server bounds load-more. If the key is
                                    // missing, optInt gives 0, and no further page is requested.
                                    allPage = date.optInt("all_page");
                                    JSONArray array = date.optJSONArray("good");
                                    List<GoodModel> data = new ArrayList<>();
                                    if (array != null && array.length() > 0) {
                                        for (int i = 0; i < array.length(); i++) {
                                            GoodModel goodModel = new GoodModel((JSONObject) array.get(i));
                                            if (goodModel != null) {
                                                data.add(goodModel);
                                            }

                                        }
                                    }
                                    recommendAdapter.addAll(data);
                                    recyclerView.refreshComplete(data.size());
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    isBusy = false;
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    isBusy = false;
                }
            });


        } else {
            // With no network, the refresh indicator ends with zero new items, and the busy flag
            // is released right away.
            recyclerView.refreshComplete(0);
            mLRecyclerViewAdapter.notifyDataSetChanged();
            isBusy = false;
            // Offline, the cache is used only for a fresh load, and only if no live page has been
            // shown in this fragment instance.
            if (!hasRecommend && isFresh) {
                String menuData = zendevoPreferences.getMainRecommend();
                if (!TextUtils.isEmpty(menuData)) {
                    try {
                        JSONObject json = new JSONObject(menuData);
                        Log.v("zdxddd", " 缓存的推荐商品   " + json.toString());
                        if (json.optString("errno").equals("0")) {
                            JSONObject date = json.optJSONObject("data");
                            if (date != null) {
                                if (isFresh) {
                                    recommendAdapter.clear();
                                }
                                // Marks the list as cached, so the next online load clears it
                                // first.
                                hasCacheRecommend = true;
                                JSONArray array = date.optJSONArray("good");
                                List<GoodModel> data = new ArrayList<>();
                                if (array != null && array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        GoodModel goodModel = new GoodModel((JSONObject) array.get(i));
                                        if (goodModel != null) {
                                            data.add(goodModel);
                                        }

                                    }
                                }
                                recommendAdapter.addAll(data);
                                recyclerView.refreshComplete(data.size());
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UpdateMessageCount updateMessageCount) {
        // The null check covers events that arrive before onCreateView has found the badge view.
        if (tv_message_count != null && updateMessageCount != null) {
            int count = updateMessageCount.count;
            // Counts of 0 or less hide the badge, and counts over 99 show "99+".
            if (count > 0) {
                tv_message_count.setVisibility(View.VISIBLE);
                if (count > 99) {
                    tv_message_count.setText("" + 99 + "+");
                } else {
                    tv_message_count.setText("" + count);
                }

            } else {
                tv_message_count.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void getMessageCount() {
        // Runs only when online and logged in. Otherwise the badge keeps its current state.
        if (ToolUtils.isNetworkConnected() && CheckLoginUtils.hasLogin()) {
            HttpRequest.getRetrofit().getNotReadCount(ToolUtils.getToken(), ToolUtils.getUid()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null && response.body() != null) {
                        JSONObject json;
                        try {
                            json = new JSONObject(response.body().string().toString());
                            if (json != null) {
                                Log.v("zdxmessage", "     message count ->  " + json.toString());
                                if ("0".equals(json.optString("errno"))) {
                                    if (!TextUtils.isEmpty(json.optString("data"))) {
                                        // A non-numeric "data" throws NumberFormatException. The
                                        // catch below absorbs it, and the badge is not changed.
                                        int messageCount = Integer.parseInt(json.optString("data"));
                                        if (messageCount > 0) {
                                            tv_message_count.setVisibility(View.VISIBLE);
                                            if (messageCount > 99) {
                                                tv_message_count.setText("" + 99 + "+");
                                            } else {
                                                tv_message_count.setText("" + messageCount);
                                            }
                                        } else {
                                            tv_message_count.setVisibility(View.GONE);
                                        }
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });

        }


    }


}
