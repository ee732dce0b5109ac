/*
 * Shows a paged list of orders fetched with Retrofit, loading page 1 when the view is created and
 * the next page when the list is scrolled to its end. initData advances page and picks the
 * time-limited or the regular order endpoint. Its callback parses the JSON into
 * OrderItemModelWrapper rows in orderList, clearing the list first on a refresh, stores all_page,
 * and switches between the list and an empty view. The load-more listener, refresh and both
 * callbacks share page, allPage, isBusy and currentCall, and isBusy allows one request at a time.
 * refresh cancels the running call, resets paging and reloads, and runs on an UpdateOrderListEvent
 * or on an activity result.
 */
package com.zallevan.zendevo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.OrderDetailActivityV2;
import com.zallevan.zendevo.acitity.SeckillOrderDescActivity;
import com.zallevan.zendevo.model.UpdateOrderListEvent;
import com.zallevan.zendevo.model.webview.OrderItemModelWrapper;
import com.zallevan.zendevo.widget.lrecycler.LRecyclerView;
import com.zallevan.zendevo.widget.lrecycler.LRecyclerViewAdapter;
import com.zallevan.zendevo.widget.lrecycler.adapter.OrderListAdapter;
import com.zallevan.zendevo.widget.lrecycler.interfaces.OnItemClickListener;
import com.zallevan.zendevo.widget.lrecycler.interfaces.OnLoadMoreListener;
import com.zallevan.zendevo.widget.lrecycler.view.ArrowRefreshHeader;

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

public class OrderFragment extends Fragment {
    private LRecyclerView lRecyclerView;
    private ArrowRefreshHeader cartRefreshHeader; //顶部刷新头
    private List<OrderItemModelWrapper> orderList = new ArrayList<OrderItemModelWrapper>();
    private OrderListAdapter orderListAdapter;
    private LRecyclerViewAdapter cartRecyclerViewAdapter = null;
    /**
     * Last page requested; 0 means nothing is loaded yet, so the first request asks for page 1.
     */
    private int page = 0;
    /**
     * Lets only one request run at a time. Every exit path of initData and both callbacks, or
     * refresh when it cancels the running call, must clear it, or the list never loads again.
     */
    private boolean isBusy = false;
    /**
     * The most recently enqueued call, kept so refresh can cancel it; it is not cleared when a
     * call finishes.
     */
    private Call<ResponseBody> currentCall;
    private RelativeLayout ll_empty;
    /**
     * Total page count reported by the server as all_page; it starts at 1 so the first load can go
     * out, and load-more stops once page reaches it.
     */
    private int allPage = 1;

    /**
     * Order filter sent as a decimal string with every list request.
     */
    private int type = 0;
    private boolean showTitle = true;
    /**
     * Selects the time-limited order endpoint, the adapter variant and the detail screen opened on
     * a tap.
     */
    private boolean isSeckill = false;

