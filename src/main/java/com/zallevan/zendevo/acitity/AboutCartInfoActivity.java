/*
 * Lists either a card's consumption records or its remaining balances in one RecyclerView, chosen
 * by the type extra that startConsume or startRemain puts in the intent next to the card id. mData
 * holds mixed items, and linkers pick each item's row layout by its class. In consume mode a
 * header row with column titles comes first, page 1 loads at once, and more pages load as the user
 * scrolls near the end. The loading and lastPage flags keep that paging to one request at a time
 * and stop it after an empty page. Remain mode loads a single list with no paging.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalnebex.multitype_binding.binding.Linker;
import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.databinding.ActivityCartInfoBinding;
import com.zallevan.zendevo.model.CardConsume;
import com.zallevan.zendevo.model.CardSurplus;

public class AboutCartInfoActivity extends BaseActivity {
    public final ObservableArrayList<Object> mData = new ObservableArrayList<>();
    public final ObservableArrayList<Linker> linkers = new ObservableArrayList<>();
    public final ObservableField<String> headerTitle = new ObservableField<>("");
    /**
     * Number of the last consumption page added to mData; it starts at 1.
     */
    int page;
    /**
     * True while a scroll-triggered page request is in flight, so further scroll events start no
     * duplicate request.
     */
    private boolean loading;
    /**
     * Set once a page comes back empty; after that, scrolling loads nothing more.
     */
    private boolean lastPage;

    /**
     * Each Linker pairs a class test with a layout: CardSurplus items use item_card_remain and
     * CardConsume items, the header included, use item_card_record.
     */
    public AboutCartInfoActivity() {
        linkers.add(new Linker(o -> o instanceof CardSurplus, R.layout.item_card_remain));
        linkers.add(new Linker(o -> o instanceof CardConsume, R.layout.item_card_record));
        page = 1;
    }

    public static void startConsume(Activity activity, String cardId) {
        Intent intent = new Intent(activity, AboutCartInfoActivity.class);
        intent.putExtra("type", "consume");
        intent.putExtra("id", cardId);
        activity.startActivity(intent);
    }

    public static void startRemain(Activity activity, String cardId) {
        Intent intent = new Intent(activity, AboutCartInfoActivity.class);
        intent.putExtra("type", "remain");
        intent.putExtra("id", cardId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra("id");
        String type = getIntent().getStringExtra("type");
        ActivityCartInfoBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_cart_info);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Only downward scrolls can start a load; upward or sideways moves are ignored.
                if (dy > 0) {
                    //大于0表示，正在向下滚动
                    int visibleItemCount = manager.getChildCount();
                    // For example, with 20 items, 8 rows visible and the first visible at position
                    // 12, 20 <= 8 + 12 holds, so the next page is requested.
                    int totalItemCount = manager.getItemCount();
                    //判断是否是最后一项，如果tem数量等于可视item数量+第一项item的position，说明到底
                    if ("consume".equals(type) && !loading && !lastPage
                            && totalItemCount <= (visibleItemCount + manager.findFirstVisibleItemPosition())) {
                        // page is raised once the next page arrives, so the first load from
                        // scrolling asks for page 2.
                        loading = true;
                        NetWorkManager.getInstance().getCartRecordList(id,page + 1)
                                .subscribe(o -> {
                                            page += 1;
                                            // An empty page marks the end; adding it to mData
                                            // changes nothing.
                                            lastPage = o.isEmpty();
                                            mData.addAll(o);
                                            loading = false;
                                        },
                                        throwable -> {
                                            // Because page was not advanced, clearing loading lets
                                            // a later scroll retry the same page.
                                            loading = false;
                                            throwable.printStackTrace();
                                        });
                    }
                }
            }
        });
        binding.setViewModel(this);
        // Any type other than consume, remain included, takes the balance branch.
        if (type.equals("consume")) {
            headerTitle.set("消费记录");
            // The header is built as a CardConsume filled with column titles, so it stays at index
            // 0 and renders through the same record layout as the data rows.
            CardConsume first = new CardConsume();
            first.fcard_number = "卡号";
            first.consumed_count = "消费";
            first.left_count = "剩余";
            first.fbillno = "订单号";
            first.fdate = "时间";
            mData.add(first);
            // This first load leaves page at 1, so the scroll listener asks for page 2 next.
            NetWorkManager.getInstance().getCartRecordList(id,page)
                    .subscribe(o -> mData.addAll(o),
                            Throwable::printStackTrace);
        } else {
            headerTitle.set("会员卡剩余");
            NetWorkManager.getInstance().getCartRemainList(id)
                    .subscribe(o -> mData.addAll(o),
                            Throwable::printStackTrace);
        }
    }
    /**
     * Bound handler that closes the screen.
     */
    public void back(){
        finish();
    }
    /**
     * 配置item的绑定事件
     * @param binding
     * @param data
     * @param position
     */
    public void onBindItem(ViewDataBinding binding, Object data, int position) {
        // Gives every bound row a click handler with an empty body, so tapping a row does nothing.
        binding.getRoot().setOnClickListener(v -> {

        });
    }
}
