/*
 * Lists products for the id passed in, loading further pages as the user scrolls. onCreate fetches
 * page 1, and the scroll listener requests page+1 when the last item comes into view on an upward
 * swipe. The loading flag stops overlapping requests, and noMore stops requests after a page adds
 * nothing. Tapping a row opens ProductDetailActivity.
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
import com.zallevan.zendevo.databinding.ActivityProductListBinding;
import com.zallevan.zendevo.model.MenuProductDish;

public class ProductListActivity extends BaseActivity {
    public final ObservableArrayList<MenuProductDish> mData = new ObservableArrayList<>();
    /**
     * Last page requested; starts at 1 and is raised before each further request.
     */
    int page = 1;
    /**
     * True while a request is in flight; both the first load and scroll loads set it so only one
     * request runs at a time.
     */
    boolean loading;
    /**
     * Set once a page adds no items; after that scrolling never requests again.
     */
    boolean noMore;

    public static void start(Activity context, String id) {
        Intent starter = new Intent(context, ProductListActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured by the scroll listener, so every page request uses the same id.
        String id = getIntent().getStringExtra("id");
        ActivityProductListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_product_list);
        binding.setViewModel(this);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //当前屏幕所看到的子项个数
                int visibleItemCount = 0;
                //当前RecyclerView的所有子项个数
                int totalItemCount = 0;
                if (dy > 0) {//当 dy> 0 时，为向上滑动，dy < 0 时,为向下滑动
                    //获取可见子项个数
                    visibleItemCount = layoutManager.getChildCount();
                    //获取所有子项个数
                    totalItemCount = layoutManager.getItemCount();
                    // Fires when the last item is on screen. For example, with 20 items, first
                    // visible at 14 and 6 visible, 20 <= 20 triggers the load of the next page.
                    if (!loading && !noMore && totalItemCount <= (visibleItemCount + layoutManager.findFirstVisibleItemPosition())) {
                        loading = true;
                        // The page is raised before the request and lowered again on error, so the
                        // next scroll retries the same page.
                        page += 1;
                        NetWorkManager.getInstance().getProductList(id, String.valueOf(page))
                                .subscribe(list -> {
                                    // addAll returns false when the list is empty, which marks the
                                    // end of the data.
                                    if (!mData.addAll(list)) {
                                        noMore = true;
                                    }
                                    loading = false;
                                }, e -> {
                                    page -= 1;
                                    loading = false;
                                });
                    }
                }
            }
        });
        // The first load has no error rollback because page is still 1.
        loading = true;
        NetWorkManager.getInstance().getProductList(id, String.valueOf(page))
                .subscribe(list -> {
                    if (!mData.addAll(list)) {
                        noMore = true;
                    }
                    loading = false;
                }, e -> {
                    loading = false;
                });
    }

    /**
     * Sets the click listener on every bind; only MenuProductDish rows open the detail screen,
     * using that item's id.
     */
    public void onBindItem(ViewDataBinding binding, Object item, int position) {
        binding.getRoot().setOnClickListener(v -> {
            if (item instanceof MenuProductDish) {
                ProductDetailActivity.start(this, ((MenuProductDish) item).id);
            }
        });

    }

    public void back() {
        finish();
    }
}
