package com.zallevan.zendevo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.AppDelegate;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sivin.Banner;
import com.sivin.BannerAdapter;
import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.ArticleListActivity;
import com.zallevan.zendevo.acitity.CategoryActivity;
import com.zallevan.zendevo.acitity.CookDetailActivity;
import com.zallevan.zendevo.acitity.MessageCenterActivity;
import com.zallevan.zendevo.acitity.SearchProductActivity;
import com.zallevan.zendevo.acitity.VideoDetailActivity;
import com.zallevan.zendevo.acitity.VideoListActivity;
import com.zallevan.zendevo.model.CheckLoginUtils;
import com.zallevan.zendevo.model.CookHouse;
import com.zallevan.zendevo.model.HeaderBannerModel;
import com.zallevan.zendevo.model.UpdateMessageCount;
import com.zallevan.zendevo.model.WebviewDelegate;
import com.zallevan.zendevo.widget.lrecycler.adapter.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 美食页面
 * 没网时使用本地缓存的cookhouse json数据
 */
public class CookHouseFragment extends Fragment {
    /**
     * Assigned in initRecyclerView(); each data section binds its items from this, and it stays
     * null until the first successful network load or cache parse.
     */
    RecyclerView mRecyclerView;
    private RecyclerView.RecycledViewPool viewPool;
    private SwipeRefreshLayout swipeLayout;
    CookHouse cookHouse;
    ImageAdapter imageAdapter2;

