/*
 * Lets the user pick a picture from the gallery, sends it to CutImgActivity for cropping and
 * returns the cropped result to its own caller. onCreate opens the picker only when the
 * ChooseImgConfig extra asks for album selection. onActivityResult turns the picked URI into a
 * file path and passes it to processImage, which starts the crop screen. A too-small result
 * reopens the picker, a success result is forwarded and the activity finishes, and any other
 * outcome finishes it.
 */
package com.zallevan.zendevo.acitity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import zendevo.zallevan.com.data.utils.AppDelegate;
import zendevo.zallevan.com.widget.view.ChooseImgConfig;

import com.zallevan.zendevo.R;

public class ChooseImageActivity extends BaseActivity {


    private boolean ifFinish = true;
    public final static int NEW_ACTIVITY_RESULT_CODE_1 = 1001;
    public final static int NEW_ACTIVITY_RESULT_CODE_2 = 1002;
    public final static int NEW_ACTIVITY_RESULT_CODE_3 = 1003;

    /**
     * These are custom result codes exchanged with the crop screen and the caller. They differ
     * from the platform's RESULT_OK and RESULT_CANCELED, so callers must compare against these
     * constants.
     */
    public final static int ACTIVITY_RESULT_SUCCESS = 34952;
    public final static int ACTIVITY_RESULT_PIC_TOO_SMALL = 34953;
    public final static int ACTIVITY_RESULT_CANCEL = 34951;
    public final static int ACTIVITY_RESULT_RECHOOSE = 34960;

    public final static String CUT_RESULT_PIC_PATH = "cut_result_pic_path";
    public final static String ACTIVITY_RESULT_PATH_ARRAY = "activity_result_path_array";
    public final static String CHOOSECONFIG = "choose_config";
    public final static String LOCAL_PATH = "local_path";


    private Context mContext;
    private ChooseImgConfig mChooseImgConfig;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_img_activity);
        Intent intent = getIntent();
        if (intent.hasExtra(CHOOSECONFIG)) {
            mChooseImgConfig = (ChooseImgConfig) intent.getSerializableExtra(CHOOSECONFIG);
        }
        // Without the extra, or when selectFromAlbum is false, no picker is started and the
        // activity stays open showing only its layout.
        if (mChooseImgConfig != null && mChooseImgConfig.selectFromAlbum) {
            Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent1, NEW_ACTIVITY_RESULT_CODE_1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery pick carries a content URI. The path comes from the MediaStore
        // DATA column and stays null when that column is missing or the cursor is empty.
        if (requestCode == NEW_ACTIVITY_RESULT_CODE_1 && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            String picPath = null;
            if (cursor != null) {
                try {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (columnIndex >= 0 && cursor.moveToFirst()) {
                        picPath = cursor.getString(columnIndex);
                    }
                } finally {
                    // The cursor is closed in finally so it is released even if reading the row
                    // throws.
                    cursor.close();
                }
            }
            // processImage ignores a null or empty path, so in that case nothing further is
            // started.
            processImage(picPath);
        } else if (resultCode == ACTIVITY_RESULT_SUCCESS && data != null) {//裁完图后跳回来的
            String avatarPath = data.getStringExtra(CUT_RESULT_PIC_PATH);
            Log.v("zdxregister", " avatar path ->  " + avatarPath);
            setResult(ACTIVITY_RESULT_SUCCESS, data);
            finish();
        } else if (ACTIVITY_RESULT_PIC_TOO_SMALL == resultCode) {//图片太小需要重新选择
            Toast.makeText(AppDelegate.getAppContext(), "您选择的图片尺寸太小", Toast.LENGTH_SHORT).show();
            // Reusing NEW_ACTIVITY_RESULT_CODE_1 sends the next pick through the same
            // path-resolving branch above.
            Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent1, NEW_ACTIVITY_RESULT_CODE_1);
        } else if (ACTIVITY_RESULT_CANCEL == resultCode) {
            finish();
        } else {
            finish();
        }
    }



    /**
     * The config is passed on only when present. The crop screen gets the path under LOCAL_PATH
     * and answers to NEW_ACTIVITY_RESULT_CODE_3.
     */
    private void processImage(String picPath) {
        if (!TextUtils.isEmpty(picPath)) {
            final Intent intent = new Intent();
            intent.setClass(ChooseImageActivity.this, CutImgActivity.class);
            Bundle bundle = new Bundle();
            if (mChooseImgConfig != null)
                bundle.putSerializable(CHOOSECONFIG, mChooseImgConfig);
            bundle.putString(LOCAL_PATH, picPath);
            intent.putExtras(bundle);
            startActivityForResult(intent, NEW_ACTIVITY_RESULT_CODE_3);
        }
    }

    /**
     * A non-empty path is returned under ACTIVITY_RESULT_PATH_ARRAY with ACTIVITY_RESULT_SUCCESS.
     * A null or empty path gives ACTIVITY_RESULT_CANCEL with no data Intent.
     */
    private void setActivityRsult(String picPath) {
        if (!TextUtils.isEmpty(picPath)) {
            Intent data = new Intent();
            data.putExtra(ACTIVITY_RESULT_PATH_ARRAY, picPath);
            setResult(ACTIVITY_RESULT_SUCCESS, data);
        } else
            setResult(ACTIVITY_RESULT_CANCEL);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The cancel result is set before finish so the caller receives ACTIVITY_RESULT_CANCEL.
        // The key event then still reaches the base handler.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setResult(ACTIVITY_RESULT_CANCEL);
            finish();
        }
        return super.onKeyDown(i, keyEvent);
    }


}
