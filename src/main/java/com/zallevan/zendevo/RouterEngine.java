/*
 * Routes the result of a started activity back to a listener through a headless fragment. The
 * constructor finds the EngineFragment tagged engineFragment in the activity, adds one if there is
 * none, and configures it with the request code and listener. route() then runs the caller's
 * Router. Results reach EngineFragment.onActivityResult only when the Router starts the activity
 * for a result from that fragment.
 */
package com.zallevan.zendevo;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

public class RouterEngine {
    public static final String ENGINE_FRAGMENT = "engineFragment";

    private Router router;

    public RouterEngine(FragmentActivity activity, int requestCode, Router router, ResultListener listener) {
        this.router = router;
        if (activity == null) {
            Log.e("RouterEngine", "no FragmentActivityFound.");
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Reusing the tagged fragment keeps one per activity. Configuring it again replaces the
        // earlier request code and listener, so only the latest registration receives results.
        EngineFragment fragment = (EngineFragment) manager.findFragmentByTag(ENGINE_FRAGMENT);
        if (fragment == null) {
            fragment = new EngineFragment();
            transaction.add(fragment, ENGINE_FRAGMENT);
        }
        fragment.config(requestCode, listener);
        transaction.commit();
    }

    public void route() {
        router.onRoute();
    }

    public interface Router {
        void onRoute();
    }

    public interface ResultListener {
        void onResult(int resultCode, Intent data);
    }

    public static class EngineFragment extends Fragment {
        private int requestCode;
        private ResultListener resultListener;

        public void config(int requestCode, ResultListener listener) {
            this.requestCode = requestCode;
            this.resultListener = listener;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Results with any other request code are ignored.
            if (requestCode == this.requestCode) {
                resultListener.onResult(resultCode, data);
            }
        }
    }
}
