/*
 * Lets the user pick up to three gallery images and write a description, then compresses the
 * picked images on a background thread and uploads them with the description and the intent's id.
 * The path1–path3 fields and their compressPath flags are shared state. onActivityResult stores a
 * newly picked path and clears its flag. zip compresses each picked slot whose flag is false and
 * then sets the flag. upload sends whatever paths are held at that moment. zip shows the progress
 * dialog, and upload's callbacks or zip's early return dismiss it.
 */
package com.zallevan.zendevo.acitity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.PicUtils;
import zendevo.zallevan.com.data.utils.ToolUtils;

import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;

import java.io.File;

public class UploadProductActivity extends BaseActivity {
    /**
     * Request codes that tell onActivityResult which of the three image slots a gallery result
     * belongs to.
     */
    public static final int IMG1 = 0x2BC;
    public static final int IMG2 = 0x2BD;
    public static final int IMG3 = 0x2BE;
    /**
     * Taken from the "id" extra and passed as the first argument to addProduct; it is null if the
     * extra is missing.
     */
    private String id;
    private ImageView iv_1, iv_2, iv_3, iv_back;
    private TextView tv_commit, tv_title;
    private EditText et_comment;
    /**
     * File paths of the picked images, null until picked; after zip they may point to the
     * compressed copies instead.
     */
    private String path1, path2, path3;
    private ProgressDialog progressDialog;

    /**
     * The caller supplies the id, which is stored under the "id" extra that onCreate reads.
     */
    public static void start(Activity activity, String id) {
        activity.startActivity(new Intent(activity, UploadProductActivity.class).putExtra("id", id));
    }


    /**
     * True once zip has processed that slot's current path, so a retry after a failed upload skips
     * compressing it again.
     */
    private boolean compressPath1 = false;
    private boolean compressPath2 = false;
    private boolean compressPath3 = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        setContentView(R.layout.activity_upload_product);
        progressDialog = new ProgressDialog(this);
        et_comment = findViewById(R.id.et_comment);
        tv_commit = findViewById(R.id.tv_commit);
        iv_1 = findViewById(R.id.iv_1);
        iv_2 = findViewById(R.id.iv_2);
        iv_3 = findViewById(R.id.iv_3);

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("发表作品");
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty description blocks the upload; otherwise zip compresses and then calls
                // upload.
                if (TextUtils.isEmpty(et_comment.getText().toString())) {
                    ToolUtils.toast("您还没有输入描述哟");
                } else {
                    zip();
                }
            }
        });
        iv_1.setOnClickListener(v -> {
            // ACTION_PICK on the external images URI; the chosen image comes back to
            // onActivityResult tagged with IMG1.
            Intent i = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            startActivityForResult(i, IMG1);
        });

        iv_2.setOnClickListener(v -> {
            Intent i = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            startActivityForResult(i, IMG2);
        });

        iv_3.setOnClickListener(v -> {
            Intent i = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            startActivityForResult(i, IMG3);
        });
    }

    private void zip() {
        // The dialog stays visible through compression and upload and is dismissed only in
        // upload's callbacks or in the early return below.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        // Proceeds only when at least one image is picked; when all three are already
        // compressed it uploads directly. One picked image is enough, despite the toast text.
        if (TextUtils.isEmpty(path1) && TextUtils.isEmpty(path2) && TextUtils.isEmpty(path3)) {
            Log.v("zdxcompress", "   非异步线程  ");
            ToolUtils.toast("请上传三张图片");
            progressDialog.dismiss();
            return;
        }
        // All three flags are true only when every slot was picked and already compressed; with
        // fewer picks an unpicked slot keeps its flag false, so the AsyncTask path runs and simply
        // skips the slots already done.
        if (compressPath1 && compressPath2 && compressPath3) {
            upload();
            return;
        }

        // Compression runs off the main thread; onPostExecute then calls upload back on the main
        // thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {

                if (!TextUtils.isEmpty(path1)) {
                    if (!compressPath1) {
                        String oldPath = path1;
                        Log.v("zdxcompress", " 压缩前 path1 " + path1);
                        // An empty return from compressBitmap means no compressed file, so the
                        // original path is restored below; the flag is set either way, so that
                        // slot is not retried and the original image is uploaded.
                        path1 = PicUtils.compressBitmap(path1, 60, "path1");
                        compressPath1 = true;
                        if (TextUtils.isEmpty(path1)) {
                            path1 = oldPath;
                        }
                        Log.v("zdxcompress", " 压缩后 path1 " + path1);
                    }
                }

                // Slot two follows the same compress-or-fallback steps as slot one.
                if (!TextUtils.isEmpty(path2)) {
                    if (!compressPath2) {
                        String oldPath = path2;
                        Log.v("zdxcompress", " 压缩前 path2 " + path2);
                        path2 = PicUtils.compressBitmap(path2, 60, "path2");
                        compressPath2 = true;
                        if (TextUtils.isEmpty(path2)) {
                            path2 = oldPath;
                        }
                        Log.v("zdxcompress", " 压缩后 path2 " + path2);
                    }
                }

                // Slot three follows the same compress-or-fallback steps as slot one.
                if (!TextUtils.isEmpty(path3)) {
                    if (!compressPath3) {
                        String oldPath = path3;
                        Log.v("zdxcompress", " 压缩前 path3 " + path3);
                        path3 = PicUtils.compressBitmap(path3, 60, "path3");
                        compressPath3 = true;
                        if (TextUtils.isEmpty(path3)) {
                            path3 = oldPath;
                        }
                        Log.v("zdxcompress", " 压缩后 path3 " + path3);
                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                Log.v("zdxcompress", " 异步线程");
                // Runs only after all three slots have been checked, so upload sees the final
                // paths.
                upload();
            }
        }.execute();
    }

    /**
     * Without a network connection it dismisses the dialog and tells the user. Slots never picked
     * are passed as null paths. On success it dismisses the dialog and closes the screen.
     */
    private void upload() {
        if (ToolUtils.isNetworkConnected()) {
            // The success value is not inspected. On error the screen stays open and the paths and
            // flags are kept, so pressing commit again uploads without recompressing.
            NetWorkManager.getInstance().addProduct(id, et_comment.getText().toString(), path1, path2, path3).subscribe(b -> {
                ToolUtils.toast("作品上传成功");
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                finish();
            }, throwable -> {
                throwable.printStackTrace();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToolUtils.toast("作品上传失败");
            });
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            ToolUtils.toast("网络未连接");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent leaves the slot unchanged.
        if (resultCode == Activity.RESULT_OK && null != data) {

            Uri selectedImage = data.getData();
            // Asks the media provider for the DATA column to turn the content URI into a file path
            // for Picasso and the upload.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            // A null or empty cursor leaves the slot unchanged; the cursor is closed on every path
            // that opened one.
            if (cursor == null) {
                return;
            }
            if (!cursor.moveToFirst()) {
                cursor.close();
                return;
            }

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String path = cursor.getString(columnIndex);
            cursor.close();
            if (path == null) {
                return;
            }

            // Storing a new path clears its flag so the next zip compresses this image; Picasso
            // shows it as a preview in the matching slot.
            if (requestCode == IMG1) {
                path1 = path;
                compressPath1 = false;
                Picasso.with(this).load(new File(path1)).into(iv_1);
            } else if (requestCode == IMG2) {
                path2 = path;
                compressPath2 = false;
                Picasso.with(this).load(new File(path2)).into(iv_2);
            } else if (requestCode == IMG3) {
                path3 = path;
                compressPath3 = false;
                Picasso.with(this).load(new File(path3)).into(iv_3);
            }
        }
    }
}
