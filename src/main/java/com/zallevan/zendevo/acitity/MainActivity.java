/*
 * Hosts the tab container and stacks tagged overlay fragments in a separate top container, in a
 * fixed sequence: splash, then optionally an ad, then an age group picker for logged-in users who
 * have none. The public finish methods move the sequence on when an overlay ends. Tab and
 * shop-choice requests arrive as intent extras and are handled both on create and on new intents.
 * An event bus subscription closes the shop choice.
 */
package com.zallevan.zendevo.acitity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import zendevo.zallevan.com.data.bean.UserInfo;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;

import com.google.gson.Gson;
import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.fragment.ContainerFragment;
import com.zallevan.zendevo.fragment.TableScreenFragment;
import com.zallevan.zendevo.model.CheckLoginUtils;
import com.zallevan.zendevo.model.SplashAndAd;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面：底部五个 tab（ContainerFragment），上面一层依次盖启动页、启动广告、选年龄段，
 * 首页点"门店"时盖配送/自提选择。
 * Intent 参数（新开或 CLEAR_TOP + SINGLE_TOP 回到这里时）：selectTabMain、selectTabCategory、
 * selectTabYGJS、selectTabLive、selectTabOrder、selectTabMe 切到对应 tab，showSelectShop 打开配送/自提选择。
 */
public class MainActivity extends BaseActivity {

    private static final String TAG_SPLASH = "splash";
    private static final String TAG_AD = "ad";
    /**
     * Tag of the age group overlay, which checkAgeGroup adds and finishLogin removes.
     */
    private static final String TAG_LOGIN = "login";
    private static final String TAG_SELECT = "select";

    private ContainerFragment mContainerFragment;
    /**
     * 启动页结束时要显示的广告：先用上次保存的，请求回来后换成新的
     */
    private SplashAndAd mAd;

    /**
     * 选好门店后关闭配送/自提选择
     */
    public static class FinishSelectEvent {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        // Taken from the layout rather than added here; handleIntent dereferences it without a
        // null check.
        mContainerFragment = (ContainerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // After recreation the fragment manager restores the overlays, so the splash is added only
        // on a fresh start; otherwise a second splash would stack on top.
        if (savedInstanceState == null) {
            showSplash();
        }
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, so later reads see the extras of the latest launch
        // instead of the first.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Tab flags are checked in order and only the first true one applies; an intent with both
        // selectTabMain and selectTabMe shows the main tab. showSelectShop is separate and can
        // combine with any tab.
        if (intent.getBooleanExtra("selectTabMain", false)) {
            mContainerFragment.setSelectTabMain();
        } else if (intent.getBooleanExtra("selectTabCategory", false)) {
            mContainerFragment.setSelectTabCatogry();
        } else if (intent.getBooleanExtra("selectTabYGJS", false)) {
            mContainerFragment.setSelectTabYJGS();
        } else if (intent.getBooleanExtra("selectTabLive", false)) {
            mContainerFragment.setSelectTabCart();
        } else if (intent.getBooleanExtra("selectTabOrder", false)) {
            mContainerFragment.setSelectTabOrder();
        } else if (intent.getBooleanExtra("selectTabMe", false)) {
            mContainerFragment.setSelectTabMe();
        }
        if (intent.getBooleanExtra("showSelectShop", false)) {
            showSelectFragment();
        }
    }

    /**
     * 启动页；广告取上次保存的，同时请求新的
     */
    private void showSplash() {
        String saved = new ZendevoPreferences(this).getTableAndAd();
        if (!TextUtils.isEmpty(saved)) {
            mAd = new Gson().fromJson(saved, SplashAndAd.class);
        }
        TableScreenFragment splash = new TableScreenFragment();
        splash.setData(mAd);
        showTop(splash, TAG_SPLASH);
        // The fetched ad only replaces mAd, and the splash keeps the saved one it was given. An
        // error leaves the saved ad in place, and a response that arrives after finishSplash has
        // no effect on this launch.
        NetWorkManager.getInstance().getSplashAndAd().subscribe(ad -> mAd = ad, throwable -> {
        });
    }

    /**
     * 启动页结束：第一次打开先看引导页；有要显示的广告就显示广告
     */
    public void finishSplash() {
        removeTop(TAG_SPLASH);
        // The intro opens as a separate activity on top, while the ad or age overlay is still
        // added here underneath it.
        if (!ToolUtils.isIntroduceShown()) {
            IntroduceActivity.start(this);
        }
        // An ad shows only when one was loaded, its showAd flag is set and it is not marked
        // deleted; otherwise the sequence goes straight to the age check.
        if (mAd != null && mAd.showAd() && !mAd.isDelete()) {
            ADFragment adFragment = new ADFragment();
            adFragment.setAD(mAd);
            showTop(adFragment, TAG_AD);
        } else {
            checkAgeGroup();
        }
    }

    public void finishAd() {
        // Runs the age check only while the ad overlay is present, so calling this with no ad
        // showing does nothing.
        if (getSupportFragmentManager().findFragmentByTag(TAG_AD) != null) {
            removeTop(TAG_AD);
            checkAgeGroup();
        }
    }

    /**
     * 已登录但还没选年龄段：先选年龄段（选好后由 ModifyYearFragment 重启本界面）
     */
    private void checkAgeGroup() {
        UserInfo userInfo = ToolUtils.getUserInfo();
        // All three conditions must hold; a missing saved user or a filled-in age_group shows no
        // overlay.
        if (CheckLoginUtils.hasLogin() && userInfo != null && TextUtils.isEmpty(userInfo.age_group)) {
            showTop(ModifyYearFragment.newInstance(), TAG_LOGIN);
        }
    }

    public void finishLogin() {
        removeTop(TAG_LOGIN);
    }

    /**
     * 选择送货上门还是门店自提
     */
    public void showSelectFragment() {
        if (getSupportFragmentManager().findFragmentByTag(TAG_SELECT) == null) {
            showTop(new SelectDeliveryOrSelfFragment(), TAG_SELECT);
        }
    }

    public void finishSelect() {
        removeTop(TAG_SELECT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishSelect(FinishSelectEvent event) {
        finishSelect();
    }

    // 计时结束时界面可能已在后台，所以允许状态丢失
    private void showTop(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_top, fragment, tag)
                .commitAllowingStateLoss();
    }

    /**
     * An unknown tag is ignored, so removing an overlay that was never shown does nothing.
     */
    private void removeTop(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
        }
    }
}
