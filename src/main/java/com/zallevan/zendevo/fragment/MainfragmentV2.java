/*
 * Builds a home screen as a single vertical RecyclerView whose rows come from a chain of small
 * section adapters joined by vlayout's DelegateAdapter. Each section adapter holds its own data
 * and shows or hides itself by reporting zero or one rows. onCreateView sets up the header (city
 * label, message badge, pull-to-refresh), builds the adapter chain once, and then starts the
 * banner and index requests. Both responses are cached in ZendevoPreferences and replayed from
 * that cache when there is no network. parseAppIndex pushes the parsed AppIndexModel into the
 * sections, and some sections are filled only when CheckLoginUtils.hasLogin() is true. EventBus
 * events for city change, push messages and login state rerun the requests; the fragment registers
 * in onCreate and unregisters in onDestroy.
 */
package com.zallevan.zendevo.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import zendevo.zallevan.com.data.utils.AppDelegate;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sivin.Banner;
import com.sivin.BannerAdapter;
import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.MallApplication;
import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.BrandsActivitiy;
import com.zallevan.zendevo.acitity.CityListActivity;
import com.zallevan.zendevo.acitity.MainActivity;
import com.zallevan.zendevo.acitity.MemberCommunityActivty;
import com.zallevan.zendevo.acitity.MessageCenterActivity;
import com.zallevan.zendevo.acitity.NormalGoodsDetailActivity;
import com.zallevan.zendevo.acitity.SelectOnlineActivity;
import com.zallevan.zendevo.acitity.StoryListActivity;
import com.zallevan.zendevo.acitity.TimelimitGoodsActivity;
import com.zallevan.zendevo.acitity.WebViewActivity;
import com.zallevan.zendevo.model.CheckLoginUtils;
import com.zallevan.zendevo.model.HeaderBannerModel;
import com.zallevan.zendevo.model.LoginEvent;
import com.zallevan.zendevo.model.RefreshBadgeNum;
import com.zallevan.zendevo.model.UpdateCity;
import com.zallevan.zendevo.model.UpdateMessageCount;
import com.zallevan.zendevo.model.WebviewDelegate;
import com.zallevan.zendevo.model.mainpage.AppIndexModel;
import com.zallevan.zendevo.push.ZendevoPushReciever;
import com.zallevan.zendevo.util.CoundDownTimerUtils;
import com.zallevan.zendevo.util.LogUtil;
import com.zallevan.zendevo.view.SeckillProgress;
import com.zallevan.zendevo.widget.lrecycler.adapter.ListBaseAdapter;
import com.zallevan.zendevo.widget.lrecycler.adapter.SuperViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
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
 * 首页
 */
public class MainfragmentV2 extends Fragment {

    /**
     * The outer list. initRecyclerView gives it a VirtualLayoutManager and the DelegateAdapter
     * that stacks every section in mAdapters.
     */
    RecyclerView mRecyclerView;
    boolean is70After = false;
    /**
     * Shows the title of MallApplication.mSelectedCity. cityCallback rewrites it on every city
     * change, and tapping it opens CityListActivity.
     */
    TextView locationView;

    private ZendevoPreferences zendevoPreferences;
    /**
     * Banner items shared by reference with every BannerAdapter made in the banner row's bind.
     * updateHeaderBanner clears and refills this same list in place, so the banner sees new items
     * after notifyDataHasChanged without a new adapter.
     */
    private List<HeaderBannerModel> headerBannerModelList = new ArrayList<>();
    /**
     * Stays null until the banner row is first bound. updateHeaderBanner checks for null, so a
     * response that arrives earlier only fills headerBannerModelList and the next bind shows it.
     */
    private Banner bannerView;
    private SwipeRefreshLayout swipeLayout;
    /**
     * Holds the model from the latest parseAppIndex call. It is replaced on every parse, whether
     * the data came from the network or from the cache.
     */
    private AppIndexModel appIndexModel;

    private DelegateAdapter delegateAdapter;
    /**
     * One pool shared by the outer list. initRecyclerView caps each of view types 0 to 12 at ten
     * spare holders.
     */
    private RecyclerView.RecycledViewPool viewPool;
    private HorizontalRecyclerViewAdapter todayrecAdapter;
    private HorizontalRecyclerViewAdapter daKaShuoAdapter;
    private TitleAdapter gardenTitleAdapter;
    private TitleAdapter todayTitleAdapter;
    private TitleAdapter groupTitleAdapter;
    private TitleAdapter zhongchouTitleAdapter;
    private GroupAdapter groupAdapter;
    private GoodsAdapter timelimitGoods;
    private CrowdAdapter crowdAdapter;
    private VipAdapter mVipAdapter;
    private VipAdapter mNoVipAdapter;
    private VipAdapter mGardenAdapter;
    private VideoAdapter mVideoAdapter;
    private StoryAdapter mStoryAdapter;
    private BrandHotAdapter brandAdapter;
    private TitleAdapter brandTitleAdapter;
    private StoryAdapter mServiceStoryAdapter;
    private CountDownTitleAdapter timelimitTitleAdapter;
    /**
     * Kept in a field so it can be set on swipeLayout once in onCreateView. Its body sends the
     * same two requests as an UpdateCity event.
     */
    private SwipeRefreshLayout.OnRefreshListener swipeRefreshListener;
    private TitleAdapter youjiTitleAdapter;


    SubAdapter adapter2;
    /**
     * First section in both mAdapters and indexAdapters. It is a SubAdapter fixed at one row that
     * binds the Banner widget.
     */
    DelegateAdapter.Adapter bannerAdapter;

