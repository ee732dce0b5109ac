/*
 * Hosts a category browsing screen around a CategorizeFragment in one of three modes chosen by
 * intent extras: recipe (isMenu), offline store (isShop), or the default farm market. In store
 * mode it keeps a local basket list, mCartModels, loaded from the server. The list drives the
 * bottom total bar and a bottom-sheet dialog where quantities are edited; each edit changes the
 * list first, then calls editCount, which restores the old count if the server replies with a
 * non-zero errno. In market mode only a cart-count badge is fetched. EventBus registration in
 * onCreate is paired with unregistration in onDestroy, and an AddToBasketEvent refreshes whichever
 * basket the mode uses.
 */
package com.zallevan.zendevo.acitity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.zallevan.zendevo.DragViewUtils;
import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.fragment.CategorizeFragment;
import com.zallevan.zendevo.model.CartModel;
import com.zallevan.zendevo.model.WebviewDelegate;
import com.zallevan.zendevo.viewmodel.GoodViewModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Recipe mode wins over store mode when both flags are set, because onCreate tests isMenu
     * first for the bottom bar and the title.
     */
    private boolean isMenu;// 从菜谱进入
    private boolean isShop;// 是否是从门店进入
    private String shopName;
    private String pickTime;
    /**
     * Read from the "cateId" extra and handed to the fragment only; getBasketInfo uses
     * ToolUtils.getShopId() instead of this field.
     */
    private String shopId;// 门店id
    private String selectedId;// 菜谱默认选中项

    private CategorizeFragment categorizeFragment;
    private FragmentManager fragmentManager;

    private View layout_bottom;
    private TextView tv_count;
    private TextView tv_price;
    private TextView tv_warning;
    private TextView tv_pay;
    private ImageView image_basket;


    //跳转
    public static void start(Activity activity) {
        // Farm-market mode: isShop is false and isMenu is absent, so both read as false in
        // onCreate.
        Intent intent = new Intent(activity, CategoryActivity.class);
        intent.putExtra("isShop", false);
        activity.startActivity(intent);
    }

    //跳转
    public static void startMenu(Activity activity) {
        // Recipe mode with no preselected item.
        Intent intent = new Intent(activity, CategoryActivity.class);
        intent.putExtra("isShop", false);
        intent.putExtra("isMenu", true);
        activity.startActivity(intent);
    }

    //跳转
    public static void startMenu(Activity activity,String IdStr) {
        // isShop is not put here; onCreate reads it with a default of false, so this still opens
        // recipe mode, with selectedId passed on to the fragment.
        Intent intent = new Intent(activity, CategoryActivity.class);
        intent.putExtra("isMenu", true);
        intent.putExtra("selectedId", IdStr);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String selectedId) {
        // Farm-market mode with a preselected id, which reaches the fragment only when it is
        // non-empty.
        Intent intent = new Intent(activity, CategoryActivity.class);
        intent.putExtra("isShop", false);
        intent.putExtra("selectedId", selectedId);
        activity.startActivity(intent);
    }


    public static void start(Activity activity, String shopId, String shopName, String pickTime) {
        // Store mode: the shop id travels under the key "cateId", and the name becomes both the
        // title and the basket dialog header.
        Intent intent = new Intent(activity, CategoryActivity.class);
        intent.putExtra("isShop", true);
        intent.putExtra("cateId", shopId);
        intent.putExtra("name", shopName);
        intent.putExtra("pickTime", pickTime);
        activity.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus drops this instance once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the basket on every return to the screen, so changes made elsewhere, for example
        // in the cart web page, show up. On first start, onCreate also calls getBasketInfo, so two
        // loads are sent.
        if (isShop) {
            getBasketInfo();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_category);
        // tv_go_other, layout_go_basket and tv_count_ are fields declared below onCreate.
        tv_go_other = findViewById(R.id.tv_go_other);

        /*单独控制的地方*/
        layout_bottom = findViewById(R.id.layout_bottom);//底部 创建更新
        tv_count = findViewById(R.id.tv_count);
        tv_pay = findViewById(R.id.tv_pay);

        tv_price = findViewById(R.id.tv_price);
        image_basket = findViewById(R.id.image_basket);
        tv_warning = findViewById(R.id.tv_warning);


        layout_go_basket = findViewById(R.id.layout_go_basket);
        tv_count_ = findViewById(R.id.tv_count_);

        /*篮子*/
        layout_go_basket.setOnClickListener(o -> {
            WebviewDelegate.startWebViewActivty(CategoryActivity.this, "ssy://cart", null);
        });


        // Placeholder state before any data arrives: count 0 hides the badge, and the
        // free-shipping hint is set here because later updates pass an empty warning that leaves
        // it unchanged.
        updataBasketUI(0, "¥0.00", "满五件包邮");

        /*传递参数*/
        isMenu = getIntent().getBooleanExtra("isMenu", false);//从菜谱进入该界面
        isShop = getIntent().getBooleanExtra("isShop", false);//是门店
        shopId = getIntent().getStringExtra("cateId");
        shopName = getIntent().getStringExtra("name");
        pickTime = getIntent().getStringExtra("pickTime");//门店提货时间
        selectedId = getIntent().getStringExtra("selectedId");//菜谱默认选中项

        /*从菜谱进入的，隐藏更多按钮*/
        if (isMenu) {
            findViewById(R.id.tv_more).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_more).setVisibility(View.VISIBLE);
        }


        /*门店进入，替换更多按钮图标*/
        ImageView tv_more = findViewById(R.id.tv_more);
        if (isShop) {
            tv_more.setImageResource(R.drawable.icon_catetory_shop);
        }

        /*构造分类页面参数*/
        categorizeFragment = new CategorizeFragment();
        // The fragment learns the mode, shop id and pick time only through these arguments, so
        // they must be in place before setArguments below.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShop", isShop);//是否门店
        bundle.putBoolean("isMenu", isMenu);//是否菜谱
        bundle.putString("shopId", shopId);
        bundle.putString("pickTime", pickTime);

        if (!TextUtils.isEmpty(selectedId)) {
            bundle.putString("selectedId", selectedId);//菜谱默认选中项
        }


        /*页面底部按钮 嵌入不同*/
        if (isMenu) {//隐藏底部
            layout_bottom.setVisibility(View.GONE);
            tv_go_other.setVisibility(View.GONE);

        } else if (isShop) {//如果是线下门店,显示底部
            layout_bottom.setVisibility(View.VISIBLE);
            tv_go_other.setText("前往农场集市");

            getBasketInfo();//刷新篮子

        } else {
            layout_bottom.setVisibility(View.GONE);
            tv_go_other.setText("前往门店集市");
        }

        /*点击跳出去*/
        DragViewUtils.drag(tv_go_other);
        tv_go_other.setOnClickListener(v -> {
            // Store mode goes back to the store picker. The other modes return to an existing
            // MainActivity: CLEAR_TOP with SINGLE_TOP reuses that instance and clears the screens
            // above it, and showSelectShop=true is passed to it.
            if (isShop) {
                SelectOnlineActivity.start(this);//从门店进入重新选择门店
                finish();
            } else {
                Intent intent = new Intent(CategoryActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("showSelectShop", true);
                startActivity(intent);
                finish();
            }
        });

        categorizeFragment.setArguments(bundle);//构造分类页面传入参数
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_container, categorizeFragment, "fragment");//展示该分类页
        // commitNow adds the fragment synchronously, so it is attached before onCreate goes on.
        transaction.commitNow();

        findViewById(R.id.tv_more).setOnClickListener(this);//更多按钮
        findViewById(R.id.img_back).setOnClickListener(this);
        tv_pay.setOnClickListener(this);

        TextView tv_title = findViewById(R.id.tv_title);

        if (isMenu) {
            tv_title.setText("菜谱分类");
        } else if (isShop) {
            tv_title.setText(shopName);
        } else {
            // Only farm-market mode shows the cart shortcut and loads its item count.
            layout_go_basket.setVisibility(View.VISIBLE);
            getCartInfo();
            tv_title.setText("农场集市");
        }


        image_basket.setOnClickListener(v -> showBasketDialog());    //篮子
    }

    private RelativeLayout layout_go_basket;
    private TextView tv_go_other,tv_count_;

    /**
     * An empty warning keeps the current text, and a count of 0 hides the badge instead of showing
     * "0"; for example, (3, "¥8.25", "") shows the badge 3 and the new price and leaves the hint
     * as it was.
     */
    private void updataBasketUI(int count, String price, String warning) {
        if (!TextUtils.isEmpty(warning)) tv_warning.setText(warning);
        tv_price.setText(price);
        if (count == 0) tv_count.setVisibility(View.GONE);
        else {
            tv_count.setVisibility(View.VISIBLE);
            tv_count.setText(String.valueOf(count));
        }
    }

    /**
     * Sum of all quantities, written by updateBottom and read by updateDialogWarning against the
     * free-shipping threshold of 5.
     */
    private int mTotalCount = 0;
    /**
     * Both are bound each time the dialog is built and stay null until the first showBasketDialog,
     * which is why updateDialogWarning returns early on null.
     */
    TextView warningTextView;
    TextView buyTextView;


    public void updateDialogWarning() {
        if (warningTextView == null) return;
        // With 3 items it reads "再购买2件享受包邮" (5 − 3 = 2); at 5 or more the hint switches and the
        // buy button is hidden.
        if (mTotalCount >= 5) {
            warningTextView.setText("已满5件，以下商品包邮");//已选满
            buyTextView.setVisibility(View.INVISIBLE);//去购买消失，开始包邮
        } else {
            warningTextView.setText("再购买" + (5 - mTotalCount) + "件享受包邮");
        }
    }

    Dialog featureDialog;
    CommonAdapter adapter;
    private List<CartModel> mCartModels = new ArrayList<>();//存储数据


    public void showBasketDialog() {
        // The Dialog is created once and reused, but its content view, the view fields and the
        // adapter are rebuilt on every opening, so they always refer to the latest layout.
        if (featureDialog == null) featureDialog = new Dialog(this, R.style.common_dialog);

        if (featureDialog.isShowing()) return;

        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_basket_recyclerview, null);
        featureDialog.setContentView(contentView);


        RecyclerView featureRecyclerView = contentView.findViewById(R.id.recyclerView);
        TextView tv_shop_name = contentView.findViewById(R.id.tv_shop_name);
        TextView tv_delete = contentView.findViewById(R.id.tv_delete);
        buyTextView = contentView.findViewById(R.id.tv_buy);
        warningTextView = contentView.findViewById(R.id.tv_warning);
        featureRecyclerView.setLayoutManager(new LinearLayoutManager(this));


        // The header keeps the shop name up to the first "(", for example "North Store(East)"
        // becomes "North Store".
        tv_shop_name.setText(shopName.split("\\(")[0]);
        buyTextView.setOnClickListener(v -> featureDialog.dismiss());//去购买

        updateDialogWarning();        //更新提示

        //清空篮子
        tv_delete.setOnClickListener(v -> {
            // An empty basket sends no request. On success the local list is cleared and the
            // totals and rows are refreshed; on error only a toast is shown.
            if (mCartModels.size() == 0) return;
            NetWorkManager.getInstance()
                    .clearBasket()
                    .subscribe(schoolModels -> {
                        mCartModels.clear();
                        updateBottom();
                        adapter.notifyDataSetChanged();
                    }, throwable -> {
                        ToolUtils.toast(throwable.getMessage());
                    });

        });


        /*显示篮子里的产品*/
        adapter = new CommonAdapter<CartModel>(this, R.layout.item_basket_good, mCartModels) {
            @Override
            protected void convert(ViewHolder holder, CartModel cartModel, int position) {
                TextView textView = holder.getView(R.id.tv_name);
                TextView price_textView = holder.getView(R.id.tv_price);
                ImageView delete_btn = holder.getView(R.id.img_plus);
                ImageView add_btn = holder.getView(R.id.img_add);
                TextView et = holder.getView(R.id.et_count);

                textView.setText(cartModel.name);
                price_textView.setText("¥" + cartModel.price_system.price);
                et.setText(cartModel.count);

                // The tags tie each button to its row's model, which the click handlers read back
                // instead of relying on the position.
                delete_btn.setTag(cartModel);
                add_btn.setTag(cartModel);

                //减去，默认会减货品,2个 →1个
                delete_btn.setOnClickListener(v -> {
                    int cartCount = Integer.parseInt(cartModel.count);
                    CartModel model = (CartModel) v.getTag();

                    // The index is taken before any change so that notifyItemChanged or
                    // notifyItemRemoved targets the row as it was.
                    int removeIndex = mCartModels.indexOf(model);
                    // Above one unit the count drops at once and the server gets the new count
                    // with the old one kept for rollback; for example 3 sends 2 with origin 3, and
                    // if the server refuses, editCount restores 3.
                    if (cartCount > 1) {
                        editCount(model, cartCount - 1, cartCount);
                        model.count = String.valueOf(cartCount - 1);//渲染页面，界面渲染
                        notifyItemChanged(removeIndex);
                        updateBottom();
                    }

                    //确定要删除该商品吗？
                    else {   // cartCount<=1 点击后要删除
                        new AlertDialog.Builder(CategoryActivity.this)
                                .setMessage("确定要删除该商品吗？")
                                /*确定,删除该货品*/
                                .setNegativeButton("确定", (dialog, which) -> {
                                    editCount(model, 0, 1);//服务器后台：数量设为0
                                    mCartModels.remove(model);
                                    notifyItemRemoved(removeIndex);
                                    updateBottom();
                                })
                                .setPositiveButton("取消", (dialog, which) -> dialog.dismiss())
                                .create().show();
                    }
                });

                /*增加货品 1个，1个 → 2个，2个 →3个...*/
                add_btn.setOnClickListener(v -> {
                    CartModel model = (CartModel) v.getTag();
                    int removeIndex = mCartModels.indexOf(model);
                    // The limit is checked only when is_limit_buy is "1": with limit_count 3 and a
                    // current count of 3, the new count 4 is rejected with a toast and no request
                    // is sent.
                    int cartCount = Integer.parseInt(model.count) + 1;

                    if (model.is_limit_buy.equals("1")//买超了
                            && cartCount > Integer.parseInt(model.limit_count)) {
                        ToolUtils.toast("该商品最多购买" + model.limit_count + "件");
                        return;
                    }

                    // The old count is passed as the rollback value, matching the decrement path.
                    editCount(model, cartCount, cartCount - 1);//更新后台数量
                    model.count = String.valueOf(cartCount);//渲染界面基础数值+1
                    notifyItemChanged(removeIndex);//渲染
                    updateBottom();

                });
            }
        };
        featureRecyclerView.setAdapter(adapter);
        featureDialog.show();


        //底部出现
        WindowManager m = (WindowManager) getSystemService(Activity.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = featureDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.height = (int) (d.getHeight() * 0.75);   //高度设置为屏幕的0.75
        p.width = (int) (d.getWidth());    //宽度设置为屏幕宽度
        p.gravity = Gravity.BOTTOM;    //靠底部显示
        featureDialog.getWindow().setAttributes(p);
    }

    /**
     * Sends the new absolute count together with the delivery type, shop id, pick day, token and
     * uid from ToolUtils. Callers have already changed the local model, so only a reply whose
     * errno is not "0" undoes that: it restores originCount, re-adds a removed model, and
     * refreshes the totals and the adapter. A network failure or a parse error leaves the local
     * change in place.
     */
    private void editCount(CartModel cartModel, int count, int originCount) {
        HttpRequest.getRetrofit()
                .editCartCounts(cartModel.id, String.valueOf(count)
                        , ToolUtils.getDiveryType(),//配送方式
                        ToolUtils.getShopId(),
                        ToolUtils.getPickDay(),//提货日期
                        ToolUtils.getToken(), ToolUtils.getUid())

                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response != null && response.body() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().string().toString());
                                if (!jsonObject.optString("errno").equals("0")) {
                                    ToolUtils.toast(jsonObject.optString("errdesc"));
                                    cartModel.count = String.valueOf(originCount);
                                    if (!mCartModels.contains(cartModel)) mCartModels.add(cartModel);
                                    updateBottom();
                                    if (adapter != null) adapter.notifyDataSetChanged();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }

    /**
     * Needs a network connection and a stored shop id; with an empty id nothing happens. Each
     * success replaces the whole list and stamps every entry with the shop id and the stored shop
     * name.
     */
    private void getBasketInfo() {

        if (ToolUtils.isNetworkConnected()) {//有网

            String shopId = ToolUtils.getShopId();
            if (TextUtils.isEmpty(shopId)) return;

            NetWorkManager.getInstance()
                    .getBasketInfo(shopId, ToolUtils.getPickDay())
                    .subscribe(cartModels -> {

                        mCartModels.clear();//刷新数据
                        for (CartModel cartModel : cartModels) {
                            cartModel.shopId = shopId;
                            cartModel.shopName = ToolUtils.getShopName();
                            mCartModels.add(cartModel);
                        }

                        updateBottom();//更新总价
                        // The adapter is null until the dialog has been opened once.
                        if (adapter != null) adapter.notifyDataSetChanged();
                    }, throwable -> {
                        ToolUtils.toast(throwable.getMessage());
                    });
        } else {
            ToolUtils.toastNetError();
        }

    }

    //更新底部总价与数量
    private void updateBottom() {
        // Totals are recomputed from the whole list: 2 × "3.50" plus 1 × "1.25" gives a count of 3
        // and "¥8.25". The empty warning leaves the bottom hint unchanged, while the dialog hint
        // is updated next.
        double totalPrice = 0.0;
        int totalCount = 0;
        for (CartModel cartModel : mCartModels) {
            int count = Integer.parseInt(cartModel.count);
            totalCount += count;
            totalPrice += Double.parseDouble(cartModel.price_system.price) * count;
        }
        mTotalCount = totalCount;//总数量
        updataBasketUI(totalCount, "¥" + String.format("%.2f", totalPrice), "");//更新底部UI
        updateDialogWarning();//更新对话框提示
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more:
                CategoryMoreInfoActivity.start(this);
                break;

            case R.id.img_back:
                finish();
                break;

            case R.id.tv_pay:
                // Pay sends the ids of every basket entry in list order; pay itself stops on an
                // empty array.
                String[] skuIds = new String[mCartModels.size()];
                for (int i = 0; i < mCartModels.size(); i++) {
                    CartModel cartModel = mCartModels.get(i);
                    skuIds[i] = cartModel.id;
                }
                pay(skuIds);
                break;
        }
    }

    @Subscribe
    public void updateBasket(GoodViewModel.AddToBasketEvent event) {

        if (isShop) getBasketInfo();
        else {
            layout_go_basket.setVisibility(View.VISIBLE);
            getCartInfo();
        }
    }

    /**
     * The badge shows how many entries the "data" array holds, not the sum of their quantities; a
     * missing array counts as 0. Failures are only logged.
     */
    private void getCartInfo() {

        if (ToolUtils.isNetworkConnected()) {

            HttpRequest.getRetrofit()
                    .getCartInfo(ToolUtils.getToken(), ToolUtils.getUid())
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response != null && response.body() != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body().string().toString());
                                    if (jsonObject.optString("errno").equals("0")) {
                                        JSONArray _goodsarr = jsonObject.optJSONArray("data");
                                        int goodsnum = _goodsarr == null ? 0 : _goodsarr.length();

                                        tv_count_.setText(String.valueOf(goodsnum));


                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Log.v("zdxcart", " 菜篮子信息   2222 shibai ");
                        }
                    });
        } else {
            ToolUtils.toastNetError();
        }
    }

    private void pay(String[] skuIds) {
        // An empty basket shows a toast and makes no request.
        if (skuIds.length == 0) {
            ToolUtils.toast("菜篮子还没有任何商品");
            return;
        }

        HttpRequest.getRetrofit()
                .prepareShopOrder("android", ToolUtils.getToken(), ToolUtils.getUid(), skuIds)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response != null && response.body() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().string().toString());
                                Log.v("zdxorder", "  order cart ->" + jsonObject.toString());

                                // On errno "0" the "data" string is taken as the order id and
                                // opened in ConfirmOrderActivityV2 as a pre-order of type "2";
                                // otherwise errdesc is shown as a toast when present.
                                if (jsonObject.optString("errno").equals("0")) {
                                    Intent intent = new Intent(CategoryActivity.this, ConfirmOrderActivityV2.class);
                                    intent.putExtra("order_id", jsonObject.optString("data"));
                                    intent.putExtra("pre_order", true);
                                    intent.putExtra("type", "2");
                                    startActivity(intent);
                                } else {
                                    if (!TextUtils.isEmpty(jsonObject.optString("errdesc")))
                                        ToolUtils.toast(jsonObject.optString("errdesc"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToolUtils.toast("生成订单失败");
                    }
                });
    }
}
