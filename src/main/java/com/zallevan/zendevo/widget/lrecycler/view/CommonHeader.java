/*
 * Builds a home-page header view with two parts: a top image carousel filled by
 * updateHeaderBanner, and a stack of server-configured sections that parseAppIndex rebuilds inside
 * the app_index container. Both methods rely on init, which every constructor runs, having
 * inflated the layout and bound the carousel adapter to headerBannerModelList. updateHeaderBanner
 * then refills that list in place. parseAppIndex turns a JSON payload into an AppIndexModel, walks
 * its nameList in order and inflates one section for each recognised name, wiring taps to
 * WebviewDelegate or NormalGoodsDetailActivity. Add-to-cart buttons in goods sections call
 * justAddCart, whose isJustBusy flag lets only one cart request run at a time.
 */
package com.zallevan.zendevo.widget.lrecycler.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.AppDelegate;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.sivin.Banner;
import com.sivin.BannerAdapter;
import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.NormalGoodsDetailActivity;
import com.zallevan.zendevo.model.CheckLoginUtils;
import com.zallevan.zendevo.model.HeaderBannerModel;
import com.zallevan.zendevo.model.WebviewDelegate;
import com.zallevan.zendevo.model.mainpage.AppIndexModel;
import com.zallevan.zendevo.model.mainpage.GoodAreaModel;
import com.zallevan.zendevo.model.mainpage.IconModel;
import com.zallevan.zendevo.widget.QiangouDownTimerView;
import com.zallevan.zendevo.widget.lrecycler.CustomLinearLayoutManager;
import com.zallevan.zendevo.widget.lrecycler.CustomRecylerView;
import com.zallevan.zendevo.widget.lrecycler.DividerGridItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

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
 * A RelativeLayout subclass, so it can be placed in XML or created in code; both paths end in
 * init, which must finish before parseAppIndex or updateHeaderBanner is called, because those use
 * the views it looks up.
 */
public class CommonHeader extends RelativeLayout{
    /**
     * Built from the application context rather than the view's context, so the cached banner JSON
     * is stored app-wide; updateHeaderBanner is its only writer here.
     */
    private ZendevoPreferences zendevoPreferences;
    /**
     * Kept from init and used to start activities and load images; the add-to-cart login path
     * casts the adapter's context to Activity, so it needs to be an Activity context for that
     * path.
     */
    private Context context;
    private Banner bannerView;
    private BannerAdapter bannerAdapter;
    /**
     * The single list instance that bannerAdapter was built over; updateHeaderBanner clears and
     * refills it rather than replacing it, and the carousel click handler indexes into it, so
     * reassigning this field would detach the carousel from new data.
     */
    private List<HeaderBannerModel> headerBannerModelList = new ArrayList<>();
    /**
     * Replaced on every parseAppIndex call; the dantiaoad, qianggou and sigead click listeners
     * read this field when tapped rather than capturing the section data, so they always see the
     * latest parsed model.
     */
    private AppIndexModel appIndexModel;
    /**
     * Set to true only in updateHeaderBanner when a successful main-top response carries a data
     * field; nothing in this class sets it back to false.
     */
    public boolean hasTopBanner = false;
    /**
     * Container for the dynamic sections; parseAppIndex empties it before adding new sections, so
     * its children always come from the latest payload.
     */
    private LinearLayout app_index;
    /**
     * Guards justAddCart against overlapping requests: true from just before enqueue until the
     * response or failure callback runs.
     */
    boolean isJustBusy = false;

    public CommonHeader(Context context) {
        super(context);
        init(context);
    }

