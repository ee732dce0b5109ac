/*
 * Presents a bottom popup where the shopper picks one or two levels of goods attributes and a
 * quantity, then either adds the matching goods variant to the cart over the network or hands the
 * quantity back for an immediate purchase. The constructor builds one tag row per attribute level,
 * greys out options that have no matching stock entry in group_status, and preselects the first
 * in-stock combination whose price equals the goods' base price. Tag clicks replace the current
 * choices in params_children1 and params_children2, recompute which options of the other level are
 * unavailable, and refresh the image, price and tip text through changeShowParam. getGoodsStatus
 * turns the current choices into the matching checked stock entry, and addToShopCar uses that
 * entry's goods id for the cart request.
 */
package com.zallevan.zendevo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.MallApplication;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.SelectOnlineActivity;
import com.zallevan.zendevo.model.GoodsDetailModel;
import com.zallevan.zendevo.model.UpdateCartEvent;
import com.zallevan.zendevo.widget.tag.FlowLayout;
import com.zallevan.zendevo.widget.tag.TagAdapter;
import com.zallevan.zendevo.widget.tag.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the selection state of the popup: the chosen option of each attribute level, the greyed
 * positions of each level and the quantity. Tag clicks, the amount listener and the constructor's
 * preselection all change it.
 */
public class ChooseGoodsAttrWindow extends PopupWindow {
    /**
     * Positions in the first level's params_childrens that have no stock entry. attrAdapter1
     * paints them grey and their clicks are ignored. getFirstNoPosList fills it first, and
     * getNoPosList(0) replaces it after a second-level click.
     */
    private List<Integer> firNoPos = new ArrayList<>();
    /**
     * Same role for the second level. getNoPosList(1) recomputes it against the current
     * first-level choice.
     */
    private List<Integer> secNopos = new ArrayList<>();
    /**
     * Quantity limit passed to the amount view. It is 200 by default and is replaced by the
     * per-person limit in setIsSeckill.
     */
    private int perMaxAmount = 200;
    private View view;
    private Context mContext;
    private TextView tv_tip, tv_price, tv_add_shop_car;

    private LinearLayout ll_attr;
    private ImageView iv_close, iv_goods;

    private AmountView amountView;
    /**
     * Quantity sent to the cart or to onAddCartSuccess. It starts at 1 and follows the amount view
     * through its change listener.
     */
    private int count = 1;
    private GoodsDetailModel goodsDetailModel;
    /**
     * Current first-level choice. It defaults to the level's first option and is then overwritten
     * by the preselection and by clicks.
     */
    private GoodsDetailModel.params_children params_children1;
    /**
     * Current second-level choice. It stays null unless a second level exists.
     */
    private GoodsDetailModel.params_children params_children2;
    private TagFlowLayout tagFlowLayout1;
    private TagFlowLayout tagFlowLayout2;
    private TagAdapter<GoodsDetailModel.params_children> attrAdapter1;
    private TagAdapter<GoodsDetailModel.params_children> attrAdapter2;
    /**
     * Stock entry resolved when the add button is pressed. Its goods_id is the id sent to the
     * cart.
     */
    private GoodsDetailModel.group_status groupStatus;
    /**
     * When true, the button is relabelled and addToShopCar returns the quantity to the callback
     * instead of calling the cart API, provided a callback exists.
     */
    private boolean buyNow = false;
    /**
     * Set when the model has a second level. It switches getGoodsStatus between matching the whole
     * params string and matching its dash-split parts, and it decides whether the tip shows one
     * name or two.
     */
    boolean hasSecAttr = false;

