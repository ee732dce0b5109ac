/*
 * Shows a scrolling page of two image banners and two article lists, fed by three network
 * requests. initRecyclerView puts four sub-adapters, in screen order (top banner, first three
 * articles, middle banner, remaining articles), into one DelegateAdapter and keeps them in
 * indexAdapters. getData then fills the shared lists from the responses and notifies those
 * adapters, so it must run after initRecyclerView. The banner adapters store their XBanner views
 * in fields when bound; the banner callbacks and onResume/onStop reuse those views.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.AppDelegate;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.squareup.picasso.Picasso;
import com.stx.xhb.xbanner.XBanner;
import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.ArticleListModel;
import com.zallevan.zendevo.model.TabNewBannerModel;
import com.zallevan.zendevo.model.WebviewDelegate;
import com.zallevan.zendevo.util.LogUtil;
import com.zallevan.zendevo.widget.lrecycler.adapter.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrganicChildcareFragment extends Fragment {

    /**
     * Category value passed to each of the three requests in getData.
     */
    private static final String TYPE = "2";
    private static final int PageCount = 2;
    RecyclerView mRecyclerView;
    private ZendevoPreferences zendevoPreferences;
    private SwipeRefreshLayout swipeLayout;

    private XBanner bannerView;
    private XBanner middlebannerView;
    /**
     * Kept in fields because the network callbacks and the bind code refer to each section's
     * adapter directly.
     */
    private MainfragmentV2.SubAdapter bannerAdapter;
    private MainfragmentV2.SubAdapter middleBannerAdapter;
    private MainfragmentV2.SubAdapter ArticlelistAdapter;
    private MainfragmentV2.SubAdapter bottomArticlelistAdapter;

    /**
     * Same four adapters as the DelegateAdapter's list; the banner callbacks loop over it to
     * rebind every section.
     */
    private List<DelegateAdapter.Adapter> indexAdapters = new ArrayList<>();

    private RecyclerView.RecycledViewPool viewPool;

    /**
     * These list objects are handed to XBanner by setBannerData, and the callbacks clear and
     * refill them in place rather than replacing them.
     */
    private List<TabNewBannerModel> headerBannerModelList = new ArrayList<>();
    private List<TabNewBannerModel> middleBannerModelList = new ArrayList<>();
    /**
     * doListData replaces topListData with a new list, while bottomListData is reassigned from the
     * response; the list adapters read the fields at bind time, so they see the current lists.
     */
    private ArrayList<ArticleListModel.Article> topListData = new ArrayList<>();
    private ArrayList<ArticleListModel.Article> bottomListData = new ArrayList<>();

    /**
     * Last article response; its data_list is the list that doListData trims in place.
     */
    private ArticleListModel mArticleList;

    @Subscribe
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the registration lasts as long as the
        // fragment instance.
        EventBus.getDefault().register(this);
        zendevoPreferences = new ZendevoPreferences(AppDelegate.getAppContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_organic_health_layout, container, false);
        swipeLayout = view.findViewById(R.id.swipe_layout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        // Pull-to-refresh is off, so getData runs only when the view is created.
        swipeLayout.setEnabled(false);
        // Must come before getData: the response callbacks call notifyDataSetChanged on adapters
        // created here.
        initRecyclerView();
        getData();
        return view;
    }

    private void getData() {
        // With no network nothing is requested, so the article sections stay at zero items and the
        // banners bind with empty lists.
        if (!ToolUtils.isNetworkConnected()) {
            return;
        }
        //文章列表
        NetWorkManager.getInstance().getArticleList(zendevoPreferences, TYPE).subscribe(articleListModel -> {
            swipeLayout.setNestedScrollingEnabled(true);
            mArticleList = articleListModel;
            // Example: 10 articles give 3 in topListData and 7 returned here; 3 articles leave
            // topListData unchanged and all 3 go to the bottom list.
            bottomListData = doListData(mArticleList.data_list);//底部文章列表
            // Only the two article sections are notified; the banners are left as they are.
            ArticlelistAdapter.notifyDataSetChanged();
            bottomArticlelistAdapter.notifyDataSetChanged();
        }, e -> {

        });
        //头部 banner
        NetWorkManager.getInstance().getArticleBanner(zendevoPreferences, TYPE).subscribe(tabNewBannerModel -> {
            // This replaces the previous items, so a second response does not add its items after
            // the first ones.
            headerBannerModelList.clear();
            headerBannerModelList.addAll(tabNewBannerModel.data_list);
            // Autoplay only when there is more than one banner; with exactly one item the banner
            // stays still.
            bannerView.setAutoPlayAble(headerBannerModelList.size() > 1);
            bannerView.setIsClipChildrenMode(true);
            bannerView.setBannerData(headerBannerModelList);
            // The loop also notifies the banner adapter, so onBindViewHolder runs again and passes
            // the refilled list to XBanner.
            for (DelegateAdapter.Adapter adapter : indexAdapters) {
                adapter.notifyDataSetChanged();
            }
        }, e -> {

        });
        //中间 banner
        NetWorkManager.getInstance().getSelectBanne(zendevoPreferences, TYPE).subscribe(tabNewBannerModel -> {
            // Cleared for the same reason as the header list, so a repeated response does not add
            // its items after the earlier ones.
            middleBannerModelList.clear();
            middleBannerModelList.addAll(tabNewBannerModel.data_list);
            // Same rule as the header banner: autoplay only for two or more items.
            middlebannerView.setAutoPlayAble(middleBannerModelList.size() > 1);
            middlebannerView.setIsClipChildrenMode(true);
            middlebannerView.setBannerData(middleBannerModelList);
            for (DelegateAdapter.Adapter adapter : indexAdapters) {
                adapter.notifyDataSetChanged();
            }
        }, e -> {

        });
    }

    // Moves the first three articles into topListData and returns the rest
    public ArrayList<ArticleListModel.Article> doListData(ArrayList<ArticleListModel.Article> listData) {
        // The split needs at least four items; with 4 items, 3 go to the top and 1 stays, so the
        // bottom list is never left empty by the split.
        if (listData.size() > 3) {
            topListData = new ArrayList<>();
            for (int i = 0; i <= 2; i++) {
                // Always index 0, because each remove shifts the next article to the front; three
                // passes take items 0, 1 and 2 of the original order.
                ArticleListModel.Article article = listData.get(0);
                topListData.add(article);
                listData.remove(article);
            }
            return listData;
        } else {
            return listData;
        }
    }

    private void initRecyclerView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Caps the pool at 10 recycled views for each view type from 0 to 12.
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
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        mRecyclerView.setAdapter(delegateAdapter);
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        // The order added in addAdapters is the order in which the sections appear on screen.
        addAdapters(adapters);

        delegateAdapter.setAdapters(adapters);


    }

    @Override
    public void onResume() {
        super.onResume();
        // bannerView is null until the top banner row has been bound, so there is nothing to start
        // before that; the middle banner is not started or stopped here.
        if (bannerView != null) {
            bannerView.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (bannerView != null) {
            bannerView.stopAutoPlay();
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void addAdapters(List<DelegateAdapter.Adapter> adapters) {
        // onCreateView can run again for the same fragment instance, and clearing stops the
        // adapters of an earlier view from building up in this list.
        indexAdapters.clear();

        // Unlike the two article adapters, the banner adapters do not override getItemCount.
        bannerAdapter = new MainfragmentV2.SubAdapter(getContext(), 1, R.layout.fragment_new_banner) {
            @Override
            public void onBindViewHolder(SuperViewHolder holder, int position) {
                // Each bind stores the banner view found in the row, so getData's callback and
                // onResume act on the view shown last.
                bannerView = holder.getView(R.id.id_banner);
                bannerView.setIsClipChildrenMode(true);
                bannerView.setBannerData(headerBannerModelList);
                bannerView.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        LogUtil.e("XBanner", "----getArticleBanner-bannerView.loadImage:");
                        ImageView imageView = (ImageView) view;
                        TabNewBannerModel bannerModel = (TabNewBannerModel) model;
                        // Banners with an empty URL get no load call and keep whatever the
                        // ImageView already showed.
                        if (!TextUtils.isEmpty(bannerModel.getXBannerUrl().toString())) {
                            Picasso.with(getContext()).load(bannerModel.getXBannerUrl().toString()).into(imageView);
                        }
                    }
                });
                // Tapping a top banner item does nothing.
                bannerView.setOnItemClickListener(new XBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(XBanner banner, Object model, View view, int position) {
                    }
                });
            }
        };
        adapters.add(bannerAdapter);
        indexAdapters.add(bannerAdapter);


        ArticlelistAdapter = new MainfragmentV2.SubAdapter(getContext(), 1, R.layout.fragment_organic_health_acticle_item_layout) {
            @Override
            public void onBindViewHolder(SuperViewHolder holder, int position) {
                TextView title = holder.getView(R.id.title);
                TextView click_count = holder.getView(R.id.click_count);
                TextView collect_count = holder.getView(R.id.collect_count);
                TextView comment_count = holder.getView(R.id.comment_count);
                ImageView image = holder.getView(R.id.image);
                ImageView playImage = holder.getView(R.id.play_image);
                LinearLayout item_ll = holder.getView(R.id.item_ll);
                if (topListData != null) {
                    // position runs from 0 to topListData.size() - 1, as given by getItemCount
                    // below.
                    ArticleListModel.Article article = topListData.get(position);

                    // Only the exact string "0" hides the play icon; any other value shows it.
                    if (article.has_video.equals("0")) {
                        playImage.setVisibility(View.GONE);
                    } else {
                        playImage.setVisibility(View.VISIBLE);
                    }

                    item_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener captures this row's article, so a rebound row opens the
                            // article it shows now.
                            openDetail(article.id);
                        }
                    });
                    if (!TextUtils.isEmpty(article.title_img)) {
                        Picasso.with(getContext()).load(article.title_img).into(image);
                    }

                    title.setText(article.title);
                    click_count.setText(article.click_count);
                    collect_count.setText(article.collect_count);
                    comment_count.setText(article.comment_count);

                }
            }

            @Override
            public int getItemCount() {
                // 0 until an article response with more than three items arrives, then 3.
                if (topListData == null) {
                    return 0;
                }
                return topListData.size();
            }
        };
        adapters.add(ArticlelistAdapter);
        indexAdapters.add(ArticlelistAdapter);


        middleBannerAdapter = new MainfragmentV2.SubAdapter(getContext(), 1, R.layout.fragment_new_banner) {
            @Override
            public void onBindViewHolder(SuperViewHolder holder, int position) {
                // Stored for getData's middle banner callback, which sets autoplay and data on
                // this view.
                middlebannerView = holder.getView(R.id.id_banner);
                middlebannerView.setIsClipChildrenMode(true);
                middlebannerView.setBannerData(middleBannerModelList);
                middlebannerView.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        ImageView imageView = (ImageView) view;
                        LogUtil.e("XBanner", "----middlebannerView :");
                        TabNewBannerModel bannerModel = (TabNewBannerModel) model;
                        if (!TextUtils.isEmpty(bannerModel.getXBannerUrl().toString())) {
                            // Logs the isEmpty result, which is always false inside this branch.
                            LogUtil.e("XBanner", "----middlebannerView Url:" + TextUtils.isEmpty(bannerModel.getXBannerUrl().toString()));
                            Picasso.with(getContext()).load(bannerModel.getXBannerUrl().toString()).into(imageView);
                        }
                    }
                });
                // Tapping a middle banner item does nothing.
                middlebannerView.setOnItemClickListener(new XBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(XBanner banner, Object model, View view, int position) {
                    }
                });
            }
        };
        adapters.add(middleBannerAdapter);
        indexAdapters.add(middleBannerAdapter);


        bottomArticlelistAdapter = new MainfragmentV2.SubAdapter(getContext(), 1, R.layout.fragment_organic_health_acticle_item_layout) {
            @Override
            public void onBindViewHolder(SuperViewHolder holder, int position) {
                TextView title = holder.getView(R.id.title);
                TextView click_count = holder.getView(R.id.click_count);
                TextView collect_count = holder.getView(R.id.collect_count);
                TextView comment_count = holder.getView(R.id.comment_count);
                ImageView image = holder.getView(R.id.image);
                ImageView playImage = holder.getView(R.id.play_image);
                LinearLayout item_ll = holder.getView(R.id.item_ll);
                // Guards the bind against an empty list.
                if (bottomListData.size() > 0) {
                    ArticleListModel.Article article = bottomListData.get(position);

                    if (article.has_video.equals("0")) {
                        playImage.setVisibility(View.GONE);
                    } else {
                        playImage.setVisibility(View.VISIBLE);
                    }

                    item_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openDetail(article.id);
                        }
                    });
                    if (!TextUtils.isEmpty(article.title_img)) {
                        Picasso.with(getContext()).load(article.title_img).into(image);
                    }

                    title.setText(article.title);
                    click_count.setText(article.click_count);
                    collect_count.setText(article.collect_count);
                    comment_count.setText(article.comment_count);
                }
            }

            @Override
            public int getItemCount() {
                if (bottomListData == null) {
                    return 0;
                }
                // Example: a 10-article response leaves 7 rows here; a 3-article response leaves
                // 3.
                return bottomListData.size();
            }
        };
        adapters.add(bottomArticlelistAdapter);
        indexAdapters.add(bottomArticlelistAdapter);
    }

    /**
     * Opens a web view for the article, with the article id, the user id from ToolUtils.getUid and
     * type=1 as query parameters.
     */
    private void openDetail(String id) {
        WebviewDelegate.startWebViewActivty(getContext(), "http://mpv5.mall.example/wx.php/Article/detail?article_id=" + id + "&uid=" + ToolUtils.getUid() + "&type=1", null);
    }

}