    public OrderFragment() {
        // Registering at construction lets UpdateOrderListEvent posts reach the instance before it
        // has a view; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread because refresh touches views and the paging fields that the
     * Retrofit callbacks also change there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processPermission(UpdateOrderListEvent event) {
        if (event != null) {
            refresh();
        }
    }

    /**
     * The fields are set on the new instance and also kept as Bundle arguments, so a
     * system-recreated instance gets the same values back.
     */
    public static OrderFragment newInstance(int type, boolean showTitle) {
        OrderFragment orderFragment = new OrderFragment();
        orderFragment.type = type;
        orderFragment.showTitle = showTitle;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBoolean("showTitle", showTitle);
        orderFragment.setArguments(args);
        return orderFragment;
    }

    /**
     * Same as the two-argument form, but also stores isSeckill, which the two-argument form leaves
     * false.
     */
    public static OrderFragment newInstance(int type, boolean showTitle, boolean isSeckill) {
        OrderFragment orderFragment = new OrderFragment();
        orderFragment.type = type;
        orderFragment.showTitle = showTitle;
        orderFragment.isSeckill = isSeckill;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBoolean("showTitle", showTitle);
        args.putBoolean("isSeckill", isSeckill);
        orderFragment.setArguments(args);
        return orderFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Each field's current value is the default, so a missing key keeps what newInstance
            // set.
            type = getArguments().getInt("type", type);
            showTitle = getArguments().getBoolean("showTitle", showTitle);
            isSeckill = getArguments().getBoolean("isSeckill", isSeckill);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_order, container, false);

        lRecyclerView = view.findViewById(R.id.lRecyclerView);
        ll_empty = view.findViewById(R.id.ll_empty);
        // Tapping the empty view retries with isRefresh true, which sends a request even when page
        // has already reached allPage, re-requesting that same page.
        ll_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData(true);
            }
        });

        if (!showTitle) {
            view.findViewById(R.id.rl_title).setVisibility(View.GONE);
        }

        initAdapter();

        // First load: with page 0 and allPage 1, initData raises page to 1 and requests it.
        initData(true);

        return view;
    }

    private void initAdapter() {
        lRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        lRecyclerView.setFooterViewColor(R.color.main_color, R.color.addShopping_bg, android.R.color.white);//设置底部加载颜色
        lRecyclerView.setFooterViewHint("拼命加载中", "没有更多内容了", "网络不给力啊，点击再试一次吧");
        //添加滚动到底部监听
        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Example: after page 1 with all_page 3, 1 < 3 so page 2 is requested; once page
                // is 3 the footer switches to its no-more state.
                if (page < allPage) {
                    initData(false);
                } else {
                    lRecyclerView.setNoMore(true);
                }

            }
        });
        if (isSeckill) {
            orderListAdapter = new OrderListAdapter(getContext(), getActivity(), isSeckill);
        } else {
            orderListAdapter = new OrderListAdapter(getContext(), getActivity());
        }
        // The adapter gets the same list instance the callbacks fill, so later setDataList calls
        // pass this same object back.
        orderListAdapter.setDataList(orderList);

        cartRecyclerViewAdapter = new LRecyclerViewAdapter(orderListAdapter);

        // Pull-to-refresh is off, so reloads come from refresh(), the empty view or load-more.
        lRecyclerView.setPullRefreshEnabled(false);

        cartRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int index) {
                Intent intent;
                if (isSeckill) {
                    intent = new Intent(getContext(), SeckillOrderDescActivity.class);
                } else {
                    intent = new Intent(getContext(), OrderDetailActivityV2.class);
                }
                // The detail screen receives the tapped order's id under the extra key "id".
                intent.putExtra("id", orderList.get(index).id);

                startActivity(intent);
            }
        });

        // The header's visibility callback does nothing.
        cartRefreshHeader = new ArrowRefreshHeader(getContext(), new ArrowRefreshHeader.onLoadingVisible() {
            @Override
            public void onVisibility(int isVisibility) {

            }
        });
        lRecyclerView.setRefreshHeader(cartRefreshHeader);

        lRecyclerView.setAdapter(cartRecyclerViewAdapter);

    }

    /**
     * Resets paging so the next initData requests page 1; refresh calls it before loading.
     */
    public void initPage() {
        page = 0;
        allPage = 1;
    }

    /**
     * isRefresh true replaces the rows once a response parses; false appends the next page to
     * them.
     */
    public void initData(final boolean isRefresh) {

        // While a request is running this returns at once, so repeated load-more events cannot
        // request the same page twice.
        if (isBusy)
            return;

        isBusy = true;

        // Offline, the busy flag is released and the empty view shown so the user can tap it to
        // retry; page is not advanced.
        if (!ToolUtils.isNetworkConnected()) {
            isBusy = false;
            ToolUtils.toastNetError();
            if (lRecyclerView != null && ll_empty != null) {
                lRecyclerView.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
            }
            return;
        }

        // Saved so a failed or unreadable response can roll page back, making the next attempt ask
        // for the same page again.
        final int previousPage = page;
        // Example: page 2 with allPage 2 and isRefresh false returns with no request; with
        // isRefresh true the request goes out for page 2 unchanged.
        if (page < allPage) {
            page++;
        } else if (!isRefresh) {
            isBusy = false;
            return;
        }

        Call<ResponseBody> call;

        if (isSeckill) {
            // uid, token and page go as strings, and type is converted to its decimal string.
            call = HttpRequest.getRetrofit().getTimeLimitOrderList(ToolUtils.getUid(), ToolUtils.getToken(), page + "", String.valueOf(type));
        } else {
            call = HttpRequest.getRetrofit().getOrderList(ToolUtils.getUid(), ToolUtils.getToken(), page + "", String.valueOf(type));
        }

        currentCall = call;
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // A null response or body skips parsing and still reaches the isBusy release
                // below; page keeps its advanced value in that case.
                if (response == null || response.body() == null) {
                } else {
                    try {
                        // The old list is cleared only once a response body has been parsed. A failed
                        // call keeps the current rows. A non-zero errno on a refresh still empties
                        // the list.
                        JSONObject jsonObject = new JSONObject(response.body().string().toString());
                        if (isRefresh)
                            orderList.clear();
                        Log.v("zdxorder", "    order list   2222222 " + jsonObject.toString());
                        String errno = jsonObject.optString("errno").toString();
                        // Only errno "0" adds rows; any other value leaves the list as it stands
                        // after the optional clear, which shows the empty view if no rows remain.
                        if (errno.equals("0")) {

                            if (jsonObject != null) {
                                JSONObject data_item = jsonObject.optJSONObject("data");
                                if (data_item != null) {
                                    // optInt yields 0 when all_page is absent, which makes page <
                                    // allPage false on the next scroll and stops load-more after
                                    // this page.
                                    allPage = data_item.optInt("all_page");
                                    JSONArray order_item = data_item.optJSONArray("order");
                                    for (int i = 0; i < order_item.length(); i++) {
                                        JSONObject temp = order_item.optJSONObject(i);
                                        OrderItemModelWrapper wrapper = new OrderItemModelWrapper(temp);
                                        orderList.add(wrapper);
                                    }
                                }
                            }

                        }

                        // The wrapper adapter is notified rather than the inner one because the
                        // RecyclerView holds the wrapper.
                        if (orderList != null && orderList.size() > 0) {
                            if (ll_empty != null) {
                                ll_empty.setVisibility(View.GONE);
                            }
                            if (lRecyclerView != null) {
                                lRecyclerView.setVisibility(View.VISIBLE);
                                lRecyclerView.refreshComplete(orderList.size());
                                orderListAdapter.setDataList(orderList);
                                cartRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (lRecyclerView != null) {
                                lRecyclerView.refreshComplete(0);
                                orderListAdapter.setDataList(orderList);
                                cartRecyclerViewAdapter.notifyDataSetChanged();
                                lRecyclerView.setVisibility(View.GONE);
                            }
                            if (ll_empty != null) {
                                ll_empty.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        page = previousPage;
                        if (lRecyclerView != null) {
                            lRecyclerView.refreshComplete(orderList.size());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        page = previousPage;
                        if (lRecyclerView != null) {
                            lRecyclerView.refreshComplete(orderList.size());
                        }
                    }
                }
                // Released on every path through onResponse, including the null-body and exception
                // cases.
                isBusy = false;
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.v("zdxorder", "    order onFailure   onFailure ");
                // Only refresh cancels calls, and it has already released isBusy and started a new
                // request, so a cancelled call must not roll page back or touch isBusy.
                if (call.isCanceled()) {
                    return;
                }
                // Rolls back so the next load-more or retry asks for the page that failed.
                page = previousPage;
                if (lRecyclerView != null) {
                    lRecyclerView.refreshComplete(orderList.size());
                }
                isBusy = false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Cancelling first lets the new page-1 request start even while an older one is running; the
     * cancelled call's onFailure then returns early.
     */
    public void refresh() {
        if (currentCall != null) {
            currentCall.cancel();
            currentCall = null;
            isBusy = false;
        }
        initPage();
        initData(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 99 reloads the list from page 1.
        if (resultCode == 99) {
            refresh();
        }
    }

}
