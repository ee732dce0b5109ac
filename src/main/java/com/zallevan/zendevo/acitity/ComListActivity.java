/*
 * Shows a tappable list of courier companies loaded from the express endpoint and returns the
 * chosen one to the caller. onCreate binds the views and then calls initData. The async callback
 * in initData parses the JSON into ExpressComModel items. Its finally block then switches between
 * the empty placeholder and the scroll view. Each row is a ComItemView that keeps its model, so a
 * tap packs that model into the result intent and finishes. The callback writes to the view fields
 * directly, so they must be bound before initData runs.
 */
package com.zallevan.zendevo.acitity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.ExpressComModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 快递公司列表
 */

public class ComListActivity extends BaseActivity {
  private Context context;
  public TextView tv_title;
  public ScrollView scrollView;
  public LinearLayout ll_empty_comment;
  public LinearLayout ll_com;
  public ImageView iv_back;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.comlistactivity);
    ll_empty_comment = findViewById(R.id.ll_empty_comment);
    ll_com = findViewById(R.id.ll_com);
    iv_back = findViewById(R.id.iv_back);
    tv_title = findViewById(R.id.tv_title);
    scrollView = findViewById(R.id.scrollView);
    tv_title.setText("选择快递公司");
    context = this;

    iv_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    initData();
  }

  private void initData() {
    // With no network no request is sent, so neither the empty view nor the scroll view is
    // toggled; both keep the visibility set in the layout.
    if (ToolUtils.isNetworkConnected()) {
      HttpRequest.getRetrofit().express().enqueue(new Callback<ResponseBody>() {
        @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
          List<ExpressComModel> comList = new ArrayList<>();
          try {
            // A null body throws here; the catch swallows it, and the finally block shows the
            // empty placeholder because comList is still empty.
            JSONObject obj = new JSONObject(response.body().string().toString());
            // Only an errno string of "0" counts as success; any other value leaves comList empty.
            if (obj.optString("errno").equals("0")) {
              JSONArray array = obj.optJSONArray("data");
              if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                  ExpressComModel comModel = new ExpressComModel(array.optJSONObject(i));
                  comList.add(comModel);
                }
              }
            }
          } catch (Exception e) {
            // whatever was parsed is still shown below
          } finally {
            // This runs after both success and parse failure, so the screen leaves its initial
            // state whenever a response arrives.
            if (comList.size() == 0) {
              ll_empty_comment.setVisibility(View.VISIBLE);
              scrollView.setVisibility(View.GONE);
            } else {
              ll_empty_comment.setVisibility(View.GONE);
              scrollView.setVisibility(View.VISIBLE);
              ll_com.removeAllViews();
              for (int i = 0; i < comList.size(); i++) {
                final ComItemView comItemView = new ComItemView(context)
                    .setData(comList.get(i));
                comItemView.setOnClickListener(new View.OnClickListener() {
                  @Override public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The row's own model is sent back, so the caller gets the full
                    // ExpressComModel under "express_id" with result code 0.
                    bundle.putSerializable("express_id", comItemView.expressComModel);
                    intent.putExtras(bundle);
                    setResult(0, intent);
                    finish();
                  }
                });
                ll_com.addView(comItemView);
              }
            }
          }

        }

        @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
          ll_empty_comment.setVisibility(View.VISIBLE);
          scrollView.setVisibility(View.GONE);
        }
      });
    }
  }

  /**
   * A row view that inflates comitemview into itself and keeps the model it shows for the click
   * handler.
   */
  private class ComItemView extends LinearLayout {
    private TextView tv_com;
    public ExpressComModel expressComModel;

    public ComItemView(Context context) {
      super(context);
      inflate(context, R.layout.comitemview, this);
      tv_com = findViewById(R.id.tv_com);
    }

    public ComItemView setData(ExpressComModel comModel) {
      this.expressComModel = comModel;
      // A null model is stored but leaves the text unchanged. Returning this lets construction and
      // binding chain in one expression.
      if (comModel != null) {
        tv_com.setText(comModel.com);
      }
      return this;
    }
  }
}
