/*
 * Shared goods-detail screen that shows an image banner, price and info text views, and a
 * SlideDetailsLayout whose lower panel hosts a GoodsInfoWebFragment as a child fragment.
 * onCreateView runs initView, then initListener, then the subclass's initData. initView calls the
 * subclass's initConfigurableView partway through binding views. The slide listener reaches into
 * the host BaseGoodsDetailActivity to lock or unlock its pager and swap its title and tabs as the
 * detail panel opens or closes. Prices arrive through onPriceUpdate and banner images through
 * setLoopView, and both return early until the views are bound.
 */
package com.zallevan.zendevo.fragment.gooddetails;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import zendevo.zallevan.com.widget.view.SlideDetailsLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.gxz.PagerSlidingTabStrip;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.BaseGoodsDetailActivity;
import com.zallevan.zendevo.model.GoodsDetailModel;
import com.zallevan.zendevo.model.ImagesModel;
import com.zallevan.zendevo.model.adapter.NetworkImageHolderView;
import com.zallevan.zendevo.model.interfaces.onGoodsDetailGet;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 功能： 商品信息 和 详情的底部        子视图Fragment都为这个
 * <p/>
 * 类名称：BaseInfoFragment
 */
public abstract class BaseInfoFragment extends Fragment implements onGoodsDetailGet {
    /**
     * View fields are bound in initView and stay null until onCreateView has run, which is why
     * onPriceUpdate and setLoopView check for null.
     */
    protected TextView tv_new_price, tv_stock_number, tv_activity_name, tv_old_price;
    protected TextView tv_goods_title,tv_goods_attr;
    protected TextView tv_sales, tv_evaluate, tv_praise;
    protected TextView tv_freight;
    protected ConvenientBanner vp_item_goods_img;
    protected ImageView iv_go_top;
    protected FrameLayout fl_content;
    protected ScrollView sv_goods_info;
    protected LinearLayout linear_info_content;
    protected SlideDetailsLayout sv_switch;
    protected LinearLayout ll_pull_up;
    protected LinearLayout ll_above_praise, ll_below_praise;
    /**
     * 因为团购的一些布局跟普通商品详情页有些不同，所以这几个团购的布局需要子类去实现
     */
    protected LinearLayout ll_groupbuy;
    protected PagerSlidingTabStrip psts_tabs;
    /**
     * 普通商品的web
     */
    protected GoodsInfoWebFragment goodsInfoWebFragment;
    /**
     * Child fragment manager, so the web fragment's lifetime is tied to this fragment.
     */
    private FragmentManager fragmentManager;
    private Fragment nowFragment;
    /**
     * Holds only the web fragment added in initView; nowFragment is the one placed in fl_content.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Captured in onAttach and used by the slide listener to reach the host activity's views.
     */
    public Activity activity;
    /**
     * Changed from outside through setIsSeckill; defaults to false.
     */
    public boolean isSeckill = false;

    /**
     * Called from initView after psts_tabs, iv_go_top, sv_switch, sv_goods_info, the banner,
     * fl_content, ll_pull_up, ll_groupbuy and both praise containers are bound, but before
     * linear_info_content and the text views, which are still null at that point.
     */
    public abstract void initConfigurableView();

