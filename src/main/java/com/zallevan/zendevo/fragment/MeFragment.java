/*
 * Builds the "me" tab: the locally saved user, badges for unread messages and orders per status,
 * and a four-column grid of entries. onCreateView wires the clicks and fires each request once.
 * Each request except getFronts runs only when logged in and otherwise hides or clears its count.
 * The grid starts with the local entries from initFronts, and getFronts later swaps in a copy of
 * them followed by the server's entries. EventBus events, delivered on the main thread, rerun the
 * same refreshes; the fragment registers in onCreate and unregisters in onDestroy.
 */
package com.zallevan.zendevo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import zendevo.zallevan.com.data.bean.UserInfo;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.EnterActListActivity;
import com.zallevan.zendevo.acitity.MemberCommunityActivty;
import com.zallevan.zendevo.acitity.MessageCenterActivity;
import com.zallevan.zendevo.acitity.OrderListActivity;
import com.zallevan.zendevo.acitity.SettingsActivity;
import com.zallevan.zendevo.acitity.distribution.DistributionCenterActivity;
import com.zallevan.zendevo.model.CheckLoginUtils;
import com.zallevan.zendevo.model.LoginEvent;
import com.zallevan.zendevo.model.MyFrontModel;
import com.zallevan.zendevo.model.UpdateActOrderNum;
import com.zallevan.zendevo.model.UpdateUserView;
import com.zallevan.zendevo.model.WebviewDelegate;
import com.zallevan.zendevo.model.adapter.MyFrontsAdapter;
import com.zallevan.zendevo.push.ZendevoPushReciever;
import com.zallevan.zendevo.widget.lrecycler.LRecyclerViewAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的：头像和昵称（本地保存的登录用户）、未读消息、订单快捷入口（带各状态数量）和各项服务入口。
 * 入口先是本地的几项，再接上服务器给的（My/front）。
 */
public class MeFragment extends Fragment {

    // 本地入口里由这里打开的界面；其余 ssy:// 链接交给 WebviewDelegate
    private static final String LINK_SECKILL_ORDER = "ssy://seckillOrder";
    private static final String LINK_COMMUNITY = "ssy://memberCommunity";
    private static final String LINK_ACT_LIST = "ssy://enterActList";
    private static final String LINK_DISTRIBUTION = "ssy://distribution";

    /**
     * 订单快捷入口，下标就是 OrderListActivity 的 type：1 待付款，2 待发货，3 待收货，4 待评价
     */
    private TextView[] orderCountViews = new TextView[5];

    private ImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_message_count;
    private MyFrontsAdapter frontsAdapter;
    private LRecyclerViewAdapter frontsRecyclerAdapter;
    /**
     * Kept so getFronts can put the server entries after it. initFronts clears and refills it each
     * time a view is created.
     */
    private List<MyFrontModel> localFronts = new ArrayList<>();
    /**
     * The same object that sits in localFronts, so setting orderNum on it changes the row shown
     * whether the adapter holds localFronts or getFronts' copy.
     */
    private MyFrontModel seckillFront;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than in onCreateView, so events can arrive while no view exists.
        // Each handler checks getView() before touching views.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_me, container, false);
        iv_avatar = view.findViewById(R.id.iv_avatar);
        tv_name = view.findViewById(R.id.tv_name);
        tv_message_count = view.findViewById(R.id.tv_message_count);
        // Slot 0 stays null. Every loop over this array runs from 1 to 4, and the "0" and "5"
        // buttons below have no badge.
        orderCountViews[1] = view.findViewById(R.id.tv_wait_pay_count);
        orderCountViews[2] = view.findViewById(R.id.tv_wait_send_count);
        orderCountViews[3] = view.findViewById(R.id.tv_wait_receive_count);
        orderCountViews[4] = view.findViewById(R.id.tv_wait_comment_count);

        // Logged in opens the screen; otherwise only the login flow starts.
        view.findViewById(R.id.rl_user).setOnClickListener(v -> {
            if (CheckLoginUtils.hasLogin()) {
                startActivity(new Intent(getActivity(), SettingsActivity.class));
            } else {
                CheckLoginUtils.login(getActivity());
            }
        });
        view.findViewById(R.id.fl_message).setOnClickListener(v -> {
            if (CheckLoginUtils.hasLogin()) {
                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
            } else {
                CheckLoginUtils.login(getActivity());
            }
        });
        // Each button passes its status as the "type" string extra, which openOrders sends only
        // after checkLogin.
        view.findViewById(R.id.rl_all_order).setOnClickListener(v -> openOrders("0"));
        view.findViewById(R.id.ll_wait_pay).setOnClickListener(v -> openOrders("1"));
        view.findViewById(R.id.ll_wait_send).setOnClickListener(v -> openOrders("2"));
        view.findViewById(R.id.ll_wait_receive).setOnClickListener(v -> openOrders("3"));
        view.findViewById(R.id.ll_wait_comment).setOnClickListener(v -> openOrders("4"));
        view.findViewById(R.id.ll_refund).setOnClickListener(v -> openOrders("5"));

