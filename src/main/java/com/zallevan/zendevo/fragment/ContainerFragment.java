/*
 * Hosts the home screen's five tabs (main, category, cart, orders, me) in a FragmentTabHost, with
 * a count badge on the cart tab. initTab builds the tabs from tabList. The tab position in that
 * list is the index used by the setSelectTab methods, by onTabChanged's login check and by the
 * badge lookup. The badge is refreshed from the cart request on every onResume and on each
 * CartCountEvent received through EventBus, which is registered in onCreate and unregistered in
 * onDestroy. onTabChanged sends logged-out users back from the cart and order tabs and refreshes
 * the fragment of the tab that was opened.
 */
package com.zallevan.zendevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.model.Tab;
import zendevo.zallevan.com.netlib.HttpRequest;
import zendevo.zallevan.com.widget.view.FragmentTabHost;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.CartCountEvent;
import com.zallevan.zendevo.model.CheckLoginUtils;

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

/**
 * 主页容器
 */
public class ContainerFragment extends Fragment implements FragmentTabHost.OnCustomTabChangeListener{
    private FragmentTabHost fragmentTabHost;
    /**
     * These fragment references are filled lazily by onTabChanged, not at creation;
     * mMainfragmentV2 stays null until the first tab change, so refreshList needs that to have
     * happened.
     */
    private MainFragment MainFragment;
    private MainfragmentV2 mMainfragmentV2 ;
    private OrganicFragment CategorizeFragment;
    private OrderFragment OrderFragment;
    private ShopCarFragment ShopCarFragment;
    private MeFragment TabMeFragment;
    private List<Tab> tabList = new ArrayList<>();
    private TabWidget mTabWidget;
    private TextView mShopCarCountView;
    private Tab shopCarTab;
    /**
     * Index of the last tab the user was allowed to stay on; -1 until the first tab change.
     */
    private int index = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.container_fragment,container,false);
        fragmentTabHost = view.findViewById(android.R.id.tabhost);
        initTab();
        getChildFragmentManager().findFragmentByTag("首页");
        return view;
    }

    public void refreshList(){
        mMainfragmentV2.refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
        getShopCarCount();
    }

    private void initTab(){
        // The tab fragments are handed to the activity's fragment manager and shown in
        // R.id.contentLayout, which is why onTabChanged looks up the main tab through that
        // manager.
        fragmentTabHost.setup(getContext(),getActivity().getSupportFragmentManager(),R.id.contentLayout);
        fragmentTabHost.getTabWidget().setDividerDrawable(null);
        tabList.add(new Tab(MainfragmentV2.class,R.string.tab_title_main,R.drawable.tabmain));
        tabList.add(new Tab(OrganicFragment.class,R.string.tab_title_category,R.drawable.tabcategory));
        shopCarTab = new Tab(ShopCarFragment.class,R.string.tab_title_shopcar,R.drawable.tabshopcar);
        tabList.add(shopCarTab);
        tabList.add(new Tab(OrderFragment.class,R.string.tab_title_order,R.drawable.taborder));
        tabList.add(new Tab(MeFragment.class,R.string.tab_title_me,R.drawable.tabme));

        // Tab specs are tagged with the resolved title string, so onTabChanged's switch and the
        // findFragmentByTag calls match tabs by those literal titles.
        for (int i = 0;i< tabList.size();i++){
            View tabView = getTabView(tabList.get(i).getIcon(),tabList.get(i).getTitle());
            // Index 2 is the cart tab; its badge view is kept for getShopCarCount.
            if (i == 2){
                mShopCarCountView = tabView.findViewById(R.id.txt_shop_count);
            }
            TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(getString(tabList.get(i).getTitle()));
            tabSpec.setIndicator(tabView);
            fragmentTabHost.addTab(tabSpec,tabList.get(i).getFragment(),null);
            // Each pass overwrites the tag, so the host ends up tagged with the last index, 4.
            fragmentTabHost.setTag(i);
        }
        mTabWidget = fragmentTabHost.getTabWidget();

        fragmentTabHost.setOnCustomTabChangedListener(this);
        fragmentTabHost.getTabWidget().setShowDividers(0);
    }

    /**
     * The badge shows the number of entries in the response's data array. For example, 3 entries
     * show "3", and a missing or empty array hides the badge. When offline, each call, including
     * every onResume, shows the network-error toast instead.
     */
    private void getShopCarCount(){
        // 更新数量
        if (ToolUtils.isNetworkConnected()) {

            HttpRequest.getRetrofit().getCartInfo(ToolUtils.getToken(), ToolUtils.getUid()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null && response.body() != null) {
                        JSONObject body;
                        try {
                            body = new JSONObject(response.body().string());
                            Log.v("zdxcart"," getCartInfo   "+body.toString());
                            JSONArray data = body.optJSONArray("data");
                            if (data != null && data.length() > 0){
                                mShopCarCountView.setVisibility(View.VISIBLE);
                                mShopCarCountView.setText(""+data.length());
                            }else {
                                mShopCarCountView.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        }else {
            ToolUtils.toastNetError();
        }
    }

    private View getTabView(int icon,int text){
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.tab_indicator_item, null);
        ((ImageView)tabView.findViewById(R.id.main_tab_iv)).setImageResource(icon);
        tabView.findViewById(R.id.main_tab_iv).setEnabled(false);
        ((TextView)tabView.findViewById(R.id.main_tab_tv)).setText(text);
        tabView.findViewById(R.id.main_tab_tv).setEnabled(false);
        return tabView;
    }

    /**
     * Runs after the host switches tabs; currentFragment is the fragment the host reports for the
     * new tab and is used when the tag lookup finds nothing.
     */
    @Override
    public void onTabChanged(String tabId, Fragment currentFragment) {
        MainFragment = (MainFragment) getChildFragmentManager().findFragmentByTag("首页");
        mMainfragmentV2 = (MainfragmentV2) getActivity().getSupportFragmentManager().findFragmentByTag("首页");
        Log.v("zdx","  onTabChanged "+tabId);
        // 购物车和订单需要登录，未登录时切回上一个 tab 并跳转登录
        if((fragmentTabHost.getCurrentTab() == 2
                || fragmentTabHost.getCurrentTab() == 3) && !CheckLoginUtils.hasLogin()){
            // If the very first change is blocked, the user is sent back to tab 0.
            if (index == -1){
                index = 0;
            }
            fragmentTabHost.setCurrentTab(index);
            CheckLoginUtils.login(getActivity());
            // Records the tab actually shown after reverting, so a later blocked change returns
            // here rather than to the refused tab.
            index = fragmentTabHost.getCurrentTab();
            return;
        }
        index = fragmentTabHost.getCurrentTab();
        getString(R.string.ssf);
        switch (tabId){
            case "首页":
                break;
            case "上膳坊":
                break;
            case "菜篮子":
                // Lookup order is the cached reference, then the child fragment manager by tag,
                // then the fragment passed in by the host.
                if(ShopCarFragment == null)
                    ShopCarFragment = (ShopCarFragment) getChildFragmentManager().findFragmentByTag("菜篮子");

                if(ShopCarFragment == null && currentFragment!= null && currentFragment instanceof ShopCarFragment)
                    ShopCarFragment = (ShopCarFragment) currentFragment;

                // Refreshes only when the fragment is attached, since getContext is null
                // otherwise.
                if(ShopCarFragment!=null && ShopCarFragment.getContext()!= null)
                    ShopCarFragment.updateData();
                break;
            case "订单":
                if(OrderFragment == null)
                    OrderFragment = (OrderFragment) getChildFragmentManager().findFragmentByTag("订单");

                if(OrderFragment == null && currentFragment!= null && currentFragment instanceof OrderFragment)
                    OrderFragment = (OrderFragment) currentFragment;

                if(OrderFragment!=null && OrderFragment.getContext()!= null) {
                    // The page is reset before data is reloaded, with true passed to initData.
                    OrderFragment.initPage();
                    OrderFragment.initData(true);
                }
                break;
            case "我":
                if(TabMeFragment == null)
                    TabMeFragment = (MeFragment) getChildFragmentManager().findFragmentByTag("我");
                if(TabMeFragment == null && currentFragment!= null && currentFragment instanceof MeFragment)
                    TabMeFragment = (MeFragment) currentFragment;
                if (TabMeFragment != null && TabMeFragment.getContext() != null){
                    TabMeFragment.getMessageCount();
                    TabMeFragment.getOrderTypeCount();
                }

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 选中第二个 tab
     */
    public void setSelectTabYJGS(){
            // Index 1 is the category tab, the same index setSelectTabCatogry uses.
            fragmentTabHost.setCurrentTab(1);
    }


    /**
     * 选中首页
     */
    public void setSelectTabMain(){
            fragmentTabHost.setCurrentTab(0);
    }

    public void setSelectTabMe(){
        fragmentTabHost.setCurrentTab(4);
    }

    /**
     * 跳转到订单界面
     */
    public void setSelectTabOrder(){
        // Indexes 3 (orders) and 2 (cart) are subject to onTabChanged's login check, so a
        // logged-out user is sent back and shown the login screen.
        fragmentTabHost.setCurrentTab(3);
    }


    /**
     * 跳转到菜篮子界面
     */
    public void setSelectTabCart(){
        fragmentTabHost.setCurrentTab(2);
    }


    /**
     * 跳转到分类界面
     *
     */
    public void setSelectTabCatogry(){
        fragmentTabHost.setCurrentTab(1);
    }


    /**
     * 更新购物车数量
     * event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCartCount(CartCountEvent event){
        if (event != null){
            getShopCarCount();
        }
    }
}