    private List<DelegateAdapter.Adapter> indexAdapters = new ArrayList<>();
    private List<HeaderBannerModel> headerBannerModelList = new ArrayList<>();
    private Banner bannerView;
    private TextView tv_message_count;
    private RelativeLayout rl_message;
    private TextView et_search;
    private ZendevoPreferences zendevoPreferences;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy(), so events follow the fragment's
        // lifetime and can arrive while no view exists; handlers must tolerate unbound views.
        EventBus.getDefault().register(this);
        zendevoPreferences = new ZendevoPreferences(AppDelegate.getAppContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UpdateMessageCount updateMessageCount)
    {
        // The badge view is only set by initSearchBar(), so events are ignored while it is null.
        if (tv_message_count != null && updateMessageCount != null)
        {
            int messageCount = updateMessageCount.count;
            // Zero or negative counts hide the badge. Counts above 99 are capped in the label: 150
            // shows "99+", 7 shows "7".
            if (messageCount > 0)
            {
                tv_message_count.setVisibility(View.VISIBLE);
                if (messageCount > 99)
                {
                    tv_message_count.setText("99+");
                }
                else
                {
                    tv_message_count.setText(messageCount + "");
                }

            }
            else
            {
                tv_message_count.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_cookhouse, container, false);
        locationView = view.findViewById(R.id.tv_location);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        swipeLayout = view.findViewById(R.id.swipe_layout);
        // Pull-to-refresh always goes to the network; getDataFromNet() returns at once when
        // offline.
        swipeLayout.setOnRefreshListener(() -> {
            if (!ToolUtils.isNetworkConnected()) {
                swipeLayout.setRefreshing(false);
            }
            getDataFromNet();
        });

        // Must run before either load path, because both write into imageAdapter2 and
        // indexAdapters, which are created here.
        initRecyclerView();
        if (ToolUtils.isNetworkConnected()) {
            getDataFromNet();
        }
        else {
            //读取缓存
            String value = zendevoPreferences.getCookHouseIndex();
            try {
                // A JSONException leaves cookHouse null, so every data section reports zero items
                // and only the titles show.
                cookHouse = new CookHouse(new JSONObject(value));
                swipeLayout.setRefreshing(false);
                // Cleared first, because the list outlives the view and may still hold entries
                // from an earlier view.
                headerBannerModelList.clear();
                headerBannerModelList.addAll(cookHouse.image1);
                ArrayList<CookHouse.Data> list = new ArrayList<>();
                list.add(cookHouse.image2);
                imageAdapter2.setData(list); //图片
                imageAdapter2.notifyDataSetChanged();

                //更新界面
                for (DelegateAdapter.Adapter adapter : indexAdapters) {
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return view;
    }

    private void initRecyclerView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Allows up to 10 recycled holders for each of view types 0 to 7, so sections with many
        // cells, such as the grids, do not inflate again while scrolling.
        viewPool.setMaxRecycledViews(0, 10);
        viewPool.setMaxRecycledViews(1, 10);
        viewPool.setMaxRecycledViews(2, 10);
        viewPool.setMaxRecycledViews(3, 10);
        viewPool.setMaxRecycledViews(4, 10);
        viewPool.setMaxRecycledViews(5, 10);
        viewPool.setMaxRecycledViews(6, 10);
        viewPool.setMaxRecycledViews(7, 10);

        // With false, sub-adapters do not share item view types, so holders from different section
        // layouts are never mixed up.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        mRecyclerView.setAdapter(delegateAdapter);

        // Adapter order here is the on-screen order of the sections.
        ArrayList<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        addAdapters(adapters);
        delegateAdapter.setAdapters(adapters);
    }

    private void addAdapters(List<DelegateAdapter.Adapter> adapters) {
        //1.头部Banner
        adapters.add(new MainfragmentV2.SubAdapter(getContext(), 1, R.layout.item_main_banner) {
            @Override
            public void onBindViewHolder(SuperViewHolder holder, int position) {
                bannerView = holder.getView(R.id.id_banner);
                BannerAdapter<HeaderBannerModel> bannerAdapter = new BannerAdapter<HeaderBannerModel>(headerBannerModelList) {
                    @Override
                    protected void bindTips(TextView tv, HeaderBannerModel headerBannerModel) {
                    }

                    @Override
                    public void bindImage(ImageView imageView, HeaderBannerModel headerBannerModel) {
                        Picasso.with(getContext()).load(headerBannerModel.img).into(imageView);
                    }


                };
                bannerView.setBannerAdapter(bannerAdapter);
                bannerView.setOnBannerItemClickListener(position1 -> {
                    // Reads the shared list at click time, so a refresh between bind and click
                    // changes which link opens.
                    String link = headerBannerModelList.get(position1).link;
                    WebviewDelegate.startWebViewActivty(CookHouseFragment.this.getContext(), link, null);
                });
            }
        });

        //2.一级菜单
        adapters.add(new TitleAdapter(getContext(), "菜谱分类"));
        // Grid cells bind from cookHouse without a null check; getItemCount() returning 0 while
        // cookHouse is null is what keeps that safe. The same pairing holds for every data section
        // below.
        GridAdapter gridAdapter = new GridAdapter(this.getContext(), R.layout.item_cookhouse_menu, 3) {
            @Override
            public void onBindViewHolder(SuperViewHolder holder, int position) {
                ImageView imageView = holder.getView(R.id.image);
                TextView textView = holder.getView(R.id.tv_title);
                CookHouse.Data data = cookHouse.menuList.get(position);
                textView.setText(data.title);
                if (!TextUtils.isEmpty(data.imageUrl)) {
                    Picasso.with(getContext()).load(data.imageUrl).into(imageView);
                }

                //点击进入分类菜谱
                holder.itemView.setOnClickListener(v -> {
                    CategoryActivity.startMenu(getActivity(), data.id);
                });
            }

            @Override
            public int getItemCount() {
                if (cookHouse == null) {
                    return 0;
                }
                return cookHouse.menuList.size();
            }
        };
        adapters.add(gridAdapter);
        // Only data-driven sections go into indexAdapters; titles are static and imageAdapter2 is
        // refreshed separately.
        indexAdapters.add(gridAdapter);


        //3.大咖说
        adapters.add(new TitleAdapter(getContext(), "健康名家说"));
        MainfragmentV2.SubAdapter subAdapter11 = new MainfragmentV2.SubAdapter(getContext(), 1, R.layout.item_cookhouser_dakashuo) {
            @Override
            public void onBindViewHolder(SuperViewHolder holder, int position) {
                ImageView imageView = holder.getView(R.id.image);
                TextView textView = holder.getView(R.id.tv_title);
                TextView tv_1 = holder.getView(R.id.tv_1);
                TextView tv_2 = holder.getView(R.id.tv_2);
                TextView tv_3 = holder.getView(R.id.tv_3);

                // Unlike the grids, this bind checks cookHouse itself, so a stale bind after the
                // data is cleared leaves the old views untouched.
                if (cookHouse != null) {
                    CookHouse.Data data = cookHouse.image3.get(position);
                    if (!TextUtils.isEmpty(data.imageUrl)) {
                        Picasso.with(getContext()).load(data.imageUrl).into(imageView);
                    }
                    textView.setText(data.title);
                    tv_1.setText(data.tag1);
                    tv_2.setText(data.tag2);
                    tv_3.setText(data.tag3);
                    holder.itemView.setOnClickListener(v -> {
                        WebviewDelegate.startWebViewActivty(getContext(), data.link, null);
                    });
                }


            }

            @Override
            public int getItemCount() {
                if (cookHouse == null) {
                    return 0;
                } else
                    return cookHouse.image3.size();
            }
        };
        adapters.add(subAdapter11);
        indexAdapters.add(subAdapter11);


        //4.大咖文章
        adapters.add(new TitleAdapter(getContext(), "名家文章", v1 -> {
            ArticleListActivity.start(getActivity());
        }));
        GridAdapter gridAdapter2 = new GridAdapter(this.getContext(), R.layout.item_cookhouse_shangshanfang_center, 2) {
            @Override
            public void onBindViewHolder(SuperViewHolder holder, int position) {
                CookHouse.Data data = cookHouse.dakaList1.get(position);
                TextView textView = holder.getView(R.id.tv_title);
                TextView textViewDesc = holder.getView(R.id.tv_desc);
                ImageView imageView = holder.getView(R.id.image);
                if (!TextUtils.isEmpty(data.imageUrl)) {
                    Picasso.with(getContext()).load(data.imageUrl).into(imageView);
                }
                textView.setText(data.title);
                textViewDesc.setText(data.desc);
                textViewDesc.setVisibility(View.GONE);

                //打开webview
                holder.itemView.setOnClickListener(v -> {
                    // The article is addressed only by data.id appended to the detail URL.
                    WebviewDelegate.startWebViewActivty(getContext(), "http://mall.example/wx.php/Shop/article_detail?id=" + data.id, null);
                });
            }

            @Override
            public int getItemCount() {
                if (cookHouse == null) {
                    return 0;
                }
                return cookHouse.dakaList1.size();
            }
        };
        adapters.add(gridAdapter2);
        indexAdapters.add(gridAdapter2);

        //5.大咖视频
        adapters.add(new TitleAdapter(getContext(), "名家视频", v1 -> {
            VideoListActivity.start(getActivity());
        }));
        // Style 1 forces a 2.4 aspect ratio whatever the age setting, giving video cells a flatter
        // shape than the article grid above.
        GridAdapter gridAdapter3 = new GridAdapter(this.getContext(), R.layout.item_cookhouse_shangshanfang_center, 2, 1) {
            @Override
            public void onBindViewHolder(SuperViewHolder holder, int position) {
                holder.getView(R.id.imageview_play).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_desc).setVisibility(View.GONE);
                CookHouse.Data data = cookHouse.dakaList2.get(position);
                TextView textView = holder.getView(R.id.tv_title);
                ImageView imageView = holder.getView(R.id.image);
                if (!TextUtils.isEmpty(data.imageUrl)) {
                    Picasso.with(getContext()).load(data.imageUrl).into(imageView);
                }
                textView.setText(data.title);
                holder.itemView.setOnClickListener(v -> {
                    VideoDetailActivity.start(getActivity(), data.id);
                });
            }

            @Override
            public int getItemCount() {
                if (cookHouse == null) {
                    return 0;
                }

                return cookHouse.dakaList2.size();
            }
        };
        adapters.add(gridAdapter3);
        indexAdapters.add(gridAdapter3);

        //6.图片

        adapters.add(new TitleAdapter(this.getContext(), "青禾坊品牌故事"));
        // Kept in a field because both load paths fill it with a one-element list holding
        // cookHouse.image2.
        imageAdapter2 = new ImageAdapter(this.getContext(), false);
        adapters.add(imageAdapter2);

        //7.新品
        adapters.add(new TitleAdapter(getContext(), "发现新菜"));
        GridAdapter gridAdapter4 = new GridAdapter(this.getContext(), R.layout.item_cookhouse_shangshanfang_left, 2) {

            @Override
            public void onBindViewHolder(SuperViewHolder holder, int position) {
                CookHouse.Data data = cookHouse.dataList3.get(position);
                TextView textView = holder.getView(R.id.tv_title);
                TextView textViewDesc = holder.getView(R.id.tv_desc);
                ImageView imageView = holder.getView(R.id.image);
                if (!TextUtils.isEmpty(data.imageUrl)) {
                    Picasso.with(getContext()).load(data.imageUrl).into(imageView);
                }
                textView.setText(data.title);
                textViewDesc.setText(data.desc);
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), CookDetailActivity.class);
                    // The recipe id is passed under the "cateId" extra.
                    intent.putExtra("cateId", data.id);
                    startActivity(intent);
                });
            }

