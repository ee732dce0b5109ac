/*
 * Lists the comments on one target and posts new top-level comments to it. The integer type picks
 * the kind of target for posting and is passed to the list fetch: 1 menu, 2 product, 3 video, 4
 * article, with 1 as the intent default. onStart reloads the list each time the screen starts.
 * Tapping a comment opens CommentInfoActivity for its replies. submit requires login and non-empty
 * text, and on a true result clears the input and fetches the list again.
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

import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.databinding.ActivityCommentListBinding;
import com.zallevan.zendevo.model.CheckLoginUtils;
import com.zallevan.zendevo.model.CookHouseComment;

import rx.Observable;

public class CommentListActivity extends BaseActivity {

  public final ObservableArrayList<CookHouseComment> mData = new ObservableArrayList<>();

  public String targetId;
  public int type;
  public ObservableField<String> comment = new ObservableField<>();

  public static void start(Activity activity, String targetId, int type) {
    activity.startActivity(new Intent(activity, CommentListActivity.class).putExtra("targetId",
        targetId)
        .putExtra("type", type));
  }

  public void submit() {
    if (!CheckLoginUtils.hasLogin()) {
      CheckLoginUtils.login(this);
      return;
    }
    if (TextUtils.isEmpty(comment.get())) {
      ToolUtils.toast("请输入内容");
      return;
    }

    // The default is the video call, so a type outside 1 to 4 posts as a video comment.
    Observable<Boolean> observable = NetWorkManager.getInstance()
        .addCommentToVideo(targetId, comment.get());
    switch (type) {
      case 1:
        observable = NetWorkManager.getInstance()
            .addCommentToMenu(targetId, comment.get());
        break;
      case 2:
        observable = NetWorkManager.getInstance()
            .addCommentToProduct(targetId, comment.get());

        break;

      case 3:
        observable = NetWorkManager.getInstance()
            .addCommentToVideo(targetId, comment.get());

        break;

      case 4:
        observable = NetWorkManager.getInstance()
            .addCommentToArticle(targetId, comment.get());

        break;
    }
    // A false result leaves the input and the list untouched; errors are only printed.
    observable.subscribe(data -> {

      if (data) {
        comment.set("");
        // The list is emptied before the refetch, so it stays blank if that request fails.
        mData.clear();
        NetWorkManager.getInstance()
            .getCommentList(targetId, type)
            .subscribe(list -> mData.addAll(list), e -> ToolUtils.toast(e.getMessage()));
      }
    }, Throwable::printStackTrace);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ActivityCommentListBinding binding =
        DataBindingUtil.setContentView(this, R.layout.activity_comment_list);

    binding.setViewModel(this);
    targetId = getIntent().getStringExtra("targetId");
    type = getIntent().getIntExtra("type", 1);
  }

  /**
   * Loading here rather than in onCreate also refreshes the list when the user returns from
   * CommentInfoActivity.
   */
  @Override protected void onStart() {
    super.onStart();
    NetWorkManager.getInstance()
        .getCommentList(targetId, type)
        .subscribe(list -> {
          mData.clear();
          mData.addAll(list);
        }, e -> ToolUtils.toast(e.getMessage()));
  }

  public void onBindItem(ViewDataBinding binding, Object item, int viewType) {

    binding.getRoot()
        .setOnClickListener(v -> {
          if (item instanceof CookHouseComment) {
            CookHouseComment data = (CookHouseComment) item;
            // The comment's id is passed as the articleId argument, and CommentInfoActivity uses
            // it to fetch that comment's replies.
            CommentInfoActivity.start(this, targetId, data.getId(), type);
          }
        });
  }

  public void back() {
    finish();
  }
}