        // Must run before getActOrdersNum, which writes to seckillFront and notifies
        // frontsRecyclerAdapter; both are created in initFronts.
        initFronts((RecyclerView) view.findViewById(R.id.rv_fronts));
        showUser();
        getMessageCount();
        getOrderTypeCount();
        getActOrdersNum();
        getFronts();
        return view;
    }

    private void initFronts(RecyclerView recyclerView) {
        // Cleared because a recreated view calls this again; without it the local entries would
        // repeat.
        localFronts.clear();
        seckillFront = localFront("秒杀订单", R.drawable.me_ic_seckill, LINK_SECKILL_ORDER);
        // Only this local entry shows a count, filled in by getActOrdersNum.
        seckillFront.showOrderNum = true;
        localFronts.add(seckillFront);
        localFronts.add(localFront("我的收藏", R.drawable.user_icon_collect, "ssy://localcollect"));
        localFronts.add(localFront("收货地址", R.drawable.me_ic_address, "ssy://localaddress"));
        localFronts.add(localFront("优惠券", R.drawable.me_ic_coupon, "ssy://coupon"));
        localFronts.add(localFront("会员卡", R.drawable.me_ic_card, "ssy://memberCardList"));
        localFronts.add(localFront("会员社区", R.drawable.me_ic_community, LINK_COMMUNITY));
        localFronts.add(localFront("我的活动", R.drawable.me_ic_activity, LINK_ACT_LIST));
        localFronts.add(localFront("分销中心", R.drawable.me_ic_distribution, LINK_DISTRIBUTION));
        localFronts.add(localFront("联系客服", R.drawable.me_ic_service, "ssy://localservice"));
        localFronts.add(localFront("关于我们", R.drawable.me_ic_about, "ssy://localaboutus"));

        frontsAdapter = new MyFrontsAdapter(getContext());
        // The adapter shows localFronts itself until getFronts replaces it with a new list.
        frontsAdapter.setDataList(localFronts);
        frontsRecyclerAdapter = new LRecyclerViewAdapter(frontsAdapter);
        // Looks up the adapter's current list, so once getFronts has run, positions after the
        // local entries map to server entries.
        frontsRecyclerAdapter.setOnItemClickListener((v, position) -> openFront(frontsAdapter.getDataList().get(position)));
        // Four columns; the ten local entries fill two rows and two cells of a third.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(frontsRecyclerAdapter);
    }

    /**
     * Local entries carry a drawable id and localLink. openFront reads localLink for them and link
     * for server entries.
     */
    private static MyFrontModel localFront(String name, int icon, String link) {
        MyFrontModel model = new MyFrontModel();
        model.name = name;
        model.isLocal = true;
        model.localSourceId = icon;
        model.localLink = link;
        return model;
    }

    private void openFront(MyFrontModel model) {
        String link = model.isLocal ? model.localLink : model.link;
        switch (link) {
            case LINK_SECKILL_ORDER:
                if (checkLogin()) {
                    Intent intent = new Intent(getActivity(), OrderListActivity.class);
                    // The "isSeckill" flag, not a type extra, selects the seckill list.
                    intent.putExtra("isSeckill", true);
                    startActivity(intent);
                }
                break;
            case LINK_COMMUNITY:
                if (checkLogin()) {
                    MemberCommunityActivty.start(getActivity());
                }
                break;
            case LINK_ACT_LIST:
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), EnterActListActivity.class));
                }
                break;
            case LINK_DISTRIBUTION:
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), DistributionCenterActivity.class));
                }
                break;
            default:
                WebviewDelegate.startWebViewActivty(getActivity(), link, null);
                break;
        }
    }

    private void openOrders(String type) {
        if (checkLogin()) {
            Intent intent = new Intent(getActivity(), OrderListActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }

    /**
     * 未登录时去登录，返回 false
     */
    private boolean checkLogin() {
        // When logged in it returns true and does nothing else. Otherwise it starts login and the
        // caller drops the action, so it isn't retried after login.
        if (CheckLoginUtils.hasLogin()) {
            return true;
        }
        CheckLoginUtils.login(getActivity());
        return false;
    }

    /**
     * 头像和昵称；未登录显示"登录/注册"
     */
    private void showUser() {
        UserInfo userInfo = ToolUtils.getUserInfo();
        // Both checks are needed: a saved UserInfo alone doesn't show the user while hasLogin is
        // false.
        if (CheckLoginUtils.hasLogin() && userInfo != null) {
            // Falls back to the phone number when the nickname is empty.
            tv_name.setText(TextUtils.isEmpty(userInfo.nickname) ? userInfo.telphone : userInfo.nickname);
            if (!TextUtils.isEmpty(userInfo.avatar)) {
                // Picasso shows the default avatar while the image loads.
                Picasso.with(getContext()).load(userInfo.avatar).placeholder(R.drawable.me_avatar_default).into(iv_avatar);
            } else {
                iv_avatar.setImageResource(R.drawable.me_avatar_default);
            }
        } else {
            tv_name.setText("登录/注册");
            iv_avatar.setImageResource(R.drawable.me_avatar_default);
        }
    }

    /**
     * 未读消息数，0 或未登录时不显示
     */
    public void getMessageCount() {
        // Hiding here also clears a badge left over from an earlier login.
        if (!CheckLoginUtils.hasLogin()) {
            tv_message_count.setVisibility(View.GONE);
            return;
        }
        HttpRequest.getRetrofit().getNotReadCount(ToolUtils.getToken(), ToolUtils.getUid()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject json = readJson(response);
                // errno "0" marks success. Any other errno, an unreadable body or a failure
                // (onFailure is empty) leaves the badge as it was.
                if (json != null && "0".equals(json.optString("errno"))) {
                    // showCount hides "" and "0", so an unread count of zero clears the badge.
                    showCount(tv_message_count, json.optString("data"));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * 各状态的订单数：data 是 [{"type":"1","count":"2"}, ...]，type 同 OrderListActivity
     */
    public void getOrderTypeCount() {
        if (!CheckLoginUtils.hasLogin()) {
            for (int type = 1; type <= 4; type++) {
                orderCountViews[type].setVisibility(View.GONE);
            }
            return;
        }
        HttpRequest.getRetrofit().orderTypeCount(ToolUtils.getToken(), ToolUtils.getUid()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject json = readJson(response);
                if (json == null || !"0".equals(json.optString("errno"))) {
                    return;
                }
                JSONArray data = json.optJSONArray("data");
                // For each type the whole array is scanned and the last matching item wins. A type
                // missing from data keeps "", which hides its badge. For example, data
                // [{"type":"2","count":"3"}] shows 3 on wait-send and hides the other three.
                for (int type = 1; type <= 4; type++) {
                    String count = "";
                    for (int i = 0; data != null && i < data.length(); i++) {
                        JSONObject item = data.optJSONObject(i);
                        if (item != null && String.valueOf(type).equals(item.optString("type"))) {
                            count = item.optString("count");
                        }
                    }
                    showCount(orderCountViews[type], count);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * 秒杀（活动）订单数，显示在"秒杀订单"入口上
     */
    private void getActOrdersNum() {
        if (!CheckLoginUtils.hasLogin()) {
            // Cleared so a logged-out user doesn't see the previous count; notifying redraws the
            // grid.
            seckillFront.orderNum = "";
            frontsRecyclerAdapter.notifyDataSetChanged();
            return;
        }
        HttpRequest.getRetrofit().getActOrdersNum(ToolUtils.getToken(), ToolUtils.getUid()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject json = readJson(response);
                if (json != null && "0".equals(json.optString("errno"))) {
                    // Stored on the shared entry object, so the count survives getFronts replacing
                    // the list.
                    seckillFront.orderNum = json.optString("data");
                    frontsRecyclerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * 服务器配置的入口，接在本地入口后面
     */
    private void getFronts() {
        // Unlike the count requests, this one runs whether or not the user is logged in.
        HttpRequest.getRetrofit().getMeFronts().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject json = readJson(response);
                if (json == null || !"0".equals(json.optString("errno"))) {
                    return;
                }
                // A new list that starts with the same local objects. localFronts itself is
                // unchanged, so a later call appends to the local entries again, not to the
                // previous result. For example, 10 local and 3 server entries give 13 rows.
                List<MyFrontModel> fronts = new ArrayList<>(localFronts);
                JSONArray data = json.optJSONArray("data");
                for (int i = 0; data != null && i < data.length(); i++) {
                    fronts.add(new MyFrontModel(data.optJSONObject(i)));
                }
                frontsAdapter.setDataList(fronts);
                frontsRecyclerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    private static JSONObject readJson(Response<ResponseBody> response) {
        // Retrofit leaves body() null for a non-success HTTP status, so those responses also come
        // back as null here.
        if (response == null || response.body() == null) {
            return null;
        }
        try {
            // string() reads the entire body into memory; the ResponseBody can be consumed only
            // this once.
            return new JSONObject(response.body().string());
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 角标：空或 "0" 时隐藏
     */
    private static void showCount(TextView view, String count) {
        // The test is on the text, so only an empty value or exactly "0" hides the badge.
        if (TextUtils.isEmpty(count) || "0".equals(count)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(count);
        }
    }

    /**
     * 首次登录要先完成绑定，保存用户晚于 LoginEvent，所以这里和登录一样连各项数量一起刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserView(UpdateUserView event) {
        // Passes null because onLoginEvent never reads its event, so both events share one
        // refresh.
        onLoginEvent(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // getView() is null before onCreateView and after the view is destroyed, when the view
        // fields can't be used. The next onCreateView runs these refreshes anyway. The server
        // entries are not reloaded here.
        if (getView() != null) {
            showUser();
            getMessageCount();
            getOrderTypeCount();
            getActOrdersNum();
        }
    }

    //有新消息或消息已读
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessageCount(ZendevoPushReciever.ReceiveMessage receiveMessage) {
        // Only the unread badge is refreshed.
        if (getView() != null) {
            getMessageCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateActOrderNum(UpdateActOrderNum event) {
        // Refreshes only the seckill entry's count.
        if (getView() != null) {
            getActOrdersNum();
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register call in onCreate, so no events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
