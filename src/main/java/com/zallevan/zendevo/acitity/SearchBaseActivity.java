/*
 * Abstract base for product-search result screens: it finds the views, loads the saved user info,
 * and binds goodModelList to a list adapter whose rows open a goods detail screen. It never
 * fetches products itself; pull-to-refresh, scrolling to the list end and the three sort tabs all
 * call the abstract getGoods with the current order code. Refresh and each tab change first reset
 * page to 0 and allPage to 1, while the rest of the paging bookkeeping and filling goodModelList
 * are left to getGoods in the subclass. onCreate must run initView before initData, because the
 * adapter is attached to the RecyclerView that initView looks up.
 */
package com.zallevan.zendevo.acitity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.bean.UserInfo;
import zendevo.zallevan.com.data.utils.AppDelegate;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;

import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.GoodModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SearchBaseActivity extends BaseActivity implements View.OnClickListener {
    public TagFlowLayout flowlayout;
    public ImageView iv_sales, iv_go_search, iv_price, iv_evaluate, iv_back;
    public TextView tv_sales, tv_title, tv_evaluate, tv_price;
    public EditText et_search;
    public RelativeLayout rl_search, rl_evaluate, rl_price, rl_sales;
    public LinearLayout ll_empty, ll_conditions, ll_search_hot;
    public RecyclerView recyclerView;
    public Context context;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The same list instance is handed to the adapter and read by position on item click, so
     * changes must be made to this list rather than replacing it.
     */
    public List<GoodModel> goodModelList = new ArrayList<>();
    /**
     * Sort code passed to getGoods: "2" for sales (the default), "3" or "4" for price depending on
     * ppriceIncerease, "5" for evaluation.
     */
    public String order = "2";
    /**
     * Reset to 0 and 1 on every refresh and sort change; nothing in this class advances them.
     */
    public int page = 0;
    public int allPage = 1;
    LinearLayoutManager linearLayoutManager;
    public UserInfo userInfo;
    public CommonAdapter<GoodModel> commonAdapter;
    /**
     * Flipped on each tap of the price tab; true selects order "3" and the increasing-price icon.
     */
    public boolean ppriceIncerease = false;
    protected Activity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchproduct_activity);
        context = this;
        initView();
        initData();
    }

    private void initData() {
        try {
            // The stored user info is a JSON string; if parsing fails only the trace is printed
            // and userInfo stays null.
            userInfo = new UserInfo(new JSONObject(new ZendevoPreferences(AppDelegate.getAppContext()).getUserInfo()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Binds one GoodModel per row: the top flag follows is_hot, and the bottom flag shows only
        // when has_activity is "1" and an activity name exists.
        commonAdapter = new CommonAdapter<GoodModel>(this, R.layout.search_item_layout, goodModelList) {
            @Override
            protected void convert(ViewHolder holder, GoodModel model, int position) {
                if (model.is_hot.equals("1")) {
                    holder.getView(R.id.tv_flag_top).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_flag_top).setVisibility(View.GONE);
                }
                if (model.has_activity.equals("1") && !TextUtils.isEmpty(model.activity_name)) {
                    holder.getView(R.id.tv_flag_bottom).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_flag_bottom).setVisibility(View.GONE);
                }
                Picasso.with(context).load(model.images).into(((ImageView) holder.getView(R.id.iv_goods)));
                ((TextView) holder.getView(R.id.tv_flag_bottom)).setText(model.activity_name);
                ((TextView) holder.getView(R.id.tv_name)).setText(model.name);
                ((TextView) holder.getView(R.id.tv_desc)).setText(model.sec_name);
                TextView tv_price_old = holder.getView(R.id.tv_price_old);
                // The strike-through flag is applied on every bind, but the old price is shown
                // only when is_crossed is "1"; the current price is shown either way.
                tv_price_old.setPaintFlags(tv_price_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                if (model.price_system.is_crossed.equals("1")) {
                    tv_price_old.setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_price)).setText("¥" + model.price_system.price);
                    tv_price_old.setText("¥" + model.price_system.crossed_price);
                } else {
                    tv_price_old.setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.tv_price)).setText("¥" + model.price_system.price);
                }
                // An empty or "0" praise shows the no-review text; otherwise, e.g. praise "98"
                // gives the rating label followed by "98%".
                String tv_praist = (TextUtils.isEmpty(model.praise) || model.praise.equals("0")) ? "暂无评论" : "好评率" + model.praise + "%";
                ((TextView) holder.getView(R.id.tv_evaluate)).setText(tv_praist);
            }
        };
        recyclerView.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(activity, NormalGoodsDetailActivity.class);
                // Only the goods id is passed, under the "goods" extra.
                intent.putExtra("goods", goodModelList.get(position).id);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_go_search = findViewById(R.id.iv_go_search);
        iv_go_search.setOnClickListener(this);
        iv_sales = findViewById(R.id.iv_sales);
        iv_price = findViewById(R.id.iv_price);
        iv_evaluate = findViewById(R.id.iv_evaluate);
        tv_title = findViewById(R.id.tv_title);
        tv_sales = findViewById(R.id.tv_sales);
        tv_price = findViewById(R.id.tv_price);
        tv_evaluate = findViewById(R.id.tv_evaluate);
        et_search = findViewById(R.id.et_search);
        rl_search = findViewById(R.id.rl_search);
        rl_sales = findViewById(R.id.rl_sales);
        rl_price = findViewById(R.id.rl_price);
        rl_evaluate = findViewById(R.id.rl_evaluate);
        rl_sales.setOnClickListener(this);
        rl_price.setOnClickListener(this);
        rl_evaluate.setOnClickListener(this);
        ll_empty = findViewById(R.id.ll_empty);
        ll_search_hot = findViewById(R.id.ll_search_hot);
        ll_conditions = findViewById(R.id.ll_conditions);
        recyclerView = findViewById(R.id.recyclerView);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        flowlayout = findViewById(R.id.flowlayout);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets paging and reloads page data with the current sort order
                // and isRefresh true.
                page = 0;
                allPage = 1;
                getGoods(order, true);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolling can trigger a next-page load.
                if (dy > 0) {
                    //RecyclerView的LayoutManager
                    LinearLayoutManager layoutManager = linearLayoutManager;
                    //当前展示的Item的总数量;
                    int visibleItemCount = layoutManager.getChildCount();
                    //获取总的Item的数量
                    int totalItemCount = layoutManager.getItemCount();
                    //获取正在展示的Item中第一个Item的位置角标
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // 滑到列表末尾时加载下一页
                    if (totalItemCount <= (visibleItemCount + firstVisibleItem)) {
                        getGoods(order, false);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each sort tab sets its order code, resets paging, updates the tab highlight and reloads
        // with isRefresh true.
        switch (view.getId()) {
            case R.id.iv_go_search:
                startActivity(new Intent(this, SearchProductActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_sales:
                order = "2";
                page = 0;
                allPage = 1;
                changeSelection(true, false, false);
                getGoods(order, true);
                break;
            case R.id.rl_price:
                // The toggle happens before the order is chosen, so the first tap gives "3"
                // (increasing) and the next gives "4".
                ppriceIncerease = !ppriceIncerease;
                order = ppriceIncerease ? "3" : "4";
                page = 0;
                allPage = 1;
                changeSelection(false, true, false);
                getGoods(order, true);
                break;
            case R.id.rl_evaluate:
                order = "5";
                page = 0;
                allPage = 1;
                changeSelection(false, false, true);
                getGoods(order, true);
                break;
        }
    }

    public abstract void getGoods(String orderType, boolean isRefresh);

    /**
     * Each tab label turns main color when selected and gray otherwise. The price icon follows
     * only ppriceIncerease, not selectprice, so it keeps showing the last price direction even
     * when another tab is active.
     */
    protected void changeSelection(boolean selectSales, boolean selectprice, boolean selectEva) {
        tv_sales.setTextColor(getResources().getColor(selectSales ? R.color.main_color : R.color.gray));
        iv_sales.setImageResource(selectSales ? R.drawable.classification_btn_decline : R.drawable.classification_btn_normal);
        tv_price.setTextColor(getResources().getColor(selectprice ? R.color.main_color : R.color.gray));
        iv_price.setImageResource(ppriceIncerease ? R.drawable.classification_btn_increasing : R.drawable.classification_btn_decline);
        tv_evaluate.setTextColor(getResources().getColor(selectEva ? R.color.main_color : R.color.gray));
        iv_evaluate.setImageResource(selectEva ? R.drawable.classification_btn_decline : R.drawable.classification_btn_normal);
    }
}
