/*
 * Shows a paged list of videos that grows as the user scrolls down. onCreate loads page 1, and the
 * scroll listener requests the next page once the last item is visible. The page counter and
 * loading flag keep one request in flight at a time. Tapping a row opens VideoDetailActivity for
 * that video.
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
import com.zallevan.zendevo.databinding.ActivityVideoListBinding;
import com.zallevan.zendevo.model.VideoModel;

public class VideoListActivity extends BaseActivity {


    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VideoListActivity.class));
    }


    /**
     * Pages are appended in the order they arrive and the list is never cleared.
     */
    public final ObservableArrayList<VideoModel> mData = new ObservableArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityVideoListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_video_list);
        binding.setViewModel(this);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast requires the RecyclerView to use a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Only downward scrolls can trigger a load.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    // End check: with 20 items, first visible position 15 and 5 visible children,
                    // 20 <= 20 triggers the next page; the loading flag stops repeat requests
                    // while one is pending.
                    if (!loading && layoutManager.getItemCount() <= (visibleItemCount + layoutManager.findFirstVisibleItemPosition())) {
                        // The page is advanced before the request; the error handler steps it back
                        // so the next scroll retries the same page.
                        page++;
                        loading = true;
                        NetWorkManager.getInstance()
                                .getVideoList(String.valueOf(page))
                                .subscribe(videoModels -> {
                                    // The flag is cleared on both success and error; an empty page
                                    // leaves the counter advanced, so the next trigger asks for
                                    // the page after it.
                                    loading = false;
                                    mData.addAll(videoModels);
                                }, throwable -> {
                                    page--;
                                    loading = false;
                                });
                    }
                }
            }
        });

        // The first page is loaded once here; errors are only printed.
        NetWorkManager.getInstance()
                .getVideoList(String.valueOf(page))
                .subscribe(videoModels -> mData.addAll(videoModels), Throwable::printStackTrace);
    }

    /**
     * The page most recently requested, starting at 1.
     */
    int page = 1;

    /**
     * True while a next-page request is pending.
     */
    boolean loading;


    /**
     * Tapping a video row opens its detail screen with the video's id.
     */
    public void onBindItem(ViewDataBinding binding, Object item, int position) {
        binding.getRoot().setOnClickListener(v -> {
            if (item instanceof VideoModel) {
                VideoDetailActivity.start(this, ((VideoModel) item).id);
            }
        });
    }

    public void back() {
        finish();
    }
}
