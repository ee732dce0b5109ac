/*
 * Builds a two-section screen with a vlayout DelegateAdapter: a horizontal bar of dish categories
 * on top and a list of canteen entries below. Once the view is created, two separate
 * NetWorkManager requests fill them. The category response goes into topBar. The list response is
 * stored in mHouse and every adapter in indexAdapters is notified; the content adapter reads
 * mHouse directly and reports no rows until it arrives. Tapping a category image opens
 * CategoryActivity with that category's id, and tapping an entry image opens a web page for that
 * entry's id.
 */
package com.zallevan.zendevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.AppDelegate;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.CategoryActivity;
import com.zallevan.zendevo.model.CanteenHouse;
import com.zallevan.zendevo.model.DishesHouse;
import com.zallevan.zendevo.model.WebviewDelegate;
import com.zallevan.zendevo.widget.lrecycler.adapter.ListBaseAdapter;
import com.zallevan.zendevo.widget.lrecycler.adapter.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 有机食堂
 */

public class OrganicCanteenFragment extends Fragment {

    /**
     * Disabled in onCreateView; nothing in this class enables it.
     */
    private SwipeRefreshLayout swipeLayout;
    RecyclerView mRecyclerView;
    /**
     * Adapters to notify when the list data arrives; addAdapters clears and refills it.
     */
    private List<DelegateAdapter.Adapter> indexAdapters = new ArrayList<>();
    /**
     * Set on the outer RecyclerView and also handed to the top bar adapter.
     */
    private RecyclerView.RecycledViewPool viewPool;
    private MainfragmentV2.HorizontalRecyclerViewAdapter topBar;
    /**
     * Latest list response; null until getDishesLis succeeds, which keeps the content section
     * empty.
     */
    CanteenHouse mHouse;

    /**
     * Built in onCreate from the application context and passed to both NetWorkManager requests.
     */
    private ZendevoPreferences zendevoPreferences;

