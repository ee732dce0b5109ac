/*
 * Shows the replies under one comment and lets the user post a reply, either to that comment or to
 * one of its replies. onCreate reads the ids and type from the intent and loads the list with
 * getData, which replaces mData with the parsed child_comment_list. Tapping a reply (via
 * onBindItem) points pId at it and prefills the input with a reply prefix. submit checks from the
 * input whether that target still holds, posts through NetWorkManager, then clears the input and
 * reloads. The layout binds to this activity as its view model.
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
import zendevo.zallevan.com.netlib.HttpRequest;

import com.google.gson.Gson;
import com.dalnebex.multitype_binding.binding.Linker;
import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.databinding.ActivityCommentInfoBinding;
import com.zallevan.zendevo.model.CookHouseComment;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentInfoActivity extends BaseActivity {

  public final ObservableArrayList<Object> mData = new ObservableArrayList<>();
  public final ObservableArrayList<Linker> linkers = new ObservableArrayList<>();
  public int type;
  public String id;
  public String targetId;

  {
    // Linkers pick the row layout by item class: comments use item_comment and Title objects use
    // item_confirm_order_title.
    linkers.add(new Linker(o -> o instanceof CookHouseComment, R.layout.item_comment));
    linkers.add(
        new Linker(o -> o instanceof ConfirmOrderActivityV2.Title, R.layout.item_confirm_order_title));
  }

  public ObservableField<String> commentContent = new ObservableField<>();
  public ObservableField<String> hint = new ObservableField<>("请输入内容");

  /**
   * articleId is stored as id and becomes the default reply parent; CommentListActivity passes the
   * tapped comment's id here.
   */
  public static void start(Activity activity, String targetId, String articleId, int type) {
    activity.startActivity(new Intent(activity, CommentInfoActivity.class).putExtra("id", articleId)
        .putExtra("targetId", targetId)
        .putExtra("type", type));
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityCommentInfoBinding binding =
        DataBindingUtil.setContentView(this, R.layout.activity_comment_info);
    binding.setViewModel(this);
    targetId = getIntent().getStringExtra("targetId");
    id = getIntent().getStringExtra("id");
    type = getIntent().getIntExtra("type", 1);
    // Replies start out addressed to the opened comment itself.
    pId = id;
    getData();
  }

  private void getData() {
    HttpRequest.getRetrofit().getSpecificArticleComment(id).enqueue(new Callback<ResponseBody>() {
      @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        try {
          ResponseBody body = response.body();
          if (body == null) {
            return;
          }
          String json = body.string();
          JSONObject jsonObject = new JSONObject(json);
          int errno = jsonObject.optInt("errno");
          // If errno is not 0, or data or child_comment_list is missing, mData is left as it was.
          if (errno == 0) {
            JSONObject data = jsonObject.optJSONObject("data");
            JSONArray comments = data == null ? null : data.optJSONArray("child_comment_list");
            if (comments == null) {
              return;
            }

            Gson gson = new Gson();
            // Clearing only after a usable array is found keeps the old list visible when a reload
            // returns nothing.
            mData.clear();
            for (int i = 0; i < comments.length(); i++) {
              CookHouseComment e =
                  gson.fromJson(comments.get(i).toString(), CookHouseComment.class);
              mData.add(e);
            }
          }
        } catch (IOException | JSONException e) {
          e.printStackTrace();
        }
      }

      @Override public void onFailure(Call<ResponseBody> call, Throwable t) {

      }
    });
  }

  public void onBindItem(ViewDataBinding binding, Object item, int viewType) {

    binding.getRoot()
        .setOnClickListener(v -> {
          if (item instanceof CookHouseComment) {
            CookHouseComment data = (CookHouseComment) item;
            pId = data.getId();
            // The prefix is kept in pre so submit can tell whether the user typed anything after
            // it or deleted it.
            pre = "回复" + data.getNickname() + ":";
            commentContent.set(pre);
          }
        });
  }

  public void back() {
    finish();
  }

  String pre;
  public String pId;

  public void submit() {
    if (TextUtils.isEmpty(commentContent.get())) {
      ToolUtils.toast("请输入内容");
      return;
    }

    // This is checked only after a specific reply was tapped. Sending just the prefix is refused.
    // Text that no longer starts with the prefix goes to the opened comment instead.
    if (!pId.equals(id)) {

      if (pre.equals(commentContent.get())) {
        ToolUtils.toast("请输入回复内容");
        return;
      }

      if (!commentContent.get()
          .startsWith(pre)) {
        // Resetting pId sends the reply to the opened comment, and later submits keep that target
        // until another reply is tapped.
        pId = id;
      }
    }
    NetWorkManager.getInstance()
        .addCommentToComment(type, targetId, commentContent.get(), id, pId)
        .subscribe(data -> {
          // pId is not reset here, so a following reply without a new tap still goes to the same
          // parent.
          commentContent.set("");
          getData();
        });
  }
}
