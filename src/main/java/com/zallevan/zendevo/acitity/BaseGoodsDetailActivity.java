/*
 * Abstract base for product-detail screens: a three-tab pager, a back button, a share button, a
 * bottom area and an empty view that retries loading. onCreate runs the steps in a fixed order.
 * Subclass IDs are set first, then views are bound, then the subclass builds the bottom area and
 * first-tab fragment, which the pager needs next. After that come the listeners, the data load and
 * the share request. Sharing needs three values: a logo fetched from the server, plus text and a
 * title that subclasses pass to initShareInfo.
 */
package com.zallevan.zendevo.acitity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.netlib.HttpRequest;
import zendevo.zallevan.com.widget.view.NoScrollViewPager;

import com.gxz.PagerSlidingTabStrip;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.fragment.gooddetails.GoodsCommentFragment;
import com.zallevan.zendevo.fragment.gooddetails.GoodsDetailFragment;
import com.zallevan.zendevo.model.adapter.ItemTitlePagerAdapter;
import com.zallevan.zendevo.wxapi.WXPayDelegate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseGoodsDetailActivity extends BaseActivity {

    public static final String GOOD_ID = "goods";

    /**
     * Always the activity itself, set in onCreate, so anonymous listeners and threads can reach
     * it.
     */
    protected Context context;

    public PagerSlidingTabStrip psts_tabs;
    public NoScrollViewPager vp_content;
    private List<Fragment> fragmentList = new ArrayList<>();
    protected Fragment goodsInfoFragment;
    protected GoodsDetailFragment goodsDetailFragment;
    protected GoodsCommentFragment goodsCommentFragment;
    protected LinearLayout ll_back;
    public TextView tv_title;
    private ImageView iv_share;
    protected LinearLayout ll_bottom;

    /**
     * Appended as the gid query value of the shared product link.
     */
    protected String goodID;
    public boolean isShop = false;
    public boolean isSeckill = false;
    protected LinearLayout ll_empty;
    protected Dialog shareDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basegoodsdetail_activity);

        this.context = this;
        initID();
        initView();
        initBottomView();
        initInfoFragment();
        initFragment();
        initClickListener();
        initData();
        getShareInfo();
    }

    /**
     * showShare needs all three to be non-empty. The logo comes from getShareInfo; the info and
     * title come from initShareInfo.
     */
    protected String weixin_share_info;
    protected String weixin_share_logo;
    protected String weixin_share_title;
    private void getShareInfo() {
        // With no connection no request is made, the logo stays null, and a later share attempt
        // shows the failure toast.
        if(ToolUtils.isNetworkConnected()) {
            HttpRequest.getRetrofit().getShareInfo().enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Retrofit on Android runs this callback on the main thread. The body can be
                    // read only once, here through string().
                    if(response != null && response.body() != null){
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            Log.v("zdxshare", "   分享信息 " + jsonObject.toString());
                            // optString turns a numeric errno of 0 into "0", so both 0 and "0"
                            // count as success; only the logo is taken from data.
                            if(jsonObject.optString("errno").equals("0")){
                                JSONObject data = jsonObject.optJSONObject("data");
                                weixin_share_logo = data.optString("weixin_share_logo");
                            }

                        } catch (JSONException | IOException e) {
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        }
    }


    private void initView() {
        psts_tabs = findViewById(R.id.psts_tabs);
        vp_content = findViewById(R.id.vp_content);
        tv_title = findViewById(R.id.tv_title);
        iv_share = findViewById(R.id.iv_share);
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_empty = findViewById(R.id.ll_empty);
        ll_back = findViewById(R.id.ll_back);
    }

    /**
     * If the subclass left goodsInfoFragment null, no adapter is set and the tabs stay empty.
     */
    private void initFragment() {
        if(goodsInfoFragment == null){
            ToolUtils.toast("首页fragment未初始化");
            return;
        }
        fragmentList.add(goodsInfoFragment);

        goodsDetailFragment = new GoodsDetailFragment();
        fragmentList.add(goodsDetailFragment);

        goodsCommentFragment = new GoodsCommentFragment();
        fragmentList.add(goodsCommentFragment);

        // The list order must match the titles: index 0 is the subclass's goods fragment, 1 the
        // details fragment and 2 the comments fragment.
        ItemTitlePagerAdapter pagerAdapter = new ItemTitlePagerAdapter(getSupportFragmentManager(), fragmentList, new String[]{"商品", "详情", "评价"});
        vp_content.setAdapter(pagerAdapter);
        // A limit of 3 keeps all three pages alive while the user swipes between tabs.
        vp_content.setOffscreenPageLimit(3);
        // The tab strip is attached only after the adapter is set, because it reads the tab titles
        // from that adapter.
        psts_tabs.setViewPager(vp_content);
    }

    private void initClickListener() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When WeChat is not installed, the click does nothing.
                if (WXPayDelegate.isWXAppInstalled(context)) {
                  showShare();
                }
            }
        });

        ll_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is retried by calling the subclass's initData again, so that method must
                // be safe to repeat.
                initData();
            }
        });
    }

    /**
     * Subclasses call this to supply the share description and title.
     */
    protected void initShareInfo(String info, String category_name, String pic){
        weixin_share_info = info;
        weixin_share_title = category_name;
    }
    /**
     * The dialog is created once and reused, and a second tap while it is open is ignored. If the
     * info is empty it falls back to the title, e.g. info "" with title "Tea" becomes "Tea". After
     * that, the logo, info and title must all be non-empty.
     */
    private void showShare(){
        if(shareDialog == null) shareDialog = new Dialog(this, R.style.common_dialog);
        if(shareDialog.isShowing()) return;
        if(TextUtils.isEmpty(weixin_share_info)) weixin_share_info = weixin_share_title;
        if(TextUtils.isEmpty(weixin_share_logo) || TextUtils.isEmpty(weixin_share_info) || TextUtils.isEmpty(weixin_share_title)) {
            ToolUtils.toast("获取分享信息失败");
            return;
        }
        // A new layout is inflated on each opening, so its listeners are attached to fresh views
        // every time.
        View view = LayoutInflater.from(this).inflate(R.layout.sharedialoglayout, null);
        shareDialog.setContentView(view);
        shareDialog.show();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.view_share_pengyou:
                        // The share call runs on a new background thread, not the main thread. The
                        // two share targets differ only in the last argument, 0 here and 1 below.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                WXPayDelegate.weShare(context, weixin_share_logo, weixin_share_info, weixin_share_title, "https://shop.example/wx.php/Good/detail?gid=" + goodID, 0);
                            }
                        }).start();
                        break;
                    case R.id.view_share_weixin:
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                WXPayDelegate.weShare(context, weixin_share_logo, weixin_share_info, weixin_share_title, "https://shop.example/wx.php/Good/detail?gid=" + goodID, 1);

                            }
                        }).start();
                        break;
                }
                // Every click in the dialog ends here, including cancel, which matches no case, so
                // the dialog always closes.
                shareDialog.dismiss();
            }
        };
        ViewGroup view_share_weixin = view.findViewById(R.id.view_share_weixin);
        ViewGroup view_share_pengyou = view.findViewById(R.id.view_share_pengyou);
        Button share_cancel_btn = view.findViewById(R.id.share_cancel_btn);
        view_share_weixin.setOnClickListener(onClickListener);
        view_share_pengyou.setOnClickListener(onClickListener);
        share_cancel_btn.setOnClickListener(onClickListener);

        // Zero decor padding, full width and bottom gravity make the dialog sit flush along the
        // bottom edge of the screen.
        Window window = shareDialog.getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);

    }



    public abstract String getID();
    /**
     * Called first in onCreate, before any view is bound.
     */
    public abstract void initID();
    public abstract void initData();
    /**
     * Called after initView, so ll_bottom and the other views are already set.
     */
    public abstract void initBottomView();
    /**
     * Must assign goodsInfoFragment; initFragment runs next and stops without it.
     */
    public abstract void initInfoFragment();
}