    /**
     * Unread-message badge. getMessageCount shows it with the count or hides it at zero, and a
     * logout event hides it.
     */
    private TextView message_count;
    /**
     * Kept in a field so that onDestroyView removes the very same instance from the
     * application-wide observable it was added to.
     */
    private android.databinding.Observable.OnPropertyChangedCallback cityCallback;
    /**
     * Every section except the shop-entry row and the today-recommend title and list.
     * parseAppIndex ends by notifying all of these in one loop.
     */
    private List<DelegateAdapter.Adapter> indexAdapters = new ArrayList<>();
    /**
     * Sets the top-to-bottom order of the sections. addAdapters fills it, and
     * DelegateAdapter.setAdapters receives it once in initRecyclerView.
     */
    private List<DelegateAdapter.Adapter> mAdapters = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        is70After = CheckLoginUtils.is70After();
        // Registration lasts from onCreate to onDestroy. The @Subscribe handlers below run on the
        // main thread and use swipeLayout and message_count, which exist only after onCreateView.
        EventBus.getDefault().register(this);
    }

    /**
     * Last unread count parsed by getMessageCount. It is the number written into the badge.
     */
    int mCount = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // mSelectedCity must already hold a city here, because the result of get() is dereferenced
        // for the log line and again for the label below.
        Log.e("MainCity","onCreateView cityid: "+MallApplication.mSelectedCity.get().id);
        // Stores the raw JSON of the index and banner responses, so the offline branches of
        // getAppIndex and getHeaderDate can replay them.
        zendevoPreferences = new ZendevoPreferences(AppDelegate.getAppContext());
        View mRootView = inflater.inflate(R.layout.fragment_tab_main_v2, null, false);
        locationView = mRootView.findViewById(R.id.tv_location);
        swipeLayout = mRootView.findViewById(R.id.swipe_layout);
        message_count = mRootView.findViewById(R.id.message_count);
        // A tap opens MessageCenterActivity only when logged in. When logged out the tap does
        // nothing; there is no login prompt here.
        mRootView.findViewById(R.id.message_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckLoginUtils.hasLogin()) {
                    startActivity(new Intent(getContext(), MessageCenterActivity.class));
                }

            }
        });
        // Nested scrolling is turned off while reloading. A finished or failed getAppIndex turns it
        // back on and stops the spinner; the banner request does neither.
        swipeRefreshListener = () -> {
            swipeLayout.setNestedScrollingEnabled(false);
            getHeaderDate();
            getAppIndex();
        };
        swipeLayout.setOnRefreshListener(swipeRefreshListener);
        // Sets the label once for the current city. The callback added next keeps it in step with
        // later changes.
        locationView.setText(MallApplication.mSelectedCity.get().title);
        cityCallback = new android.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(android.databinding.Observable observable, int i) {
                Log.e("¥ffffff", "mSelectedCity: " + MallApplication.mSelectedCity.get().id);
                locationView.setText(MallApplication.mSelectedCity.get().title);
            }
        };
        MallApplication.mSelectedCity.addOnPropertyChangedCallback(cityCallback);

        // Returns without a request when offline or logged out, so the badge keeps its layout
        // state until a count arrives.
        getMessageCount();
        mRecyclerView = mRootView.findViewById(R.id.recyclerView);
        // Must run before getAppIndex. When offline, getAppIndex calls parseAppIndex synchronously
        // from the cache, and that uses the section adapters created in addAdapters.
        initRecyclerView();
        // When offline, getHeaderDate replays the cached banner only after a 1000 ms delay. The
        // index call that follows replays its cache at once.
        getHeaderDate();
        getAppIndex();

        locationView.setOnClickListener(v -> {
            CityListActivity.start(getActivity());
        });

        return mRootView;
    }

    /**
     * Only shows the spinner. SwipeRefreshLayout.setRefreshing(true) does not call
     * swipeRefreshListener, so no request starts from this method.
     */
    public void refreshList() {
        swipeLayout.setRefreshing(true);
    }

    private void initRecyclerView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);

        // Each view type from 0 to 12 keeps up to ten recycled holders in the shared pool, so
        // sections scrolled off screen can reuse views.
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

        // The false argument tells DelegateAdapter that sub-adapters do not share item types. Each
        // section gets its own view type, so holders are not mixed between sections.
        delegateAdapter = new DelegateAdapter(layoutManager, false);

        mRecyclerView.setAdapter(delegateAdapter);
        // addAdapters fills mAdapters in display order. setAdapters then hands that ordered list
        // to the DelegateAdapter, which lays the sections out in the same order.
        addAdapters(mAdapters);
        delegateAdapter.setAdapters(mAdapters);
    }


    /**
     * Dials only if CALL_PHONE is already granted. Otherwise checkReadPermission starts a
     * permission request, and onRequestPermissionsResult calls this method again with the fixed
     * number after the user answers.
     */
    private void call(String phone) {
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
        }
    }

    /**
     * Request code that links the permission request made in checkReadPermission to the branch in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;


    /**
     * Returns true if the permission is already granted. Otherwise it starts an asynchronous
     * request and returns false, and the caller learns the outcome only through
     * onRequestPermissionsResult.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean result = true;
        if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            // Uses the fragment's own requestPermissions, so the answer is delivered to this
            // fragment's onRequestPermissionsResult rather than only to the activity.
            requestPermissions(new String[]{permission}, requestCode);
            result = false;
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // A denial shows a toast. Any other result, including empty arrays, goes to call,
            // which checks the permission again before dialing.
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getContext(), "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
            } else {
                call("4000000000");
            }
        }

    }

    /**
     * The order of the add calls is the order of the sections on screen. Most sections are a title
     * adapter followed by a content adapter, and only the index-driven ones are also put in
     * indexAdapters.
     */
    private void addAdapters(List<DelegateAdapter.Adapter> mAdapters) {

        // One fixed row. Every bind wraps the shared headerBannerModelList in a fresh
        // BannerAdapter and sets it on the Banner view.
        bannerAdapter = new SubAdapter(getContext(), 1, R.layout.item_main_banner) {
            @Override
            public void onBindViewHolder(SuperViewHolder holder, int position) {
                // Stored so that updateHeaderBanner can call notifyDataHasChanged on the banner
                // after a later response.
                bannerView = holder.getView(R.id.id_banner);

                BannerAdapter adapter = new BannerAdapter<HeaderBannerModel>(headerBannerModelList) {
                    @Override
                    protected void bindTips(TextView tv, final HeaderBannerModel item) {
                    }

                    @Override
                    public void bindImage(ImageView imageView, HeaderBannerModel item) {
                        Picasso.with(getContext()).load(item.img).into(imageView);
                    }
                };

                bannerView.setBannerAdapter(adapter);
                // Looks up the link in headerBannerModelList at click time, so it follows the list
                // as it is after the latest update.
                bannerView.setOnBannerItemClickListener(position1 -> {
                    WebviewDelegate.startWebViewActivty(getContext(), headerBannerModelList.get(position1).link, null);
                });
            }
        };
        mAdapters.add(bannerAdapter);
        indexAdapters.add(bannerAdapter);
        // Shop-entry row. Both buttons send a logged-out user to login first. It is not in
        // indexAdapters, because nothing in the index changes it.
        mAdapters.add(new SubAdapter(getContext(), 1, R.layout.item_main_goto_shop) {
            @Override
            public void onBindViewHolder(SuperViewHolder holder, int position) {
                // Asks the hosting activity, cast to MainActivity, to switch to its
                // store-selection fragment. The cast requires that the fragment lives in
                // MainActivity.
                holder.getView(R.id.tv_goto_shop).setOnClickListener(v -> {
                    if (!CheckLoginUtils.hasLogin()) {
                        CheckLoginUtils.login(getActivity());
                        return;
                    }
                    ((MainActivity) MainfragmentV2.this.getActivity()).showSelectFragment();
                });

                holder.getView(R.id.tv_goto_online).setOnClickListener(v -> {
                    if (!CheckLoginUtils.hasLogin()) {
                        CheckLoginUtils.login(getActivity());
                        return;
                    }
                    SelectOnlineActivity.start(getActivity());
                });
            }
        });


        // Title with no "more" link or listener. parseAppIndex later replaces its text and image,
        // or hides it.
        todayTitleAdapter = new TitleAdapter(getContext(), "今日推荐", false, null);
        // Outer row that hosts a nested horizontal list. Its cards come from the ListBaseAdapter
        // attached below with setRealAdapter.
        todayrecAdapter = new HorizontalRecyclerViewAdapter(getContext(), viewPool);
        // Card adapter for the nested list. setRealData feeds it the TODAYREC items that
        // parseAppIndex takes from the index.
        ListBaseAdapter todayrecListAdapter = new ListBaseAdapter<AppIndexModel.TODAYREC>(getContext()) {
            @Override
            public int getLayoutId() {
                return R.layout.item_main_shangshanfang;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, final int position) {
                // Reads the item from the list given to setRealData. Position is the index within
                // the nested horizontal list, not within the outer list.
                final AppIndexModel.TODAYREC item = getDataList().get(position);
                ((TextView) holder.getView(R.id.sale_price)).setText("¥" + item.sale_price);
                ((TextView) holder.getView(R.id.unit)).setText("/" + item.model);
                ((TextView) holder.getView(R.id.name)).setText(item.name);
                Picasso.with(getContext()).load(item.main_image).into((ImageView)holder.getView(R.id.image));
                ((ImageView) holder.getView(R.id.image)).setOnClickListener(v -> {
                    // Normal product detail, so isSeckill is false. Time-limited goods pass true
                    // from GoodsAdapter instead.
                    openProductDetail(item.id, false);
                });
            }
        };
        todayrecAdapter.setRealAdapter(todayrecListAdapter);
        
        // These two are left out of indexAdapters. parseAppIndex notifies them directly inside its
        // login branches.
        mAdapters.add(todayTitleAdapter);
        mAdapters.add(todayrecAdapter);

        // The title's "more" link calls goZhongchou. The row below stays hidden until an index
        // with mCrowdGood arrives.
        zhongchouTitleAdapter = new TitleAdapter(getContext(), "上膳众筹", true, v -> goZhongchou());
        crowdAdapter = new CrowdAdapter(getContext());
        mAdapters.add(zhongchouTitleAdapter);
        mAdapters.add(crowdAdapter);
        indexAdapters.add(zhongchouTitleAdapter);
        indexAdapters.add(crowdAdapter);

        groupTitleAdapter = new TitleAdapter(getContext(), "百人拼团", true, v -> goGroup());
        groupAdapter = new GroupAdapter(getContext());
        mAdapters.add(groupTitleAdapter);
        mAdapters.add(groupAdapter);
        indexAdapters.add(groupTitleAdapter);
        indexAdapters.add(groupAdapter);

        // Unlike the other titles, this one also shows a countdown once parseAppIndex supplies
        // start and end times.
        timelimitTitleAdapter = new CountDownTitleAdapter(getContext(), "限时秒杀", true, v -> goTimelimitGoodsActivity());
        timelimitGoods = new GoodsAdapter(getContext());
        indexAdapters.add(timelimitTitleAdapter);
        indexAdapters.add(timelimitGoods);
        mAdapters.add(timelimitTitleAdapter);
        mAdapters.add(timelimitGoods);
        // mVipAdapter and mNoVipAdapter are image rows without a title adapter of their own. Each
        // shows one image picked by parseAppIndex, or zero rows when hidden.
        mVipAdapter = new VipAdapter(getContext());
        mAdapters.add(mVipAdapter);
        indexAdapters.add(mVipAdapter);
        mNoVipAdapter = new VipAdapter(getContext());
        mAdapters.add(mNoVipAdapter);
        indexAdapters.add(mNoVipAdapter);

        gardenTitleAdapter = new TitleAdapter(getContext(), "私家菜园", false, null);
        mAdapters.add(gardenTitleAdapter);
        indexAdapters.add(gardenTitleAdapter);
        mGardenAdapter = new VipAdapter(getContext());
        // Only the garden row shows the extra text view. showText is set here once, before any
        // bind.
        mGardenAdapter.showText();
        mAdapters.add(mGardenAdapter);
        indexAdapters.add(mGardenAdapter);
        // The "more" link calls goYJGS, which brings MainActivity forward on another tab instead
        // of opening a web page.
        youjiTitleAdapter = new TitleAdapter(getContext(), "有机公社", true, v -> goYJGS());
        mVideoAdapter = new VideoAdapter(getContext());
        mAdapters.add(youjiTitleAdapter);
        mAdapters.add(mVideoAdapter);
        indexAdapters.add(youjiTitleAdapter);
        indexAdapters.add(mVideoAdapter);
        mStoryAdapter = new StoryAdapter(getContext());
        mAdapters.add(mStoryAdapter);
        indexAdapters.add(mStoryAdapter);
        brandTitleAdapter = new TitleAdapter(getContext(), "品牌热点", true, v -> goBranksMore());
        brandAdapter = new BrandHotAdapter(getContext());
        mAdapters.add(brandTitleAdapter);
        mAdapters.add(brandAdapter);
        indexAdapters.add(brandTitleAdapter);
        indexAdapters.add(brandAdapter);
        // Second StoryAdapter instance. parseAppIndex binds its image to a click that dials the
        // service number through call.
        mServiceStoryAdapter = new StoryAdapter(getContext());
        mAdapters.add(mServiceStoryAdapter);
        indexAdapters.add(mServiceStoryAdapter);

    }

    //跳转拼团列表
    private void goGroup() {
        // Puts the current city id into the query string when clicked, so the page follows
        // whatever city is selected at that moment.
        String url = "http://mpv5.mall.example/wx.php/Active/pintuan?city_id=" + MallApplication.mSelectedCity.get().id + "&click_from=1";
        WebviewDelegate.startWebViewActivty(getContext(), url, null);
    }

    //跳转众筹列表
    private void goZhongchou() {
        String url = "http://mpv5.mall.example/wx.php/Active/zhongchou?city_id=" + MallApplication.mSelectedCity.get().id + "&click_from=1";
        WebviewDelegate.startWebViewActivty(getContext(), url, null);
    }



    private void goBranksMore() {
        BrandsActivitiy.start(getActivity());
    }

    /**
     * Asks a logged-out user to log in instead of opening the member screen. The user must tap
     * again after logging in.
     */
    private void goVip() {
        if (!CheckLoginUtils.hasLogin()) {
            CheckLoginUtils.login(getActivity());
            return;
        }
        MemberCommunityActivty.start(getActivity());
    }


    private void goSJCY() {
        WebviewDelegate.startWebViewActivty(getContext(), "http://mpv5.mall.example/wx.php/Farm/index", null);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing MainActivity in the task to the front and hands
     * it this intent instead of making a new one. The selectTabYGJS extra tells it which tab to
     * show.
     */
    private void goYJGS() {
        Intent startMain = new Intent(getContext(), MainActivity.class);
        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startMain.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startMain.putExtra("selectTabYGJS", true);
        getContext().startActivity(startMain);
    }

    /**
     * Opens NormalGoodsDetailActivity with the goods id in extra "goods" and the flag in extra
     * "isSeckill", which is true only for time-limited goods.
     */
    private void openProductDetail(String id, boolean isSeckill) {
        Intent intent = new Intent(getContext(), NormalGoodsDetailActivity.class);
        intent.putExtra("goods", id);
        intent.putExtra("isSeckill", isSeckill);
        getContext().startActivity(intent);
    }


    private void goStoryList() {
        StoryListActivity.start(getActivity());
    }

    /**
     * The id argument is used as the whole web view URL.
     */
    private void openCookDetail(String name, String id) {
        WebviewDelegate.startWebViewActivty(getContext(), id, null);

    }

    /**
     * Builds an article-detail web URL from the brand article id, the user id from ToolUtils and a
     * fixed type of 2.
     */
    private void goBrankDetail(String id) {
        WebviewDelegate.startWebViewActivty(getContext(), "http://mpv5.mall.example/wx.php/Article/detail?article_id=" + id + "&uid=" + ToolUtils.getUid() + "&type=2", null);
    }

    private void goTimelimitGoodsActivity() {
        Intent intent = new Intent(getActivity(), TimelimitGoodsActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Same article-detail page as goBrankDetail, but the type comes from the index model instead
     * of being fixed.
     */
    private void openDetail(String id, String type) {
        WebviewDelegate.startWebViewActivty(getContext(), "http://mpv5.mall.example/wx.php/Article/detail?article_id=" + id + "&uid=" + ToolUtils.getUid() + "&type=" + type, null);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    //监听选择城市
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void swipeRefresh(UpdateCity updateCity) {
        // Calling setRefreshing(true) does not start the refresh listener, so the spinner is shown
        // by hand. The steps after it copy swipeRefreshListener.
        swipeLayout.setRefreshing(true);
        swipeLayout.setNestedScrollingEnabled(false);
        getHeaderDate();
        getAppIndex();
    }

    //监听push消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessageCount(ZendevoPushReciever.ReceiveMessage receiveMessage) {
        // A push message may change the unread count, so the count is fetched again.
        // getMessageCount does nothing when offline or logged out.
        getMessageCount();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // Login fetches the unread count and logout hides the badge. Both then reload the index,
        // because parseAppIndex fills the today, garden and time-limited sections only for a
        // logged-in user.
        if (event.getIsLogin()) {
            getMessageCount();
        } else {
            message_count.setVisibility(View.GONE);
        }
        getAppIndex();
    }

    @Override
    public void onDestroyView() {
        // Removes the observer added in onCreateView, so city changes no longer write into a label
        // whose view is destroyed.
        MallApplication.mSelectedCity.removeOnPropertyChangedCallback(cityCallback);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    //请求订阅列表未读条数
    private void getMessageCount() {
        // Both conditions are needed. Without a login there are no token and uid to send, and the
        // badge is left alone.
        if (ToolUtils.isNetworkConnected() && CheckLoginUtils.hasLogin()) {
            HttpRequest.getRetrofit().getNotReadCount(ToolUtils.getToken(), ToolUtils.getUid()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // A missing body ends the callback silently and leaves the badge and mCount as
                    // they were.
                    if (response == null || null == response.body()) {
                        return;
                    }
                    try {
                        // The body stream is read once with string(). A second read would not
                        // return the content again.
                        JSONObject jsonObj = new JSONObject(response.body().string().toString());
                        Log.v("mainmessage", "     message count ->  " + jsonObj.toString());
                        // errno is compared as text. optString returns an empty string for a
                        // missing key, so a response without errno is ignored.
                        if ("0".equals(jsonObj.optString("errno"))) {
                            if (!TextUtils.isEmpty(jsonObj.optString("data"))) {
                                // A non-numeric "data" throws NumberFormatException, which the
                                // catch below swallows. For example, data "3" shows a badge of 3,
                                // and data "0" hides the badge.
                                int count = Integer.parseInt(jsonObj.optString("data"));
                                mCount = count;
                                if (count == 0) {
                                    message_count.setVisibility(View.GONE);
                                } else {
                                    message_count.setVisibility(View.VISIBLE);
                                    message_count.setText("" + mCount);
                                }

                                //订阅列表界面刷新消息
                                RefreshBadgeNum refreshBadgeNum = new RefreshBadgeNum();
                                refreshBadgeNum.count = count;
                                EventBus.getDefault().post(refreshBadgeNum);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        }

    }


    /**
     * When online, it requests the index for the current city and caches the reply. When offline,
     * it replays the last cached reply. Either way it ends by calling parseAppIndex, which fills
     * the sections.
     */
    public void getAppIndex() {
        Log.e("city","cityID: "+MallApplication.mSelectedCity.get().title);
        if (ToolUtils.isNetworkConnected()) {
            HttpRequest.getRetrofit().getAppIndex(ToolUtils.getToken(), ToolUtils.getUid(), "1", "ssyv5", MallApplication.mSelectedCity.get().id).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (null == response || null == response.body()) {
                            return;
                        }
                        JSONObject jsonObj = new JSONObject(response.body().string());
                        LogUtil.e("MainIndex", "---getAppIndex:"+jsonObj);
                        // The raw JSON is stored before parsing, so the offline branch can replay
                        // exactly what the last successful request returned.
                        zendevoPreferences.setAppIndex(jsonObj.toString());
                        parseAppIndex(jsonObj);
                        // The spinner stops only after parseAppIndex has filled the sections.
                        // Nested scrolling, turned off when the refresh started, is then turned
                        // back on.
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setNestedScrollingEnabled(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setNestedScrollingEnabled(true);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    swipeLayout.setRefreshing(false);
                    swipeLayout.setNestedScrollingEnabled(true);
                }
            });
        } else {
            // When offline, the spinner stops at once. An empty cache leaves the sections as they
            // are, and invalid cached JSON is only logged.
            swipeLayout.setRefreshing(false);
            String value = zendevoPreferences.getAppIndex();
            if (!TextUtils.isEmpty(value)) {
                try {
                    parseAppIndex(new JSONObject(value));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Works like getAppIndex but for the top banner. When online it fetches and caches it. When
     * offline it replays the cached copy after a delay.
     */
    private void getHeaderDate() {

        if (ToolUtils.isNetworkConnected()) {
            HttpRequest.getRetrofit().getHeaderBanner("android", MallApplication.mSelectedCity.get().id).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (null == response || null == response.body()) {
                            return;
                        }
                        JSONObject jsonObject = new JSONObject(response.body().string().toString());
                        Log.v("mainbanner", "   首页 banner  " + jsonObject.toString());
                        zendevoPreferences.setMainTopBanner(jsonObject.toString());
                        // Passing true makes updateHeaderBanner store the JSON too, but only when
                        // "errno" is "0" and "data" is present.
                        updateHeaderBanner(jsonObject, true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        } else {
            // The cached banner is applied 1000 ms later on the main thread, through the
            // activity's decor view. getActivity() must be non-null when this branch runs.
            getActivity().getWindow().getDecorView().postDelayed(() -> {
                String value = zendevoPreferences.getMainTopBanner();
                if (!TextUtils.isEmpty(value)) {
                    try {
                        updateHeaderBanner(new JSONObject(value), false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
        }
    }

    /**
     * Keeps the banner list only for a response whose "errno" is "0". With isSaveValue true it
     * also caches that response. Other errno values leave the list as it is and may show a toast.
     */
    public void updateHeaderBanner(JSONObject jsonObject, boolean isSaveValue) {
        try {
            // errno "0" clears the list even when "data" is absent; the banner is notified either
            // way.
            if (jsonObject.optString("errno").equals("0")) {
                headerBannerModelList.clear();
                if (jsonObject.has("data")) {
                    if (isSaveValue)
                        zendevoPreferences.setMainTopBanner(jsonObject.toString());
                    // getString returns the JSON text of "data", which is then parsed as an array.
                    // For example, data [{...},{...}] gives a two-element array.
                    JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is read as a JSONObject and turned into a
                            // HeaderBannerModel, in the order the server sent them.
                            HeaderBannerModel commonBannerModel = new HeaderBannerModel((JSONObject) jsonArray.get(i));
                            headerBannerModelList.add(commonBannerModel);
                        }
                    }
                }
                if (null != bannerView) {
                    bannerView.notifyDataHasChanged();
                }
            } else {
                // The error text is shown only when "errdesc" exists and is not empty. Neither the
                // list nor the banner changes.
                if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.optString("errdesc"))) {
                    ToolUtils.toast(jsonObject.getString("errdesc"));
                }
            }
        } catch (JSONException e) {
            // A parse error can come after the clear or in the middle of the loop. The banner is
            // still notified, so it shows whatever the list holds at that point, possibly nothing.
            e.printStackTrace();
            if (null != bannerView) {
                bannerView.notifyDataHasChanged();
            }
        }
    }

    /**
     * Turns one index JSON into an AppIndexModel and writes its parts into the section adapters.
     * Each section is either filled and shown, or hidden through isHide or null data, and then
     * notified.
     */
    public void parseAppIndex(JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }
        long timestamp = jsonObject.optLong("timestamp");
        // timestamp is 0 when absent (optLong). The model is also kept in appIndexModel. The click
        // lambdas below capture the model of the parse that set them.
        AppIndexModel data = new AppIndexModel(jsonObject.optJSONArray("data"), timestamp);
        appIndexModel = data;
        // Today-recommend, garden and time-limited goods are filled only for a logged-in user.
        // When logged out, today-recommend and time-limited goods are hidden.
        if (CheckLoginUtils.hasLogin()) {
        LogUtil.e("MainIndex", "---parseAppIndex Login():");
            if (data.mTODAYRECList != null) {
                LogUtil.e("MainIndex", "---parseAppIndex mTODAYRECList:"+data.mTODAYRECList.cookBooks.size());
                // The server's title and image replace the defaults, and false makes the title row
                // visible.
                todayTitleAdapter.setData(data.mTODAYRECList.title, data.mTODAYRECList.img, false);
                todayTitleAdapter.notifyDataSetChanged();
                // The new list goes to the nested ListBaseAdapter. Notifying the outer row rebinds
                // it, and the bind attaches that adapter to the nested RecyclerView again.
                todayrecAdapter.setRealData(data.mTODAYRECList.cookBooks);
                todayrecAdapter.notifyDataSetChanged();
            } else {
                LogUtil.e("MainIndex", "---parseAppIndex todayTitleAdapter no:");
            	// An empty list together with a hidden title removes the whole section without
            	// deleting the adapters from the chain.
            	todayrecAdapter.setRealData(new ArrayList<>());
                todayrecAdapter.notifyDataSetChanged();

                todayTitleAdapter.setData(null, null, true);
                todayTitleAdapter.notifyDataSetChanged();
            }
            if (data.mGardenCommune != null) {
                // The title is reset to its fixed text. A tap on the garden image row goes to
                // goSJCY.
                gardenTitleAdapter.setData("私家菜园", null, false);
                mGardenAdapter.setData(data.mGardenCommune.img, false, v -> goSJCY());
                mGardenAdapter.notifyDataSetChanged();
                gardenTitleAdapter.notifyDataSetChanged();
            } else {
                // VipAdapter.setData ignores a null url, so the old image is kept. The row
                // disappears only because isHide true makes getItemCount return 0.
                mGardenAdapter.setData(null, true, null);
            	gardenTitleAdapter.setData(null, null, true);
            	gardenTitleAdapter.notifyDataSetChanged();
               	mGardenAdapter.notifyDataSetChanged();
            }
            if (data.mTimelimitAct != null) {
            LogUtil.e("MainIndex", "---parseAppIndex mTimelimitAct size"+data.mTimelimitAct.goods.size());
            // The goods list is replaced first. The title then receives the start time, end time
            // and process_status that its bind uses to start the countdown.
            timelimitGoods.setData(data.mTimelimitAct.goods);
            timelimitGoods.notifyDataSetChanged();
            timelimitTitleAdapter.setData("限时秒杀", null, false, data.mTimelimitAct.endtime, data.mTimelimitAct.starttime, data.mTimelimitAct.process_status);
            timelimitTitleAdapter.notifyDataSetChanged();
            } else {
            	// Nulls leave the stored times unchanged. The title still shows nothing, because
            	// isHide makes it report zero rows and it is never bound.
            	timelimitTitleAdapter.setData(null, null, true,null,null,null);
            	timelimitGoods.setData(new ArrayList<>());
            	timelimitGoods.notifyDataSetChanged();
            	timelimitTitleAdapter.notifyDataSetChanged();
            }
        } else {
            LogUtil.e("MainIndex", "---parseAppIndex todayTitleAdapter no:Login");
            todayrecAdapter.setRealData(new ArrayList<>());
            todayrecAdapter.notifyDataSetChanged();

            todayTitleAdapter.setData(null, null, true);
            todayTitleAdapter.notifyDataSetChanged();

            timelimitTitleAdapter.setData(null, null, true,null,null,null);
            timelimitGoods.setData(new ArrayList<>());
            timelimitGoods.notifyDataSetChanged();
            timelimitTitleAdapter.notifyDataSetChanged();

        }


        // This row does not depend on login. Its click goes through goVip, which asks for login
        // only when tapped.
        if (data.mVipCommune != null) {
            LogUtil.e("MainIndex", "---parseAppIndex mVipAdapter img:"+data.mVipCommune.img);
            mVipAdapter.setData(data.mVipCommune.img, false, v -> goVip());
            mVipAdapter.notifyDataSetChanged();
        } else {
        	mVipAdapter.setData(null, true, null);
        	mVipAdapter.notifyDataSetChanged();
        }

        if (data.mNoVip != null) {
            mNoVipAdapter.setData(data.mNoVip.img, false, v -> goNoVip());
            mNoVipAdapter.notifyDataSetChanged();
        } else {
        	mNoVipAdapter.setData(null, true, null);
        	mNoVipAdapter.notifyDataSetChanged();
        }
        // VideoAdapter always reports one row and has no hide flag. When mCommuneData is absent
        // this block is skipped, and the row keeps its earlier values.
        if (data.mCommuneData != null) {
            LogUtil.e("MainIndex", "---parseAppIndex todayTitleAdapter mCommuneData");
            mVideoAdapter.setData(data.mCommuneData.info.title, data.mCommuneData.info.title_img, data.mCommuneData.info.click_count, data.mCommuneData.info.collect_count, data.mCommuneData.info.comment_count, null, true,
                    v -> openDetail(data.mCommuneData.info.id, data.mCommuneData.info.type));
            mVideoAdapter.notifyDataSetChanged();
        }
        // Without mSsystory this block is skipped, and the story row keeps whatever an earlier
        // parse gave it.
        if (data.mSsystory != null) {
            LogUtil.e("MainIndex", "---parseAppIndex todayTitleAdapter mSsystory");
            mStoryAdapter.setData(data.mSsystory.img, v -> goStoryList());
            mStoryAdapter.notifyDataSetChanged();
        }
        if (data.mBrandData != null) {
            LogUtil.e("MainIndex", "---parseAppIndex todayTitleAdapter mBrandData");
            // Title, image and counts come from the brand article info. The false argument sets
            // BrandHotAdapter's isVideo field.
            brandAdapter.setData(data.mBrandData.info.title, data.mBrandData.info.title_img, data.mBrandData.info.click_count, data.mBrandData.info.collect_count, data.mBrandData.info.comment_count,
                    data.mBrandData.info.add_time, false,
                    v -> goBrankDetail(data.mBrandData.info.id));
            brandAdapter.notifyDataSetChanged();
        }
        if (data.mServiceSsystory != null) {
            LogUtil.e("MainIndex", "---parseAppIndex mServiceSsystory mBrandData");
            // Tapping this image dials the fixed service number through call, which asks for
            // CALL_PHONE permission first if needed.
            mServiceStoryAdapter.setData(data.mServiceSsystory.img, v -> call("4000000000"));
            mServiceStoryAdapter.notifyDataSetChanged();
        } else {
        	mServiceStoryAdapter.setData(null, null);
        	mServiceStoryAdapter.notifyDataSetChanged();
        }

        // With mCrowdGood the title is reset to its fixed text and the card shows. Without it,
        // CrowdAdapter holds null, reports zero rows, and the title is hidden.
        if (data.mCrowdGood != null) {
            zhongchouTitleAdapter.setData("上膳众筹", null, false);
            zhongchouTitleAdapter.notifyDataSetChanged();
            crowdAdapter.setData(data.mCrowdGood);
            crowdAdapter.notifyDataSetChanged();
        } else {
        	zhongchouTitleAdapter.setData(null, null, true);
        	zhongchouTitleAdapter.notifyDataSetChanged();
        	crowdAdapter.setData(null);
        	crowdAdapter.notifyDataSetChanged();
        }

        if (data.groupGood != null) {
            // The section title is the group goods name instead of a fixed string, so it changes
            // with each index.
            groupTitleAdapter.setData(data.groupGood.name, null, false);
            groupAdapter.setData(data.groupGood);
            groupTitleAdapter.notifyDataSetChanged();
            groupAdapter.notifyDataSetChanged();
        }else {
            groupTitleAdapter.setData(null, null, true);
            groupAdapter.setData(null);
            groupTitleAdapter.notifyDataSetChanged();
            groupAdapter.notifyDataSetChanged();
        }

        // Notifies every index-driven section again, the banner included, so each one rebinds with
        // the data set above.
        for (DelegateAdapter.Adapter adapter : indexAdapters) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the membership welfare page in a web view with is_member=0.
     */
    private void goNoVip() {
        WebviewDelegate.startWebViewActivty(getContext(),"http://mpv5.mall.example/wx.php/Member/welfare?is_member=0",null);
    }

    /**
     * Subscribed to UpdateMessageCount events but does nothing with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UpdateMessageCount count) {

    }

    /**
     * Single-image row. It reports zero rows until a url has been set. setData overwrites only
     * non-null arguments, so once set, the url and listener stay until a new non-null value
     * replaces them.
     */
    static class StoryAdapter extends DelegateAdapter.Adapter<SuperViewHolder> {
        View.OnClickListener listener;
        private Context mContext;
        private LayoutHelper mLayoutHelper;
        private int mCount = 1;
        private int layoutId;
        String url;

        public StoryAdapter(Context context) {
            mContext = context;
            mLayoutHelper = new LinearLayoutHelper();
            layoutId = R.layout.item_main_story;
        }

        public void setData(String url, View.OnClickListener listener) {
                if (url != null) this.url = url;
                if (listener != null) this.listener = listener;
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
            // The row exists only once an image url is known. For example, a fresh adapter reports
            // 0, and after setData("x", l) it reports 1.
            if (url != null) {
                return mCount;
            } else {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(SuperViewHolder holder, int position) {
            LinearLayout imageLayout = holder.getView(R.id.image_ll);
            ImageView imageView = holder.getView(R.id.image);
            if (url != null) {
                imageLayout.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(url).into((ImageView) holder.getView(R.id.image));
            } else {
                imageLayout.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
            }
            // The click listener goes on the image view itself, and only when one has been given.
            if (listener != null) imageView.setOnClickListener(listener);

        }
    }



    /**
     * One image row with an optional title strip and text. isHide decides the row count. A null
     * url keeps the old image, while the listener is replaced on every three-argument setData,
     * even with null.
     */
    static class VipAdapter extends DelegateAdapter.Adapter<SuperViewHolder> {
        private Context mContext;
        private LayoutHelper mLayoutHelper;
        private int mCount = 1;
        private int layoutId;
        String url;
		private boolean showText = false;
        Boolean isHide = false;
        View.OnClickListener listener;
        public VipAdapter(Context context) {
            mContext = context;
            mLayoutHelper = new LinearLayoutHelper();
            layoutId = R.layout.item_main_vip_imageview;
        }
		/**
		 * Called once at construction for the garden row. It makes the "txt" view visible on every
		 * later bind.
		 */
		public void showText(){
			this.showText = true;
		}
        public void setData(String url, boolean isHide, View.OnClickListener listener) {
            if (url != null)
                this.url = url;
            this.isHide = isHide;
            this.listener = listener;
        }
        /**
         * Replaces only the click listener and leaves url and isHide unchanged.
         */
        public void setData(View.OnClickListener listener) {
                this.listener = listener;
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
            if (isHide) {
                return 0;
            } else {
                return mCount;
            }
        }

        @Override
        public void onBindViewHolder(SuperViewHolder holder, int position) {
            // The listener goes on the title_ll container rather than on the image, so a tap
            // anywhere in that strip triggers it.
            LinearLayout titleLayout = holder.getView(R.id.title_ll);
            ImageView imageView = holder.getView(R.id.image);
            if (isHide) {
                titleLayout.setVisibility(View.GONE);
            } else {
                titleLayout.setVisibility(View.VISIBLE);
            }
            if (listener != null) titleLayout.setOnClickListener(listener);
            if (url != null) {
                imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(url).into((ImageView) holder.getView(R.id.image));
            } else {
                imageView.setVisibility(View.GONE);
            }
			if (showText) {
				holder.getView(R.id.txt).setVisibility(View.VISIBLE);
			} else {
				holder.getView(R.id.txt).setVisibility(View.GONE);
			}
        }
    }


    /**
     * Card with a title, counters and an image, always one row. Each field is overwritten only by
     * a non-null argument. isVideo switches between the play icon and the date.
     */
    static class VideoAdapter extends DelegateAdapter.Adapter<SuperViewHolder> {
        private Context mContext;
        private LayoutHelper mLayoutHelper;
        private int mCount = 1;
        private int layoutId;
        String url;
        String title;
        String click_count;
        String collect_count;
        String comment_count;
        String add_time;
        boolean isVideo = true;
        View.OnClickListener listener;
        public VideoAdapter(Context context) {
            mContext = context;
            mLayoutHelper = new LinearLayoutHelper();
            layoutId = R.layout.item_main_video;
        }

        /**
         * 设置data
         *
         * @param url
         */
        public void setData(String title, String url, String click_count, String collect_count, String comment_count, String add_time, boolean isVideo, View.OnClickListener listener) {
            if (title != null) this.title = title;
            if (url != null) this.url = url;
            if (click_count != null) this.click_count = click_count;
            if (collect_count != null) this.collect_count = collect_count;
            if (comment_count != null) this.comment_count = comment_count;
            if (add_time != null) this.add_time = add_time;
            if (listener != null) this.listener = listener;
            this.isVideo = isVideo;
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
            return mCount;
        }

        @Override
        public void onBindViewHolder(SuperViewHolder holder, int position) {

            TextView titleView = holder.getView(R.id.title);
            TextView clickView = holder.getView(R.id.click_count);
            TextView collectView = holder.getView(R.id.collect_count);
            TextView commentView = holder.getView(R.id.comment_count);
            TextView dateView = holder.getView(R.id.date);
            // Loads the font from assets and applies it to the title on every bind.
            titleView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/kt.ttf"));
            ImageView imageView = holder.getView(R.id.image);
            ImageView imageViewPlay = holder.getView(R.id.play_image);
            if (listener != null) imageView.setOnClickListener(listener);
            // Video cards show the play icon and hide the date. Otherwise the date shows add_time.
            // parseAppIndex passes true, so its row shows the play icon.
            if (isVideo) {
                imageViewPlay.setVisibility(View.VISIBLE);
                dateView.setVisibility(View.GONE);
            } else {
                dateView.setVisibility(View.VISIBLE);
                imageViewPlay.setVisibility(View.GONE);
                dateView.setText(add_time);
            }

            // Each text field that was never given a value is hidden. For example, a null
            // comment_count hides commentView.
            if (title == null) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }
            if (click_count == null) {
                clickView.setVisibility(View.GONE);
            } else {
                clickView.setVisibility(View.VISIBLE);
                clickView.setText(click_count);
            }
            if (collect_count == null) {
                collectView.setVisibility(View.GONE);
            } else {
                collectView.setVisibility(View.VISIBLE);
                collectView.setText(collect_count);
            }
            if (comment_count == null) {
                commentView.setVisibility(View.GONE);
            } else {
                commentView.setVisibility(View.VISIBLE);
                commentView.setText(comment_count);
            }
            if (url != null) {
                imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(url).into((ImageView) holder.getView(R.id.image));
            } else {
                imageView.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Inner, non-static class. It has the same fields and the same rule of overwriting only
     * non-null values as VideoAdapter, but uses the brand_hot_adapter_layout card.
     */
    class BrandHotAdapter extends DelegateAdapter.Adapter<SuperViewHolder> {
        private Context mContext;
        private LayoutHelper mLayoutHelper;
        private int mCount = 1;
        private int layoutId;
        String url;
        String title;
        String click_count;
        String collect_count;
        String comment_count;
        String add_time;
        boolean isVideo = true;
        View.OnClickListener listener;
        public BrandHotAdapter(Context context) {
            mContext = context;
            mLayoutHelper = new LinearLayoutHelper();
            layoutId = R.layout.brand_hot_adapter_layout;
        }

        /**
         * 设置data
         *
         * @param url
         */
        public void setData(String title, String url, String click_count, String collect_count, String comment_count, String add_time, boolean isVideo, View.OnClickListener listener) {
            if (title != null) this.title = title;
            if (url != null) this.url = url;
            if (click_count != null) this.click_count = click_count;
            if (collect_count != null) this.collect_count = collect_count;
            if (comment_count != null) this.comment_count = comment_count;
            if (add_time != null) this.add_time = add_time;
            if (listener != null) this.listener = listener;
            this.isVideo = isVideo;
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
            return mCount;
        }

        @Override
        public void onBindViewHolder(SuperViewHolder holder, int position) {

                TextView titleView = holder.getView(R.id.title);
                TextView clickView = holder.getView(R.id.click_count);
                TextView collectView = holder.getView(R.id.collect_count);
                TextView commentView = holder.getView(R.id.comment_count);
                TextView dateView = holder.getView(R.id.date);
                titleView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/kt.ttf"));
                ImageView imageView = holder.getView(R.id.image);
                if (listener != null) imageView.setOnClickListener(listener);

                // A title that was never set hides the title view, and the counters follow the
                // same null-hides rule below.
                if (title == null) {
                    titleView.setVisibility(View.GONE);
                } else {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(title);
                }
                if (click_count == null) {
                    clickView.setVisibility(View.GONE);
                } else {
                    clickView.setVisibility(View.VISIBLE);
                    clickView.setText(click_count);
                }
                if (collect_count == null) {
                    collectView.setVisibility(View.GONE);
                } else {
                    collectView.setVisibility(View.VISIBLE);
                    collectView.setText(collect_count);
                }
                if (comment_count == null) {
                    commentView.setVisibility(View.GONE);
                } else {
                    commentView.setVisibility(View.VISIBLE);
                    commentView.setText(comment_count);
                }
                if (url != null) {
                    imageView.setVisibility(View.VISIBLE);
                    Picasso.with(mContext).load(url).into((ImageView) holder.getView(R.id.image));
                } else {
                    imageView.setVisibility(View.GONE);
                }

        }
    }

    /**
     * One outer row whose view is a nested horizontal RecyclerView. The items live in the
     * ListBaseAdapter given to setRealAdapter. This class only hosts that adapter and saves its
     * scroll position.
     */
    static class HorizontalRecyclerViewAdapter<T> extends DelegateAdapter.Adapter<SuperViewHolder> {
        /**
         * Set once through setRealAdapter. setRealData called before that does nothing.
         */
        ListBaseAdapter<T> adapter;
        private Context mContext;
        /**
         * Scroll state of the single nested row, saved on detach and applied on the next attach.
         */
        int position;
        int xOffset;

        public HorizontalRecyclerViewAdapter(@NonNull Context context, RecyclerView.RecycledViewPool viewPool) {
            mContext = context;
        }

        public void setRealAdapter(ListBaseAdapter<T> listBaseAdapter) {
            this.adapter = listBaseAdapter;
        }

        public void setRealData(List<T> dataList) {
            if (adapter != null) {
                adapter.setDataList(dataList);
            }
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new LinearLayoutHelper();
        }

        @Override
        public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The layout's root is expected to be a RecyclerView. The instanceof checks below skip
            // binding and scroll saving for any other root.
            return new SuperViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_hor_recyclerview, parent, false));
        }

        @Override
        public void onBindViewHolder(SuperViewHolder holder, int position) {
            // Every bind installs a new horizontal LinearLayoutManager and attaches the shared
            // inner adapter again.
            if (holder.itemView instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) holder.itemView;
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
            }
        }

        /**
         * Remembers the first visible item and its offset of the horizontal list,
         * so the scroll position can be restored when the view is attached again.
         *
         * @param holder ViewHolder
         */
        @Override
        public void onViewDetachedFromWindow(@NonNull SuperViewHolder holder) {
            if (holder.itemView instanceof RecyclerView) {
                LinearLayoutManager manager = (LinearLayoutManager) (((RecyclerView) holder.itemView).getLayoutManager());
                position = manager.findFirstVisibleItemPosition();
                View view = manager.findViewByPosition(position);
                if (view != null) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    // Subtracting the left margin gives the offset that LinearLayoutManager uses.
                    // For example, a view at left -40 with an 8 px margin stores -48, which puts
                    // the item back at the same place.
                    xOffset = view.getLeft() - lp.leftMargin;
                }
            }
            super.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull SuperViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            if (holder.itemView instanceof RecyclerView) {
                LinearLayoutManager manager = (LinearLayoutManager) (((RecyclerView) holder.itemView).getLayoutManager());
                // Runs after super, and sends the new layout manager back to the saved item and
                // offset.
                manager.scrollToPositionWithOffset(position, xOffset);
            }
        }

        @Override
        public int getItemCount() {
            // Always one row, even when the nested list is empty.
            return 1;
        }

    }

    /**
     * Reports zero rows and returns null from both onCreateLayoutHelper and onCreateViewHolder.
     */
    static class GroupTitleAdapter extends DelegateAdapter.Adapter<SuperViewHolder> {

        @Override
        public int getItemCount() {
            return 0;
        }

        @Override
        public void onBindViewHolder(SuperViewHolder holder, int position) {

        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return null;
        }

        @Override
        public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return null;
        }
    }

    /**
     * Section title with a countdown. It keeps one CoundDownTimerUtils in timerUtils, so a new
     * bind cancels the previous timer before starting its own.
     */
    static class CountDownTitleAdapter extends DelegateAdapter.Adapter<SuperViewHolder> {
        private Context mContext;
        private LayoutHelper mLayoutHelper;
        private int mCount = 1;
        private int layoutId;
        String url;
        String title;
        Boolean is_showmore;
        Boolean isHide = false;
        View.OnClickListener listener;
        /**
         * Times are strings holding seconds. Bind multiplies them by 1000 and compares them with
         * the current time in milliseconds.
         */
        String endtime, starttime, process_status;
        private CoundDownTimerUtils timerUtils;

        public CountDownTitleAdapter(Context context, String title, Boolean is_showmore) {
            mContext = context;
            mLayoutHelper = new LinearLayoutHelper();
            layoutId = R.layout.item_countdown_title;
            this.title = title;
            this.is_showmore = is_showmore;
        }

        public CountDownTitleAdapter(Context context, String title, Boolean is_showmore, View.OnClickListener listener) {
            this(context, title, is_showmore);
            this.listener = listener;
        }

        /**
         * 设置data
         *
         * @param title
         * @param url
         * @param isHide 是否隐藏
         */
        public void setData(String title, String url, boolean isHide, String endtime, String startime, String process_status) {
            // Only isHide is always overwritten. Title, url and the three time fields change only
            // when non-null, so hiding keeps the last countdown data.
            if (title != null)
                this.title = title;
            if (url != null)
                this.url = url;
            this.isHide = isHide;
            if (endtime != null)
                this.endtime = endtime;
            if (startime != null)
                this.starttime = startime;
            if (process_status != null)
                this.process_status = process_status;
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
            if (isHide) {
                return 0;
            } else {
                return mCount;
            }
        }

        @Override
        public void onBindViewHolder(SuperViewHolder holder, int position) {
            LinearLayout titleLayout = holder.getView(R.id.title_ll);
            TextView titleView = holder.getView(R.id.title);
            TextView countdownview = holder.getView(R.id.count_down_time);
            TextView countdowntitleview = holder.getView(R.id.count_down_title);
            titleView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/kt.ttf"));
            TextView moreView = holder.getView(R.id.more);
            // This only runs when endtime is non-empty. process_status must then be non-null, and
            // the chosen time must parse as a long, or this throws. Each bind starts a new timer in
            // place of the last one.
            if (!TextUtils.isEmpty(endtime)) {
                if (timerUtils != null) {
                    timerUtils.cancel();
                }
                LogUtil.e("MainIndex", "------starttime:"+starttime);
                LogUtil.e("MainIndex", "------endtime:"+endtime);
                LogUtil.e("MainIndex", "------process_status:"+process_status);
                long currentTime = new Date(System.currentTimeMillis()).getTime();
                // Status "1" counts down to starttime, and anything else counts down to endtime.
                // For example, a starttime 90 seconds ahead gives a countdown of about 90000 ms,
                // ticking every 1000 ms.
                if (process_status.equals("1")) {
                    long countdowntime = Long.parseLong(starttime) * 1000 - currentTime;
                    countdowntitleview.setText("抢购即将开始:");
                    timerUtils = new CoundDownTimerUtils(countdownview, countdowntime, 1000);
                    timerUtils.start();
                } else {
                    countdowntitleview.setText("抢购进行中:");
                    long countdowntime = Long.parseLong(endtime) * 1000 - currentTime;
                    timerUtils = new CoundDownTimerUtils(countdownview, countdowntime, 1000);
                    timerUtils.start();
                }
            }
            // This also runs when the row is bound. getItemCount already returns 0 while isHide is
            // true, so the row is normally not shown then anyway.
            if (isHide) {
                titleLayout.setVisibility(View.GONE);
            } else {
                titleLayout.setVisibility(View.VISIBLE);
            }

            if (title == null) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }

            // is_showmore is a boxed Boolean set in the constructor and unboxed here, so it must
            // not be null.
            if (is_showmore) {
                moreView.setVisibility(View.VISIBLE);
            } else {
                moreView.setVisibility(View.GONE);
            }
            if (listener != null) moreView.setOnClickListener(listener);

        }
    }

    /**
     * Plain section title with an optional "more" link and optional image. It reports one row, or
     * zero when isHide is true, and overwrites title and url only with non-null values.
     */
    static class TitleAdapter extends DelegateAdapter.Adapter<SuperViewHolder> {
        private Context mContext;
        private LayoutHelper mLayoutHelper;
        private int mCount = 1;
        private int layoutId;
        String url;
        String title;
        Boolean is_showmore;
        Boolean isHide = false;
        View.OnClickListener listener;

        public TitleAdapter(Context context, String title, Boolean is_showmore) {
            mContext = context;
            mLayoutHelper = new LinearLayoutHelper();
            layoutId = R.layout.item_main_title;
            this.title = title;
            this.is_showmore = is_showmore;
        }

        public TitleAdapter(Context context, String title, Boolean is_showmore, View.OnClickListener listener) {
            this(context, title, is_showmore);
            this.listener = listener;
        }

        /**
         * 设置data
         *
         * @param title
         * @param url
         * @param isHide 是否隐藏
         */
        public void setData(String title, String url, boolean isHide) {
            // For example, setData(null, null, true) keeps the old title and url and only hides
            // the row. parseAppIndex relies on this to hide sections.
            if (title != null)
                this.title = title;
            if (url != null)
                this.url = url;
            this.isHide = isHide;
            LogUtil.e("MainIndex", "----TitleAdapter-setData:"+this.isHide);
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
            if (isHide) {
                return 0;
            } else {
                return mCount;
            }
        }

        @Override
        public void onBindViewHolder(SuperViewHolder holder, int position) {
            LinearLayout titleLayout = holder.getView(R.id.title_ll);
            TextView titleView = holder.getView(R.id.title);
            // The title font is loaded from assets again on every bind of the title row.
            titleView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/kt.ttf"));
            TextView moreView = holder.getView(R.id.more);
            ImageView imageView = holder.getView(R.id.image);
            LogUtil.e("MainIndex", "----TitleAdapter-isHide:"+isHide);
            if (isHide) {
                titleLayout.setVisibility(View.GONE);
            } else {
                titleLayout.setVisibility(View.VISIBLE);
            }

            if (title == null) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }

            if (is_showmore) {
                moreView.setVisibility(View.VISIBLE);
            } else {
                moreView.setVisibility(View.GONE);
            }
            if (listener != null) moreView.setOnClickListener(listener);
            // The image appears only after a non-null url has been given. Titles that never
            // received one keep the image view hidden.
            if (url != null) {
                imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(url).into((ImageView) holder.getView(R.id.image));
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Card for a single group goods item. It reports one row when data is set and zero for null,
     * so setData(null) removes the card.
     */
    static class GroupAdapter extends DelegateAdapter.Adapter<SuperViewHolder> {
        private Context mContext;
        private AppIndexModel.GroupGood data;

        public GroupAdapter(Context context) {
            mContext = context;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new LinearLayoutHelper();
        }

        @Override
        public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SuperViewHolder(LayoutInflater.from(mContext).inflate(R.layout.group_good, parent, false));
        }

        @Override
        public int getItemCount() {
            if (data == null) return 0;
            return 1;
        }

        @Override
        public void onBindViewHolder(SuperViewHolder holder, int position) {
            ImageView imageView = holder.getView(R.id.title_img);
            TextView titleView = holder.getView(R.id.title);
            TextView totalView = holder.getView(R.id.total);
            TextView leftView = holder.getView(R.id.left_count);
            TextView wayView = holder.getView(R.id.way);
            TextView priceView = holder.getView(R.id.price);
            TextView originPriceView = holder.getView(R.id.origin_price);
            Button button = holder.getView(R.id.btn_cantuan);
            TextView countdown_title = holder.getView(R.id.count_down_title);
            TextView countdown_time = holder.getView(R.id.count_down_time);
            LinearLayout linearLayout = holder.getView(R.id.linear_content);

            if (data != null) {
                Picasso.with(mContext).load(data.title_img).into(imageView);
                titleView.setText(data.title);
                // Builds the line from data.min and data.total. For example, min 5 and total 100
                // give the minimum followed by the upper limit.
                totalView.setText(data.min + "人成团，上限" + data.total + "人");
                leftView.setText(data.leftCount);
                // delivery_type "1" picks the delivery label and any other value picks the
                // self-pickup label. Both add data.can_buy_user.
                wayView.setText(data.delivery_type.equals("1")?"送货上门 " + data.can_buy_user:"门店自提 " + data.can_buy_user);
                // Prices arrive as whole cents in strings. For example, "1990" becomes 19.9, which
                // is formatted as "19.90".
                priceView.setText(String.format("%.2f", Double.parseDouble(data.price) /100));
                originPriceView.setText(String.format("%.2f", Double.parseDouble(data.originPrice) /100));
                originPriceView.setPaintFlags(originPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // Status "2" starts a countdown to endTime (in seconds) and enables the card and
                // button. Any other status shows the ended text with zero time and disables both.
                if (data.process_status.equals("2")) {
                    countdown_title.setText("活动结束倒计时:");
                    long currentTime = new Date(System.currentTimeMillis()).getTime();
                    long countdowntime = Long.parseLong(data.endTime) * 1000 - currentTime;
                    CoundDownTimerUtils timerUtils = new CoundDownTimerUtils(countdown_time, countdowntime, 1000);
                    timerUtils.start();
                    button.setEnabled(true);
                    linearLayout.setEnabled(true);
                    button.setText("立即参团");
                } else {
                    countdown_title.setText("拼团已结束");
                    countdown_time.setText(" 0时0分0秒");
                    button.setEnabled(false);
                    linearLayout.setEnabled(false);
                    button.setText("活动已结束");
                }

                // One listener is shared by the button and the card. It reads the selected city id
                // when clicked and opens the goods detail page in a web view.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = "http://mpv5.mall.example/wx.php/Active/pintuan_good_detail?city_id="+ MallApplication.mSelectedCity.get().id
                                +"&id="+data.id;
                        WebviewDelegate.startWebViewActivty(mContext, url, null);
                    }
                };
                button.setOnClickListener(onClickListener);
                linearLayout.setOnClickListener(onClickListener);
            }

        }

        public void setData(AppIndexModel.GroupGood data) {
            this.data = data;
        }
    }

    /**
     * Card for a single crowd goods item. It reports one row when set and zero for null, which is
     * how parseAppIndex hides it.
     */
    public static class CrowdAdapter extends DelegateAdapter.Adapter<SuperViewHolder> {
        private Context mContext;
        private AppIndexModel.CrowdGood crowdGood;

        public CrowdAdapter(Context context) {
            mContext = context;
        }

        public void setData(AppIndexModel.CrowdGood crowdGood) {
            this.crowdGood = crowdGood;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new LinearLayoutHelper();
        }

        @Override
        public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SuperViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_crowd_layout, parent, false));
        }

        @Override
        public int getItemCount() {
            if (crowdGood == null) return 0;
            return 1;
        }

        @Override
        public void onBindViewHolder(SuperViewHolder holder, int position) {
            LinearLayout linearLayout = holder.getView(R.id.linear);
            ImageView img_view = holder.getView(R.id.image);
            TextView title_view = holder.getView(R.id.title);
            TextView way_view = holder.getView(R.id.way);
            TextView price_view = holder.getView(R.id.price);
            if (crowdGood != null) {
                Picasso.with(mContext).load(crowdGood.title_img).into(img_view);
                title_view.setText(crowdGood.title);
                // delivery_type "1" shows the delivery label, and any other value shows the pickup
                // label.
                if (crowdGood.delivery_type.equals("1")){
                    way_view.setText("送货上门");
                }else{
                    way_view.setText("到店自提");
                }
                // Price in cents converted to a two-decimal amount. For example, "2500" becomes
                // "25.00".
                price_view.setText(String.format("%.2f",Double.parseDouble(crowdGood.price) / 100));
                // Starts WebViewActivity directly, with the detail URL in extra "url" and
                // FLAG_ACTIVITY_NEW_TASK set. The city id is read when the card is tapped.
                linearLayout.setOnClickListener((View view)->{
                    Log.e("MainCity","cityid: "+MallApplication.mSelectedCity);
                    String url = "http://mpv5.mall.example/wx.php/Active/zhongchou_good_detail?city_id=" +
                            MallApplication.mSelectedCity.get().id + "&id=" + crowdGood.id;
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                });
            }
        }
    }

    /**
     * Inner, non-static class because its click calls the outer openProductDetail. Each goods item
     * becomes one row.
     */
    class GoodsAdapter extends DelegateAdapter.Adapter<SuperViewHolder> {
        private Context mContext;
        private LayoutHelper mLayoutHelper;
        private int layoutId;
        /**
         * Starts empty and is replaced by reference in setData. parseAppIndex passes an empty list
         * instead of null, which keeps getItemCount working.
         */
        private List<AppIndexModel.ActGoods> goods = new ArrayList<>();

        public GoodsAdapter(Context context) {
            mContext = context;
            mLayoutHelper = new LinearLayoutHelper();
            layoutId = R.layout.timelimitgoods_item;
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
            return goods.size();
        }

        @Override
        public void onBindViewHolder(SuperViewHolder holder, final int position) {
            ImageView imageView;
            TextView nameView;
            TextView subTitleView;
            SeckillProgress progressView;
            TextView oriPriceView;
            TextView priceView;
            TextView buyView;
            TextView warnView;
            LinearLayout wrapperLayout;

            imageView = holder.getView(R.id.img_good);
            nameView = holder.getView(R.id.txt_name);
            subTitleView = holder.getView(R.id.txt_sub_title);
            progressView = holder.getView(R.id.progress);
            oriPriceView = holder.getView(R.id.txt_origin_price);
            priceView = holder.getView(R.id.txt_price);
            buyView = holder.getView(R.id.txt_buy);
            warnView = holder.getView(R.id.txt_get_limit);
            wrapperLayout = holder.getView(R.id.linear_wrapper);

            wrapperLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time, and the goods are read from the list
                    // when the tap happens. The detail opens with isSeckill set to true.
                    openProductDetail(goods.get(position).goods_id, true);
                }
            });

            nameView.setText(goods.get(position).name);
            subTitleView.setText(goods.get(position).subtitle);
            oriPriceView.setText("¥" + goods.get(position).origin_price);
            oriPriceView.setPaintFlags(oriPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            priceView.setText("¥" + goods.get(position).price + "/份");
            // Delivery type "1" shows the stock progress bar. Other types hide it and show the
            // item's tips text instead.
            if (goods.get(position).delivery_type.equals("1")) {
                progressView.setVisibility(View.VISIBLE);
                warnView.setVisibility(View.GONE);
            } else {
                progressView.setVisibility(View.GONE);
                warnView.setVisibility(View.VISIBLE);
                warnView.setText(goods.get(position).tips);
            }
            progressView.setText("仅剩" + goods.get(position).left_count + "件");
            // left_count and total_stock must be integer strings. For example, 3 left of 10 sets
            // progress 3 and max 10.
            progressView.setProgress(Integer.parseInt(goods.get(position).left_count));
            progressView.setMax(Integer.parseInt(goods.get(position).total_stock));
            Picasso.with(mContext).load(goods.get(position).main_image).into(imageView);
            // "0" left marks the item sold out. The button turns grey and the wrapper is disabled,
            // so its tap no longer opens the detail.
            if (goods.get(position).left_count.equals("0")) {
                buyView.setText("已抢光");
                progressView.setText("已售罄");
                buyView.setTextColor(Color.GRAY);
                buyView.setBackgroundResource(R.drawable.btn_grey_stroke);
                wrapperLayout.setEnabled(false);
            } else {
                buyView.setText("立即秒杀");
                buyView.setTextColor(Color.parseColor("#5FC945"));
                buyView.setBackgroundResource(R.drawable.btn_green_stroke);
                wrapperLayout.setEnabled(true);
            }
        }

        public void setData(List<AppIndexModel.ActGoods> goods) {
            this.goods = goods;
        }
    }

    /**
     * Holds the row views of InnerSwipeViewAdapter. It is stored as the convertView tag, so reused
     * rows skip findViewById.
     */
    static class ViewHolder {
        View layout;
        TextView nameView;
        ImageView imageView;
        TextView descView;
        TextView priceView;
        ImageView addToCartView;
    }


    /**
     * innerview adapter
     */
    class InnerSwipeViewAdapter extends BaseAdapter implements View.OnClickListener {

        /**
         * Card size is the screen size minus fixed dp margins. For example, at density 2 on a
         * 1080x1920 screen, width is 1080 - 72 = 1008 and height is 1920 - 676 = 1244.
         */
        int cardWidth;
        int cardHeight;

        List<AppIndexModel.TopGood> goodModels = new ArrayList<>();

        /**
         * The given goods are copied into this adapter's own list, so flip reorders only that
         * list.
         */
        public InnerSwipeViewAdapter(List<AppIndexModel.TopGood> goodModels) {
            Resources resources = getResources();
            final DisplayMetrics dm = resources.getDisplayMetrics();
            float density = dm.density;
            cardWidth = (int) (dm.widthPixels - (16 + 20) * density);
            cardHeight = (int) (dm.heightPixels - (100 + 200 + 38) * density);
            this.goodModels.addAll(goodModels);
        }

        /**
         * Moves the first item to the end and refreshes. For example, [A, B, C] becomes [B, C, A].
         * It needs at least one item.
         */
        public void flip() {
            AppIndexModel.TopGood first = goodModels.get(0);
            goodModels.remove(first);
            goodModels.add(first);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return goodModels.size();
        }

        @Override
        public Object getItem(int position) {
            return goodModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and its views are cached in a ViewHolder tag. A recycled row
            // takes its holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_main_top10_good, parent, false);
                holder = new ViewHolder();
                convertView.setTag(holder);


                holder.nameView = convertView.findViewById(R.id.tv_title);
                holder.imageView = convertView.findViewById(R.id.iv_img);
                holder.descView = convertView.findViewById(R.id.tv_desc);
                holder.priceView = convertView.findViewById(R.id.tv_price);
                holder.addToCartView = convertView.findViewById(R.id.iv_add_to_cart);
                holder.layout = convertView.findViewById(R.id.layout);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            AppIndexModel.TopGood topGood = goodModels.get(position);
            // The goods id is stored as a tag on both views, so the click lambdas read the id of
            // the row that was tapped.
            holder.layout.setTag(topGood.id);
            holder.addToCartView.setTag(topGood.id);
            holder.nameView.setText(topGood.name);
            Picasso.with(getContext()).load(topGood.image).into(holder.imageView);
            holder.descView.setText(topGood.desc);
            holder.priceView.setText(ToolUtils.formatPrice(topGood.price));

            holder.layout.setOnClickListener((View view) -> {
                String goodId = (String) view.getTag();
                NormalGoodsDetailActivity.start(getActivity(), goodId, false);
            });

            holder.addToCartView.setOnClickListener((View view) -> {
                if (CheckLoginUtils.hasLogin()) {
                    // When MallApplication.needSelectAddress is set, the user is sent to pick an
                    // address instead. Otherwise addCart is subscribed with no handlers, so its
                    // result is not read here.
                    if (MallApplication.needSelectAddress) {
                        SelectOnlineActivity.startOnly(getActivity());
                    } else {
                        String goodId = (String) view.getTag();
                        NetWorkManager.getInstance().addCart(goodId).subscribe();
                    }
                } else {
                    CheckLoginUtils.login(getActivity());
                }
            });


            return convertView;
        }

        @Override
        public void onClick(View view) {
            Log.i("tag", "onClick: " + view.getTag());
        }
    }


    /**
     * Base for fixed rows. Subclasses supply onBindViewHolder, and the row count is set at
     * construction. The two-argument constructor leaves the count at 0, so that row never shows.
     */
    abstract static class SubAdapter extends DelegateAdapter.Adapter<SuperViewHolder> {

        private Context mContext;

        private LayoutHelper mLayoutHelper;

        private int mCount = 0;

        private int layoutId;

        public SubAdapter(Context context, int layoutId) {
            mContext = context;
            mLayoutHelper = new LinearLayoutHelper();
            this.layoutId = layoutId;
        }

        public SubAdapter(Context context, int count, int layoutId) {
            mContext = context;
            mLayoutHelper = new LinearLayoutHelper();
            this.mCount = count;
            this.layoutId = layoutId;
        }


        public SubAdapter(Context context, LayoutHelper layoutHelper, int count, int layoutId) {
            mContext = context;
            mLayoutHelper = layoutHelper;
            mCount = count;
            this.layoutId = layoutId;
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
            return mCount;
        }
    }
}
