/*
 * Flattens one order JSON object, whose fields can arrive under several key variants, into the
 * display fields of an order row: ids, price, goods summary, status and action flags. Each field
 * is read by trying alternative keys in a fixed order. The flags come from the chosen status
 * unless the JSON carries an explicit button value. The goods array is parsed once into goodsList,
 * and title, subTitle and image are filled in the same pass.
 */
package com.zallevan.zendevo.model.webview;

import android.text.TextUtils;

import com.zallevan.zendevo.model.OrderModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderItemModelWrapper implements Serializable {

    public String orderId;
    public String pickOrDeliveryTime;

    public String image;
    public String title;
    public String subTitle;
    public String price;

    public String id;
    public String billno;


    public String orderType;

    public boolean canConfirm;
    public boolean canEvaluate;
    public boolean needPay;
    public boolean canCancel;
    public String process_status;
    public String process_status_Str;
    /**
     * Stays "0" only when the constructor gets null, since optString returns an empty string for a
     * missing key and overwrites it.
     */
    public String pay_type = "0";

    public List<OrderModel.OrderGoods> goodsList = new ArrayList<>();

    public OrderItemModelWrapper(JSONObject object) {
        if (object != null) {
            // optString yields an empty string, not null, for missing keys, so every string read
            // here is non-null and the equals calls below cannot hit null. orderId comes from "id"
            // and is separate from the id field set below.
            orderId = object.optString("id");
            pickOrDeliveryTime = object.optString("pickOrDeliveryTime");
            pay_type = object.optString("pay_type");

            // billno prefers third_billno, while id below prefers fbillno, so when both keys are
            // present billno and id differ.
            if (object.has("third_billno")) {
                billno = object.optString("third_billno");
            } else {
                billno = object.optString("fbillno");
            }

            // The first present key wins: fgeneral_amount, then amount, then famount, giving an
            // empty string if none exists.
            if (object.has("fgeneral_amount")) {
                price = object.optString("fgeneral_amount");
            } else if (object.has("amount")) {
                price = object.optString("amount");
            } else {
                price = object.optString("famount");
            }

            if (object.has("fbillno")) {
                id = object.optString("fbillno");
            } else if (object.has("third_billno")) {
                id = object.optString("third_billno");
            } else {
                id = object.optString("order_id");
            }

            JSONArray goodArray = null;

            // If the chosen key holds something other than an array, goodArray stays null, so
            // title, subTitle and image stay null and goodsList stays empty.
            if (object.has("pinfo")) {
                goodArray = object.optJSONArray("pinfo");
            } else if (object.has("goodsInfo")) {
                goodArray = object.optJSONArray("goodsInfo");
            }

            if (goodArray != null) {
                // The count is the array length, taken before any entry is parsed.
                subTitle = "共" + goodArray.length() + "件商品";
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < goodArray.length(); i++) {
                    OrderModel.OrderGoods goods = new OrderModel.OrderGoods(goodArray.optJSONObject(i));
                    // Each name is followed by two spaces, so the title keeps a trailing
                    // separator; goods A and B give "A  B  ".
                    sb.append(goods.name + "  ");
                    // image becomes the first non-empty goods image, and later goods never replace
                    // it.
                    if (TextUtils.isEmpty(image)) {
                        image = goods.images;
                    }
                    goodsList.add(goods);
                }
                title = sb.toString();
            }

            orderType = object.optString("type_name");
            // The status pair is picked by which text key exists; in the last branch
            // process_status_Str is left null.
            if (object.has("third_status_str")) {
                process_status = object.optString("fstatus");
                process_status_Str = object.optString("third_status_str");
            } else if (object.has("pro_str")) {
                process_status = object.optString("pro_status");
                process_status_Str = object.optString("pro_str");
            } else {
                process_status = object.optString("process_status");
            }


            // An explicit go_pay_btn wins. Otherwise payment is needed only when the status is "0"
            // and is_zendevo_pay is "0".
            if (object.has("go_pay_btn")) {
                needPay = object.optString("go_pay_btn").equals("1");
            } else {
                needPay = process_status.equals("0") && !TextUtils.isEmpty(object.optString("is_zendevo_pay")) && object.optString("is_zendevo_pay").equals("0");
            }

            if (object.has("is_get_btn")) {
                canConfirm = object.optString("is_get_btn").equals("1");
            } else {
                // Without an explicit is_get_btn, statuses 3 and 17 allow confirming.
                canConfirm = process_status.equals("3") || process_status.equals("17");
            }

            // Evaluation needs status 4 or 8 and an is_evaluate of exactly "0"; a missing
            // is_evaluate gives an empty string and so false.
            canEvaluate = (process_status.equals("4") || process_status.equals("8"))
                    && !TextUtils.isEmpty(object.optString("is_evaluate"))
                    && object.optString("is_evaluate").equals("0");

            // Cancel defaults to the payment flag, and a non-empty cancel_btn then overrides it,
            // so "0" forces false even when payment is needed.
            canCancel = needPay;

            String cancel_btn = object.optString("cancel_btn");
            if (!TextUtils.isEmpty(cancel_btn)) {
                canCancel = cancel_btn.equals("1");
            }
        }
    }
}
