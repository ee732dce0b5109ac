package com.zallevan.zendevo;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps the tabs in a list of its own: no indicator reaches the
 * TabWidget (the main screen's tab bar stays empty) and getTabWidget() is null until the view is
 * in an activity. These shadows (of TabHost and its TabSpec) implement nothing, so the real code
 * runs.
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpecShadow {
    }
}
