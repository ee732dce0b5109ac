/*
 * Shows one tab of the user's coupons and lets the user redeem a coupon code. The tab is chosen by
 * the style argument: "av", "used" or "expire". onCreateView reads the arguments, init builds the
 * adapter over mModelList, and updateData then fetches the list over Retrofit. That fetch is by
 * style, or, when a price argument is present, the coupons usable for that price. Each reply is
 * parsed into DiscountModel rows, replaces mModelList, toggles the empty image and reports the row
 * count through UpdateTitleCallback. The isUpdate and isExchange flags are checked on entry, so a
 * second reload or tap while a request is pending returns at once; a successful redeem asks the
 * callback to reload every tab.
 */
package com.zallevan.zendevo.fragment.discount;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import zendevo.zallevan.com.data.DiscountModel;
import zendevo.zallevan.com.data.utils.AppDelegate;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.WebviewDelegate;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscountFragment extends Fragment {

    /**
     * Style key from the STYLE_PARAM argument. It selects both the request in updateData and the
     * row look in init, and an empty or null value makes updateData send nothing.
     */
    public String mStyle = "";
    public static final String STYLE_PARAM = "style_param";
    public static final String IS_CHECK = "is_check";
    private ProgressDialog dialog;
    private RecyclerView rv_discount;
    private ZendevoPreferences zendevoPreferences;
    private CommonAdapter<DiscountModel> mAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Loading footer that mLoadMoreWrapper shows while a list request is pending; it is removed
     * when the request ends.
     */
    private View mFooterView;
    private UpdateTitleCallback mUpdateTitleCallback;
    private ImageView iv_no_data;
    /**
     * Order price from the optional "price" argument. When non-empty, the list comes from the
     * price-based query, and usable rows show a check box instead of the use button.
     */
    private String price = "";
    private TextView tv_search;
    private EditText et_search;
    /**
     * Backing list that the adapter holds by reference, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<DiscountModel> mModelList = new ArrayList<>();
    /**
     * True while a redeem request is pending; every exit path of exchangeDiscount and its
     * callbacks sets it back to false.
     */
    private Boolean isExchange = false;
    /**
     * True while a list request is pending; it is checked first so that repeated reloads do not
     * stack requests.
     */
    private boolean isUpdate = false;
    private EmptyWrapper mEmptyWrapper;

    /**
     * Lets the host learn each tab's row count and ask for all tabs to reload;
     * TitleFragmentPagerAdapter implements it.
     */
    public interface UpdateTitleCallback {
        void updateTitle(int size, String style);
        void updateAllData();
    }

    public void setUpdateTitleCallback(UpdateTitleCallback callback) {
        this.mUpdateTitleCallback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, even though this fragment holds
        // the redeem input field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        zendevoPreferences = new ZendevoPreferences(AppDelegate.getAppContext());
        dialog = new ProgressDialog(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.discount_fragment, container, false);
        tv_search = view.findViewById(R.id.tv_search);
        et_search = view.findViewById(R.id.et_search);
        rv_discount = view.findViewById(R.id.rv_discount);
        rv_discount.setLayoutManager(new LinearLayoutManager(getContext()));
        // Arguments must be set before the view is built, as TitleFragmentPagerAdapter does for
        // every tab.
        mStyle = getArguments().getString(STYLE_PARAM);
        // The price argument is optional. getString returns null when it is absent, and
        // TextUtils.isEmpty treats null like an empty string.
        try {
            price = getArguments().getString("price");
        } catch (Exception e) {
        }
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exchangeDiscount();
            }
        });
        // Inflated without a parent so it can be handed to the wrapper as a footer view.
        mFooterView = inflater.inflate(R.layout.default_loading, null);
        iv_no_data = view.findViewById(R.id.iv_no_data);
        // init must run before updateData, because updateData uses mLoadMoreWrapper.
        init();
        updateData();
        return view;
    }

    /**
     * Redeems the code typed in et_search. The flag is set first, and every early return clears it
     * again so that a later tap still works. The server reply counts as success only when errno is
     * "0" and data is present; the callback then reloads all tabs so the new coupon appears with
     * updated counts.
     */
    private void exchangeDiscount() {
        if (isExchange) {
            return;
        }
        isExchange = true;
        if (!ToolUtils.isNetworkConnected()) {
            isExchange = false;
            return;
        }
        String coupon_code = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(coupon_code)) {
            ToolUtils.toast("兑换码不能为空");
            isExchange = false;
            return;
        }
        HttpRequest.getRetrofit().exchangeDiscount(ToolUtils.getUid(), ToolUtils.getToken(), coupon_code).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A missing response or body ends the attempt without any message to the user.
                if (response == null || response.body() == null) {
                    isExchange = false;
                    return;
                }
                try {
                    JSONObject jsonObjectMain = new JSONObject(response.body().string().toString());
                    Log.v("zdxregister", "   duihuan ->    " + jsonObjectMain.toString());
                    if (jsonObjectMain.has("errno") && jsonObjectMain.getString("errno").equals("0")) {
                        if (jsonObjectMain.has("data")) {
                            ToolUtils.toast("兑换成功");
                            if (mUpdateTitleCallback != null) {
                                mUpdateTitleCallback.updateAllData();
                            }
                        }
                    } else {
                        // On failure, the server's errdesc text is shown, or a fixed failure
                        // message when that text is empty. A missing errdesc throws JSONException,
                        // which the catch below swallows with no toast.
                        if (!TextUtils.isEmpty(jsonObjectMain.getString("errdesc"))) {
                            ToolUtils.toast(jsonObjectMain.getString("errdesc"));
                        } else {
                            ToolUtils.toast("兑换失败");
                        }
                    }
                } catch (JSONException e) {
                } catch (IOException e) {
                } finally {
                    // Runs after success, failure or a parse error, so the flag is cleared once
                    // any reply arrives.
                    isExchange = false;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                isExchange = false;
            }
        });
    }

    /**
     * Builds the row adapter. Rows are drawn from the current mModelList and wrapped in
     * LoadMoreWrapper so that a loading footer can sit under them.
     */
    private void init() {
        mAdapter = new CommonAdapter<DiscountModel>(getContext(), R.layout.discount_item, mModelList) {
            @Override
            protected void convert(ViewHolder holder, final DiscountModel discountModel, int position) {
                String name = "";
                // Type "1" gets one label and type "2" another; any other type leaves the label
                // empty.
                if (discountModel.type.equals("1")) {
                    name = "立减券";
                } else if (discountModel.type.equals("2")) {
                    name = "满减券";
                }
                String price = "";
                // Drops a trailing ".00": "20.00" becomes "20", while "20.50" stays as it is. The
                // length check keeps a bare ".00" unchanged instead of cutting it to nothing.
                if (!TextUtils.isEmpty(discountModel.price) && discountModel.price.length() > 3 && discountModel.price.endsWith(".00")) {
                    price = discountModel.price.substring(0, discountModel.price.length() - 3);
                } else {
                    price = discountModel.price;
                }
                ((TextView) holder.getView(R.id.tv_price)).setText(price);
                String conditionsStr = "";
                // Type "1" shows only the amount. Every other type, including unknown ones, is
                // shown with the conditions value as a threshold before the amount.
                if (discountModel.type.equals("1")) {
                    conditionsStr = "立减" + price + "元";
                } else {
                    conditionsStr = "满" + discountModel.conditions + "元减" + price + "元";
                }
                String coupon_name = "";
                // Names longer than four characters are cut, so "ABCDEFG" becomes "ABCD...";
                // shorter names and null pass through unchanged.
                if (!TextUtils.isEmpty(discountModel.coupon_name) && discountModel.coupon_name.length() > 4) {
                    coupon_name = discountModel.coupon_name.substring(0, 4) + "...";
                } else {
                    coupon_name = discountModel.coupon_name;
                }
                String desc = "";
                // When the name is empty or null, the description is the condition text alone,
                // without the separator.
                if (!TextUtils.isEmpty(coupon_name)) {
                    desc = coupon_name + "•" + conditionsStr;
                } else {
                    desc = conditionsStr;
                }
                ((TextView) holder.getView(R.id.tv_name)).setText(name);
                ((TextView) holder.getView(R.id.tv_desc)).setText(desc);
                // The next line reads start_time and end_time as seconds and multiplies each by
                // 1000 to get Date's milliseconds before formatting both ends. A non-numeric value
                // throws NumberFormatException while the row is being bound.
                Log.v("zdxregister", "  now   -> " + System.currentTimeMillis() + "");
                ((TextView) holder.getView(R.id.tv_dateline)).setText("有效期：" + convertTime(Long.parseLong(discountModel.start_time) * 1000) + "-" + convertTime(Long.parseLong(discountModel.end_time) * 1000));
                // Available coupons get the main color and a use action. Which control shows
                // depends on the server time and on the price argument.
                if ("av".equals(mStyle)) { //可用
                    holder.getView(R.id.rl_price).setBackgroundColor(getResources().getColor(R.color.main_color));
                    ((TextView) holder.getView(R.id.tv_use)).setTextColor(Color.WHITE);
                    ((TextView) holder.getView(R.id.tv_use)).setText("立即使用");
                    // unix_time is the server timestamp that updateData stores on every model. A
                    // coupon is usable only when that timestamp lies in the inclusive range from
                    // start_time to end_time; outside that range both controls are hidden.
                    if (Long.parseLong(discountModel.unix_time) >= Long.parseLong(discountModel.start_time) && Long.parseLong(discountModel.unix_time) <= Long.parseLong(discountModel.end_time)) {
                        // With an order price, the row offers a check box for choosing this
                        // coupon; without one, it offers the use button. The box is unchecked
                        // before the new listener is attached, so a recycled row never starts
                        // checked; the old listener sees false and does nothing.
                        if (!TextUtils.isEmpty(DiscountFragment.this.price)) {
                            ((CheckBox) holder.getView(R.id.cb_check)).setChecked(false);
                            holder.getView(R.id.cb_check).setVisibility(View.VISIBLE);
                            holder.getView(R.id.tv_use).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.cb_check).setVisibility(View.GONE);
                            holder.getView(R.id.tv_use).setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.getView(R.id.cb_check).setVisibility(View.GONE);
                        holder.getView(R.id.tv_use).setVisibility(View.GONE);
                    }
                    ((CheckBox) holder.getView(R.id.cb_check)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            // Checking the box returns this coupon's id to the calling activity
                            // with result code 667 and closes that activity; unchecking is
                            // ignored.
                            if (b) {
                                Intent intent = new Intent();
                                intent.putExtra("coupon_id", discountModel.id);
                                getActivity().setResult(667, intent);
                                getActivity().finish();
                            }
                        }
                    });
                    // The use button opens a fixed route through WebviewDelegate.
                    holder.getView(R.id.tv_use).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            WebviewDelegate.startWebViewActivty(getContext(), "ssy://index", null);
                        }
                    });
                } else if (mStyle.equals("expire")) { //过期
                    // Expired and used rows keep the use view visible but turn it into a plain
                    // status label with a transparent background. Only expired rows gray out the
                    // price area.
                    holder.getView(R.id.rl_price).setBackgroundColor(Color.parseColor("#aaaaaa"));
                    ((TextView) holder.getView(R.id.tv_use)).setText("已过期");
                    ((TextView) holder.getView(R.id.tv_use)).setTextColor(Color.BLACK);
                    holder.getView(R.id.tv_use).setBackgroundResource(R.drawable.input_bg_transparent);
                } else if (mStyle.equals("used")) { //已使用
                    ((TextView) holder.getView(R.id.tv_use)).setTextColor(Color.BLACK);
                    ((TextView) holder.getView(R.id.tv_use)).setText("已使用");
                    holder.getView(R.id.tv_use).setBackgroundResource(R.drawable.input_bg_transparent);
                }
            }
        };
        // The wrapper, not mAdapter, is attached to the list, so refreshes go through
        // mLoadMoreWrapper.notifyDataSetChanged.
        mLoadMoreWrapper = new LoadMoreWrapper<>(mAdapter);
        rv_discount.setAdapter(mLoadMoreWrapper);
    }

    /**
     * Formats a millisecond time as year.month.day in the device's default time zone; if
     * formatting throws, an empty string is returned.
     */
    private String convertTime(long time) {
        //把时间戳转换成制定格式
        String format = "";
        Date d_rsvDate = new Date(time);
        try {
            format = new SimpleDateFormat("yyyy.MM.dd").format(d_rsvDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return format;
    }

    /**
     * Reloads this tab. It does nothing while a request is pending, when offline, or when mStyle
     * is empty. Otherwise it shows the loading footer and picks the query: getDiscountList by
     * style when price is empty, getAvCoupons by price otherwise. Both callbacks parse the reply
     * the same way and clear isUpdate when they finish.
     */
    public void updateData() {
        if (isUpdate) {
            return;
        }
        // isUpdate is still false at this point, so the offline return leaves nothing to undo; the
        // flag is set only once a request is certain.
        if (!ToolUtils.isNetworkConnected()) {
            isUpdate = false;
            return;
        }
        isUpdate = true;
        if (!TextUtils.isEmpty(mStyle)) {
            mLoadMoreWrapper.setLoadMoreView(mFooterView);
            if (TextUtils.isEmpty(price)) {
                HttpRequest.getRetrofit().getDiscountList(ToolUtils.getUid(), ToolUtils.getToken(), mStyle).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response != null && response.body() != null) {
                            try {
                                // Rows are collected in a local list first, so a parse error
                                // leaves the shown list untouched.
                                List<DiscountModel> mModels = new ArrayList<>();
                                JSONObject jsonObjectMain = new JSONObject(response.body().string().toString());
                                // The reply's top-level timestamp is copied onto every row, so the
                                // usable-range check in init compares against server time, not
                                // device time.
                                String unixTime = jsonObjectMain.optString("timestamp");
                                Log.v("zdxregister2", "    discount   ->   "+mStyle+"    " + jsonObjectMain.toString());
                                // An errno other than "0", or a missing data array, still falls
                                // through with an empty list. The tab then shows the empty image
                                // and reports a count of 0.
                                if (jsonObjectMain.has("errno") && "0".equals(jsonObjectMain.getString("errno")) && jsonObjectMain.has("data")) {
                                    JSONArray jsonArray = jsonObjectMain.getJSONArray("data");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            DiscountModel discountModel = new DiscountModel((JSONObject) jsonArray.get(i));
                                            discountModel.unix_time = unixTime;
                                            mModels.add(discountModel);
                                        }
                                    }
                                }
                                Log.v("zdxregister", "    discount size    " + mModels.size()+"   style->"+mStyle);
                                // Refilled in place because the adapter holds this same list
                                // object.
                                mModelList.clear();
                                mModelList.addAll(mModels);
                                // Zero rows swap the list for the no-data image; any rows swap it
                                // back.
                                if (mModelList.size() == 0) {
                                    iv_no_data.setVisibility(View.VISIBLE);
                                    rv_discount.setVisibility(View.GONE);
                                } else {
                                    iv_no_data.setVisibility(View.GONE);
                                    rv_discount.setVisibility(View.VISIBLE);
                                }
                                // Reports the new count so the host can rewrite this tab's title.
                                if (mUpdateTitleCallback != null) {
                                    mUpdateTitleCallback.updateTitle(mModels.size(), mStyle);
                                }
                                mLoadMoreWrapper.setLoadMoreView(null);
                                mLoadMoreWrapper.notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                mLoadMoreWrapper.setLoadMoreView(null);
                            }
                        }
                        // Also runs for a null response, so the footer is removed and isUpdate is
                        // cleared on every reply.
                        mLoadMoreWrapper.setLoadMoreView(null);
                        isUpdate = false;
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        isUpdate = false;
                        mLoadMoreWrapper.setLoadMoreView(null);
                    }
                });
            } else {
                // Price-based query; its reply is parsed, stored and reported exactly as in the
                // style-based branch above.
                HttpRequest.getRetrofit().getAvCoupons(ToolUtils.getUid(), ToolUtils.getToken(), price).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response != null && response.body() != null) {
                            try {
                                List<DiscountModel> mModels = new ArrayList<>();
                                JSONObject jsonObjectMain = new JSONObject(response.body().string().toString());
                                // The same server timestamp is stamped on each row, so these rows
                                // pass through the same usable-range check when bound.
                                String unixTime = jsonObjectMain.optString("timestamp");
                                Log.v("zdxregister2", "   订单 discount   ->   "+mStyle+"    " + jsonObjectMain.toString());
                                if (jsonObjectMain.has("errno") && "0".equals(jsonObjectMain.getString("errno")) && jsonObjectMain.has("data")) {
                                    JSONArray jsonArray = jsonObjectMain.getJSONArray("data");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            DiscountModel discountModel = new DiscountModel((JSONObject) jsonArray.get(i));
                                            discountModel.unix_time = unixTime;
                                            mModels.add(discountModel);
                                        }
                                    }
                                }
                                Log.v("zdxregister", "    discount size    " + mModels.size()+"   style->"+mStyle);
                                mModelList.clear();
                                mModelList.addAll(mModels);
                                if (mModelList.size() == 0) {
                                    iv_no_data.setVisibility(View.VISIBLE);
                                    rv_discount.setVisibility(View.GONE);
                                } else {
                                    iv_no_data.setVisibility(View.GONE);
                                    rv_discount.setVisibility(View.VISIBLE);
                                }
                                if (mUpdateTitleCallback != null) {
                                    mUpdateTitleCallback.updateTitle(mModels.size(), mStyle);
                                }
                                mLoadMoreWrapper.setLoadMoreView(null);
                                mLoadMoreWrapper.notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                mLoadMoreWrapper.setLoadMoreView(null);
                            }
                        }
                        mLoadMoreWrapper.setLoadMoreView(null);
                        isUpdate = false;
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        isUpdate = false;
                        mLoadMoreWrapper.setLoadMoreView(null);
                    }
                });
            }
        } else {
            // An empty style ends the call without sending any request.
            isUpdate = false;
        }
    }
}
