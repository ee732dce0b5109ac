/*
 * Lists either gift cards or vip cards, chosen by the "isGift" extra and fetched with the "cateId"
 * extra. An empty cateId makes it a browse screen where row taps do nothing and goBind opens
 * BindCartActivity. A non-empty cateId makes it a selection screen, where tapping a vip card
 * toggles its check, goBind returns the checked card numbers, and tapping a gift card sets its
 * title as the result. The search field sends a card code to exchangeCard and reloads the list on
 * success. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.zallevan.zendevo.acitity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.dalnebex.multitype_binding.binding.Linker;
import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.RouterEngine;
import com.zallevan.zendevo.databinding.ActivityVipCardListBinding;
import com.zallevan.zendevo.model.GiftCard;
import com.zallevan.zendevo.model.VipCard;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VipCardListActivity extends BaseActivity {

    /**
     * The "cateId" extra, turned into "" when missing; empty means browse mode.
     */
    String id;

    private TextView tv_search;
    private EditText et_search;
    private TextView tv_title;
    /**
     * Chooses the card type shown and the card type sent to exchangeCard.
     */
    public boolean isGift = false;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The launch goes through RouterEngine with the request code and result listener; the lambda
     * it receives puts cateId and isGift into the intent and starts this screen for a result.
     */
    public static void startForResult(FragmentActivity activity, String cateId, boolean isGift, int requestCode, RouterEngine.ResultListener resultListener) {
        new RouterEngine(activity, requestCode, () -> {
            Intent intent = new Intent(activity, VipCardListActivity.class);
            intent.putExtra("cateId", cateId);
            intent.putExtra("isGift", isGift);
            activity.startActivityForResult(intent, requestCode);
        }, resultListener).route();
    }


    /**
     * Starts without cateId, so the screen opens in browse mode.
     */
    public static void start(Context context, boolean isGift) {
        Intent intent = new Intent(context, VipCardListActivity.class);
        intent.putExtra("isGift", isGift);
        context.startActivity(intent);
    }


    /**
     * Set while an exchange is in progress so repeated taps on the search button are ignored.
     */
    private Boolean isExchange = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isGift = getIntent().getBooleanExtra("isGift", false);
        // Registration here is paired with unregister in onDestroy so the card event handlers
        // below receive events only while the activity exists.
        EventBus.getDefault().register(this);
        ActivityVipCardListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_vip_card_list);
        binding.setViewModel(this);
        id = getIntent().getStringExtra("cateId");


        if (id == null) {
            id = "";
        }

        tv_search = findViewById(R.id.tv_search);
        // In vip mode the button is relabelled; in gift mode it keeps the layout's text.
        if (!isGift) {
            tv_search.setText("绑定");
        }
        et_search = findViewById(R.id.et_search);

        tv_search.setOnClickListener(V -> exchangeDiscount());

        tv_title = findViewById(R.id.tv_title);
        if (isGift) {
            tv_title.setText("选择礼品卡");
        } else {
            // Vip mode shows a list title when browsing, or a selection title and a relabelled
            // confirm button when selecting.
            if (TextUtils.isEmpty(id)) {
                tv_title.setText("会员卡列表");
            } else {
                TextView tv_bind = findViewById(R.id.tv_bind);
                tv_bind.setText("确定");
                tv_title.setText("选择会员卡");
            }
        }
    }

    public final ObservableArrayList<Object> mData = new ObservableArrayList<>();
    public final ObservableArrayList<Linker> linkers = new ObservableArrayList<>();

    {
        linkers.add(new Linker(item -> item instanceof VipCard, R.layout.item_card_list_card));
        linkers.add(new Linker(item -> item instanceof GiftCard, R.layout.item_card_list_gift));
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    public void getData() {
        // The list is cleared at once and refilled when the response arrives; after an error it
        // stays empty.
        mData.clear();
        if (isGift) {
            NetWorkManager.getInstance().getGiftCardList(id)
                    .subscribe(giftCards -> {
                        mData.addAll(giftCards);
                    }, Throwable::printStackTrace);
        } else {
            NetWorkManager.getInstance().getVipCardList(id)
                    .subscribe(vipCards -> {
                        // An is_checked of "1" marks the card checked and any other non-empty
                        // value unchecks it; an empty value sets hasChecked to false and leaves
                        // checked alone.
                        for (VipCard card : vipCards) {
                            if (!TextUtils.isEmpty(card.is_checked)) {
                                card.checked.set(card.is_checked.equals("1"));
                            } else {
                                card.hasChecked.set(false);
                            }
                        }
                        mData.addAll(vipCards);
                    }, Throwable::printStackTrace);
        }
    }

    /**
     * Every early exit resets isExchange. Offline it returns without a message, and an empty code
     * only shows a toast.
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


        String discountCode = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(discountCode)) {
            ToolUtils.toast("卡号不能为空");
            isExchange = false;
            return;
        }

        // The code is sent with an empty second argument and the current card type; a true result
        // reloads the list, and the flag is cleared in the same callback.
        NetWorkManager.getInstance()
                .exchangeCard(discountCode, "", isGift)
                .subscribe(b -> {
                    isExchange = false;
                    if (b) {
                        getData();
                    }

                });
    }

    public void back() {
        finish();
    }

    public void onBindItem(ViewDataBinding binding, Object item, int position) {
        binding.getRoot().setOnClickListener(v -> {
            // In browse mode taps have no effect.
            if (TextUtils.isEmpty(id)) {
                return;
            }
            if (item instanceof VipCard) {
                VipCard card = (VipCard) item;
                // Toggling a vip card's check changes what getSelectId returns.
                card.checked.set(!card.checked.get());
            } else if (item instanceof GiftCard) {
                GiftCard card = (GiftCard) item;
                // A gift card's title is set as the result under "cateId"; the screen stays open
                // until the user leaves it.
                setResult(Activity.RESULT_OK, new Intent().putExtra("cateId", card.title));
            }

        });
    }

    /**
     * Opens the card info screen for the consumption record of the card whose event arrived.
     */
    @Subscribe
    public void record(VipCard.ClickRecordEvent event) {
        AboutCartInfoActivity.startConsume(this, event.id);
    }

    @Subscribe
    public void remain(VipCard.ClickRemindEvent event) {
        // Opens the card info screen for the remaining balance of the card whose event arrived.
        AboutCartInfoActivity.startRemain(this, event.id);
    }

    public void goBind() {
        // In gift or browse mode this opens the bind screen. In selection mode it returns the
        // checked card numbers under "cateId" and closes.
        if (isGift || TextUtils.isEmpty(id)) {
            //绑卡
            startActivity(new Intent(this, BindCartActivity.class));
        } else {
            //赛选卡
            setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("cateId", getSelectId()));
            finish();
        }
    }

    /**
     * Collects card_number from each checked vip card in list order; if none are checked the list
     * is empty.
     */
    private ArrayList<String> getSelectId() {
        ArrayList<String> list = new ArrayList<>();
        for (Object object : mData) {
            if (object instanceof VipCard) {
                VipCard vipCard = (VipCard) object;
                if (vipCard.checked.get()) {
                    list.add(vipCard.card_number);
                }
            }
        }
        return list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate so a destroyed activity no longer receives card events.
        EventBus.getDefault().unregister(this);
    }
}