            @Override
            public int getItemCount() {
                if (cookHouse == null) {
                    return 0;
                }

                return cookHouse.dataList3.size();
            }
        };
        adapters.add(gridAdapter4);
        indexAdapters.add(gridAdapter4);

    }

    //从网络获取数据
    public void getDataFromNet() {
        if (!ToolUtils.isNetworkConnected()) {
            return;
        }
        // Nested scrolling is off while a request runs and is switched back on in both the success
        // and the error callback.
        swipeLayout.setNestedScrollingEnabled(false);

        NetWorkManager.getInstance().getCookHouse(zendevoPreferences)
                .subscribe(t -> {
                    swipeLayout.setRefreshing(false);
                    cookHouse = t;
                    // Cleared and refilled instead of reassigned, so the list held by the banner
                    // adapter sees the new items.
                    headerBannerModelList.clear();
                    headerBannerModelList.addAll(cookHouse.image1);
                    // Requires the banner section to have been bound at least once so that
                    // bannerView is set.
                    bannerView.notifyDataHasChanged();
                    ArrayList<CookHouse.Data> list = new ArrayList<>();
                    list.add(cookHouse.image2);
                    imageAdapter2.setData(list); //图片
                    imageAdapter2.notifyDataSetChanged();

                    //更新界面
                    for (DelegateAdapter.Adapter adapter : indexAdapters) {
                        adapter.notifyDataSetChanged();
                    }
                    swipeLayout.setNestedScrollingEnabled(true);
                }, t -> {
                    swipeLayout.setRefreshing(false);
                    swipeLayout.setNestedScrollingEnabled(true);
                });


    }




    /**
     * Located in onCreateView().
     */
    TextView locationView;

    /**
     * One-row header section. The two-argument constructor uses the plain title layout; the
     * listener constructor uses the "_sub" layout, which carries a tv_more link.
     */
    static class TitleAdapter extends DelegateAdapter.Adapter<SuperViewHolder> {
        private Context mContext;
        private LayoutHelper mLayoutHelper;
        private int mCount = 1;
        private int layoutId;
        View.OnClickListener listener;
        String title;

        public TitleAdapter(Context context, String title) {
            mContext = context;
            mLayoutHelper = new LinearLayoutHelper();
            layoutId = R.layout.item_cookhouse_title;
            this.title = title;
        }

        public TitleAdapter(Context context, String title, View.OnClickListener listener) {
            mContext = context;
            mLayoutHelper = new LinearLayoutHelper();
            layoutId = R.layout.item_cookhouse_title_sub;
            this.title = title;
            this.listener = listener;
        }

        public void setData(String title) {
            if (title != null) {
                this.title = title;
            }
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return mLayoutHelper;
        }

        @Override
        public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SuperViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
        }

        @Override
        public int getItemCount() {
            // Always 1: a title section is a single row.
            return mCount;
        }

        @Override
        public void onBindViewHolder(SuperViewHolder holder, int position) {
            TextView textView = holder.getView(R.id.tv_title);
            // A null title hides the text view instead of showing an empty row.
            if (title == null) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(title);
            }
            //sub的more
            TextView textView1 = holder.getView(R.id.tv_more);
            // Only the "_sub" layout has tv_more, so plain titles skip the click wiring.
            if (textView1 != null) {
                textView1.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(v);
                    }

                });
            }
        }


    }


    static class ImageAdapter extends DelegateAdapter.Adapter<SuperViewHolder> {
        private Context mContext;
        private LinearLayoutHelper mLayoutHelper;
        private int layoutId;
        ArrayList<CookHouse.Data> urls = new ArrayList<>();


        /**
         * When fullSpan is false, 14dp margins on both sides line the image up with the grid
         * padding.
         */
        public ImageAdapter(Context context, boolean fullSpan) {
            mContext = context;
            this.mLayoutHelper = new LinearLayoutHelper();
            if (!fullSpan) {
                mLayoutHelper.setMarginLeft(ToolUtils.dp2px(14));
                mLayoutHelper.setMarginRight(ToolUtils.dp2px(14));
            }
            layoutId = R.layout.item_cookhouse_image;
        }

        /**
         * The list is stored as passed, so a caller must call notifyDataSetChanged() afterwards,
         * as both load paths do.
         */
        public void setData(ArrayList<CookHouse.Data> urls) {
            this.urls = urls;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return mLayoutHelper;
        }

        @Override
        public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            return new SuperViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }

        @Override
        public void onBindViewHolder(SuperViewHolder viewHolder, int position) {
            ImageView imageView = viewHolder.getView(R.id.image);
            String url = urls.get(position).imageUrl;
            // Null hides the image. An empty string leaves visibility as it was on the recycled
            // view and loads nothing.
            if (url == null) {
                imageView.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(url)) {
                imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(url).into(imageView);
            }
            //品牌故事文章列表
            imageView.setOnClickListener(v -> {
                WebviewDelegate.startWebViewActivty(mContext, "http://mall.example/wx.php/Shop/story_list", null);
            });
        }
    }

    /**
     * Base for the data grids. Subclasses override getItemCount(); the base count of 0 keeps a
     * grid empty if they do not.
     */
    abstract static class GridAdapter extends DelegateAdapter.Adapter<SuperViewHolder> {
        private Context mContext;
        private GridLayoutHelper mLayoutHelper;
        private int mCount = 0;
        private int layoutId;

        public GridAdapter(Context context, int layoutId, int spanCount) {
            mContext = context;
            // Cells are 10dp apart with 14dp side padding and 10dp bottom padding.
            mLayoutHelper = new GridLayoutHelper(spanCount);
            mLayoutHelper.setGap(ToolUtils.dp2px(10));
            mLayoutHelper.setPaddingLeft(ToolUtils.dp2px(14));
            mLayoutHelper.setPaddingRight(ToolUtils.dp2px(14));
            mLayoutHelper.setPaddingBottom(ToolUtils.dp2px(10));
            // With auto-expand off, a short last row keeps the normal column width instead of
            // stretching its cells: 4 items in 3 columns leave the fourth one column wide.
            mLayoutHelper.setAutoExpand(false);

            //高宽比，
            if (spanCount == 3) {
                if (CheckLoginUtils.is70After()) {
                    mLayoutHelper.setAspectRatio(2.4f);
                } else {
                    mLayoutHelper.setAspectRatio(2.0f);
                }

            } else {
                if (CheckLoginUtils.is70After()) {
                    mLayoutHelper.setAspectRatio(1.9f);
                } else {
                    mLayoutHelper.setAspectRatio(1.6f);
                }
            }
            this.layoutId = layoutId;
        }

        public GridAdapter(Context context, int layoutId, int spanCount, int style) {
            this(context, layoutId, spanCount);
            // Applied after the delegated constructor, so it overrides the ratio chosen there.
            if (style == 1) {
                mLayoutHelper.setAspectRatio(2.4f);
            }
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return mLayoutHelper;
        }

        @Override
        public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            return new SuperViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return mCount;
        }

    }

    //搜索框
    private void initSearchBar(View parent) {
        tv_message_count = parent.findViewById(R.id.tv_message_count);
        rl_message = parent.findViewById(R.id.rl_message);
        rl_message.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a login, the message center is replaced by the login flow.
                if (CheckLoginUtils.hasLogin())
                    startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                else
                    CheckLoginUtils.login(getActivity());
            }
        });

        et_search = parent.findViewById(R.id.et_search);
        et_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The search screen opens only when the field has text. The soft keyboard is
                // hidden on every tap either way.
                if (!TextUtils.isEmpty(et_search.getText().toString())) {
                    Intent intent = new Intent(getActivity(), SearchProductActivity.class);
                    startActivity(intent);
                }
                ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_search.getWindowToken(), 0);

            }
        });
        et_search.setText("");
    }

}