    @Subscribe
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        zendevoPreferences = new ZendevoPreferences(AppDelegate.getAppContext());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_organic_canteen_layout, container, false);

        swipeLayout = view.findViewById(R.id.swipe_layout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        swipeLayout.setEnabled(false);

        // The adapters must exist before getCanteenData runs, because its success handlers call
        // into topBar and indexAdapters.
        initRecyclerView();
        getCanteenData();

        return view;

    }

    private void getCanteenData() {

        // Offline, no request is sent and nothing retries later, so both sections stay empty.
        if (!ToolUtils.isNetworkConnected()) {
            return;
        }
        // The error handler is empty, so a failed category request leaves the bar as it was.
        NetWorkManager.getInstance().getDishesCategory(zendevoPreferences).subscribe(house -> {
            topBar.setRealData(house.data_list);
            topBar.notifyDataSetChanged();
        }, throwable -> {

        });

        // Every registered section is notified; the content section's getItemCount now returns the
        // size of data_list.
        NetWorkManager.getInstance().getDishesLis(zendevoPreferences).subscribe(tmpHouse -> {
            mHouse = tmpHouse;
            for (DelegateAdapter.Adapter adapter :
                    indexAdapters) {
                adapter.notifyDataSetChanged();
            }
        }, throwable -> {

        });
    }

    private void initRecyclerView() {

        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());

        mRecyclerView.setLayoutManager(layoutManager);

        viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // View types 0 through 12 each keep up to 10 spare views; any other type uses the pool's
        // default limit.
        viewPool.setMaxRecycledViews(0, 10);
        viewPool.setMaxRecycledViews(1, 10);
        viewPool.setMaxRecycledViews(2, 10);
        viewPool.setMaxRecycledViews(3, 10);
        viewPool.setMaxRecycledViews(4, 10);
        viewPool.setMaxRecycledViews(5, 10);
        viewPool.setMaxRecycledViews(6, 10);
        viewPool.setMaxRecycledViews(7, 10);
        viewPool.setMaxRecycledViews(8, 10);
        viewPool.setMaxRecycledViews(9, 10);
        viewPool.setMaxRecycledViews(10, 10);
        viewPool.setMaxRecycledViews(11, 10);
        viewPool.setMaxRecycledViews(12, 10);

        final DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        mRecyclerView.setAdapter(delegateAdapter);

        ArrayList<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        addAdapters(adapters);
        // Sections appear in the order addAdapters adds them: the category bar first, then the
        // content.
        delegateAdapter.setAdapters(adapters);
    }

    private void addAdapters(List<DelegateAdapter.Adapter> adapters) {
        //topbar
        topBar = new MainfragmentV2.HorizontalRecyclerViewAdapter(getContext(), viewPool);

        // The bar wraps a ListBaseAdapter whose rows show a category's name and image; its data
        // list arrives later through setRealData.
        topBar.setRealAdapter(new ListBaseAdapter<DishesHouse.Dishes>(getContext()) {
            @Override
            public int getLayoutId() {
                return R.layout.fragment_organic_tabbar_item;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                final DishesHouse.Dishes dishes =
                        getDataList().get(position);
                final TextView textView = holder.getView(R.id.name);
                textView.setText(dishes.name);
                Picasso.with(OrganicCanteenFragment.this.getContext()).load(dishes.img_url).into(((ImageView) holder.getView(R.id.image)));
                ((ImageView) holder.getView(R.id.image)).setOnClickListener(v -> {
                    goCategory(dishes.id);
                });
            }
        });
        //内容
        MainfragmentV2.SubAdapter content = new MainfragmentV2.SubAdapter(getContext(), 1, R.layout.fragment_item_canteen) {
            @Override
            public void onBindViewHolder(SuperViewHolder holder, int position) {
                final TextView type = holder.getView(R.id.type);
                final TextView title = holder.getView(R.id.title);
                final TextView clickCount = holder.getView(R.id.click_count);
                final TextView collectCount = holder.getView(R.id.collect_count);
                final TextView comment_count = holder.getView(R.id.comment_count);
                final TextView date = holder.getView(R.id.date);
                final ImageView image = holder.getView(R.id.image);

                final ImageView playImage = holder.getView(R.id.play_image);

                // Views are looked up first and binding stops if no data has arrived; getItemCount
                // returns 0 in that case, so this guard is a backstop.
                if (mHouse == null) {
                    return;
                }

                final CanteenHouse.Canteen data = mHouse.data_list.get(position);

                // A has_video of "0" hides the play overlay and any other value shows it; both
                // branches set visibility, so a recycled row does not keep the previous row's
                // state.
                if (data.has_video.equals("0")) {
                    playImage.setVisibility(View.GONE);
                } else {
                    playImage.setVisibility(View.VISIBLE);
                }

                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openProductDetail(data.id);
                    }
                });
                // An empty img skips the Picasso load.
                if (!TextUtils.isEmpty(data.img)) {
                    Picasso.with(OrganicCanteenFragment.this.getContext()).load(data.img).into(image);
                }
                type.setText(data.category_name);
                title.setText(data.name);
                clickCount.setText(data.click_count);
                collectCount.setText(data.collect_count);
                comment_count.setText(data.comment_count);
            }

            @Override
            public int getItemCount() {
                if (mHouse == null) {
                    return 0;
                }
                return mHouse.data_list.size();
            }
        };
        // Cleared before refilling, so each new view's adapters replace those of an earlier view
        // rather than adding to them.
        indexAdapters.clear();
        adapters.add(topBar);
        indexAdapters.add(topBar);
        adapters.add(content);
        indexAdapters.add(content);
    }

    private void goCategory(String category_id) {

        // Opens the category screen for the given category id, using the host activity.
        CategoryActivity.startMenu(getActivity(), category_id);

    }

    private void openProductDetail(String categoryId) {
        // The parameter named categoryId receives an entry's id from the content list and is
        // appended as the id query value of the detail page address.
        WebviewDelegate.startWebViewActivty(getContext(), "http://shop.example/wx.php/Shop/menu_detail?id=" + categoryId, null);
    }

}
