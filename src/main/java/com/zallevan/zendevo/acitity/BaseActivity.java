/*
 * Gives every screen a shared setup. On create it tints the status bar and applies the default app
 * theme. Activity results are passed on to the fragment tagged "engineFragment". On destroy, the
 * screen is unregistered from the default EventBus if it was registered. Every resource lookup
 * forces a font scale of either 1.0 or 1.3.
 */
package com.zallevan.zendevo.acitity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.githang.statusbar.StatusBarCompat;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.CheckLoginUtils;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The colour string is ARGB, so the alpha byte e0 (224 of 255) gives a mostly opaque black
        // bar.
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#e0000000"), false);
        // This runs after super.onCreate but before any subclass calls setContentView, so the
        // theme is in place when subclass layouts are inflated.
        setCustomTheme();
    }

    private void setCustomTheme() {
        setTheme(R.style.AppThemeDefault);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are delivered to the activity, so without this step the fragment with this tag
        // would never see them; if no fragment has the tag, nothing is forwarded.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("engineFragment");
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check means subclasses that never registered can still pass through here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Each call rewrites fontScale on the configuration these resources hold, so sp text sizes
        // follow it. For example, 14sp renders as 14sp here but as 18.2sp (14×1.3) in the other
        // branch.
        if (CheckLoginUtils.is70After() || this instanceof LoginActivityV2) {
            Configuration config = res.getConfiguration();
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        } else {
            // Enlarged font for users not born after 1970
            Configuration config = res.getConfiguration();
            config.fontScale = 1.3f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void finish() {
        super.finish();
    }
}
