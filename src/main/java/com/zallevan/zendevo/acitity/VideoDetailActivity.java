/*
 * Shows one video's detail as a single list built from a header view model, an optional title row
 * and the video's comments, all held in mData. The layout picks a row layout for each item from
 * linkers by its type. The activity hands itself to the layout binding and uses getVideoDetail for
 * two jobs. getData rebuilds the whole list on create and after a successful comment submit.
 * getComments runs on restart and swaps only the comment rows, using the comments field to find
 * the old ones.
 */
package com.zallevan.zendevo.acitity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.dalnebex.multitype_binding.binding.Linker;
import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.databinding.ActivityVideoDetailBinding;
import com.zallevan.zendevo.model.CheckLoginUtils;
import com.zallevan.zendevo.model.CookHouseComment;
import com.zallevan.zendevo.viewmodel.VideoDetailHeaderViewModel;

import java.util.List;

public class VideoDetailActivity extends BaseActivity {
    String id;


    /**
     * The comment objects most recently added to mData; getComments removes exactly these before
     * adding fresh ones, and it is null until a non-empty list has loaded.
     */
    List<CookHouseComment> comments;
    public final ObservableArrayList<Object> mData = new ObservableArrayList<>();
    public final ObservableArrayList<Linker> linkers = new ObservableArrayList<>();

    {
        // Each Linker pairs a type test with a layout, one each for the header, comment rows and
        // the title row.
        linkers.add(new Linker(item -> item instanceof VideoDetailHeaderViewModel, R.layout.activity_video_detail_header));
        linkers.add(new Linker(item -> item instanceof CookHouseComment, R.layout.item_comment));
        linkers.add(new Linker(item -> item instanceof ConfirmOrderActivityV2.Title, R.layout.item_confirm_order_title));
    }

    public void share() {
    }

    public ObservableField<String> comment = new ObservableField<>();//添加评论
    public ObservableField<String> commentCount = new ObservableField<>();//总评论数


    /**
     * Empty input only shows a toast. When the server answers true, the input is cleared and the
     * whole list is reloaded; a false answer keeps the text, and errors are only printed.
     */
    public void submit() {
        if (TextUtils.isEmpty(comment.get())) {
            ToolUtils.toast("请输入内容");
            return;
        }
        NetWorkManager.getInstance()
                .addCommentToVideo(id, comment.get())
                .subscribe(b -> {
                    if (b) {
                        comment.set("");
                        getData();
                    }
                }, Throwable::printStackTrace);
    }

    public static void start(final Activity activity, String id) {
        activity.startActivity(new Intent(activity, VideoDetailActivity.class).putExtra("id", id));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        ActivityVideoDetailBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_video_detail);
        binding.setActivityModel(this);
        getData();
    }

    /**
     * The list is cleared and the header re-added on every call; the title row and comments are
     * added only when the comment list is non-null and non-empty, so a video with no comments
     * shows the header alone.
     */
    private void getData() {
        NetWorkManager.getInstance().getVideoDetail(id).subscribe(model -> {

            VideoDetailHeaderViewModel viewModel = new VideoDetailHeaderViewModel(model);

            mData.clear();
            mData.add(viewModel);


            if (model.getVideo_comment_list() != null && model.getVideo_comment_list().size() != 0) {
                mData.add(new ConfirmOrderActivityV2.Title("全部评论"));
                comments = model.getVideo_comment_list();
                mData.addAll(comments);
            }
        }, e -> ToolUtils.toast(e.getMessage()));
    }

    /**
     * When no comments are shown yet, the header is already in place, so only the title row is
     * added before the new list. Otherwise the previous comment objects are removed and the new
     * ones appended after the title. A null or empty response leaves the list as it was.
     */
    private void getComments(){
        NetWorkManager.getInstance().getVideoDetail(id).subscribe(model -> {
            if (model.getVideo_comment_list() != null && model.getVideo_comment_list().size() != 0) {
                if (comments == null) {
                    mData.add(new ConfirmOrderActivityV2.Title("全部评论"));
                } else {
                    mData.removeAll(comments);
                }
                comments= model.getVideo_comment_list();
                mData.addAll(comments);
            }
        }, e -> ToolUtils.toast(e.getMessage()));
    }

    /**
     * Returning to this screen, for example from the comment screens, refreshes only the comments
     * and keeps the header.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getComments();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    public void back() {
        finish();
    }

    public void comment() {
        CommentListActivity.start(this, id, 3);
    }

    /**
     * Without login it opens the login flow and stops; the result of collectVideo is not observed.
     */
    public void collect() {
        if (!CheckLoginUtils.hasLogin()) {
            CheckLoginUtils.login(this);
            return;
        }
        NetWorkManager.getInstance().collectVideo(id).subscribe();
    }

    /**
     * Every row gets a listener, but only comment rows react, opening the comment's detail with
     * the video id and the comment's id.
     */
    public void onBindItem(ViewDataBinding binding, Object item, int position) {
        binding.getRoot().setOnClickListener(v -> {
            if (item instanceof CookHouseComment) {
                CookHouseComment comment = (CookHouseComment) item;
                CommentInfoActivity.start(this, id, comment.getId(), 3);
            }
        });
    }
}
