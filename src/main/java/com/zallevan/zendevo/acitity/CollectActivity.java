/*
 * Shows the favourites of the user identified by the ToolUtils token and uid in a two-column grid.
 * A tap opens the goods detail screen, and the adapter's delete action removes a favourite on the
 * server. onCreate wires the title, back button and empty placeholder, then builds the list in
 * initListView before the first initData(true), so the adapters exist when the response arrives.
 * collectModelList is the one list shared by the adapter and both network callbacks. isBusy keeps
 * a single list request in flight, and deleteCollection updates the list locally instead of
 * reloading it.
 */
package com.zallevan.zendevo.acitity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.CollectModel;
import com.zallevan.zendevo.widget.lrecycler.GridItemDecoration;
import com.zallevan.zendevo.widget.lrecycler.LRecyclerView;
import com.zallevan.zendevo.widget.lrecycler.LRecyclerViewAdapter;
import com.zallevan.zendevo.widget.lrecycler.adapter.CollectAdapter;
import com.zallevan.zendevo.widget.lrecycler.interfaces.OnItemClickListener;
import com.zallevan.zendevo.widget.lrecycler.view.ArrowRefreshHeader;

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

public class CollectActivity extends BaseActivity{

    private TextView tv_title;

    private ImageView iv_back;

    private LRecyclerView lRecyclerView;
    private Context context;
    private GridLayoutManager gridLayoutManager;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private CollectAdapter recommendAdapter = null;
    private List<CollectModel> collectModelList = new ArrayList<>();
    private ArrowRefreshHeader arrowRefreshHeader;
    private RelativeLayout ll_empty;
    /**
     * When showing, this dialog is dismissed at the end of every deleteCollection outcome.
     */
    private Dialog dialog;

