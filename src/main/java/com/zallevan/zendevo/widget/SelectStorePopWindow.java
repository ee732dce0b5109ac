/*
 * A bottom popup for choosing a pickup store and a quantity, then placing a time-limited pickup
 * pre-order. The constructor builds one row per store, preselects the first one, and keeps the
 * chosen store in thirdStoreId and the AmountView quantity in count. Each row view carries an
 * ItemTag that updateItem uses to clear the check mark on the other rows. The buy button sends the
 * request asynchronously, closes the popup at once, and on success opens ConfirmOrderActivityV2
 * with the returned order id.
 */
package com.zallevan.zendevo.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.zallevan.zendevo.MallApplication;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.ConfirmOrderActivityV2;
import com.zallevan.zendevo.model.GoodsDetailModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectStorePopWindow extends PopupWindow {

    private Context mContext;
    private List<GoodsDetailModel.SeckillDetailStore> mStoreList;
    /**
     * Holds the store rows in list order; updateItem walks this list to reset the rows that were
     * not tapped.
     */
    private List<View> mStoreItemViewList = new ArrayList<>();
    /**
     * thirdStoreId is the selected store and stays null if the store list is empty. goodId is sent
     * with every pre-order request.
     */
    private String thirdStoreId, goodId;
    private View.OnClickListener buyClickListener;
    private String TAG = "SelectStorePopWindow";
    /**
     * count starts at 1 and follows AmountView changes. stockCount is passed to AmountView as its
     * storage value.
     */
    private int count = 1, stockCount;

    public SelectStorePopWindow(Context context, List<GoodsDetailModel.SeckillDetailStore> storeList, String goodsId, String stock_count) {
        super(context);
        mContext = context;
        mStoreList = storeList;
        goodId = goodsId;
        // This throws NumberFormatException unless stock_count is a decimal integer string, and
        // also when it is null.
        stockCount = Integer.parseInt(stock_count);
        View v = LayoutInflater.from(mContext).inflate(R.layout.select_store_pop_layout, null);

        ImageView close_store = v.findViewById(R.id.img_close);
        LinearLayout linear_content = v.findViewById(R.id.linear_content);
        Button btn_buy = v.findViewById(R.id.btn_buy);
        AmountView amountView = v.findViewById(R.id.amount_view);
        amountView.setGoods_storage(stockCount);
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // Only the latest amount is kept; the buy click reads it when it builds the
                // request.
                count = amount;
            }

            @Override
            public void onTextChanged(String count) {

            }
        });

        // 设置视图
        this.setContentView(v);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体显示时的动画，从底部向上弹出
        this.setAnimationStyle(R.style.pop_window_anim);
        this.setOutsideTouchable(true);


        close_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity is sent as a string together with the selected store and city id.
                // mSelectedCity must hold a city, or this click throws before any request is sent.
                HttpRequest.getRetrofit().timeLimitZitiPreOrder(ToolUtils.getUid(), ToolUtils.getToken(), count + "", goodId,
                        "android", MallApplication.mSelectedCity.get().id, thirdStoreId).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // An empty response ends silently, with no toast.
                            if (response == null || response.body() == null) return;
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            Log.v(TAG, "  order buy now ->" + jsonObject.toString());
                            // Success means errno is "0". A missing errno gives an empty string
                            // from optString, so it is treated as a failure and errdesc is shown.
                            if (jsonObject.optString("errno").equals("0")) {
                                Intent intent = new Intent(mContext, ConfirmOrderActivityV2.class);
                                intent.putExtra("order_id", jsonObject.optString("data"));
                                intent.putExtra("isSeckill", true);
                                mContext.startActivity(intent);
                            } else {
                                ToolUtils.toast(jsonObject.optString("errdesc"));
                            }
                        } catch (Exception e) {
                            // Read or JSON parse failures are logged and reported to the user.
                            Log.v(TAG, "  eee->  " + e.toString());
                            ToolUtils.toast("生成订单失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToolUtils.toast("生成订单失败");
                    }
                });
                // This runs right after enqueue, so the popup is already closed when the response
                // arrives. The callback still uses mContext to start the activity or show a toast.
                dismiss();
            }
        });

        linear_content.removeAllViews();
        for (int i = 0; i < mStoreList.size(); i++) {
            View v1 = LayoutInflater.from(mContext).inflate(R.layout.pop_store_item_layout, null);
            TextView txt_name = (TextView) v1.findViewById(R.id.txt_name);
            TextView txt_time = (TextView) v1.findViewById(R.id.txt_time);
            TextView txt_address = (TextView) v1.findViewById(R.id.txt_address);
            ImageView img_select = (ImageView) v1.findViewById(R.id.img_select);
            // The tag records selection state, store id, check-mark view and list index, so the
            // click handler and updateItem need no lookups into mStoreList.
            v1.setTag(new ItemTag(false, mStoreList.get(i).third_store_id, img_select, i));
            mStoreItemViewList.add(v1);

            txt_name.setText(mStoreList.get(i).store_name);
            txt_time.setText("营业时间（" + mStoreList.get(i).store_stime + "-" + mStoreList.get(i).store_etime + "）");
            txt_address.setText(mStoreList.get(i).store_address);

            // The first store is selected by default, so a single-store list can be bought without
            // any tap.
            if (i == 0) {
                img_select.setImageResource(R.drawable.common_btn_choose);
                ((ItemTag) v1.getTag()).setSelect(true);
                thirdStoreId = mStoreList.get(i).third_store_id;
            }

            // Rows get click handlers only when there are two or more stores; with one store there
            // is nothing to switch to.
            if (mStoreList.size() != 1) {
                v1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ItemTag tag = (ItemTag) v.getTag();
                        // Tapping the row that is already selected does nothing. Otherwise that
                        // row is checked, every other row is cleared by index, and its store id
                        // becomes the one sent.
                        if (tag.isSelect == false) {
                            tag.getImg().setImageResource(R.drawable.common_btn_choose);
                            tag.setSelect(true);
                            updateItem(tag.getNum());
                            thirdStoreId = tag.getId();
                        }
                    }
                });
            }

            linear_content.addView(v1);
        }


    }

    /**
     * Rows are compared by list index rather than by view, so the row at num keeps its state. For
     * num = 2 in a four-store list, rows 0, 1 and 3 are unchecked.
     */
    private void updateItem(int num) {
        for (int i = 0; i < mStoreItemViewList.size(); i++) {
            ItemTag tag = (ItemTag) mStoreItemViewList.get(i).getTag();
            if (tag.getNum() != num) {
                tag.getImg().setImageResource(R.drawable.common_btn_choose_f);
                tag.setSelect(false);
            }
        }
    }

    /**
     * Per-row state stored as the row view's tag. isSelect makes repeat taps on a selected row do
     * nothing, and num is the index that updateItem compares against.
     */
    public class ItemTag {
        private boolean isSelect = false;
        private String id;
        private ImageView img;
        private int num;

        public ItemTag(boolean isSelect, String id, ImageView img, int num) {
            this.isSelect = isSelect;
            this.id = id;
            this.img = img;
            this.num = num;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public ImageView getImg() {
            return img;
        }

        public void setImg(ImageView img) {
            this.img = img;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

}
