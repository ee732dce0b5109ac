/*
 * Pages through the menus of one category. getData requests page number page for catId and appends
 * the result to mData, which the bound list observes. A scroll listener asks for the next page
 * once the last item is on screen; loading and noMore ensure one request at a time and stop paging
 * after an empty page. On failure the counter steps back, so the next scroll retries the same
 * page.
 */
package com.zallevan.zendevo.acitity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.databinding.ActivityMenuListBinding;
import com.zallevan.zendevo.model.Menu;

/**
 * 二级分类下的菜谱列表，本页即为绑定的view model。滑到底部加载下一页，点击一行进入菜谱详情。
 */
public class MenuListActivity extends BaseActivity {

    /**
     * Appended to and never cleared, so rows accumulate across pages in request order.
     */
    public final ObservableArrayList<Menu> mData = new ObservableArrayList<>();

    private String catId;
    /**
     * One-based number of the latest requested page. The scroll listener raises it before a
     * load-more request, and a failed request lowers it again.
     */
    private int page = 1;
    private boolean loading;
    /**
     * Set once a page comes back empty; after that, scrolling never requests again while this page
     * lives.
     */
    private boolean noMore;

    public static void start(Activity activity, String catId, String name) {
        Intent intent = new Intent(activity, MenuListActivity.class);
        intent.putExtra("catId", catId);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMenuListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_menu_list);
        binding.setViewModel(this);
        catId = getIntent().getStringExtra("catId");
        // 标题不在绑定表达式里，直接设置分类名
        binding.title.setText(getIntent().getStringExtra("name"));
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Assumes a LinearLayoutManager; any other manager type would throw
                // ClassCastException here.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = linearLayoutManager.getItemCount();
                int visibleItemCount = linearLayoutManager.getChildCount();
                // 向下滑到最后一项时加载下一页
                if (dy > 0 && !loading && !noMore && itemCount <= visibleItemCount + linearLayoutManager.findFirstVisibleItemPosition()) {
                    // Example: with 20 items, 6 on screen and the first visible at 14, 20 <= 6 +
                    // 14 holds, so page goes from 1 to 2 and page 2 is requested.
                    page++;
                    getData();
                }
            }
        });
        getData();
    }

    private void getData() {
        loading = true;
        NetWorkManager.getInstance().getMenuList(catId, String.valueOf(page))
                .subscribe(
                        list -> {
                            loading = false;
                            if (list.isEmpty()) {
                                // Only an empty page marks the end. A short non-empty page does
                                // not, so one more request is made before paging stops.
                                noMore = true;
                            }
                            mData.addAll(list);
                        },
                        throwable -> {
                            loading = false;
                            // Undoes the scroll listener's increment so a later scroll asks for
                            // the same page again; page never drops below 1.
                            if (page > 1) {
                                page--;
                            }
                            throwable.printStackTrace();
                        }
                );
    }

    /**
     * Only Menu items open the detail page; the menu id goes in the "cateId" extra.
     */
    public void onBindItem(ViewDataBinding binding, Object item, int position) {
        // Replaced on every bind, so a recycled row always opens the item it currently shows.
        binding.getRoot().setOnClickListener(v -> {
            if (item instanceof Menu) {
                Intent intent = new Intent(MenuListActivity.this, CookDetailActivity.class);
                intent.putExtra("cateId", ((Menu) item).id);
                startActivity(intent);
            }
        });
    }

    public void back() {
        finish();
    }
}