    /**
     * Called last in onCreateView, after every view is bound and every listener is set, so a
     * subclass can fill views here.
     */
    public abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_* attributes are not applied
        // against the container.
        View view = inflater.inflate(R.layout.baseinfo_fragment_layout, null);
        initView(view);
        initListener();
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner flips pages every 4000 ms only while resumed; onPause stops it.
        vp_item_goods_img.startTurning(4000);
    }

    @Override
    public void onPause() {
        super.onPause();
        vp_item_goods_img.stopTurning();
    }

    private void initView(View view) {
        psts_tabs = view.findViewById(R.id.psts_tabs);
        iv_go_top = view.findViewById(R.id.iv_go_top);
        sv_switch = view.findViewById(R.id.sv_switch);
        sv_goods_info = view.findViewById(R.id.sv_goods_info);
        vp_item_goods_img = view.findViewById(R.id.vp_item_goods_img);
        fl_content = view.findViewById(R.id.fl_content);
        ll_pull_up = view.findViewById(R.id.ll_pull_up);

        boolean isSeckill = getActivity() instanceof BaseGoodsDetailActivity;

        ll_groupbuy = view.findViewById(R.id.ll_groupbuy);
        ll_above_praise = view.findViewById(R.id.ll_above_praise);
        ll_below_praise = view.findViewById(R.id.ll_below_praise);
        // Subclass hook runs here, so it must not touch the text views bound below.
        initConfigurableView();
        linear_info_content = view.findViewById(R.id.linear_info_content);
        tv_goods_title = view.findViewById(R.id.tv_goods_title);
        tv_goods_attr = view.findViewById(R.id.tv_goods_attr);
        tv_sales = view.findViewById(R.id.tv_sales);
        tv_evaluate = view.findViewById(R.id.tv_evaluate);
        tv_praise = view.findViewById(R.id.tv_praise);
        tv_freight = view.findViewById(R.id.tv_freight);
        tv_activity_name = view.findViewById(R.id.tv_activity_name);
        tv_new_price = view.findViewById(R.id.tv_new_price);
        tv_old_price = view.findViewById(R.id.tv_old_price);
        tv_stock_number = view.findViewById(R.id.tv_stock_number);

        // ORs the strike-through flag into the existing paint flags, so the old price is shown
        // crossed out.
        tv_old_price.setPaintFlags(tv_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Hidden until the detail panel opens; the slide listener toggles it.
        iv_go_top.setVisibility(View.GONE);
        vp_item_goods_img.setPageIndicator(new int[]{R.drawable.shape_item_index_white, R.drawable.shape_item_index_red});
        vp_item_goods_img.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        goodsInfoWebFragment = new GoodsInfoWebFragment();
        fragmentList.add(goodsInfoWebFragment);
        nowFragment = goodsInfoWebFragment;
        fragmentManager = getChildFragmentManager();
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost of the transaction being lost if that state is restored.
        fragmentManager.beginTransaction().replace(R.id.fl_content, nowFragment).commitAllowingStateLoss();
    }

    public void setIsSeckill(boolean bool) {
        isSeckill = bool;
    }

    private void initListener() {
        iv_go_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the info view back to the top and closes the detail panel.
                sv_goods_info.smoothScrollTo(0, 0);
                sv_switch.smoothClose(true);
            }
        });
        ll_pull_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the lower detail panel holding the web fragment.
                sv_switch.smoothOpen(true);
            }
        });
        sv_switch.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {
            @Override
            public void onStatucChanged(SlideDetailsLayout.Status status) {
                // When open, go-top is shown, the host pager gets setNoScroll(true), the title is
                // shown and the tabs are hidden; any other status reverses all four.
                if (status == SlideDetailsLayout.Status.OPEN) {
                    iv_go_top.setVisibility(View.VISIBLE);
                    if (activity instanceof BaseGoodsDetailActivity) {
                        ((BaseGoodsDetailActivity) activity).vp_content.setNoScroll(true);
                        ((BaseGoodsDetailActivity) activity).tv_title.setVisibility(View.VISIBLE);
                        ((BaseGoodsDetailActivity) activity).psts_tabs.setVisibility(View.GONE);
                    }
                } else {
                    iv_go_top.setVisibility(View.GONE);
                    if (activity instanceof BaseGoodsDetailActivity) {
                        ((BaseGoodsDetailActivity) activity).vp_content.setNoScroll(false);
                        ((BaseGoodsDetailActivity) activity).tv_title.setVisibility(View.GONE);
                        ((BaseGoodsDetailActivity) activity).psts_tabs.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onPriceUpdate(GoodsDetailModel.price_system model) {
        // Returns before views are bound or when no model is given.
        if (model == null) {
            return;
        }
        if (tv_new_price == null || tv_old_price == null) {
            return;
        }
        // With is_crossed "1", price "59" and crossed_price "99", the view shows "¥59" plus a
        // struck-out "¥99"; any other is_crossed value shows only the new price.
        if (model != null && model.is_crossed.equals("1")) {
            tv_new_price.setText("¥" + model.price);
            tv_old_price.setVisibility(View.VISIBLE);
            tv_old_price.setText("¥" + model.crossed_price);
        } else {
            tv_new_price.setText("¥" + model.price);
            tv_old_price.setVisibility(View.GONE);
        }
    }

    public void setLoopView(final List<ImagesModel> picurl) {
        // Null or empty lists leave the banner as it was.
        if (picurl == null || picurl.size() == 0) {
            return;
        }
        if (vp_item_goods_img == null) {
            return;
        }
        vp_item_goods_img.setPageIndicator(new int[]{R.drawable.shape_item_index_white, R.drawable.shape_item_index_red});
        // One image turns looping off; two or more keep looping and center the indicator.
        if (picurl != null && picurl.size() <= 1) {
            vp_item_goods_img.setCanLoop(false);
        } else {
            vp_item_goods_img.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        }
        // The creator builds a NetworkImageHolderView for each page holder the banner needs.
        vp_item_goods_img.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new NetworkImageHolderView();
            }
        }, picurl);
    }
}
