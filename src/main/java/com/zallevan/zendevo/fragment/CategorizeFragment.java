/*
 * Shows a strip of top-level category tabs above a ViewPager with one page per category. When the
 * view is created while online, updateAll fetches the categories from the menu or shop endpoint,
 * chosen by the isMenu argument. onGetClassify parses them into mTopClassifyModelList, then calls
 * initTools to build the tab views and initViewPager to build the pager, in that order. The tab
 * arrays are indexed in step with that list, and the page-change listener restyles them by index,
 * so the arrays must exist before any page is selected. Tab clicks move the pager; pager changes
 * restyle the tabs.
 */
package com.zallevan.zendevo.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.SearchProductActivity;
import com.zallevan.zendevo.model.TopClassifyModel;
import com.zallevan.zendevo.model.adapter.GoodsInShopViewPagerAdapter;
import com.zallevan.zendevo.model.adapter.MenuSecondCateViewPagerAdapter;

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

public class CategorizeFragment extends Fragment{
    private ViewPager viewPager;
    private List<TopClassifyModel> mTopClassifyModelList = new ArrayList<>();
    private LayoutInflater linflater;
    private LinearLayout toolsLayout;
    private ImageView iv_message;
    private TextView et_search;
    private ScrollView tools_scrollView;
    /**
     * Filled by initTools in the same order as mTopClassifyModelList, so index i is the tab view
     * of category i.
     */
    private View[] shopViews; // 选项卡隐藏layout

    private RelativeLayout ll_empty;    // 空白布局
    private LinearLayout ll_content;

    private RelativeLayout rl_title;

    private TextView[] listMenuTextViews; // 选项卡文字
    private ImageView[] listMenuImageViews; // 选项卡文字右图标
    /**
     * Index of the last page seen by onPageSelected; it survives reloads and is reset to 0 by
     * onGetClassify when the new adapter has fewer pages.
     */
    private int currentItem = 0;

    private boolean isShop = false;
    private boolean isMenu = false;
    private String shopId;// 商家ID
    private String pickTime;// 取货时间
    private String firstSelectedId;// 一级分类id

    /**
     * A missing argument leaves isShop and isMenu false and the three id/time strings null, which
     * selects the plain shop adapter with no preselected category.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null){
            isShop = bundle.getBoolean("isShop");
            isMenu = bundle.getBoolean("isMenu");
            shopId = bundle.getString("shopId");
            pickTime = bundle.getString("pickTime");
            firstSelectedId = bundle.getString("selectedId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_tab_categorize, container, false);
        toolsLayout = view.findViewById(R.id.tools);
        viewPager = view.findViewById(R.id.goods);
        tools_scrollView = view.findViewById(R.id.tools_scrollView);
        linflater = LayoutInflater.from(getContext());
        iv_message = view.findViewById(R.id.iv_message);
        et_search = view.findViewById(R.id.et_search);
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchProductActivity.class);
                intent.putExtra("key_word","");
                startActivity(intent);
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_search.getWindowToken(),0);
            }
        });
        ll_empty = view.findViewById(R.id.ll_empty);
        ll_content = view.findViewById(R.id.ll_content);
        rl_title = view.findViewById(R.id.rl_title);
        ll_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateAll();
            }
        });

        // The title bar is hidden unconditionally.
        rl_title.setVisibility(View.GONE);

        // Offline starts on the empty layout; tapping it runs updateAll, which does nothing until
        // the network is back.
        if (!ToolUtils.isNetworkConnected()){
            ll_empty.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
        }else {
            updateAll();
        }
        return view;
    }

    /**
     * Out-of-range pages are ignored. For example, with 3 categories, page 3 or -1 leaves the
     * pager where it is. Nothing happens before onCreateView has set viewPager.
     */
    public void setCurrentPage(int page){
        if (viewPager != null){
            if (page < mTopClassifyModelList.size() && page >= 0){
                viewPager.setCurrentItem(page);
            }
        }
    }

    /**
     * Field rather than local, so if firstSelectedId is not found in a reload, the index chosen by
     * the previous load is kept.
     */
    int page = 0;
    private void initViewPager(){
        ArrayList<String> classifyIds = new ArrayList<>();
        int i = 0;
        for (TopClassifyModel classifyModel : mTopClassifyModelList) {
            classifyIds.add(classifyModel.id);
            // Records the position of the category whose id equals firstSelectedId. For example,
            // ids a, b, c with firstSelectedId "c" gives page 2.
            if (!TextUtils.isEmpty(firstSelectedId) && classifyModel.id.equals(firstSelectedId)){
                page = i;
            }
            i ++;
        }
        // isMenu wins over isShop. Only the shop-in-store adapter receives shopId and pickTime.
        if (isMenu){
            MenuSecondCateViewPagerAdapter menuSecondCateViewPagerAdapter = new MenuSecondCateViewPagerAdapter(getChildFragmentManager(), classifyIds);
            viewPager.setAdapter(menuSecondCateViewPagerAdapter);
        }else {
            if (isShop){
                GoodsInShopViewPagerAdapter mGoodsInShopViewPagerAdapter = new GoodsInShopViewPagerAdapter(getChildFragmentManager(), classifyIds, shopId, pickTime);
                viewPager.setAdapter(mGoodsInShopViewPagerAdapter);
            }else {
                GoodsInShopViewPagerAdapter mGoodsInShopViewPagerAdapter = new GoodsInShopViewPagerAdapter(getChildFragmentManager(), classifyIds);
                viewPager.setAdapter(mGoodsInShopViewPagerAdapter);
            }

        }
        viewPager.addOnPageChangeListener(onPageChangeListener);
        setCurrentPage(page);
    }