    /**
     * page counts list requests since the last refresh, and allPage, taken from the response's
     * all_page, caps that count. isBusy blocks a new request until the current one ends.
     */
    private int page = 0;
    private boolean isBusy = false;
    private int allPage = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collectactivity);

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("收藏夹");

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        lRecyclerView = findViewById(R.id.lRecyclerView);

        ll_empty = findViewById(R.id.ll_empty);
        context = this;

        dialog = new Dialog(context);

        ll_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty placeholder retries a full reload.
                initData(true);
            }
        });

        initListView();
        initData(true);

    }

    private void initListView() {

        gridLayoutManager = new GridLayoutManager(this, 2);

        lRecyclerView.setLayoutManager(gridLayoutManager);
        recommendAdapter = new CollectAdapter(this, new CollectAdapter.OnItemDelete() {
            @Override
            public void onDeletePos(int pos) {

                // The position is checked against the current list, so a stale index past the end
                // never reaches the server call.
                if (collectModelList != null && pos < collectModelList.size()) {
                    deleteCollection(pos);
                }

            }
        });
        // The adapter gets the same list instance that the callbacks later clear and refill.
        recommendAdapter.setDataList(collectModelList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(recommendAdapter);
        lRecyclerView.setAdapter(mLRecyclerViewAdapter);
        arrowRefreshHeader = new ArrowRefreshHeader(this, new ArrowRefreshHeader.onLoadingVisible() {
            @Override
            public void onVisibility(int visibility) {

            }
        });
        // Pull-to-refresh is off here and load-more is off below, so reloads come only from
        // onCreate and the placeholder.
        lRecyclerView.setPullRefreshEnabled(false);
        lRecyclerView.setRefreshHeader(arrowRefreshHeader);
        GridItemDecoration divider = new GridItemDecoration.Builder(this)
                .setHorizontal(R.dimen.default_divider_padding)
                .setVertical(R.dimen.default_divider_padding)
                .setColorResource(R.color.gray)
                .build();
        lRecyclerView.addItemDecoration(divider);

        lRecyclerView.setHasFixedSize(true);

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is looked up in the adapter's own data list, and the item's id goes
                // out under the "goods" extra.
                CollectModel model = recommendAdapter.getDataList().get(position);

                Intent dIntent = new Intent(context, NormalGoodsDetailActivity.class);
                dIntent.putExtra("goods", model.id);
                startActivity(dIntent);

            }
        });

        lRecyclerView.setLoadMoreEnabled(false);
        lRecyclerView.setAdapter(mLRecyclerViewAdapter);

    }


    private void initData(boolean isRef) {

        // isBusy is reset on every exit below: offline, the page cap and both network callbacks.
        if (isBusy) {
            return;
        }
        isBusy = true;

        if (ToolUtils.isNetworkConnected()) {

            // Example: with allPage at its initial 1, a refresh sets page to 0. The check 0 >= 1
            // fails, page rises to 1 and one request is sent. A later call without refresh stops
            // at 1 >= 1.
            if (isRef) {
                page = 0;
            }

            if (page >= allPage) {
                isBusy = false;
                return;
            }

            page++;

            // The request carries only the token and uid, with no page number, so each successful
            // response replaces the whole list.
            HttpRequest.getRetrofit().getCollectionList(ToolUtils.getToken(), ToolUtils.getUid()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null && response.body() != null) {

                        try {
                            JSONObject j = new JSONObject(response.body().string().toString());
                            Log.v("zdxcollect", "  getCollectionList   " + j.toString());
                            // errno is compared as a string. When it is missing, optString yields
                            // an empty string and the response is ignored without a message.
                            if (j.optString("errno").equals("0")) {
                                // The list is cleared before refilling so a reload never
                                // duplicates entries.
                                collectModelList.clear();

                                allPage = j.optInt("all_page");

                                // Items sit under data.data. An absent or empty array leaves the
                                // list empty, and the placeholder is shown.
                                JSONArray array = j.optJSONObject("data").optJSONArray("data");

                                if (array != null && array.length() > 0) {
                                    for (int i = 0 ; i < array.length() ; i++) {
                                        collectModelList.add(new CollectModel(array.optJSONObject(i)));
                                    }
                                }
                                if (collectModelList.size() > 0) {
                                    ll_empty.setVisibility(View.GONE);
                                    lRecyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    ll_empty.setVisibility(View.VISIBLE);
                                    lRecyclerView.setVisibility(View.GONE);
                                }
                                recommendAdapter.setDataList(collectModelList);

                                // refreshComplete gets the new count before notifyDataSetChanged
                                // redraws the grid.
                                lRecyclerView.refreshComplete(collectModelList.size());
                                mLRecyclerViewAdapter.notifyDataSetChanged();

                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        } finally {
                            // finally clears the flag even when parsing throws.
                            isBusy = false;
                        }
                    }

                    // This line also covers a null response or body, which skips the try block.
                    isBusy = false;
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    isBusy = false;
                    ToolUtils.toast("获取数据失败");
                }
            });
        } else {
            isBusy = false;
            ToolUtils.toastNetError();
        }
    }


    /**
     * 取消收藏
     */
    private void deleteCollection(final int pos) {
        // When offline, no request is made and no message is shown; only the dialog is dismissed.
        if (ToolUtils.isNetworkConnected()) {

            // target and id are taken now, before the request, because the list can change while
            // the request runs.
            final CollectModel target = pos < collectModelList.size() ? collectModelList.get(pos) : null;
            String id = "";
            if (pos < collectModelList.size()) {
                id = collectModelList.get(pos).id;
            }

            HttpRequest.getRetrofit().deleteCollection(id, ToolUtils.getToken(), ToolUtils.getUid()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null && response.body() != null) {
                        try {
                            JSONObject j = new JSONObject(response.body().string().toString());
                            // Only errno "0" counts as success; any other value leaves the list as
                            // is. The captured object is removed rather than index pos, so a shift
                            // in positions since the tap cannot take out a neighbouring row.
                            if (j.optString("errno").equals("0")) {
                                ToolUtils.toast("取消收藏成功");
                                // The item captured when the request was made is removed.
                                // The list is not reloaded from the server.
                                collectModelList.remove(target);

                                // These are the same visibility and refresh steps as in initData,
                                // so the placeholder appears once the last favourite is removed.
                                if (collectModelList.size() > 0) {
                                    ll_empty.setVisibility(View.GONE);
                                    lRecyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    ll_empty.setVisibility(View.VISIBLE);
                                    lRecyclerView.setVisibility(View.GONE);
                                }
                                recommendAdapter.setDataList(collectModelList);

                                lRecyclerView.refreshComplete(collectModelList.size());
                                mLRecyclerViewAdapter.notifyDataSetChanged();

                            }
                        } catch (JSONException ex) {
                            // the dialog is dismissed below
                        } catch (IOException ex) {
                            // the dialog is dismissed below
                        } finally {
                            // The dialog is dismissed in finally whether parsing succeeded or
                            // threw.
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }

                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network failure leaves the list untouched and only reports the failure.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    ToolUtils.toast("取消收藏失败");
                }
            });
        } else {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
