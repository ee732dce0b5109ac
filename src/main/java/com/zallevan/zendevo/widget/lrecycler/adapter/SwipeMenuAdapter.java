package com.zallevan.zendevo.widget.lrecycler.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.CartModel;
import com.zallevan.zendevo.widget.AmountView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 菜篮子列表。A row swiped to the left shows 置顶 and 删除. The first row of each shop shows the
 * shop's name with a box that selects or clears all of that shop's goods.
 */
public class SwipeMenuAdapter extends ListBaseAdapter<CartModel> {
    /**
     * Cap of the amount view when the goods has no purchase limit.
     */
    private static final int MAX_AMOUNT = 200;

    private IChangeCartCount mChangeCartCount;
    private onSwipeListener mOnSwipeListener;
    /**
     * 店铺 id -> 该店商品 id
     */
    private HashMap<String, List<String>> mMap = new HashMap<>();
    /**
     * Ids of the selected goods, as the cart last counted them.
     */
    private List<String> mSelectedIds = new ArrayList<>();

    public interface IChangeCartCount {
        /**
         * The amount view of model's row now shows count.
         */
        void changeCount(CartModel model, String count);

        /**
         * A row's box, or a shop's box, was ticked or cleared; isSelect of the goods is already
         * set.
         */
        void onItemChecked(int position, boolean isChecked);
    }

    public interface onSwipeListener {
        void onDel(int pos);

        void onTop(int position);
    }

    public SwipeMenuAdapter(Context context, IChangeCartCount changeCartCount) {
        super(context);
        mChangeCartCount = changeCartCount;
    }

    public void setOnDelListener(onSwipeListener onSwipeListener) {
        mOnSwipeListener = onSwipeListener;
    }

    public void setMap(HashMap<String, List<String>> map) {
        mMap = map;
    }

    public void setSelectedId(List<String> selectedIds) {
        mSelectedIds = selectedIds;
    }

    @Override
    public int getLayoutId() {
        return R.layout.swipe_menu_adapter_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final CartModel model = mDataList.get(position);

        // 店铺栏: only above the first goods of each shop
        View ll_shop = holder.getView(R.id.ll_shop);
        if (position == 0 || !mDataList.get(position - 1).shopId.equals(model.shopId)) {
            ll_shop.setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_shop_name)).setText(model.shopName);
            CheckBox cb_shop = holder.getView(R.id.cb_shop);
            cb_shop.setOnCheckedChangeListener(null);
            cb_shop.setChecked(isShopSelected(model.shopId));
            cb_shop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    for (CartModel goods : mDataList) {
                        if (goods.shopId.equals(model.shopId)) {
                            goods.isSelect = isChecked;
                        }
                    }
                    mChangeCartCount.onItemChecked(position, isChecked);
                }
            });
        } else {
            ll_shop.setVisibility(View.GONE);
        }

        CheckBox cb_select = holder.getView(R.id.cb_select);
        cb_select.setOnCheckedChangeListener(null);
        cb_select.setChecked(model.isSelect);
        cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                model.isSelect = isChecked;
                mChangeCartCount.onItemChecked(position, isChecked);
            }
        });

        if (!TextUtils.isEmpty(model.image)) {
            Picasso.with(mContext).load(model.image).into((ImageView) holder.getView(R.id.iv_goods));
        } else {
            Picasso.with(mContext).cancelRequest((ImageView) holder.getView(R.id.iv_goods));
            ((ImageView) holder.getView(R.id.iv_goods)).setImageResource(R.drawable.common_img_default);
        }
        ((TextView) holder.getView(R.id.tv_name)).setText(model.name);
        String attrs = "";
        for (CartModel.IsRelationAttr attr : model.is_relation_attr) {
            attrs += attr.attr_value + " ";
        }
        ((TextView) holder.getView(R.id.tv_attr)).setText(attrs);
        ((TextView) holder.getView(R.id.tv_price)).setText("¥" + model.price_system.price);

        AmountView amount_view = holder.getView(R.id.amount_view);
        // The listener is set after the count, so showing the count does not report a change.
        amount_view.setOnAmountChangeListener(null);
        amount_view.setGoods_storage("1".equals(model.is_limit_buy) ? Integer.parseInt(model.limit_count) : MAX_AMOUNT);
        amount_view.setAmountCount(model.count);
        amount_view.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // The amount view reports one tap twice; only a new count is passed on.
                if (!String.valueOf(amount).equals(model.count)) {
                    mChangeCartCount.changeCount(model, String.valueOf(amount));
                }
            }

            @Override
            public void onTextChanged(String s) {

            }
        });

        // 侧滑菜单: the goods part is as wide as the screen, the buttons sit to its right.
        final HorizontalScrollView hsv_swipe = holder.getView(R.id.hsv_swipe);
        final View tv_top = holder.getView(R.id.tv_top);
        final View tv_delete = holder.getView(R.id.tv_delete);
        View rl_content = holder.getView(R.id.rl_content);
        rl_content.getLayoutParams().width = mContext.getResources().getDisplayMetrics().widthPixels;
        rl_content.requestLayout();
        hsv_swipe.scrollTo(0, 0);
        hsv_swipe.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // After the scroll view has taken the lift: open fully past half the menu,
                    // otherwise close.
                    hsv_swipe.post(new Runnable() {
                        @Override
                        public void run() {
                            int menuWidth = tv_top.getWidth() + tv_delete.getWidth();
                            hsv_swipe.smoothScrollTo(hsv_swipe.getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
                        }
                    });
                }
                return false;
            }
        });
        tv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hsv_swipe.smoothScrollTo(0, 0);
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onTop(position);
                }
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hsv_swipe.smoothScrollTo(0, 0);
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onDel(position);
                }
            }
        });
    }

    /**
     * True when every goods of the shop is among the selected ids.
     */
    private boolean isShopSelected(String shopId) {
        List<String> ids = mMap.get(shopId);
        return ids != null && !ids.isEmpty() && mSelectedIds.containsAll(ids);
    }
}