    /**
     * hasNoAttr marks goods with an empty attribute list; those goods are added to the cart under
     * their own id. isSeckill skips the address check in addToShopCar.
     */
    private boolean hasNoAttr = false, isSeckill = false;;
    private String finalId = "";
    /**
     * Builds the popup in this order: views, amount listener, attribute rows, unavailable lists,
     * default selection, then click and touch handlers and the window settings. The callback may
     * be null, and every call to it is guarded.
     */
    public ChooseGoodsAttrWindow(final Context mContext, final GoodsDetailModel goodsDetailModel, onAddCartSuccess onAddCartSuccess, boolean buyNow) {
        super();
        this.onAddCartSuccess = onAddCartSuccess;
        this.goodsDetailModel = goodsDetailModel;
        this.mContext = mContext;
        view = LayoutInflater.from(mContext).inflate(R.layout.choosegoodsattrwindow, null);
        ll_attr = view.findViewById(R.id.ll_attr);
        iv_goods = view.findViewById(R.id.iv_goods);
        iv_close = view.findViewById(R.id.iv_close);
        tv_price = view.findViewById(R.id.tv_price);
        tv_tip = view.findViewById(R.id.tv_tip);
        tv_add_shop_car = view.findViewById(R.id.tv_add_shop_car);
        amountView = view.findViewById(R.id.amount_view);
        // The limit here is the default of 200, because setIsSeckill can only be called after
        // construction.
        amountView.setGoods_storage(perMaxAmount);
        this.buyNow = buyNow;
        if (buyNow) {
            // Buy-now mode only relabels the button here; its different behaviour lives in
            // addToShopCar.
            tv_add_shop_car.setText("立即购买");
        }

        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                count = amount;
            }

