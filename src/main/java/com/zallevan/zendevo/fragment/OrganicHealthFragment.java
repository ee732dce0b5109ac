/*
 * Shows one content tab as a single vertical list built from four stacked sections: a header
 * banner, up to three top articles, a middle banner and the remaining articles. onCreateView sets
 * up the list and its section adapters first, then calls getData, which fires three independent
 * network requests. Each request writes into the lists that the adapters read and then tells those
 * adapters to redraw. Because the adapters must exist before any response can notify them, setup
 * has to come before the requests. The banner views themselves are only captured when their rows
 * are bound, and tapping an article opens its detail page in a web view.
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

public class OrganicHealthFragment extends Fragment {


    private ZendevoPreferences zendevoPreferences;
    /**
     * Category key sent with all three requests and appended to the article detail URL.
     */
    private static final String TYPE = "1";
    private static final int PageCount = 2;

    /**
     * The section adapters read shared fields such as topListData and bottomListData at bind time,
     * so replacing those fields and then notifying is enough to refresh a section.
     */
    private MainfragmentV2.SubAdapter ArticlelistAdapter;
    private MainfragmentV2.SubAdapter bottomArticlelistAdapter;

    private MainfragmentV2.SubAdapter bannerAdapter;
    /**
     * Assigned inside the header banner's onBindViewHolder, so it stays null until that row has
     * been bound once.
     */
    private XBanner bannerView;

    private MainfragmentV2.SubAdapter middleBannerAdapter;
    private XBanner middlebannerView;
    private SwipeRefreshLayout swipeLayout;

    private ArticleListModel mArticleList;

    /**
     * Mirrors the on-screen section order, so the banner callbacks can refresh every section in
     * one loop.
     */
    private List<DelegateAdapter.Adapter> indexAdapters = new ArrayList<>();
    private RecyclerView.RecycledViewPool viewPool;
    private List<TabNewBannerModel> headerBannerModelList = new ArrayList<>();
    private List<TabNewBannerModel> middleBannerModelList = new ArrayList<>();
    /**
     * Filled by doListData: it receives the first three articles whenever more than three arrive.
     */
    private ArrayList<ArticleListModel.Article> topListData = new ArrayList<>();
    private ArrayList<ArticleListModel.Article> bottomListData = new ArrayList<>();

    @Subscribe
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration here is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        zendevoPreferences=new ZendevoPreferences(AppDelegate.getAppContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_organic_health_layout, container, false);
        swipeLayout = rootView.findViewById(R.id.swipe_layout);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        // Pull-to-refresh is turned off, so getData runs only from onCreateView.
        swipeLayout.setEnabled(false);
        // Must run before getData, because the response callbacks call notifyDataSetChanged on
        // adapters created here.
        initRecyclerView();
        getData();
        return rootView;
    }

    private void getData() {
        // With no connection nothing is requested, and the sections keep whatever data they
        // already hold, which on first creation is empty.
        if(!ToolUtils.isNetworkConnected()){
            return;
        }

        // The three requests are independent and may complete in any order, and each callback
        // refreshes only what it changed. Their error callbacks are empty, so a failed request
        // leaves its section as it was.
        NetWorkManager.getInstance().getArticleList(zendevoPreferences,TYPE).subscribe(articleListModel -> {
            mArticleList=articleListModel;
            // doListData both returns the bottom list and replaces topListData, which is why both
            // article adapters are notified afterwards.
            bottomListData = doListData(mArticleList.data_list);
            ArticlelistAdapter.notifyDataSetChanged();
            bottomArticlelistAdapter.notifyDataSetChanged();
        }, (throwable) -> {

        });

        NetWorkManager.getInstance().getArticleBanner(zendevoPreferences,TYPE).subscribe(tabListBannerListModel -> {
            swipeLayout.setNestedScrollingEnabled(true);
            // Replaces the current banners, so running getData again does not add them a second
            // time.
            headerBannerModelList.clear();
            headerBannerModelList.addAll(tabListBannerListModel.data_list);
            // Auto-scrolling is enabled only when there are at least two banners to cycle through.
            bannerView.setAutoPlayAble(headerBannerModelList.size() > 1);
            bannerView.setIsClipChildrenMode(true);
            bannerView.setBannerData(headerBannerModelList);

            // Every section is notified, not only the banner row, so the whole list rebinds
            // against the new data.
            for(DelegateAdapter.Adapter adapter:indexAdapters){
                adapter.notifyDataSetChanged();
            }
        }, (throwable) -> {

        });

        NetWorkManager.getInstance().getSelectBanne(zendevoPreferences,TYPE).subscribe(tabListBannerListModel -> {
            // Replaces like the header banner list; a repeated request does not duplicate entries.
            middleBannerModelList.clear();
            middleBannerModelList.addAll(tabListBannerListModel.data_list);
            middlebannerView.setAutoPlayAble(middleBannerModelList.size() > 1);
            middlebannerView.setIsClipChildrenMode(true);
            middlebannerView.setBannerData(middleBannerModelList);

            for(DelegateAdapter.Adapter adapter:indexAdapters){
                adapter.notifyDataSetChanged();
            }
        }, (throwable) -> {

        });
    }


    // Moves the first three articles into topListData when there are more than three; returns the rest
    public ArrayList<ArticleListModel.Article> doListData(ArrayList<ArticleListModel.Article> allData){
        // Exactly three articles is not enough for the split: all three go to the bottom list, and
        // topListData keeps its previous contents.
        if(allData.size()>3){
            topListData = new ArrayList<>();

            // Reading and removing index 0 three times takes the first three articles in order.
            // For example, [a,b,c,d,e] gives topListData [a,b,c] and returns [d,e].
            for (int i = 0 ; i<=2; i++) {
                ArticleListModel.Article data=allData.get(0);
                topListData.add(data);
                allData.remove(data);

            }
            return allData;
        }
        return allData;

    }



    /**
     * Assigned in onCreateView before initRecyclerView, which depends on it.
     */
    RecyclerView mRecyclerView;

    private void initRecyclerView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        // A pool owned by this fragment, with each of view types 0 to 12 allowed to keep up to 10
        // spare views for reuse.
        viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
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

        //一级 adapter
        final DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        mRecyclerView.setAdapter(delegateAdapter);

        final List<DelegateAdapter.Adapter> adapters = new ArrayList<>();

        // Fills adapters in the order in which the sections appear on screen.
        addAdapters(adapters);

        delegateAdapter.setAdapters(adapters);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers the period before the header banner row has been bound, when
        // bannerView is still unset.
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
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void addAdapters(List<DelegateAdapter.Adapter> adapters) {
        // Cleared first, so a repeated call does not leave stale adapters in the refresh loop.
        indexAdapters.clear();

        bannerAdapter = new MainfragmentV2.SubAdapter(getContext(), 1, R.layout.fragment_new_banner) {
            @Override
            public void onBindViewHolder(SuperViewHolder holder, int position) {
                // Each bind captures the view it is given and reapplies the current header list,
                // so a recycled or re-created row still shows the latest banners.
                bannerView = holder.getView(R.id.id_banner);
                bannerView.setIsClipChildrenMode(true);
                bannerView.setBannerData(headerBannerModelList);
                bannerView.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        LogUtil.e("XBanner","----getArticleBanner-bannerView.loadImage:");
                        ImageView imageView = (ImageView) view;
                        TabNewBannerModel tabNewBannerModel=(TabNewBannerModel) model;
                        // Picasso loads an image only when the banner URL string is non-empty;
                        // otherwise the ImageView is left as it is.
                        if(!TextUtils.isEmpty(tabNewBannerModel.getXBannerUrl().toString())){
                            Picasso.with(getContext())
                                    .load(tabNewBannerModel.getXBannerUrl().toString())
                                    .into(imageView);
                        }
                    }

                });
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
            public int getItemCount() {
                if (topListData == null) return 0;
                return topListData.size();
            }

            @Override
            public void onBindViewHolder(SuperViewHolder holder, int position) {
                TextView titleTextView=holder.getView(R.id.title);
                TextView clickTextView=holder.getView(R.id.click_count);
                TextView collectTextView=holder.getView(R.id.collect_count);
                TextView commentTextView=holder.getView(R.id.comment_count);
                ImageView imageView=holder.getView(R.id.image);
                ImageView playImage=holder.getView(R.id.play_image);
                LinearLayout itemll=holder.getView(R.id.item_ll);


                if(topListData.size()>0){
                    ArticleListModel.Article data=topListData.get(position);

                    // A has_video value of "0" hides the play icon; any other value shows it.
                    if(data.has_video.equals("0")){
                        playImage.setVisibility(View.GONE);
                    }else{
                        playImage.setVisibility(View.VISIBLE);
                    }
                    // The listener captures this row's article, so a tap opens that article's id
                    // even after the list data is replaced.
                    itemll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openDetail(data.id);
                        }
                    });

                    if(!TextUtils.isEmpty(data.title_img)){
                        Picasso.with(getContext())
                                .load(data.title_img)
                                .into(imageView);
                    }

                    titleTextView.setText(data.title);
                    clickTextView.setText(data.click_count);
                    collectTextView.setText(data.collect_count);
                    commentTextView.setText(data.comment_count);

                }

            }
        };

        adapters.add(ArticlelistAdapter);
        indexAdapters.add(ArticlelistAdapter);

        // Works the same way as the header banner adapter, but reads middleBannerModelList, and
        // tapping a banner opens its link_url in a web view.
        middleBannerAdapter = new MainfragmentV2.SubAdapter(getContext(), 1, R.layout.fragment_new_banner) {
            @Override
            public void onBindViewHolder(SuperViewHolder holder, int position) {
                middlebannerView = holder.getView(R.id.id_banner);
                middlebannerView.setIsClipChildrenMode(true);
                middlebannerView.setBannerData(middleBannerModelList);
                middlebannerView.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        ImageView imageView = (ImageView) view;
                        LogUtil.e("XBanner","----middlebannerView :");
                        TabNewBannerModel tabNewBannerModel=(TabNewBannerModel) model;
                        if(!TextUtils.isEmpty(tabNewBannerModel.getXBannerUrl().toString())){
                            LogUtil.e("XBanner","----middlebannerView Url:"+TextUtils.isEmpty(tabNewBannerModel.getXBannerUrl().toString()));
                            Picasso.with(getContext())
                                    .load(tabNewBannerModel.getXBannerUrl().toString())
                                    .into(imageView);
                        }
                    }
                });
                middlebannerView.setOnItemClickListener(new XBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(XBanner banner, Object model, View view, int position) {
                        TabNewBannerModel tabNewBannerModel=(TabNewBannerModel) model;

                        WebviewDelegate.startWebViewActivty(
                                getContext(),
                                tabNewBannerModel.link_url,
                                null);
                    }
                });
            }
        };


        adapters.add(middleBannerAdapter);
        indexAdapters.add(middleBannerAdapter);

        bottomArticlelistAdapter = new MainfragmentV2.SubAdapter(getContext(), 1, R.layout.fragment_organic_health_acticle_item_layout) {

            @Override
            public int getItemCount() {
                if (bottomListData == null) return 0;
                return bottomListData.size();
            }

            @Override
            public void onBindViewHolder(SuperViewHolder holder, int position) {
                TextView titleTextView=holder.getView(R.id.title);
                TextView clickTextView=holder.getView(R.id.click_count);
                TextView collectTextView=holder.getView(R.id.collect_count);
                TextView commentTextView=holder.getView(R.id.comment_count);
                ImageView imageView=holder.getView(R.id.image);
                ImageView playImage=holder.getView(R.id.play_image);
                LinearLayout itemll=holder.getView(R.id.item_ll);

                // Binds the same fields, in the same way, as the top article adapter.
                if(bottomListData.size()>0){
                    ArticleListModel.Article data=bottomListData.get(position);

                    if(data.has_video.equals("0")){
                        playImage.setVisibility(View.GONE);
                    }else{
                        playImage.setVisibility(View.VISIBLE);
                    }

                    itemll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openDetail(data.id);
                        }
                    });

                    if(!TextUtils.isEmpty(data.title_img)){
                        Picasso.with(getContext())
                                .load(data.title_img)
                                .into(imageView);

                    }

                    titleTextView.setText(data.title);
                    clickTextView.setText(data.click_count);
                    collectTextView.setText(data.collect_count);
                    commentTextView.setText(data.comment_count);

                }

            }
        };

        adapters.add(bottomArticlelistAdapter);
        indexAdapters.add(bottomArticlelistAdapter);


    }

    /**
     * Builds a detail URL whose query carries the article id, the current user id from ToolUtils,
     * and TYPE, then opens it in a web view.
     */
    private void openDetail(String id) {
        WebviewDelegate.startWebViewActivty(
                getContext(),
                "http://mpv5.example/wx.php/Article/detail?article_id="+id+"&uid="+ToolUtils.getUid()+"&type="+TYPE,
                null);
    }

}
