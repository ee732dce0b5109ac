/*
 * Shows the user's delivery addresses in a list, loads them from the server, and lets the user
 * delete, edit, add or mark one as default. onCreate builds a CommonAdapter over mAddressModels
 * and wraps it in a HeaderAndFooterWrapper carrying the add-address footer. That is wrapped again
 * in a LoadMoreWrapper whose footer doubles as the loading indicator, and then updateAddress runs.
 * Each server call runs through Retrofit's enqueue and is guarded by its own boolean flag, so a
 * second tap is ignored while one is in flight. When opened with from_order, tapping a deliverable
 * row returns its id through setResult and, on finish, posts a ChangeAddress event.
 */
package com.zallevan.zendevo.acitity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.AddressModel;
import com.zallevan.zendevo.model.ChangeAddress;
import com.zallevan.zendevo.model.interfaces.onViewClickCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/***
 * 地址管理
 */
public class MyAddressActivity extends BaseActivity {

    private ImageView iv_back;
    private ImageView iv_close;
    private TextView tv_title;
    private RecyclerView mRecyclerView;
    private CommonAdapter<AddressModel> mAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    private EmptyWrapper mEmptyWrapper;
    /**
     * Backing list shared by the adapter and the network callbacks. updateAddress clears and
     * refills it, and deletes remove rows from it by position. Any change must be followed by
     * notifyDataSetChanged on mLoadMoreWrapper, which is the adapter actually attached to the
     * RecyclerView.
     */
    private List<AddressModel> mAddressModels = new ArrayList<>();
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private View mFooterView;
    /**
     * True when the caller passed from_order. It decides in initHeaderAndFooter whether rows
     * become selectable, and it is forwarded to AddAddressActivity.
     */
    private boolean isFormOrder = false;
    private RelativeLayout rl_add_address;
    /**
     * Request code for the add flow, while edits use 0. onActivityResult checks only the result
     * code, so both paths reload on RESULT_ADD_ADDRESS.
     */
    private static int REQUEST_CODE = 301;

    public static final int RESULT_ADD_ADDRESS = 300;

    /**
     * Set when a default row has been bound, a default change was sent, or an add or edit returned
     * RESULT_ADD_ADDRESS.
     */
    private boolean hasResult = false;
    /**
     * Set only when a row is picked in from_order mode; finish reads it to decide whether to post
     * the ChangeAddress event.
     */
    boolean selected = false;

    public static final String RESULT_VALUE = "result_value";
    public static final String RESULT_DEFAULT = "result_default";
    /**
     * Holds the last row bound with is_default "1", or the row the user picked in from_order mode;
     * finish reads its id.
     */
    private AddressModel defaultAddressModel;
    /**
     * Optional shop id from the launching intent. When present, the list request also sends it and
     * the pick day, and rows show the distance and out-of-range labels.
     */
    private String shopId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // shopId must be read before the adapter is built, because convert and updateAddress
        // branch on whether it is empty.
        shopId = getIntent().getStringExtra("shopId");
        setContentView(R.layout.myaddress_activity);

