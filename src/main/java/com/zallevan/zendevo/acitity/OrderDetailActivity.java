/*
 * Shows one order's details: it reads the order id from the launching intent, builds a goods list
 * with a header row, then fetches the order over Retrofit and fills the list, the header and the
 * amount fields. onCreate runs initView, initAdapter and initData in that order, because the
 * response callback in initData writes into the views and the adapter that the first two create.
 * orderList is the list handed to the adapter and is refilled in place on each response.
 * orderDetailModel is written by the response and read by both the goods-row click handler's data
 * and the header's logistics link, so both do nothing useful until a response has arrived.
 */
package com.zallevan.zendevo.acitity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.OrderDetailModel;
import com.zallevan.zendevo.model.OrderModelWrapper;
import com.zallevan.zendevo.model.adapter.OrderdetailAdater;
import com.zallevan.zendevo.widget.lrecycler.LRecyclerView;
import com.zallevan.zendevo.widget.lrecycler.LRecyclerViewAdapter;
import com.zallevan.zendevo.widget.lrecycler.interfaces.OnItemClickListener;
import com.zallevan.zendevo.widget.lrecycler.view.ArrowRefreshHeader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailActivity extends BaseActivity {
    private ImageView iv_back;
    private TextView tv_title;

    private LRecyclerView lRecyclerView;
    private ArrowRefreshHeader arrowRefreshHeader;
    private Context context;
    /**
     * Order id from the intent extra "id"; it stays null when the extra is missing and is still
     * passed to getOrderInfo in that case.
     */
    private String id;
    private OrderDetailModel orderDetailModel;
    private OrderModelWrapper mOrderWrapper;
    private OrderdetailAdater cartDataAdapter = null;
    /**
     * The same list instance is given to the adapter in initAdapter and again after each response,
     * which clears and refills it rather than replacing it.
     */
    private List<OrderDetailModel.Goods> orderList = new ArrayList<>();
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    private TextView tv_zhifubao;
    private TextView tv_price;
    private TextView tv_yunfei;
    private TextView tv_coupon;
    private TextView tv_remark;
    private TextView tv_real_price;
    private OrderDetaiHeader orderHeaderView;
    private FooterView footerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderdetail);
        context = this;
        // Both checks are needed because hasExtra is called on the intent; without the extra, id
        // keeps its null default.
        if (getIntent() != null && getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
        }

        // The order matters: initAdapter uses lRecyclerView found in initView, and initData's
        // callback writes into the header and text views created by both.
        initView();
        initAdapter();
        initData();
    }

    private void initView() {
        lRecyclerView = findViewById(R.id.lRecyclerView);

        tv_title = findViewById(R.id.tv_title);
        // The title text is fixed here rather than taken from the layout.
        tv_title.setText("订单详情");

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_zhifubao = findViewById(R.id.tv_zhifubao);
        tv_price = findViewById(R.id.tv_price);
        tv_yunfei = findViewById(R.id.tv_yunfei);
        tv_coupon = findViewById(R.id.tv_coupon);
        tv_remark = findViewById(R.id.tv_remark);
        tv_real_price = findViewById(R.id.tv_real_price);
        tv_zhifubao = findViewById(R.id.tv_zhifubao);
    }

    private void initAdapter() {
        lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cartDataAdapter = new OrderdetailAdater(this);
        cartDataAdapter.setDataList(orderList);
        // The user adapter is wrapped so header views can be added in front of the goods rows.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(cartDataAdapter);

        lRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // The refresh header is given an empty visibility callback, and pull refresh is turned off
        // just below, so it never reacts to a pull here.
        arrowRefreshHeader = new ArrowRefreshHeader(OrderDetailActivity.this, new ArrowRefreshHeader.onLoadingVisible() {
            @Override
            public void onVisibility(int visibility) {
            }
        });

        lRecyclerView.setPullRefreshEnabled(false);
        lRecyclerView.setRefreshHeader(arrowRefreshHeader);

        // The header is created as an inner view so its click listener can read this activity's
        // orderDetailModel; it is added once, above the goods.
        orderHeaderView = new OrderDetaiHeader(this);
        mLRecyclerViewAdapter.addHeaderView(orderHeaderView);
        lRecyclerView.setLoadMoreEnabled(false);

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Looks up the tapped goods item in the adapter's current list and opens the goods
                // detail screen, passing good_id under the key "goods".
                OrderDetailModel.Goods goods = cartDataAdapter.getDataList().get(position);

                Intent intent = new Intent(context, NormalGoodsDetailActivity.class);

                intent.putExtra("goods", goods.good_id);

                startActivity(intent);

            }

        });

        lRecyclerView.setAdapter(mLRecyclerViewAdapter);
    }


    private void initData() {
        // When offline no request is made, only the network-error toast is shown.
        if (ToolUtils.isNetworkConnected()) {
            HttpRequest.getRetrofit().getOrderInfo(ToolUtils.getUid(), ToolUtils.getToken(), id)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // A null response or body is ignored silently: no toast and no change
                            // to the screen.
                            if (response != null && response.body() != null) {
                                JSONObject data = null;
                                try {
                                    // The whole body is read into one string and parsed as a JSON
                                    // object; string() can throw IOException, handled below.
                                    data = new JSONObject(response
                                            .body().string()
                                            .toString());
                                    // Success needs errno to equal the string "0" and a "data"
                                    // key; any other case shows the server's errdesc instead.
                                    if (data.optString("errno").equals("0") && data.has("data")) {
                                        // Both models are built from the same "data" object; the
                                        // wrapper feeds the header time/number and the amounts,
                                        // the detail model feeds the goods rows, remark and the
                                        // logistics link.
                                        mOrderWrapper = new OrderModelWrapper(data.optJSONObject("data"));//加载数据
                                        // the header's logistics link and the goods rows read this model
                                        orderDetailModel = new OrderDetailModel(data.optJSONObject("data"));
                                        // Clearing before addAll makes a repeated response replace
                                        // the goods rather than append to them.
                                        orderList.clear();
                                        orderList.addAll(orderDetailModel.goods);
                                        cartDataAdapter.setDataList(orderList);
                                        // The goods count is reported to the list view to end its
                                        // refresh state before the adapter is notified.
                                        lRecyclerView.refreshComplete(orderList.size());
                                        mLRecyclerViewAdapter.notifyDataSetChanged();
                                        // the header's time and number and the amounts come from the wrapper
                                        orderHeaderView.tv_time.setText(mOrderWrapper.time);
                                        orderHeaderView.tv_code.setText(mOrderWrapper.number);
                                        // When merge is missing the four amount fields keep
                                        // whatever text they had.
                                        if (mOrderWrapper.merge != null) {
                                            tv_price.setText(ToolUtils.formatPriceWithStartAndEnd(mOrderWrapper.merge.goods_price));
                                            tv_yunfei.setText(ToolUtils.formatPriceWithStartAndEnd(mOrderWrapper.merge.deliver_price));
                                            tv_coupon.setText(ToolUtils.formatPriceWithStartAndEnd(mOrderWrapper.merge.coupon_price));
                                            tv_real_price.setText(ToolUtils.formatPriceWithStartAndEnd(mOrderWrapper.merge.price));
                                        }
                                        tv_remark.setText(orderDetailModel.remark);

                                        // The payment-method text is always cleared.
                                        tv_zhifubao.setText("");


                                    } else {
                                        ToolUtils.toast(data.optString("errdesc"));
                                    }

                                } catch (JSONException e) {
                                    // A parse or read failure is logged with its cause and shown
                                    // as a network error, the same toast as an offline device.
                                    Log.e("OrderDetailActivity", "order info parse failed", e);
                                    ToolUtils.toastNetError();
                                } catch (IOException e) {
                                    Log.e("OrderDetailActivity", "order info read failed", e);
                                    ToolUtils.toastNetError();
                                }

                            }

                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Log.e("OrderDetailActivity", "order info request failed", t);
                            ToolUtils.toastNetError();
                        }
                    });
        } else {
            ToolUtils.toastNetError();
        }
    }


    /**
     * Header row for the goods list with status, logistics, time, order number and address views;
     * it is non-static so its listener can reach orderDetailModel and startActivity.
     */
    public class OrderDetaiHeader extends LinearLayout {
        public TextView tv_state;
        public TextView tv_express_info;
        public TextView tv_time;
        public TextView tv_code;
        public TextView tv_address_info;
        public TextView tv_name;
        public TextView tv_address;
        public ImageView iv_state;


        /**
         * Each of the three constructors calls init so the views are always inflated and bound
         * whatever the creation path.
         */
        public OrderDetaiHeader(Context context) {
            super(context);
            init(context);
        }

        public OrderDetaiHeader(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public OrderDetaiHeader(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);
        }

        /**
         * 初始化
         *
         * @param context
         */
        private void init(Context context) {
            inflate(context, R.layout.order_detail_header_layout, this);
            tv_state = findViewById(R.id.tv_state);
            tv_express_info = findViewById(R.id.tv_express_info);
            tv_time = findViewById(R.id.tv_time);
            tv_code = findViewById(R.id.tv_code);
            tv_address_info = findViewById(R.id.tv_address_info);
            tv_name = findViewById(R.id.tv_name);
            tv_address = findViewById(R.id.tv_address);
            iv_state = findViewById(R.id.iv_state);


            tv_express_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before the order response arrives orderDetailModel is null and a tap on the
                    // logistics text does nothing.
                    if(orderDetailModel!=null){
                        Intent intent = new Intent(context, ExpressActivity.class);
                        // The logistics screen receives the order's id from the detail model under
                        // the key "id".
                        intent.putExtra("id",orderDetailModel.id);
                        startActivity(intent);
                    }

                }
            });

        }

        /**
         * 设置是否显示物流信息
         *
         * @param visibility
         */
        public void setExpressVisibility(int visibility) {
            // The null check lets this be called safely only after init has run; otherwise it does
            // nothing.
            if (tv_express_info != null) {
                tv_express_info.setVisibility(visibility);
            }
        }
    }


    /**
     * Footer row layout holding the payment, price, freight, coupon, remark and paid-amount text
     * views, inflated from the footer layout by each constructor.
     */
    public class FooterView extends LinearLayout {

        public TextView tv_zhifubao;
        public TextView tv_price;
        public TextView tv_yunfei;
        public TextView tv_coupon;
        public TextView tv_remark;
        public TextView tv_real_price;

        public FooterView(Context context) {
            super(context);
            init(context);
        }

        public FooterView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);
        }

        /**
         * 初始化
         *
         * @param context
         */
        private void init(Context context) {
            inflate(context, R.layout.order_detail_foot_layout, this);
            tv_zhifubao = findViewById(R.id.tv_zhifubao);
            tv_price = findViewById(R.id.tv_price);
            tv_yunfei = findViewById(R.id.tv_yunfei);
            tv_coupon = findViewById(R.id.tv_coupon);
            tv_remark = findViewById(R.id.tv_remark);
            tv_real_price = findViewById(R.id.tv_real_price);
            tv_zhifubao = findViewById(R.id.tv_zhifubao);
        }
    }
}
