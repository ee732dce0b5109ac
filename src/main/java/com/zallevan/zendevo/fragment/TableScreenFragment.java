/*
 * Shows a splash screen. It ends itself 4000 ms after onCreate via a Handler message, and on API
 * 23 and above it requests any location and storage permissions not yet granted. When the delay
 * elapses, onSplashFinish clears pending messages and tells a hosting MainActivity to finish the
 * splash, or posts PermissionChangeEvent if the host is another activity. Returning from the app
 * settings screen (request 123) rechecks read storage; if it is still denied, the dialog shows
 * again and offers to reopen settings.
 */
package com.zallevan.zendevo.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.MainActivity;
import com.zallevan.zendevo.model.PermissionChangeEvent;
import com.zallevan.zendevo.model.SplashAndAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 启动页
 */

public class TableScreenFragment extends Fragment {

    String url ;
    /**
     * The Handler is created when the fragment is constructed, so it exists before onCreate posts
     * the delayed message.
     */
    private Handler mHandler = new MyHandler(this);
    /**
     * The message code MyHandler handles; any other code is ignored.
     */
    private static final int SPLASH_FINISH = 10;
    public static final String PERMISSION_KEY = "permission_key";
    public static final String[] STORAGE_GROUP = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Checked one by one in onCreate; only the ones not yet granted are requested.
     */
    public static final String[] ALL_NEEDED = { Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
            };

    /**
     * A null argument leaves url unchanged.
     */
    public void setData(SplashAndAd data){
        if (null != data) {

            url = data.splashImage;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Posted before the permission request, so the 4000 ms timer runs whether or not the user
        // answers the dialog.
        mHandler.sendEmptyMessageDelayed(SPLASH_FINISH, 4000);
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> list = new ArrayList<>();

            //检查所需权限
            for (int i = 0; i < ALL_NEEDED.length; i++) {
                if (ContextCompat.checkSelfPermission(getContext(), ALL_NEEDED[i]) != PackageManager.PERMISSION_GRANTED) {
                    list.add(ALL_NEEDED[i]);
                }
            }
            if (list.size() > 0) {
                String[] str = new String[list.size()];
                // Runs only when at least one permission is missing.
                requestPermissions(list.toArray(str), 321 );
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tablescreen, container, false);
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView iv_bg = view.findViewById(R.id.iv_bg);
        return view;
    }

    /**
     * Removes all pending messages first, so a second call from the timer can't follow.
     */
    private void onSplashFinish(boolean isClose) {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // getActivity() is null once the fragment is detached; then the event is posted instead.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).finishSplash();
        } else {
            EventBus.getDefault().post(new PermissionChangeEvent());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v("zdx", "  fragment onresult     requestCode-> " + requestCode + "  resultCode-> " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the code goToAppSetting uses, so this runs when the user comes back from the
        // settings screen.
        if (requestCode == 123) {
            //检查权限
            if (Build.VERSION.SDK_INT >= 23) {
                // Only read external storage is rechecked here, not location or write storage.
                if (ContextCompat.checkSelfPermission(getContext(), STORAGE_GROUP[1]) == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "\u6743\u9650\u83b7\u53d6\u6210\u529f", Toast.LENGTH_SHORT).show();
                } else {
                    showDialogTipUserGoToAppSettting();
                }
            }
        }
    }

    /**
     * It can't be dismissed by back or an outside touch; only the two buttons close it.
     */
    private void showDialogTipUserGoToAppSettting() {
        new AlertDialog.Builder(getActivity())
                .setTitle("\u5b58\u50a8\u6743\u9650\u4e0d\u53ef\u7528")
                .setMessage("\u8bf7\u5728-\u5e94\u7528\u8bbe\u7f6e-\u6743\u9650-\u4e2d\uff0c\u5141\u8bb8\u4f7f\u7528\u5b58\u50a8\u6743\u9650\u6765\u4fdd\u5b58\u7528\u6237\u6570\u636e")
                .setPositiveButton("\u7acb\u5373\u5f00\u542f", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToAppSetting();
                    }
                })
                .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setCancelable(false)
                .show();
    }

    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
        intent.setData(uri);
        // Started for result, so returning lands in onActivityResult with code 123.
        startActivityForResult(intent, 123);
    }


    /**
     * A static class holding only a weak reference, so the pending 4000 ms message doesn't keep a
     * destroyed fragment alive.
     */
    private static class MyHandler extends Handler {

        private WeakReference<TableScreenFragment> mRef;

        public MyHandler(TableScreenFragment reference) {
            mRef = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Null once the fragment has been garbage-collected; the message is then dropped.
            TableScreenFragment ref = mRef.get();
            switch (msg.what) {
                case SPLASH_FINISH:
                    Log.v("zdx", " handler  ----- SPLASH_FINISH ");
                    if (null != ref) {
                        ref.mHandler.removeMessages(SPLASH_FINISH);
                        ref.onSplashFinish(true);
                    }
                    break;

                default:
                    break;
            }

        }
    }

}
