/*
 * Shows one Fragment per tab inside a container view named in setup, while the TabHost itself only
 * holds empty placeholder views. setup has to run before addTab, because it stores the context,
 * FragmentManager and container id that the placeholders and transactions use. Each tab change
 * goes through onTabChanged to switchTo, which builds one transaction that detaches the fragment
 * of mLastTab and adds or re-attaches the new tab's fragment. Transactions are only committed
 * while attached; onAttachedToWindow first reconciles fragments the manager already holds under
 * the tab tags and then shows the current tab.
 */
package zendevo.zallevan.com.widget.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 每个 tab 对应一个 Fragment 的 TabHost：切换 tab 时在 setup 给的容器里 detach 旧的、
 * add 或 attach 新的 Fragment，再通知 OnCustomTabChangeListener。
 * 布局里没有 TabWidget（android:id/tabs）和 android:id/tabcontent 时自己生成。
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    /**
     * Called from onTabChanged, after the switch is committed while attached, and without a switch
     * while detached.
     */
    public interface OnCustomTabChangeListener {
        /**
         * currentFragment 是新 tab 的 Fragment，还没生成时为 null
         */
        void onTabChanged(String tabId, Fragment currentFragment);
    }

    /**
     * Per-tab record keyed by the TabSpec tag; fragment is filled on first show, or when the
     * manager already holds one under that tag, and is reused for every later switch.
     */
    private static class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    /**
     * Kept in addTab order; lookups by tag take the first match, so a repeated tag always resolves
     * to the earlier tab.
     */
    private final List<TabInfo> mTabs = new ArrayList<>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private OnCustomTabChangeListener mListener;
    /**
     * Tab whose fragment is currently added or attached in the container; null before any switch
     * or after switching to an unknown tag.
     */
    private TabInfo mLastTab;
    /**
     * Fragment 事务只在 attach 到窗口后提交
     */
    private boolean mAttached;

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * containerId 是放 tab Fragment 的容器，在 manager 所属的界面里
     */
    public void setup(Context context, FragmentManager manager, int containerId) {
        // TabHost.setup throws unless it finds views with the ids android:id/tabs and
        // android:id/tabcontent, so any that are missing are created first.
        ensureHierarchy(context);
        super.setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        // A later call to setOnTabChangedListener would replace this and stop fragment switching;
        // callers are notified through setOnCustomTabChangedListener instead.
        super.setOnTabChangedListener(this);
    }

    private void ensureHierarchy(Context context) {
        if (findViewById(android.R.id.tabs) == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            TabWidget tabWidget = new TabWidget(context);
            tabWidget.setId(android.R.id.tabs);
            tabWidget.setOrientation(LinearLayout.HORIZONTAL);
            layout.addView(tabWidget, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (findViewById(android.R.id.tabcontent) == null) {
            // tab 的内容在容器里，这里只放一个空的 tabcontent
            FrameLayout content = new FrameLayout(context);
            content.setId(android.R.id.tabcontent);
            // Zero size because it only holds the empty tab views; TabHost.setup still needs it to
            // exist.
            addView(content, new FrameLayout.LayoutParams(0, 0));
        }
    }

    public void setOnCustomTabChangedListener(OnCustomTabChangeListener listener) {
        mListener = listener;
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        // TabHost needs content for every tab, so each gets an empty View; mContext comes from
        // setup, which must have run by the time TabHost creates it.
        tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                return new View(mContext);
            }
        });
        // Recorded before super.addTab because adding the first tab makes TabHost select it and
        // call onTabChanged, which looks the tag up in mTabs.
        mTabs.add(new TabInfo(tabSpec.getTag(), clss, args));
        addTab(tabSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        String currentTag = getCurrentTabTag();
        FragmentTransaction ft = null;
        // 界面重建后 FragmentManager 里可能已有这些 Fragment：当前 tab 的留下，其余 detach
        for (TabInfo tab : mTabs) {
            if (tab.fragment == null) {
                tab.fragment = mFragmentManager.findFragmentByTag(tab.tag);
            }
            // Fragments already detached are left alone; the current tab's visible fragment
            // becomes mLastTab so switchTo will not add it a second time.
            if (tab.fragment != null && !tab.fragment.isDetached()) {
                if (tab.tag.equals(currentTag)) {
                    mLastTab = tab;
                } else {
                    if (ft == null) {
                        ft = mFragmentManager.beginTransaction();
                    }
                    ft.detach(tab.fragment);
                }
            }
        }
        mAttached = true;
        // switchTo appends to the same transaction, so stale detaches and showing the current tab
        // commit together; with no tabs the tag is null, findTab returns null and nothing is
        // queued.
        ft = switchTo(currentTag, ft);
        if (ft != null) {
            ft.commit();
            // Runs the transaction now rather than later, so the current fragment is in place when
            // attaching finishes.
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // While detached, onTabChanged skips switchTo, so mLastTab keeps the old tab and
        // onAttachedToWindow later catches up with whichever tab is current.
        mAttached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        // commit only schedules the transaction, so the listener below may get a fragment that is
        // not yet added or has no view yet.
        if (mAttached) {
            FragmentTransaction ft = switchTo(tabId, null);
            if (ft != null) {
                ft.commit();
            }
        }
        if (mListener != null) {
            TabInfo tab = findTab(tabId);
            mListener.onTabChanged(tabId, tab != null ? tab.fragment : null);
        }
    }

    private TabInfo findTab(String tag) {
        for (TabInfo tab : mTabs) {
            if (tab.tag.equals(tag)) {
                return tab;
            }
        }
        return null;
    }

    /**
     * Returns the given transaction, a new one if a switch was needed and none was given, or null
     * when the tab is unchanged and none was given; the caller commits it.
     */
    private FragmentTransaction switchTo(String tag, FragmentTransaction ft) {
        TabInfo newTab = findTab(tag);
        if (mLastTab != newTab) {
            if (ft == null) {
                ft = mFragmentManager.beginTransaction();
            }
            if (mLastTab != null && mLastTab.fragment != null) {
                ft.detach(mLastTab.fragment);
            }
            if (newTab != null) {
                if (newTab.fragment == null) {
                    newTab.fragment = Fragment.instantiate(mContext, newTab.clss.getName(), newTab.args);
                    // Added under the tab tag so findFragmentByTag can find it again in
                    // onAttachedToWindow after the screen is recreated.
                    ft.add(mContainerId, newTab.fragment, newTab.tag);
                } else {
                    ft.attach(newTab.fragment);
                }
            }
            mLastTab = newTab;
        }
        return ft;
    }
}
