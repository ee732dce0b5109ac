/*
 * Shows the goods of one order so the user can pick an item to review. onCreate collects goods and
 * the order id from the intent bundle under AAA and BBB. init then builds a CommentMainAdapter
 * that gets the order id and wraps it in an LRecyclerViewAdapter, with pull-to-refresh off.
 * Tapping a row opens NormalGoodsDetailActivity for that item. A result code of 97 from any
 * activity started from here closes this screen too.
 */
package com.zallevan.zendevo.acitity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.OrderDetailViewModel;
import com.zallevan.zendevo.model.OrderModel;
import com.zallevan.zendevo.model.adapter.CommentMainAdapter;
import com.zallevan.zendevo.model.webview.OrderItemModelWrapper;
import com.zallevan.zendevo.widget.lrecycler.LRecyclerView;
import com.zallevan.zendevo.widget.lrecycler.LRecyclerViewAdapter;
import com.zallevan.zendevo.widget.lrecycler.interfaces.OnItemClickListener;
import com.zallevan.zendevo.widget.lrecycler.view.ArrowRefreshHeader;

import java.util.ArrayList;
import java.util.List;

public class CommentMainActivity extends BaseActivity {
  /**
   * Bundle keys for the two Serializable order sources read in onCreate.
   */
  public static String AAA = "aaa";
  public static String BBB = "bbb";
  private LRecyclerView lRecyclerView;
  private List<OrderModel.OrderGoods> orderList = new ArrayList<>();
  private LRecyclerViewAdapter cartRecyclerViewAdapter = null;
  private CommentMainAdapter orderListAdapter;
  private ArrowRefreshHeader cartRefreshHeader;
  private ImageView iv_back;
  private Context context;
  private TextView tv_title;
  public String mOrderId;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.commentmainactivity);
    context = this;
    tv_title = findViewById(R.id.tv_title);
    tv_title.setText("撰写评论");
    iv_back = findViewById(R.id.iv_back);
    iv_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    // The list passes AAA, the detail screen BBB. If both hold goods, both lists are appended and
    // BBB's order id wins.
    if (getIntent().getExtras() != null) {
      Bundle bundle = getIntent().getExtras();
      OrderItemModelWrapper wrapper =
          (OrderItemModelWrapper) bundle.getSerializable(AAA);
      // A wrapper without goods is ignored entirely, including its id.
      if (wrapper != null && wrapper.goodsList != null) {
        mOrderId = wrapper.id;
        orderList.addAll(wrapper.goodsList);
      }
      OrderDetailViewModel vie =
          (OrderDetailViewModel) bundle.getSerializable(BBB);

      // The detail model likewise sets mOrderId only when it carries goods.
      if (vie != null) {
        if (vie.getGoods() != null) {
          orderList.addAll(vie.getGoods());
          mOrderId = vie.getId();
        }
      }
    }
    lRecyclerView = findViewById(R.id.lRecyclerView);
    // init must run after the extras are read, because it hands mOrderId to the adapter when the
    // adapter is built.
    init();
    orderListAdapter.setDataList(orderList);
    // refreshComplete gets the item count; with pull refresh off this is the only load the list
    // receives.
    lRecyclerView.refreshComplete(orderList.size());
    cartRecyclerViewAdapter.notifyDataSetChanged();
  }

  private void init() {
    lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    lRecyclerView.setFooterViewColor(R.color.main_color, R.color.addShopping_bg,
        android.R.color.white);
    orderListAdapter = new CommentMainAdapter(this);
    orderListAdapter.setDataList(orderList);
    orderListAdapter.setOrderId(mOrderId);
    cartRecyclerViewAdapter = new LRecyclerViewAdapter(orderListAdapter);
    lRecyclerView.setPullRefreshEnabled(false);
    cartRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View v, int position) {
        // The click position indexes orderList directly, which is the same list given to the
        // adapter.
        OrderModel.OrderGoods orderCell = orderList.get(position);
        Intent intent = new Intent(context, NormalGoodsDetailActivity.class);
        intent.putExtra("goods", orderCell.good_id);
        startActivity(intent);
      }
    });

    cartRefreshHeader = new ArrowRefreshHeader(context, new ArrowRefreshHeader.onLoadingVisible() {
      @Override
      public void onVisibility(int visibility) {

      }
    });
    lRecyclerView.setRefreshHeader(cartRefreshHeader);
    lRecyclerView.setAdapter(cartRecyclerViewAdapter);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Result code 97 from a child screen closes this one as well.
    if (resultCode == 97) {
      finish();
    }
  }
}