    public CommonHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates main_header_layout into this view, then binds the carousel adapter and click
     * listener to the shared banner list; it is public, and a second call would inflate the layout
     * again into the same view.
     */
    public void init(final Context context) {
        this.context = context;
        // The preferences object wraps the application context, so it can outlive the Activity
        // that hosts this header.
        zendevoPreferences = new ZendevoPreferences(AppDelegate.getAppContext());
        // Passing this as the root attaches the inflated layout as a child, which makes the
        // findViewById lookups below resolve inside it.
        inflate(context, R.layout.main_header_layout, this);
        app_index = findViewById(R.id.app_index);
        LinearLayoutManager manager = new LinearLayoutManager (getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Full width and content height, so the header grows with however many sections
        // parseAppIndex adds.
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bannerView = findViewById(R.id.id_banner);
        // The adapter holds headerBannerModelList by reference, which is why later updates only
        // need to mutate that list and call bannerView.notifyDataHasChanged.
        bannerAdapter = new BannerAdapter<HeaderBannerModel>(headerBannerModelList) {
            @Override
            protected void bindTips(TextView tv, HeaderBannerModel item) {

            }

            @Override
            public void bindImage(ImageView imageView, HeaderBannerModel item) {
                // Each slide shows the banner model's img URL; Picasso loads it asynchronously
                // into the recycled ImageView.
                Picasso.with(getContext()).load(item.img).into(imageView);
            }
        };
        bannerView.setBannerAdapter(bannerAdapter);
        // Click positions index straight into headerBannerModelList, so the list and the slides
        // the Banner shows must stay in the same order.
        bannerView.setOnBannerItemClickListener(new Banner.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the tapped banner's link in the web view screen; the third argument is
                // passed as null here.
                WebviewDelegate.startWebViewActivty(context,headerBannerModelList.get(position).link,null);
            }
        });
    }

    /**
     * Rebuilds every dynamic section from a payload whose data array describes the sections and
     * whose timestamp is handed to the model; a null object leaves the current sections untouched.
     */
    public void parseAppIndex(JSONObject object){
        if (object == null) {
            return;
        }
        // optLong yields 0 when timestamp is missing, so the model still gets built and only its
        // time-dependent parts see 0.
        long timeStamp = object.optLong("timestamp");
        appIndexModel = new AppIndexModel(object.optJSONArray("data"),timeStamp);
        // If the model has no nameList the method returns before clearing app_index, so the
        // previously shown sections stay on screen.
        if (appIndexModel == null || appIndexModel.nameList == null) {
            return;
        }
        // Clearing first makes repeated calls replace the sections instead of stacking them;
        // section views are then added in nameList order, so the server decides the vertical
        // order.
        app_index.removeAllViews();
        // Names not matched by any case add nothing, and a name listed twice adds its section
        // twice.
        for (int i = 0; i < appIndexModel.nameList.size(); i++) {
            switch (appIndexModel.nameList.get(i)) {
                case "mallinfo":
                    // The layout has exactly three image and text slots, so the section is built
                    // only when there are exactly three entries; two or four entries drop the
                    // whole section rather than filling it partly.
                    if (appIndexModel.mainStaticModelList != null && appIndexModel.mainStaticModelList.size() == 3) {
                        LinearLayout mallinfo = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.app_index_statics, null);
                        Picasso.with(context).load(appIndexModel.mainStaticModelList.get(0).image).into((ImageView) mallinfo.findViewById(R.id.iv_static_1));
                        Picasso.with(context).load(appIndexModel.mainStaticModelList.get(1).image).into((ImageView) mallinfo.findViewById(R.id.iv_static_2));
                        Picasso.with(context).load(appIndexModel.mainStaticModelList.get(2).image).into((ImageView) mallinfo.findViewById(R.id.iv_static_3));

                        ((TextView) mallinfo.findViewById(R.id.tv_static_1)).setText(appIndexModel.mainStaticModelList.get(0).name);
                        ((TextView) mallinfo.findViewById(R.id.tv_static_2)).setText(appIndexModel.mainStaticModelList.get(1).name);
                        ((TextView) mallinfo.findViewById(R.id.tv_static_3)).setText(appIndexModel.mainStaticModelList.get(2).name);
                        app_index.addView(mallinfo);
                    }
                    break;
                case "icon":
                    // An empty or missing icon list skips the section instead of showing an empty
                    // grid.
                    if (appIndexModel.iconListModelList != null && appIndexModel.iconListModelList.size() > 0) {
                        View icon = LayoutInflater.from(getContext()).inflate(R.layout.app_index_icon, null);
                        CustomRecylerView  CustomRecylerView = icon.findViewById(com.zallevan.zendevo.R.id.CustomRecylerView);
                        // Scrolling is switched off on this manager, so the icons lay out fully
                        // and only the outer page scrolls.
                        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(getContext(), 4);
                        manager.setScrollEnabled(false);
                        CustomRecylerView.setLayoutManager (manager);
                        // Captured as a final local so the adapter and its click listeners keep
                        // this exact list even after appIndexModel is replaced by a later parse.
                        final List<IconModel> iconListModelList = appIndexModel.iconListModelList;
                        CommonAdapter<IconModel> adapter = new CommonAdapter<IconModel>(context, R.layout.app_index_icon_item, iconListModelList) {
                            @Override
                            protected void convert(ViewHolder holder, final IconModel iconModel, final int position) {
                                // Each icon binds its name and image, and tapping the image, not
                                // the whole cell, opens the icon's link.
                                Log.v("zdxdddddd", "   position" + position);
                                (( TextView) holder.getView(R.id.tv_icon_name)).setText(iconModel.name);
                                Picasso.with(getContext()).load(iconModel.image).into((ImageView) holder.getView(R.id.iv_icon));
                                holder.getView(R.id.iv_icon).setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        WebviewDelegate.startWebViewActivty(context,iconModel.link,null);
                                    }
                                });
                            }
                        };
                        // The adapter is wrapped in a HeaderAndFooterWrapper with no headers or
                        // footers added, and the wrapper is what the RecyclerView receives; the
                        // same pattern repeats in every list section below.
                        HeaderAndFooterWrapper<IconModel> headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter);
                        CustomRecylerView.setAdapter(headerAndFooterWrapper);
                        headerAndFooterWrapper.notifyDataSetChanged();
                        app_index.addView(icon);
                    }
                    break;
                // Needs a model with a non-empty list; the title, subtitle and title icon are each
                // set only when their string is non-empty, so missing fields keep the layout's
                // defaults.
                case "pinpaiqiang":
                    if (appIndexModel.pinpaiModel != null && appIndexModel.pinpaiModel.list != null && appIndexModel.pinpaiModel.list.size() > 0) {
                        View pinpaiqiang = LayoutInflater.from(getContext()).inflate(R.layout.app_index_pinpaiqiang, null);
                        CustomRecylerView  pinpaiqiangcr = pinpaiqiang.findViewById(com.zallevan.zendevo.R.id.CustomRecylerView);
                        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(getContext(), 4);
                        manager.setScrollEnabled(false);
                        pinpaiqiangcr.setLayoutManager (manager);
                        // Adds DividerGridItemDecoration to this grid only; the other grids in
                        // this method get no item decoration.
                        pinpaiqiangcr.addItemDecoration(new DividerGridItemDecoration(context));
                        if (!TextUtils.isEmpty(appIndexModel.pinpaiModel.name)) {
                            ((TextView)pinpaiqiang.findViewById(R.id.tv_single_name)).setText(appIndexModel.pinpaiModel.name);
                        }
                        if (!TextUtils.isEmpty( appIndexModel.pinpaiModel.sec_name )) {
                            ((TextView)pinpaiqiang.findViewById(R.id.tv_sec_name)).setText(appIndexModel.pinpaiModel.sec_name);
                        }
                        if (!TextUtils.isEmpty( appIndexModel.pinpaiModel.icon )) {
                            // The drawable fir is shown as a placeholder while the title icon
                            // loads; the same placeholder is used for every section title icon.
                            Picasso.with(context).load(appIndexModel.pinpaiModel.icon).placeholder(R.drawable.fir).into((ImageView)pinpaiqiang.findViewById(R.id.iv_title_icon));
                        }
                        // Also captured as a final local, for the same reason as the icon section.
                        final List<IconModel> iconListModelList = appIndexModel.pinpaiModel.list;
                        CommonAdapter<IconModel> adapter = new CommonAdapter<IconModel>(context, R.layout.app_index_pinpaiqiang_item, iconListModelList) {
                            @Override
                            protected void convert(ViewHolder holder, final IconModel iconModel, final int position) {
                                // Forces each item image to a square a quarter of the screen wide:
                                // on a 1080-pixel-wide screen every image becomes 270 by 270
                                // pixels, regardless of the item layout's own size.
                                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ToolUtils.getScreenWidth() / 4, ToolUtils.getScreenWidth() / 4);
                                holder.getView(R.id.iv_icon).setLayoutParams(linearParams);
                                Picasso.with(getContext()).load(iconModel.image).into((ImageView) holder.getView(R.id.iv_icon));
                                holder.getView(R.id.iv_icon).setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        WebviewDelegate.startWebViewActivty(context,iconModel.link,null);
                                    }
                                });
                            }
                        };
                        HeaderAndFooterWrapper<IconModel> headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter);
                        pinpaiqiangcr.setAdapter(headerAndFooterWrapper);
                        headerAndFooterWrapper.notifyDataSetChanged();
                        app_index.addView(pinpaiqiang);
                    }
                    break;
                case "dantiaoad":
                        // Shown only when an image URL exists; there is no list, just one banner
                        // image.
                        if (appIndexModel.dantiaoModel != null && !TextUtils.isEmpty( appIndexModel.dantiaoModel.image )) {
                            View dantiaoad = LayoutInflater.from(getContext()).inflate(R.layout.app_index_dantiaoad, null);
                            Picasso.with(getContext()).load(appIndexModel.dantiaoModel.image).into((ImageView) dantiaoad.findViewById(R.id.iv_single_banner));
                            // The listener reads appIndexModel.dantiaoModel.link at tap time, not
                            // when the view is built.
                            dantiaoad.findViewById(R.id.iv_single_banner).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    WebviewDelegate.startWebViewActivty(getContext(),appIndexModel.dantiaoModel.link,null);
                                }
                            });
                            app_index.addView(dantiaoad);
                        }
                        break;
                case "qianggou":
                        // Only a non-null model is needed; every text and image inside is filled
                        // separately, so a model without activity data still adds the section with
                        // default texts and no timer.
                        if (appIndexModel.qianggouModel != null) {
                            View qianggou = LayoutInflater.from(getContext()).inflate(R.layout.app_index_qianggou, null);
                            if (!TextUtils.isEmpty(appIndexModel.qianggouModel.name)) {
                                ((TextView)qianggou.findViewById(R.id.tv_single_name)).setText(appIndexModel.qianggouModel.name);
                            }
                            if (!TextUtils.isEmpty( appIndexModel.qianggouModel.sec_name )) {
                                ((TextView)qianggou.findViewById(R.id.tv_sec_name)).setText(appIndexModel.qianggouModel.sec_name);
                            }
                            if (!TextUtils.isEmpty( appIndexModel.qianggouModel.icon )) {
                                Picasso.with(context).load(appIndexModel.qianggouModel.icon).placeholder(R.drawable.fir).into((ImageView)qianggou.findViewById(R.id.iv_title_icon));
                            }
                            // Each of the four goods fields below repeats the same null chain on
                            // activityModel and goodModel, so any field can be missing without
                            // affecting the others.
                            if (appIndexModel.qianggouModel.activityModel != null
                                    && appIndexModel.qianggouModel.activityModel.goodModel != null  
                                    && !TextUtils.isEmpty( appIndexModel.qianggouModel.activityModel.goodModel.img_list )
                                    ) {
                                Picasso.with(context).load(appIndexModel.qianggouModel.activityModel.goodModel.img_list).into((ImageView)qianggou.findViewById(R.id.iv_goods));
                            }
                            if (appIndexModel.qianggouModel.activityModel != null
                                    && appIndexModel.qianggouModel.activityModel.goodModel != null  
                                    && !TextUtils.isEmpty( appIndexModel.qianggouModel.activityModel.goodModel.activity_price  )
                                    ) {
                                ((TextView) qianggou.findViewById(R.id.tv_goods_price)).setText("限时价¥"+appIndexModel.qianggouModel.activityModel.goodModel.activity_price);
                            }   
                            if (appIndexModel.qianggouModel.activityModel != null
                                    && appIndexModel.qianggouModel.activityModel.goodModel != null  
                                    && !TextUtils.isEmpty( appIndexModel.qianggouModel.activityModel.goodModel.name  )
                                    ) {
                                ((TextView) qianggou.findViewById(R.id.tv_goods_name)).setText(appIndexModel.qianggouModel.activityModel.goodModel.name);
                            }
                            if (appIndexModel.qianggouModel.activityModel != null
                                    && appIndexModel.qianggouModel.activityModel.goodModel != null  
                                    && !TextUtils.isEmpty( appIndexModel.qianggouModel.activityModel.goodModel.sec_name  )
                                    ) {
                                ((TextView) qianggou.findViewById(R.id.tv_goods_sec_name)).setText(appIndexModel.qianggouModel.activityModel.goodModel.sec_name);
                            }
                            // When activityModel is null, all three times fall back to 0, which
                            // makes snapTime 0 and skips the countdown.
                            long startSnapdate = appIndexModel.qianggouModel.activityModel != null ? appIndexModel.qianggouModel.activityModel.start_time : 0;
                            long endSnapdate = appIndexModel.qianggouModel.activityModel != null ? appIndexModel.qianggouModel.activityModel.end_time : 0;
                            long nowSnapdate = appIndexModel.qianggouModel.activityModel != null ? appIndexModel.qianggouModel.activityModel.timestamp : 0;
                            // Remaining time is the end time minus the server timestamp carried in
                            // the activity model, not the device clock, so a wrong device clock
                            // does not shift the countdown.
                            long snapTime = endSnapdate - nowSnapdate;
                            // Ended or missing activities give zero or a negative value, and the
                            // timer is then left unset and not started.
                            if (snapTime > 0) {
                                // remaining seconds split into hours, minutes and seconds for the countdown
                                int secondstotal = (int) snapTime;
                                // Worked example: 3725 remaining seconds gives minutesTotal 62, so
                                // hours is 1, minutes is 62 % 60 = 2 and seconds is 3725 % 60 = 5,
                                // shown as 1:02:05; hours are not wrapped at 24.
                                int minutesTotal = secondstotal / 60;
                                int hours = minutesTotal/60;
                                int seconds = secondstotal % 60; 
                                int minutes = minutesTotal % 60; 
                                // The timer is looked up inside this freshly inflated section, so
                                // each parse starts a timer in the new view while the old section
                                // view is removed.
                                QiangouDownTimerView  timerCustom = qianggou.findViewById(R.id.SnapUpCountDownTimerView);
                                timerCustom.setTime(hours, minutes, seconds);
                                timerCustom.start();
                            }
                            // The whole section is the click target; the check below runs at tap
                            // time against the current appIndexModel.
                            qianggou.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Without a non-empty goods id the tap does nothing, because
                                    // the detail screen is started only with a real id.
                                    if (appIndexModel.qianggouModel.activityModel != null
                                            &&appIndexModel.qianggouModel.activityModel.goodModel != null
                                            && !TextUtils.isEmpty(appIndexModel.qianggouModel.activityModel.goodModel.id) ) {
                                        Intent  intent = new Intent(context,NormalGoodsDetailActivity.class);
                                        // The detail screen receives the goods id under the extra
                                        // key goods; the goods-section item click below uses the
                                        // same key.
                                        intent.putExtra("goods", appIndexModel.qianggouModel.activityModel.goodModel.id);
                                        context.startActivity(intent);
                                    }

                                }
                            });
                            app_index.addView(qianggou);
                        }
                    break;
                case "hengxiangad":
                    // Needs a model with a non-empty list; unlike the grid sections, this one uses
                    // a plain horizontal RecyclerView that the user can scroll.
                    if (appIndexModel.hengxiangListModel != null  && appIndexModel.hengxiangListModel.list != null && appIndexModel.hengxiangListModel.list.size() > 0) {
                        View hengxiangad = LayoutInflater.from(getContext()).inflate(R.layout.app_index_hengxiangad, null);
                        if (!TextUtils.isEmpty(appIndexModel.hengxiangListModel.name)) {
                            ((TextView)hengxiangad.findViewById(R.id.tv_single_name)).setText(appIndexModel.hengxiangListModel.name);
                        }
                        if (!TextUtils.isEmpty( appIndexModel.hengxiangListModel.sec_name )) {
                            ((TextView)hengxiangad.findViewById(R.id.tv_sec_name)).setText(appIndexModel.hengxiangListModel.sec_name);
                        }
                        if (!TextUtils.isEmpty( appIndexModel.hengxiangListModel.icon )) {
                            Picasso.with(context).load(appIndexModel.hengxiangListModel.icon).placeholder(R.drawable.fir).into((ImageView)hengxiangad.findViewById(R.id.iv_title_icon));
                        }
                        RecyclerView  plateListRv = hengxiangad.findViewById(com.zallevan.zendevo.R.id.rv_plate);
                        LinearLayoutManager layoutmanager = new LinearLayoutManager (getContext());
                        layoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        plateListRv.setLayoutManager (layoutmanager);
                        // Captured as a final local so convert can check the list size and the
                        // listeners keep this list.
                        final List<IconModel> plateAdModelList = appIndexModel.hengxiangListModel.list;
                        CommonAdapter<IconModel> adapter = new CommonAdapter<IconModel>(context, R.layout.plate_item_layout, plateAdModelList) {
                            @Override
                            protected void convert(ViewHolder holder, final IconModel iconModel, final int position) {

                                // When there are exactly three items each cell is sized to a third
                                // of the screen width by dp2px(100) high, e.g. 360 pixels wide on
                                // a 1080-pixel screen, so all three fit without scrolling; any
                                // other count keeps the item layout's own size and scrolls.
                                if (plateAdModelList.size() == 3) {
                                    ViewGroup.LayoutParams linearParams1 = new ViewGroup.LayoutParams(ToolUtils.getScreenWidth()/3,ToolUtils.dp2px(100.0F));
                                    holder.getView(R.id.rl_plate).setLayoutParams(linearParams1);
                                }
                                Log.v("zdxdddddd", "   position" + position);
                                Picasso.with(getContext()).load(iconModel.image).into((ImageView) holder.getView(R.id.iv_plate));
                                holder.getView(R.id.iv_plate).setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                     WebviewDelegate.startWebViewActivty(context,iconModel.link,null);
                                    }
                                });
                            }
                        };
                        HeaderAndFooterWrapper<IconModel> headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter);
                        plateListRv.setAdapter(headerAndFooterWrapper);
                        headerAndFooterWrapper.notifyDataSetChanged();
                        app_index.addView(hengxiangad);
                    }
                    break;
                case "sigead":
                    // Display depends on the model's own checkShow result, and each of the four
                    // slots below is filled only when its field is non-null, so an absent slot
                    // keeps its empty ImageView with no click listener.
                    if (appIndexModel.sigeModel != null && appIndexModel.sigeModel.checkShow()) {
                        View sigead = LayoutInflater.from(getContext()).inflate(R.layout.app_index_sige, null);
                        if (appIndexModel.sigeModel.s1 != null) {
                            Picasso.with(getContext()).load(appIndexModel.sigeModel.s1.image).into(( ImageView)sigead.findViewById(R.id.iv_place1));
                            sigead.findViewById(R.id.iv_place1).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // As with dantiaoad, the link is read from appIndexModel when
                                    // tapped.
                                    WebviewDelegate.startWebViewActivty(getContext(),appIndexModel.sigeModel.s1.link,null);
                                }
                            });
                        }
                        if (appIndexModel.sigeModel.s2 != null) {
                            Picasso.with(getContext()).load(appIndexModel.sigeModel.s2.image).into(( ImageView)sigead.findViewById(R.id.iv_place2));
                            sigead.findViewById(R.id.iv_place2).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    WebviewDelegate.startWebViewActivty(getContext(),appIndexModel.sigeModel.s2.link,null);
                                }
                            });
                        }
                        if (appIndexModel.sigeModel.s3 != null) {
                            Picasso.with(getContext()).load(appIndexModel.sigeModel.s3.image).into(( ImageView)sigead.findViewById(R.id.iv_place3));
                            sigead.findViewById(R.id.iv_place3).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    WebviewDelegate.startWebViewActivty(getContext(),appIndexModel.sigeModel.s3.link,null);
                                }
                            });
                        }
                        if (appIndexModel.sigeModel.s4 != null) {
                            Picasso.with(getContext()).load(appIndexModel.sigeModel.s4.image).into(( ImageView)sigead.findViewById(R.id.iv_place4));
                            sigead.findViewById(R.id.iv_place4).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    WebviewDelegate.startWebViewActivty(getContext(),appIndexModel.sigeModel.s4.link,null);
                                }
                            });

                        }
                        app_index.addView(sigead);
                    }
                    break;
                case "picspecial":
                    // A vertical list section; the manager is built with 1 and has scrolling
                    // turned off, like the grids, so every item is laid out in place.
                    if (appIndexModel.picSpecialModel != null && appIndexModel.picSpecialModel.list != null && appIndexModel.picSpecialModel.list.size() > 0) {
                        View picspecial = LayoutInflater.from(getContext()).inflate(R.layout.app_index_picspecial, null);
                        CustomRecylerView   picspecialcr = picspecial.findViewById(com.zallevan.zendevo.R.id.CustomRecylerView);
                        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(getContext(), 1);
                        manager.setScrollEnabled(false);
                        picspecialcr.setLayoutManager (manager);
                        if (!TextUtils.isEmpty(appIndexModel.picSpecialModel.name)) {
                            ((TextView)picspecial.findViewById(R.id.tv_single_name)).setText(appIndexModel.picSpecialModel.name);
                        }
                        if (!TextUtils.isEmpty( appIndexModel.picSpecialModel.sec_name )) {
                            ((TextView)picspecial.findViewById(R.id.tv_sec_name)).setText(appIndexModel.picSpecialModel.sec_name);
                        }
                        if (!TextUtils.isEmpty( appIndexModel.picSpecialModel.icon )) {
                            Picasso.with(context).load(appIndexModel.picSpecialModel.icon).placeholder(R.drawable.fir).into((ImageView)picspecial.findViewById(R.id.iv_title_icon));
                        }
                        // Each item binds only its image, and taps on the image open the item's
                        // link.
                        final List<IconModel> iconListModelList = appIndexModel.picSpecialModel.list;
                        CommonAdapter<IconModel> adapter = new CommonAdapter<IconModel>(context, R.layout.app_index_picspecial_item, iconListModelList) {
                            @Override
                            protected void convert(ViewHolder holder, final IconModel iconModel, final int position) {
                                Picasso.with(getContext()).load(iconModel.image).into((ImageView) holder.getView(R.id.iv_icon));
                                holder.getView(R.id.iv_icon).setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        WebviewDelegate.startWebViewActivty(context,iconModel.link,null);
                                    }
                                });
                            }
                        };
                        HeaderAndFooterWrapper<IconModel> headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter);
                        picspecialcr.setAdapter(headerAndFooterWrapper);
                        headerAndFooterWrapper.notifyDataSetChanged();
                        app_index.addView(picspecial);
                    }
                    break;
                case "newsspecial":
                    // Same header handling as the other list sections, but clicks are handled on
                    // the whole row through the adapter instead of on the image.
                    if (appIndexModel.newsSpecialModel != null && appIndexModel.newsSpecialModel.list != null && appIndexModel.newsSpecialModel.list.size() > 0) {
                        View newsspecial = LayoutInflater.from(getContext()).inflate(R.layout.app_index_newsspecial, null);
                        CustomRecylerView  newsspecialcr = newsspecial.findViewById(com.zallevan.zendevo.R.id.CustomRecylerView);
                        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(getContext(), 1);
                        manager.setScrollEnabled(false);
                        newsspecialcr.setLayoutManager (manager);
                        if (!TextUtils.isEmpty(appIndexModel.newsSpecialModel.name)) {
                            ((TextView)newsspecial.findViewById(R.id.tv_single_name)).setText(appIndexModel.newsSpecialModel.name);
                        }
                        if (!TextUtils.isEmpty( appIndexModel.newsSpecialModel.sec_name )) {
                            ((TextView)newsspecial.findViewById(R.id.tv_sec_name)).setText(appIndexModel.newsSpecialModel.sec_name);
                        }
                        if (!TextUtils.isEmpty( appIndexModel.newsSpecialModel.icon )) {
                            Picasso.with(context).load(appIndexModel.newsSpecialModel.icon).placeholder(R.drawable.fir).into((ImageView)newsspecial.findViewById(R.id.iv_title_icon));
                        }
                        final List<IconModel> iconListModelList = appIndexModel.newsSpecialModel.list;
                        CommonAdapter<IconModel> adapter = new CommonAdapter<IconModel>(context, R.layout.app_index_newsspecial_item, iconListModelList) {
                            @Override
                            protected void convert(ViewHolder holder, final IconModel iconModel, final int position) {
                                Picasso.with(getContext()).load(iconModel.image).into((ImageView) holder.getView(R.id.iv_icon));
                                (( TextView) holder.getView(R.id.tv_name)).setText(iconModel.name);
                                (( TextView) holder.getView(R.id.tv_sec_name)).setText(iconModel.sec_name);
                            }
                        };
                        // The position given to the listener indexes directly into
                        // iconListModelList; the wrapper gets no headers here, so adapter
                        // positions and list indices match.
                        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener(){
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                WebviewDelegate.startWebViewActivty(context,iconListModelList.get(position).link,null);
                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                // Returning false tells the adapter the long press was not
                                // consumed.
                                return false;
                            }
                        });
                        HeaderAndFooterWrapper<IconModel> headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter);
                        newsspecialcr.setAdapter(headerAndFooterWrapper);
                        headerAndFooterWrapper.notifyDataSetChanged();
                        app_index.addView(newsspecial);
                    }
                    break;
                case "goodspecial":
                    // A goods area section holds several areas, each with its own banner image and
                    // its own goods grid, all stacked into ll_list before the section is added
                    // once.
                    if (appIndexModel.goodAreaListModel != null && appIndexModel.goodAreaListModel.goodAreaModelList != null && appIndexModel.goodAreaListModel.goodAreaModelList.size() > 0) {
                        View goodspecial = LayoutInflater.from(getContext()).inflate(R.layout.app_index_goodspecial, null);
                        LinearLayout ll_list = goodspecial.findViewById(R.id.ll_list);
                        if (!TextUtils.isEmpty(appIndexModel.goodAreaListModel.name)) {
                            ((TextView)goodspecial.findViewById(R.id.tv_single_name)).setText(appIndexModel.goodAreaListModel.name);
                        }
                        if (!TextUtils.isEmpty( appIndexModel.goodAreaListModel.sec_name )) {
                            ((TextView)goodspecial.findViewById(R.id.tv_sec_name)).setText(appIndexModel.goodAreaListModel.sec_name);
                        }
                        if (!TextUtils.isEmpty( appIndexModel.goodAreaListModel.icon )) {
                            Picasso.with(context).load(appIndexModel.goodAreaListModel.icon).placeholder(R.drawable.fir).into((ImageView)goodspecial.findViewById(R.id.iv_title_icon));
                        }
                        // Uses its own index j so the outer loop over section names is not
                        // disturbed; one inner view is inflated per area, in list order.
                        for (int j = 0; j < appIndexModel.goodAreaListModel.goodAreaModelList.size();j++ ) {
                            View insideview = LayoutInflater.from(getContext()).inflate(R.layout.app_index_goodspecial_list, null);
                            final GoodAreaModel model = appIndexModel.goodAreaListModel.goodAreaModelList.get(j);
                            ImageView iv_icon = insideview.findViewById(R.id.iv_icon);
                            // The area image is stretched to the full screen width with
                            // adjustViewBounds on, so its height follows the image's aspect ratio
                            // instead of a fixed size.
                            iv_icon.setLayoutParams(new android.widget.LinearLayout.LayoutParams(ToolUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
                            iv_icon.setAdjustViewBounds(true);
                            Picasso.with(getContext()).load(model.image).into(iv_icon);
                            CustomRecylerView   inside_cr = insideview.findViewById(com.zallevan.zendevo.R.id.CustomRecylerView);
                            // Built with 3 and scrolling off; the whole area grid lays out inside
                            // the outer page.
                            CustomLinearLayoutManager manager = new CustomLinearLayoutManager(getContext(), 3);
                            manager.setScrollEnabled(false);
                            inside_cr.setLayoutManager(manager);
                            // Captured so the item click listener can look up the tapped goods by
                            // position after appIndexModel changes.
                            final List<GoodAreaModel.Goods> goods = model.goods;
                            CommonAdapter<GoodAreaModel.Goods> adapter = new CommonAdapter<GoodAreaModel.Goods>(context, R.layout.app_index_goodspecial_list_item, goods) {
                                @Override
                                protected void convert(ViewHolder holder, final GoodAreaModel.Goods iconModel, final int position) {
                                    (( TextView) holder.getView(R.id.tv_name)).setText(iconModel.name);
                                    (( TextView) holder.getView(R.id.tv_price)).setText("¥"+iconModel.price);
                                    Picasso.with(getContext()).load(iconModel.img_list).into((ImageView) holder.getView(R.id.iv_img));
                                    // The cart button has its own listener, apart from the row
                                    // click below that opens the goods detail screen.
                                    holder.getView(R.id.iv_add_to_cart).setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // A logged-out user is sent to login and nothing is
                                            // added; mContext is the adapter's context, and the
                                            // cast requires it to be an Activity.
                                            if (!CheckLoginUtils.hasLogin()) {
                                                CheckLoginUtils.login((Activity) mContext);
                                                return;
                                            }
                                            // Logged-in taps hand the goods id to justAddCart,
                                            // which drops the tap if another cart request is still
                                            // running.
                                            justAddCart(iconModel.id);
                                        }
                                    });
                                }
                            };
                            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener(){
                                @Override
                                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                    Intent  intent = new Intent(context,NormalGoodsDetailActivity.class);
                                    // Opens the goods detail screen for the tapped row with the
                                    // goods id under the same goods key as the qianggou section.
                                    intent.putExtra("goods", goods.get(position).id);
                                    context.startActivity(intent);
                                }
                                @Override
                                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                    return false;
                                }
                            });
                            HeaderAndFooterWrapper<GoodAreaModel.Goods> headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter);
                            inside_cr.setAdapter(headerAndFooterWrapper);
                            headerAndFooterWrapper.notifyDataSetChanged();
                            ll_list.addView(insideview);
                        }

                        app_index.addView(goodspecial);
                    }
                    break;
            }
        }
    }

    /**
     * Applies a banner response to the carousel; isMainTop additionally marks hasTopBanner and
     * caches the raw response so it can be read back from preferences.
     */
    public void updateHeaderBanner(JSONObject jsonObject, boolean isMainTop) {
        JSONArray topBannerArray;
        HeaderBannerModel headerBannerModel;
        try {
            // Only errno equal to the string 0 counts as success; optString returns an empty
            // string when errno is missing, so such a response goes to the error branch.
            if (jsonObject.optString("errno").equals("0")) {
                // The old slides are cleared before parsing, so a successful response with no data
                // leaves the carousel empty after the notify below.
                headerBannerModelList.clear();
                if (jsonObject.has("data")) {
                    if (isMainTop) {
                        hasTopBanner = true;
                        // The whole response object, not just the data array, is saved, and only
                        // for main-top banners.
                        zendevoPreferences.setMainTopBanner(jsonObject.toString());
                    }
                    // Data is read as a string and reparsed, so it works whether the server sent
                    // an array or an array encoded as text; a value that is not an array throws
                    // JSONException and lands in the catch.
                    topBannerArray = new JSONArray(jsonObject.getString("data"));
                    if (topBannerArray != null && topBannerArray.length() > 0) {
                        for (int i = 0; i < topBannerArray.length(); i++) {
                            // Each array element becomes one slide in the server's order.
                            headerBannerModel = new HeaderBannerModel((JSONObject) topBannerArray.get(i));
                            headerBannerModelList.add(headerBannerModel);
                        }
                    }
                }
                // Runs on every success path, including when data is absent, so the carousel
                // always redraws from the refreshed list.
                bannerView.notifyDataHasChanged();                    
            } else if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.optString("errdesc"))) {
                // A failed response with a message shows it and leaves the current slides
                // untouched; a failure with no message does nothing.
                ToolUtils.toast(jsonObject.getString("errdesc"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The list was already cleared and may be partly refilled when parsing stops, so the
            // carousel is redrawn to match whatever entries were added.
            bannerView.notifyDataHasChanged();
        }                    
    }

    /**
     * Adds one unit of the given goods to the cart for the current user; the request is
     * asynchronous, and the result is reported only through toasts.
     */
    public void justAddCart(String goods) {
        // Taps that arrive while a request is running, or that carry an empty goods id, are
        // dropped rather than queued.
        if (isJustBusy || TextUtils.isEmpty(goods)) {
            return;
        }
        // Without a network connection the error toast is shown and no request is made.
        if (!ToolUtils.isNetworkConnected()) {
            ToolUtils.toastNetError();
            isJustBusy = false;
            return;
        }
        // Set before enqueue so a second tap arriving before the callback is rejected by the guard
        // above.
        isJustBusy = true;
        // Sends the goods id, a quantity of 1, and the stored token and uid; enqueue returns at
        // once and one of the two callbacks below follows.
        HttpRequest.getRetrofit().getAddCart(goods, "1", ToolUtils.getToken(), ToolUtils.getUid()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A missing response or body skips all toasts, but the flag is still cleared after
                // this block.
                if (response != null && response.body() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string().toString());
                        Log.v("zdxcart", "   加入菜篮子成功   " + jsonObject.toString());   
                        // Success needs both errno equal to 0 and a non-empty data field;
                        // otherwise the server's errdesc is shown if present, and the fixed
                        // failure message if not.
                        if (jsonObject.optString("errno").equals("0") && !TextUtils.isEmpty(jsonObject.optString("data"))) {
                            ToolUtils.toast("加入菜篮子成功");
                        } else if (!TextUtils.isEmpty(jsonObject.optString("errdesc"))) {
                            ToolUtils.toast(jsonObject.optString("errdesc"));
                        } else {
                            ToolUtils.toast("加入菜篮子失败");
                        }
                    } catch (JSONException e) {
                        // Parse and read errors show no toast; the flag is cleared here and again
                        // just below.
                        isJustBusy = false;
                    } catch (IOException e) {
                        isJustBusy = false;
                    }
                }
                // Reached after every response path, so a finished request always re-enables
                // justAddCart.
                isJustBusy = false;
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures clear the flag without telling the user, so the next tap can
                // try again.
                isJustBusy = false;
            }
        });
    }

}