    /**
     * Restyles the tabs only when the page index actually changes. The first page after a load
     * needs no call here because initTools already highlighted it.
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            if (viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position);
            }
            if (currentItem != position) {
                currentItem = position;
                changeTextColor(position);
                changeTextLocation(position);
            }
            currentItem = position;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    /**
     * 初始化工具栏
     */
    private void initTools() {

        // The arrays are re-created and the strip is cleared on every load, so tab views from an
        // earlier category list are dropped.
        shopViews = new View[mTopClassifyModelList.size()];
        listMenuTextViews = new TextView[mTopClassifyModelList.size()];
        listMenuImageViews = new ImageView[mTopClassifyModelList.size()];
        toolsLayout.removeAllViews();

        for (int i = 0; i < mTopClassifyModelList.size(); i++) {
            View inflate = linflater.inflate(R.layout.category_tool_layout, null);
            // The view id is the tab's index, which ListItemMenusClickListener passes straight to
            // the pager.
            inflate.setId(i);
            inflate.setOnClickListener(ListItemMenusClickListener);
            TextView tv_title = inflate.findViewById(R.id.tv_title);
            ImageView img = inflate.findViewById(R.id.img);
            tv_title.setText(mTopClassifyModelList.get(i).name);
            int height = LinearLayout.LayoutParams.WRAP_CONTENT;
            int width = LinearLayout.LayoutParams.WRAP_CONTENT;
            LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(width, height);
            inflate.setLayoutParams(parms);
            toolsLayout.addView(inflate);
            listMenuTextViews[i] = tv_title;
            listMenuImageViews[i] = img;
            shopViews[i] = inflate;
        }
        // After a reload with fewer categories, currentItem can be past the end. For example,
        // currentItem 5 with 3 new categories highlights tab 0 instead.
        if (currentItem < mTopClassifyModelList.size()) {
            changeTextColor(currentItem);
        } else {
            changeTextColor(0);
        }

    }

    /**
     * tab point 监听
     */
    View.OnClickListener ListItemMenusClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Selecting the page triggers onPageSelected, which does the tab restyling.
            viewPager.setCurrentItem(v.getId());
        }
    };

    /**
     * 高亮选中的菜单项，其余恢复默认样式
     *
     * @param id 选中的那一项
     */
    private void changeTextColor(int id) {

        // Needs the arrays from initTools and an id within the list size; every other tab returns
        // to the default size, colour and hidden icon.
        for (int i = 0; i < mTopClassifyModelList.size(); i++) {
            if (id != i) {
                listMenuTextViews[i].setTextSize(16);
                listMenuTextViews[i].setBackgroundResource(0);
                listMenuTextViews[i].setTextColor(Color.parseColor("#313131"));
                listMenuImageViews[i].setVisibility(View.INVISIBLE);
            }
        }
        listMenuTextViews[id].setTextSize(20);
        listMenuTextViews[id].setBackgroundResource(R.color.white);
        listMenuTextViews[id].setTextColor(getResources().getColor(R.color.main_color));
        listMenuImageViews[id].setVisibility(View.VISIBLE);
    }

    /**
     * 读取选择项的位置（不滚动）
     *
     * @param id 选择项的id值
     */
    private void changeTextLocation(int id) {
        shopViews[id].getTop();

    }


    /**
     * When offline, this returns without a request or message.
     */
    public void updateAll(){
        if(ToolUtils.isNetworkConnected()){
            if (isMenu){
                // Menu and shop categories come from different endpoints. The type passed on (1 or
                // 2) goes to TopClassifyModel. Failures, and answers that come after the fragment
                // has left its screen, are ignored and the current view stays as it is.
                HttpRequest.getRetrofit().getMenuClassify().enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response != null && response.body() != null && isAdded()) {
                            onGetClassify(response, 1);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
            }else {
                HttpRequest.getRetrofit().getShopClassify().enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response != null && response.body() != null && isAdded()) {
                            onGetClassify(response, 2);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
            }
        }
    }

    /**
     * Only errno "0" counts as success. Any other value keeps the current tabs and pager and shows
     * errdesc as a toast when it is present and non-empty.
     */
    private void onGetClassify(Response<ResponseBody> response,int type) {
        try {
            // The body stream can be read once; a read failure lands in the IOException branch and
            // leaves the screen unchanged.
            String jsonString = response.body().string().toString();
            JSONObject jsonObject = new JSONObject(jsonString);
            Log.v("zdxddd","   顶层分类  "+jsonObject.toString());
            if("0".equals(jsonObject.optString("errno"))){
                // The list is cleared before parsing. If data is missing or empty, the list stays
                // empty, initTools and initViewPager are skipped, and the previously built tabs
                // and pager remain on screen.
                mTopClassifyModelList.clear();
                JSONArray jsonArray = jsonObject.optJSONArray("data");

                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonItem = (JSONObject) jsonArray.get(i);
                        // The type passed to each model is 1 for menu and 2 for shop data, as
                        // chosen by updateAll.
                        TopClassifyModel clasify =  new TopClassifyModel(jsonItem,type);
                        mTopClassifyModelList.add(clasify);
                    }
                }
                if (mTopClassifyModelList.size() > 0){
                    initTools();
                    initViewPager();
                }

                // Keeps the selection in range. For example, currentItem 4 with an adapter of 3
                // pages falls back to 0, as does a pager that has never received an adapter.
                if (viewPager.getAdapter() == null || currentItem >= viewPager.getAdapter().getCount()) {
                    currentItem = 0;
                }
                viewPager.setCurrentItem(currentItem);
                // The content is shown on any errno "0" answer, even one with no categories.
                ll_empty.setVisibility(View.GONE);
                ll_content.setVisibility(View.VISIBLE);
            }else {
                if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))){
                    ToolUtils.toast(jsonObject.getString("errdesc"));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