            @Override
            public void onTextChanged(String toString) {

            }
        });
        // The adapters must exist before getParamItemView, which binds the passed adapter to its
        // flow layout. Rows are built for at most two levels, and any further levels are not
        // shown.
        if (goodsDetailModel != null && goodsDetailModel.select_params_dialogs != null) {
            initAdapter(mContext);
            if (goodsDetailModel.select_params_dialogs.size() > 0) {
                ll_attr.addView(getParamItemView(mContext, attrAdapter1, goodsDetailModel.select_params_dialogs.get(0), 0),
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT
                                , LinearLayout.LayoutParams.WRAP_CONTENT));
                // The default choice is the first option even if it is out of stock, and the
                // preselection below may overwrite it. Each shown level is expected to have at
                // least one option.
                params_children1 = goodsDetailModel.select_params_dialogs.get(0).params_childrens.get(0);
            }


            if (goodsDetailModel.select_params_dialogs.size() > 1) {
                hasSecAttr = true;
                ll_attr.addView(getParamItemView(mContext, attrAdapter2, goodsDetailModel.select_params_dialogs.get(1), 1),
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT
                                , LinearLayout.LayoutParams.WRAP_CONTENT));
                params_children2 = goodsDetailModel.select_params_dialogs.get(1).params_childrens.get(0);
            }
        }
        // The first level is greyed by whether any stock entry starts with the option's id,
        // independent of the second-level choice.
        firNoPos = getFirstNoPosList();
        if (tagFlowLayout1 != null) {
            tagFlowLayout1.setNoPosition(firNoPos);
        }


        // 设置属性
        if (goodsDetailModel == null) {
            // With no model, the window dismisses and returns before content, handlers or window
            // settings are applied.
            dismiss();
            return;
        } else {

            // myPosList1 and params_childrenList are parallel lists that collect only in-stock
            // options: index k of the first holds the level position of the option at index k of
            // the second.
            List<Integer> myPosList1 = new ArrayList<>();
            List<GoodsDetailModel.params_children> params_childrenList = new ArrayList<>();
            if (goodsDetailModel.select_params_dialogs.size() > 0) {
                for (int i = 0; i < goodsDetailModel.select_params_dialogs.get(0).params_childrens.size(); i++) {
                    boolean havayou = true;
                    for (int j = 0; j < firNoPos.size(); j++) {
                        if (i == firNoPos.get(j)) {
                            havayou = false;
                        }
                    }

                    if (havayou) {
                        //表示有库存
                        myPosList1.add(i);
                        params_childrenList.add(goodsDetailModel.select_params_dialogs.get(0).params_childrens.get(i));

                    }


                }
            } else {
                //后端没有设置商品属性
                hasNoAttr = true;
                // Without attributes, the image and price come from the goods itself rather than
                // from a stock entry. params_childrenList stays empty, so no preselection follows.
                if (goodsDetailModel.images != null && goodsDetailModel.images.size() > 0) {
                    if (goodsDetailModel.images.get(0) != null) {
                        if (!TextUtils.isEmpty(goodsDetailModel.images.get(0).resource_name)) {
                            Picasso.with(mContext).load(goodsDetailModel.images.get(0).resource_name).into(iv_goods);
                        }

                    }
                }
                tv_price.setText(goodsDetailModel.price_system.price);

            }


            // Single-level preselection tries the in-stock options in order and stops at the first
            // whose stock price equals the base price, reporting it via onPriceUpdate. If none
            // matches, the last tried option stays selected and no price update is sent. Example:
            // options A, B and C with C out of stock give firNoPos [2] and candidates [0, 1]. If
            // only B's price matches, A is tried first and then B is kept.
            if (!hasSecAttr && params_childrenList.size() > 0) {
                //只有一级属性 找个在库存中的属性
                for (int i = 0; i < params_childrenList.size(); i++) {
                    attrAdapter1.setSelectedList(myPosList1.get(i));
                    params_children1 = params_childrenList.get(i);
                    attrAdapter1.notifyDataChanged();
                    // Each attempt also refreshes the image, price and tip, so the view ends up
                    // showing the last tried option.
                    GoodsDetailModel.price_system priceSystem = changeShowParam(getGoodsStatus());
                    if (priceSystem != null && goodsDetailModel.price_system.price.equals(priceSystem.price)) {
                        if (onAddCartSuccess != null) {
                            onAddCartSuccess.onPriceUpdate(priceSystem);
                        }
                        break;
                    }

                }
            } else if (params_childrenList.size() > 0 && goodsDetailModel.select_params_dialogs.size() > 1) {


                //有二级属性 找个在库存中的属性
                boolean hasPrice = false;
                // Two-level preselection loops over each in-stock first option, recomputes which
                // second options pair with it, and then tries those pairs in order. hasPrice
                // breaks both loops at the first pair whose price equals the base price.
                for (int i = 0; i < params_childrenList.size(); i++) {
                    attrAdapter1.setSelectedList(myPosList1.get(i));
                    params_children1 = params_childrenList.get(i);
                    // secNopos depends on params_children1, so it has to be recomputed after the
                    // first-level choice changes and before the second level is scanned.
                    secNopos = getNoPosList(1);
                    tagFlowLayout2.setNoPosition(secNopos);
                    List<Integer> myPosList2 = new ArrayList<>();
                    List<GoodsDetailModel.params_children> params_childrenList2 = new ArrayList<>();
                    for (int j = 0; j < goodsDetailModel.select_params_dialogs.get(1).params_childrens.size(); j++) {
                        boolean havayou = true;
                        for (int k = 0; k < secNopos.size(); k++) {
                            if (j == secNopos.get(k)) {
                                havayou = false;
                            }
                        }
                        if (havayou) {
                            //表示有库存
                            myPosList2.add(j);
                            params_childrenList2.add(goodsDetailModel.select_params_dialogs.get(1).params_childrens.get(j));

                        }

                    }


                    // The second level is scanned with the same parallel-list approach as the
                    // first.
                    for (int k = 0; k < params_childrenList2.size(); k++) {
                        attrAdapter2.setSelectedList(myPosList2.get(k));
                        params_children2 = params_childrenList2.get(k);
                        attrAdapter1.notifyDataChanged();
                        GoodsDetailModel.price_system priceSystem = changeShowParam(getGoodsStatus());
                        if (goodsDetailModel.price_system.price.equals(priceSystem.price)) {
                            if (onAddCartSuccess != null) {
                                onAddCartSuccess.onPriceUpdate(priceSystem);
                            }
                            hasPrice = true;
                            break;
                        }

                    }
                    if (hasPrice) {
                        break;
                    }


                }


            }

        }


        // The button goes through addToShopCar, which runs the address, buy-now, busy and network
        // checks before any request.
        tv_add_shop_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToShopCar();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setOutsideTouchable(true);
        // Touches reach the full content view, including the dimmed area above pop_layout.
        // Releasing a touch above that layout's top edge dismisses the popup, and returning true
        // consumes every touch delivered to this view.
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable together with setOutsideTouchable, so the popup takes input and closes on
        // outside touches.
        this.setFocusable(true);
        //给pop设置一个背景,主要是为了点击外面让pop消失用的，背景这里要生效，必须设置成不为透明的
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        //设置pop的动画
        this.setAnimationStyle(R.style.pop_window_anim);
    }

    /**
     * Receives the quantity and price updates. It is assigned at the start of the constructor,
     * before any preselection can call it.
     */
    private ChooseGoodsAttrWindow.onAddCartSuccess onAddCartSuccess;

    /**
     * 加入购物车成功的回调
     */
    public interface onAddCartSuccess {
        /**
         * Receives the quantity after a successful cart add, or immediately in buy-now mode.
         */
        void onAddCartSuccess(int num);
        /**
         * Receives the price system of the preselected combination.
         */
        void onPriceUpdate(GoodsDetailModel.price_system priceSystem);
    }

    public interface AttrSelectedListener {
        void onSelected(String price_goods);
    }

    AttrSelectedListener attrSelectedListener;

    public void setAttrSelectedListener(AttrSelectedListener attrSelectedListener) {
        this.attrSelectedListener = attrSelectedListener;
    }

    /**
     * Switches flash-sale mode. When enabled, the quantity limit becomes act_info.per_max_num,
     * which must be a decimal integer string for Integer.parseInt.
     */
    public void setIsSeckill(boolean isSeckill) {
        this.isSeckill = isSeckill;
        if (isSeckill) {
            perMaxAmount = Integer.parseInt(goodsDetailModel.act_info.per_max_num);
            amountView.setGoods_storage(perMaxAmount);

        }
    }

    /**
     * Creates one TagAdapter for each existing level. Each view reads its grey list at render
     * time, so after firNoPos or secNopos is replaced, notifyDataChanged is what repaints the
     * greying.
     */
    private void initAdapter(final Context context) {
        //初始化adapter
        if (goodsDetailModel.select_params_dialogs != null) {


            if (goodsDetailModel.select_params_dialogs.size() > 0) {
                attrAdapter1 = new TagAdapter<GoodsDetailModel.params_children>(goodsDetailModel.select_params_dialogs.get(0).params_childrens) {
                    @Override
                    public View getView(FlowLayout parent, final int position, GoodsDetailModel.params_children options) {
                        TextView tv = (TextView) LayoutInflater.from(context)
                                .inflate(R.layout.tag_layout, parent, false);
                        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                        // Right and bottom margins of 20 pixels space the tags apart in the flow.
                        layoutParams.setMargins(0, 0, 20, 20);
                        tv.setLayoutParams(layoutParams);
                        // Greying only changes the colour; clicks on greyed positions are filtered
                        // separately in the tag click listeners.
                        for (int i = 0; i < firNoPos.size(); i++) {
                            if (position == firNoPos.get(i)) {
                                tv.setTextColor(Color.parseColor("#aaaaaa"));
                            }
                        }
                        // The label is read from the model by position rather than from the
                        // options argument.
                        tv.setText(goodsDetailModel.select_params_dialogs.get(0).params_childrens.get(position).params_name);
                        return tv;
                    }


                };


            }
            if (goodsDetailModel.select_params_dialogs.size() > 1) {
                attrAdapter2 = new TagAdapter<GoodsDetailModel.params_children>(goodsDetailModel.select_params_dialogs.get(1).params_childrens) {

                    @Override
                    public View getView(FlowLayout parent, final int position, final GoodsDetailModel.params_children options) {
                        TextView tv = (TextView) LayoutInflater.from(context)
                                .inflate(R.layout.tag_layout, parent, false);
                        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 0, 20, 20);
                        Log.v("zdxtag", " tag  " + position);
                        for (int i = 0; i < secNopos.size(); i++) {
                            if (position == secNopos.get(i)) {
                                tv.setTextColor(Color.parseColor("#aaaaaa"));
                            }
                        }
                        tv.setLayoutParams(layoutParams);
                        tv.setText(goodsDetailModel.select_params_dialogs.get(1).params_childrens.get(position).params_name);

                        return tv;
                    }
                };


            }
        }
    }

    /**
     * Inflates one attribute row, titles it with params_father_name and stores its flow layout in
     * tagFlowLayout1 or tagFlowLayout2 according to index, so index must be 0 or 1. Each row
     * allows one selected tag.
     */
    private View getParamItemView(Context context, TagAdapter<GoodsDetailModel.params_children> adapter, final GoodsDetailModel.select_params_dialog select_params_dialog, final int index) {
        View view = LayoutInflater.from(context).inflate(R.layout.attr_item, null);
        TextView tv_attr_name = view.findViewById(R.id.tv_attr_name);
        tv_attr_name.setText(select_params_dialog.params_father_name);
        if (index == 0) {
            tagFlowLayout1 = view.findViewById(R.id.flowlayout);
            tagFlowLayout1.setAdapter(adapter);
            tagFlowLayout1.setMaxSelectCount(1);

            //根据是否有库存设置是否可点击


            tagFlowLayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // A click on a position listed in firNoPos leaves the selection state and
                    // display unchanged.
                    boolean hasLine = true;
                    for (int i = 0; i < firNoPos.size(); i++) {
                        if (position == firNoPos.get(i)) {
                            hasLine = false;
                        }
                    }
                    if (hasLine) {
                        params_children1 = select_params_dialog.params_childrens.get(position);
                        // A new first choice changes which second options have checked stock, so
                        // the second row is regreyed before the display refresh.
                        if (hasSecAttr) {
                            secNopos = getNoPosList(1);
                            tagFlowLayout2.setNoPosition(secNopos);
                            attrAdapter2.notifyDataChanged();

                        }
                        // Passing false refreshes the image, price and tip without calling
                        // onPriceUpdate.
                        changeShowParam(getGoodsStatus(), false);

                    }


                    return false;
                }
            });

        } else if (index == 1) {
            tagFlowLayout2 = view.findViewById(R.id.flowlayout);
            tagFlowLayout2.setAdapter(adapter);
            tagFlowLayout2.setMaxSelectCount(1);
            //设置第二级属性点击事件
            tagFlowLayout2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {

                    boolean hasLine = true;
                    for (int i = 0; i < secNopos.size(); i++) {
                        if (position == secNopos.get(i)) {
                            hasLine = false;
                        }
                    }
                    if (hasLine) {

                        params_children2 = select_params_dialog.params_childrens.get(position);
                        // A second-level pick regreys the first row against the new second choice,
                        // replacing the initial list from getFirstNoPosList.
                        firNoPos = getNoPosList(0);
                        tagFlowLayout1.setNoPosition(firNoPos);
                        attrAdapter1.notifyDataChanged();
                        changeShowParam(getGoodsStatus(), false);

                    }


                    return false;
                }
            });
        }


        return view;
    }

    /**
     * Updates the image, price and tip from a stock entry and returns its price system so the
     * caller can compare it. When no entry matched, it returns null and leaves the view untouched.
     */
    private GoodsDetailModel.price_system changeShowParam(GoodsDetailModel.group_status status) {
        if (status != null) {
            Picasso.with(mContext).load(status.small_image).into(iv_goods);
            tv_price.setText(status.price_system.price);
            GoodsDetailModel.price_system priceSystem = status.price_system;
            // The tip shows one name, or both names separated by two spaces once both levels are
            // chosen.
            if (!hasSecAttr && params_children1 != null) {
                tv_tip.setText(params_children1.params_name);
            } else if (hasSecAttr && params_children1 != null && params_children2 != null) {
                tv_tip.setText(params_children1.params_name + "  " + params_children2.params_name);
            }
            return priceSystem;
        }
        return null;
    }

    /**
     * Performs the same view refresh without returning anything. It forwards the price to
     * onPriceUpdate only when changePrice is true.
     */
    private void changeShowParam(GoodsDetailModel.group_status status, boolean changePrice) {
        if (status != null) {
            Picasso.with(mContext).load(status.small_image).into(iv_goods);
            tv_price.setText(status.price_system.price);
            if (onAddCartSuccess != null && changePrice) {
                onAddCartSuccess.onPriceUpdate(status.price_system);
            }
            if (!hasSecAttr && params_children1 != null) {
                tv_tip.setText(params_children1.params_name);
            } else if (hasSecAttr && params_children1 != null && params_children2 != null) {
                tv_tip.setText(params_children1.params_name + "  " + params_children2.params_name);
            }
        }
    }


    /**
     * Lists first-level positions whose params_id begins no stock entry's params, ignoring
     * is_checked and the second level; empty ids never match. Example: entries "7-1" and "8-2"
     * with first options 7, 8 and 9 give [2].
     */
    private List<Integer> getFirstNoPosList() {
        List<Integer> myPosList1 = new ArrayList<>();
        if (goodsDetailModel == null || goodsDetailModel.select_params_dialogs == null || goodsDetailModel.select_params_dialogs.size() <= 0) {
            return myPosList1;
        }

        for (int i = 0; i < goodsDetailModel.select_params_dialogs.get(0).params_childrens.size(); i++) {
            //表示最后是否在库存中有找到
            boolean havayou = false;
            for (int j = 0; j < goodsDetailModel.group_status.size(); j++) {
                String str = goodsDetailModel.group_status.get(j).params;
                String[] strings = str.split("-");
                // Entries whose params split into no parts are skipped.
                if (strings.length < 1) {
                    continue;
                }
                if ((!TextUtils.isEmpty(goodsDetailModel.select_params_dialogs.get(0).params_childrens.get(i).params_id)) && (!TextUtils.isEmpty(strings[0])) && goodsDetailModel.select_params_dialogs.get(0).params_childrens.get(i).params_id
                        .equals(strings[0])) {
                    havayou = true;
                    break;
                } else {
                    havayou = false;
                }

            }

            if (!havayou) {
                myPosList1.add(i);
            }


        }

        return myPosList1;
    }

    /**
     * Returns the positions of level position that have no checked stock entry pairing them with
     * the other level's current choice. The list is empty when only one level exists, when the
     * other choice is null, or for any position other than 0 or 1. Example: with first choice 7,
     * entry "7-1" checked and "7-2" unchecked, second options 1, 2 and 3 give [1, 2].
     */
    private List<Integer> getNoPosList(int position) {
        List<Integer> myPosList1 = new ArrayList<>();
        if (!hasSecAttr) {
            return myPosList1;
        }

        if (goodsDetailModel == null || goodsDetailModel.select_params_dialogs == null || goodsDetailModel.select_params_dialogs.size() <= 1) {
            return myPosList1;
        }
        if (position == 0 && params_children2 != null) {
            for (int i = 0; i < goodsDetailModel.select_params_dialogs.get(0).params_childrens.size(); i++) {
                //表示最后是否在库存中有找到
                boolean havayou = false;
                for (int j = 0; j < goodsDetailModel.group_status.size(); j++) {
                    String str = goodsDetailModel.group_status.get(j).params;
                    String[] strings = str.split("-");
                    // An entry without two dash-separated ids cannot describe a pair, so it is
                    // skipped.
                    if (strings.length < 2) {
                        continue;
                    }
                    if (goodsDetailModel.select_params_dialogs.get(0).params_childrens.get(i).params_id
                            .equals(strings[0]) && params_children2.params_id.equals(strings[1])) {
                        // Only entries whose is_checked is "1" make an option available.
                        if (goodsDetailModel.group_status.get(j).is_checked.equals("1")) {
                            havayou = true;
                            break;
                        }

                    }

                }
                if (!havayou) {
                    myPosList1.add(i);


                }


            }


        } else if (position == 1 && params_children1 != null) {

            for (int i = 0; i < goodsDetailModel.select_params_dialogs.get(1).params_childrens.size(); i++) {
                boolean havayou = false;
                for (int j = 0; j < goodsDetailModel.group_status.size(); j++) {
                    String str = goodsDetailModel.group_status.get(j).params;
                    String[] strings = str.split("-");
                    if (strings.length < 2) {
                        continue;
                    }
                    if (goodsDetailModel.select_params_dialogs.get(1).params_childrens.get(i).params_id
                            .equals(strings[1]) && params_children1.params_id.equals(strings[0])) {
                        if (goodsDetailModel.group_status.get(j).is_checked.equals("1")) {
                            havayou = true;
                            break;
                        }

                    }

                }
                if (!havayou) {

                    myPosList1.add(i);

                }


            }

        }
        return myPosList1;

    }

    /**
     * Finds the checked stock entry for the current selection. With one level, params must equal
     * the first choice's id exactly. With two levels, the dash-split parts must equal both ids in
     * order. Returns the first match, or null when there is none. Needs params_children1 set, and
     * also params_children2 when there are two levels.
     */
    private GoodsDetailModel.group_status getGoodsStatus() {
        if (goodsDetailModel != null && goodsDetailModel.group_status != null) {
            for (int i = 0; i < goodsDetailModel.group_status.size(); i++) {
                //有一级属性
                if (!hasSecAttr) {
                    if (params_children1.params_id.equals(goodsDetailModel.group_status.get(i).params) && goodsDetailModel.group_status.get(i).is_checked.equals("1")) {
                        return goodsDetailModel.group_status.get(i);

                    }
                    continue;
                }
                String str = goodsDetailModel.group_status.get(i).params;
                String[] strings = str.split("-");
                if (strings.length >= 2 && params_children1.params_id.equals(strings[0]) && params_children2.params_id.equals(strings[1]) && goodsDetailModel.group_status.get(i).is_checked.equals("1")) {
                    return goodsDetailModel.group_status.get(i);

                }
            }
        }
        return null;
    }


    /**
     * Set just before the cart request and cleared when it completes or fails, so taps while a
     * request is in flight are ignored.
     */
    private boolean isBusy = false;

    private void addToShopCar() {
        // While an address still has to be chosen, non-flash-sale goods open the address screen
        // instead of proceeding.
        if (MallApplication.needSelectAddress && !isSeckill) {
            SelectOnlineActivity.startOnly(mContext);
            return;
        }
        // Buy-now hands back the quantity without any request. Without a callback it falls through
        // to the cart request.
        if (buyNow && onAddCartSuccess != null) {
            onAddCartSuccess.onAddCartSuccess(count);
            this.dismiss();
            return;
        }
        if (isBusy) {
            return;
        }
        if (ToolUtils.isNetworkConnected() == false) {
            ToolUtils.toastNetError();
            return;
        }


        groupStatus = getGoodsStatus();

        // If the goods have attributes but no checked entry matches the selection, the tap does
        // nothing.
        if (groupStatus == null && !hasNoAttr) {
            return;
        }

        String goods_id = "";
        if (hasNoAttr) {
            goods_id = goodsDetailModel.id;
        } else {

            goods_id = groupStatus.goods_id;

        }
        isBusy = true;
        // The quantity is sent as a decimal string together with the stored token and uid.
        HttpRequest.getRetrofit().getAddCart(goods_id, count + "", ToolUtils.getToken(), ToolUtils.getUid()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.body() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string().toString());
                        Log.v("zdxcart", "   加入菜篮子成功   " + jsonObject.toString());

                        // Success requires errno "0" and a non-empty data field. Otherwise errdesc
                        // is shown and the window stays open.
                        if (jsonObject.optString("errno").equals("0") && !TextUtils.isEmpty(jsonObject.optString("data"))) {
                            // Buy-now with a callback returns earlier, so this suppresses the
                            // toast only for buy-now without a callback.
                            if (!buyNow) {

                                ToolUtils.toast("加入菜篮子成功");

                            }

                            if (onAddCartSuccess != null) {
                                onAddCartSuccess.onAddCartSuccess(count);
                            }
                            // Posting UpdateCartEvent lets EventBus subscribers refresh the cart.
                            EventBus.getDefault().post(new UpdateCartEvent());
                            dismiss();
                        } else {
                            ToolUtils.toast(jsonObject.optString("errdesc"));
                        }
                    } catch (JSONException e) {
                        isBusy = false;
                    } catch (IOException e) {
                        isBusy = false;
                    }

                }
                // Reached after every response, including a non-success result or a missing body,
                // so the button becomes usable again.
                isBusy = false;

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                isBusy = false;
            }
        });
    }


}
