/*
 * Shows a paged list of articles through data binding, with this activity as the binding's view
 * model. The first page loads in onCreate, and each result is appended to mData. Scrolling down
 * until the last item shows fetches the next page. Tapping a row opens that article in a web view.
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
import com.zallevan.zendevo.databinding.ActivityArticleListBinding;
import com.zallevan.zendevo.model.ArticleModel;
import com.zallevan.zendevo.model.WebviewDelegate;

public class ArticleListActivity extends BaseActivity {
    /**
     * Last page requested. It is incremented before a next-page request and rolled back on error,
     * so the same page is tried again on the next scroll.
     */
    int page = 1;
    /**
     * True while a next-page request is in flight, so scrolling does not start another one.
     */
    volatile boolean loading = false;
    /**
     * Observable list the layout binds to; each page's results are appended with addAll.
     */
    public final ObservableArrayList<ArticleModel> mData = new ObservableArrayList<>();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ArticleListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityArticleListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_article_list);
        binding.setViewModel(this);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The list must use a LinearLayoutManager, or this cast throws.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = linearLayoutManager.getItemCount();
                int visibleItemCount = linearLayoutManager.getChildCount();
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    // load the next page once the end of the list is reached
                    if (!loading && itemCount <= visibleItemCount + linearLayoutManager.findFirstVisibleItemPosition()) {
                        // Example: with 20 items, 8 children laid out and the first visible at
                        // position 12, 20 <= 8 + 12 holds and page 2 is requested. The flag blocks
                        // more requests until this one ends.
                        loading = true;
                        page++;
                        NetWorkManager.getInstance().getArticleList(String.valueOf(page))
                                .subscribe(list -> {
                                    mData.addAll(list);
                                    loading = false;
                                }, e -> {
                                    page--;
                                    loading = false;
                                });
                    }
                }
            }
        });
        // The first page is requested with page still 1; an error is only printed.
        NetWorkManager.getInstance().getArticleList(String.valueOf(page))
                .subscribe(mData::addAll, Throwable::printStackTrace);
    }

    /**
     * Runs for each bound row and sets a click on the row's root view. The click opens the article
     * detail page for that item's id in a web view, and does nothing for items that are not
     * ArticleModel.
     */
    public void onBindItem(final ViewDataBinding binding, Object item, int position) {
        binding.getRoot().setOnClickListener(v -> {
            if (item instanceof ArticleModel) {
                WebviewDelegate.startWebViewActivty(ArticleListActivity.this,
                        "http://shop.example/wx.php/Shop/article_detail?id=" +
                                ((ArticleModel) item).id, null);
            }
        });
    }

    public void back() {
        finish();
    }
}