        progressDialog = new ProgressDialog(this);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAddressActivity.this.finish();
            }
        });
        iv_close = findViewById(R.id.iv_close);
        iv_close.setVisibility(View.GONE);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("收货地址");
        mRecyclerView = findViewById(R.id.rv_address);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mFooterView = View.inflate(this, R.layout.default_loading, null);
        // Read before initHeaderAndFooter, which uses it to decide whether to install the
        // item-click listener.
        isFormOrder = getIntent().getBooleanExtra("from_order", false);

        mAdapter = new CommonAdapter<AddressModel>(this, R.layout.address_item, mAddressModels) {
            @Override
            protected void convert(ViewHolder holder, AddressModel addressModel, int position) {
                if (!TextUtils.isEmpty(addressModel.consignee))
                    holder.setText(R.id.tv_receiver, addressModel.consignee);
                if (!TextUtils.isEmpty(addressModel.telphone))
                    holder.setText(R.id.tv_phone, addressModel.telphone);
                TextView distance = holder.getView(R.id.tv_distance);
                // Without a shop there is no reference point, so the out-of-range label and the
                // distance are both hidden; the distance text is still set below but stays
                // invisible. With a distance of 2.5 the label reads 距离门店2.5KM.
                if (TextUtils.isEmpty(shopId)) {
                    holder.getView(R.id.tv_out).setVisibility(View.GONE);
                    distance.setVisibility(View.GONE);
                } else {
                    if (addressModel.isOut) {
                        holder.getView(R.id.tv_out).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.tv_out).setVisibility(View.GONE);
                    }
                    distance.setVisibility(View.VISIBLE);
                }
                distance.setText("距离门店" + addressModel.distance + "KM");
                holder.setText(R.id.tv_address, addressModel.addressStr);
                // Expects is_default to be a non-null string, "1" or "0". Binding also records the
                // default row as a side effect, so defaultAddressModel follows whichever row with
                // "1" was bound last.
                if (addressModel.is_default.equals("1")) {
                    CheckBox checkBox = ((CheckBox) holder.getConvertView().findViewById(R.id.cb_default_address));
                    checkBox.setChecked(true);
                    holder.setText(R.id.tv_default_address, "默认地址");
                    hasResult = true;
                    defaultAddressModel = addressModel;
                } else {
                    ((CheckBox) holder.getConvertView().findViewById(R.id.cb_default_address)).setChecked(false);
                    holder.setText(R.id.tv_default_address, "设为默认");
                }
                // The listeners capture the bind-time position, which indexes mAddressModels
                // directly because the header wrapper here adds only a footer and no rows before
                // the items.
                holder.getConvertView().findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // onClickCallback is assigned after the adapter in onCreate, and the null
                        // check covers clicks before that point.
                        if (onClickCallback != null) {
                            Log.v("zdxregsiter1", "  click    delete  " + position);
                            onClickCallback.onDeleteClick(position);
                        }
                    }
                });
                holder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickCallback != null) {
                            onClickCallback.onEditClick(position);
                        }
                    }
                });
                holder.getView(R.id.rl_set_default).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a row currently marked "0" triggers a request, so tapping the
                        // existing default does nothing.
                        if (mAddressModels.get(position) != null && mAddressModels.get(position).is_default.equals("0")) {
                            setDefaultAddress(mAddressModels.get(position).id, position);
                            hasResult = true;
                        }
                    }
                });
            }
        };

        // Must run after mAdapter exists and before the LoadMoreWrapper is created, since it
        // builds the mHeaderAndFooterWrapper that the next line wraps.
        initHeaderAndFooter();
        mLoadMoreWrapper = new LoadMoreWrapper(mHeaderAndFooterWrapper);
        mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        });
        mRecyclerView.setAdapter(mLoadMoreWrapper);
        onClickCallback = new OnClickCallback();
        // onClickCallback is set before the first load, so rows bound from the response have a
        // callback.
        updateAddress();
    }

    private void initHeaderAndFooter() {
        // The row click listener is installed only when coming from an order; otherwise rows are
        // display-only apart from their buttons.
        if (isFormOrder) {
            mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                    // The size check ignores positions outside the list, such as the footer.
                    if(mAddressModels != null && position < mAddressModels.size()){
                        defaultAddressModel = mAddressModels.get(position);
                        // An address flagged isOut cannot be chosen: the user gets a toast and the
                        // screen stays open. For a deliverable row the result is always set,
                        // because isFormOrder is true whenever this listener exists.
                        if(!defaultAddressModel.isOut){
                            if (hasResult || isFormOrder) {
                                Intent data = new Intent();
                                data.putExtra(RESULT_DEFAULT, defaultAddressModel != null ? defaultAddressModel.id : "");
                                selected = true;
                                setResult(RESULT_ADD_ADDRESS, data);
                            }
                            MyAddressActivity.this.finish();
                            return;
                        }
                        ToolUtils.toast("该地址超出配送范围，请选择其他地址");
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        View footerView = View.inflate(this, R.layout.address_footer_layout, null);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeaderAndFooterWrapper.addFootView(footerView);
        rl_add_address = footerView.findViewById(R.id.rl_add_address);
        rl_add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding is refused once 10 addresses are listed; with 9 the add screen opens.
                if (mAddressModels != null && mAddressModels.size() >= 10) {
                    ToolUtils.toast("已达地址上限，不可添加");
                } else {
                    Intent intent = new Intent(MyAddressActivity.this, AddAddressActivity.class);
                    intent.putExtra("from_order", isFormOrder);
                    MyAddressActivity.this.startActivityForResult(intent, REQUEST_CODE);
                }
            }
        });
    }

    private OnClickCallback onClickCallback;
    /**
     * Re-entry guard for updateAddress. It is reset on every exit path (the early network check,
     * the null-body branch, the finally block and onFailure), so a new load can start afterwards.
     */
    private boolean update = false;

    private void updateAddress() {
        if (update)
            return;
        update = true;
        if (!ToolUtils.isNetworkConnected()) {
            ToolUtils.toast("网络错误，请检查网络连接");
            update = false;
            return;
        }

        // Shows the loading view as the load-more footer for the duration of the request; every
        // callback path removes it again with setLoadMoreView(null).
        mLoadMoreWrapper.setLoadMoreView(mFooterView);
        Call<ResponseBody> call = null;
        // Two server variants: without a shop only uid and token are sent, and with a shop the
        // shop id and ToolUtils.getPickDay are added.
        if (TextUtils.isEmpty(shopId))
            call = HttpRequest.getRetrofit().getAddressList(ToolUtils.getUid(), ToolUtils.getToken());
        else
            call = HttpRequest.getRetrofit().getAddressList(ToolUtils.getUid(), ToolUtils.getToken(), shopId, ToolUtils.getPickDay());
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response == null || response.body() == null) {
                    ToolUtils.toast("获取数据失败");
                    if (myHandler == null)
                        myHandler = new MyHandler();
                    update = false;
                    mLoadMoreWrapper.setLoadMoreView(null);
                    myHandler.sendEmptyMessage(2);
                    return;
                }

                try {
                    String s = response.body().string().toString();
                    JSONObject jsonObject = new JSONObject(s);
                    Log.v("zdxregister1", "   get address   " + jsonObject.toString());
                    String errDesc = "获取数据失败";
                    // errno is read with optString, so a numeric 0 and the string "0" both match.
                    // The list is cleared only on success, so a failed reload keeps the old rows
                    // on screen.
                    if ("0".equals(jsonObject.optString("errno"))) {
                        mAddressModels.clear();
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element of data is cast to JSONObject and turned into an
                                // AddressModel, kept in server order.
                                AddressModel addressModel = new AddressModel((JSONObject) jsonArray.get(i));
                                Log.v("zdxregister1", " i " + i + "  " + jsonArray.get(i).toString());
                                mAddressModels.add(addressModel);
                            }
                        }
                        mLoadMoreWrapper.notifyDataSetChanged();
                        // The early return still runs the finally block, which clears the update
                        // flag and the loading footer.
                        return;
                    } else if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc")))
                        errDesc = jsonObject.getString("errdesc");
                    ToolUtils.toast(errDesc);
                } catch (IOException e) {
                    e.printStackTrace();
                    ToolUtils.toast("获取数据失败");
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToolUtils.toast("获取数据失败");
                } finally {
                    update = false;
                    mLoadMoreWrapper.setLoadMoreView(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToolUtils.toastNetError();
                if (myHandler == null)
                    myHandler = new MyHandler();
                update = false;
                myHandler.sendEmptyMessage(2);
                mLoadMoreWrapper.setLoadMoreView(null);
            }
        });

    }

    private MyHandler myHandler;
    private ProgressDialog progressDialog;

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null)
                switch (msg.what) {
                }

        }
    }

    /**
     * Row actions routed from the adapter's delete and edit buttons; each looks up mAddressModels
     * by the bound position.
     */
    private class OnClickCallback implements onViewClickCallback {

        @Override
        public void onSetDefaultClick(int position) {
            // Sends a request only when the row is not already the default.
            if (!mAddressModels.get(position).is_default.equals("1"))
                setDefaultAddress(mAddressModels.get(position).id, position);
        }

        @Override
        public void onDeleteClick(int position) {
            // The row disappears locally only after the server reports success; see deleteAddress.
            deleteAddress(mAddressModels.get(position).id, position);
        }

        @Override
        public void onEditClick(int position) {
            AddressModel addressModel = mAddressModels.get(position);
            Intent intent = new Intent(MyAddressActivity.this, AddAddressActivity.class);
            Bundle b = new Bundle();
            // The AddressModel is passed whole as a Serializable extra under edit_address. With
            // request code 0, onActivityResult reloads only if the editor returns
            // RESULT_ADD_ADDRESS.
            b.putSerializable("edit_address", addressModel);
            intent.putExtras(b);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void finish() {
        // selected is true only after a row was picked in from_order mode, which also set
        // defaultAddressModel, so its id is posted as ChangeAddress before the normal finish.
        if (selected) {
            // 从订单进来选中地址：确认订单页（含拼团）收 ChangeAddress 换地址
            ChangeAddress changeAddress = new ChangeAddress();
            changeAddress.id = defaultAddressModel.id;
            EventBus.getDefault().post(changeAddress);
            super.finish();
        } else {
            super.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts to the result code alone. It clears the list immediately so stale rows vanish,
        // then reloads from the server.
        if (resultCode == RESULT_ADD_ADDRESS) {
            mAddressModels.clear();
            mLoadMoreWrapper.notifyDataSetChanged();
            updateAddress();
            hasResult = true;
        }
    }

    private boolean isDelete = false;

    private void deleteAddress(String id, final int position) {
        // While a delete is in flight, or with no network, the call does nothing.
        if (isDelete || !ToolUtils.isNetworkConnected())
            return;
        isDelete = true;
        Call<ResponseBody> mine = HttpRequest.getRetrofit().deleteAddress(ToolUtils.getToken(), ToolUtils.getUid(), id);
        mine.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response == null || response.body() == null) {
                    isDelete = false;
                    return;
                }
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body().string().toString());
                    // On success the row is removed at the position captured at bind time, instead
                    // of reloading the whole list.
                    if (jsonObject.has("errno") && jsonObject.getString("errno").equals("0")) {
                        mAddressModels.remove(position);
                        if (myHandler == null)
                            myHandler = new MyHandler();
                        mLoadMoreWrapper.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The flag is cleared here in finally and again after it, and also in the
                    // null-body and failure paths, so no outcome leaves deletes blocked.
                    isDelete = false;
                }
                isDelete = false;
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                isDelete = false;
            }
        });
    }

    private boolean isSetDefault = false;

    private void setDefaultAddress(String id, final int position) {
        // The empty if-branch ignores the call while busy or offline. Otherwise the progress
        // dialog is shown until the request completes.
        if (isSetDefault || !ToolUtils.isNetworkConnected()) {
        }else{
            isSetDefault = true;
            if(!progressDialog.isShowing()){
                progressDialog.show();
            }
            Call<ResponseBody> mine = HttpRequest.getRetrofit().setDefaultAddress(ToolUtils.getToken(), ToolUtils.getUid(), id);
            mine.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response == null || response.body() == null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        isSetDefault = false;
                        return;
                    }
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response.body().string().toString());
                        if (jsonObject.has("errno") && jsonObject.getString("errno").equals("0")) {
                            Log.v("zdxddd", "   设置为默认  -> " + jsonObject.toString());
                            // On success the whole list is reloaded, so convert rebinds the
                            // checkboxes and defaultAddressModel from server data. If a load is
                            // already running, updateAddress returns without reloading.
                            updateAddress();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // The dialog is dismissed and the flag cleared on every outcome: in this
                        // finally block, the null-body branch and onFailure.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        isSetDefault = false;
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    isSetDefault = false;
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
