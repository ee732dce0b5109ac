/*
 * Screen for writing a rated comment on an order item, with up to three gallery images attached
 * and sent as one multipart form. The rating bar keeps the score as a string, and the commit
 * button checks that both comment and score are filled before calling setEvaluate. setEvaluate
 * blocks repeat submits with the busy flag, compresses any images not yet compressed on a
 * background AsyncTask, and then hands off to uploadEvaluate, which builds the form and queues it
 * through Retrofit. On success it posts an UpdateOrderListEvent, opens an order web page and
 * finishes. Picking a new image replaces that slot's path and clears its compress flag, so the
 * next submit compresses it again.
 */
package com.zallevan.zendevo.acitity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import zendevo.zallevan.com.data.bean.UserInfo;
import zendevo.zallevan.com.data.utils.AppDelegate;
import zendevo.zallevan.com.data.utils.PicUtils;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.UpdateOrderListEvent;
import com.zallevan.zendevo.model.WebviewDelegate;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogisticsInfoActivity extends BaseActivity{
    private Context context;
    private ProgressDialog progressDialog;
    private ImageView iv_back;
    private TextView tv_title;
    private RatingBar ratingbar;
    private EditText et_comment;
    private TextView tv_commit;
    private ImageView iv_1;
    private ImageView iv_2;
    private ImageView iv_3;
    /**
     * Absolute file paths of the picked images, one per slot, null until picked; after compression
     * each holds the compressed file's path instead.
     */
    private String path1;
    private String path2;
    private String path3;
    /**
     * Default to empty strings, so the form still gets these fields with empty values when the
     * launching intent has no such extras.
     */
    private String order_id = "";
    private String object_id = "";
    /**
     * Stays empty until the rating bar reports a change; once touched, even 0 stars gives the
     * non-empty "0.0", which passes the commit check.
     */
    private String score = "";
    /**
     * Mark whether the current path in each slot has already been compressed, so a second submit
     * after a server error skips recompressing.
     */
    private boolean compressPath1 = false;
    private boolean compressPath2 = false;
    private boolean compressPath3 = false;
    private ZendevoPreferences zendevoPreferences;
    private UserInfo userInfo;
    private boolean isFromWeb = false;
    /**
     * Set true only after the server accepts the comment; finish() turns it into the "errno"
     * result extra.
     */
    private boolean hasLogistics = false;
    /**
     * Set when setEvaluate starts and cleared on every completion path of uploadEvaluate,
     * including the offline branch.
     */
    private boolean busy =false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logisticsinfoactivity);
        progressDialog = new ProgressDialog(this);
        context = this;

        ratingbar = findViewById(R.id.ratingbar);
        // Assumes the rating bar's progress drawable is a LayerDrawable with at least three
        // layers; layer index 2 is tinted with main_color using SRC_ATOP.
        LayerDrawable stars = (LayerDrawable) ratingbar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(context.getResources().getColor(R.color.main_color), PorterDuff.Mode.SRC_ATOP);
        et_comment = findViewById(R.id.et_comment);
        tv_commit = findViewById(R.id.tv_commit);
        iv_1 = findViewById(R.id.iv_1);
        iv_2 = findViewById(R.id.iv_2);
        iv_3 = findViewById(R.id.iv_3);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("撰写评论");
        iv_back = findViewById(R.id.iv_back);
        // Each extra is optional; a missing one leaves the field's default in place.
        if(getIntent()!=null){
            if(getIntent().hasExtra("object_id")){
                object_id = getIntent().getStringExtra("object_id");
            }
            if(getIntent().hasExtra("order_id")){
                order_id = getIntent().getStringExtra("order_id");
            }
            isFromWeb = getIntent().getBooleanExtra(FROM_WEB,false);
        }
        zendevoPreferences = new ZendevoPreferences(AppDelegate.getAppContext());
        // If the stored user info is not valid JSON, the exception is only printed and userInfo
        // stays null.
        try {
            userInfo = new UserInfo(new JSONObject(zendevoPreferences.getUserInfo().toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comment is checked before the score, so only one warning toast shows per
                // tap.
                if(TextUtils.isEmpty(et_comment.getText().toString())){
                    ToolUtils.toast("您还没有输入评论哟");
                }else if(TextUtils.isEmpty(score)){
                    ToolUtils.toast("您还没有评分哟");
                }else{
                    setEvaluate();
                }

            }
        });

        ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // The float is stored in its string form, e.g. 3.5 stars becomes "3.5", and sent
                // as-is in the form.
                score = ""+v;
            }
        });

        iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each image slot opens the gallery picker with its own request code, so
                // onActivityResult knows which slot to fill.
                Intent intent =new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, IMG1);
            }
        });
        iv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, IMG2);
            }
        });
        iv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, IMG3);
            }
        });


    }


    private void setEvaluate(){
        // Drops repeated taps while a submit is compressing or in flight.
        if(busy){
            return;
        }
        busy = true;
        if (!progressDialog.isShowing()){
            progressDialog.show();
        }
        // Uploads straight away when no image is picked or all three flags are set. With slot 1
        // picked and compressed and slots 2 and 3 empty, compressPath2 is still false, so the
        // async branch runs, skips every slot, and then uploads.
        if((TextUtils.isEmpty(path1) && TextUtils.isEmpty(path2) && TextUtils.isEmpty(path3) ) ||
                (compressPath1 && compressPath2 && compressPath3)  ){
            Log.v("zdxcompress", "   非异步线程  ");
            uploadEvaluate();
        }else{
            // doInBackground runs off the main thread for the file work; onPostExecute runs on the
            // main thread, so uploadEvaluate can read the EditText there.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    // keep the original path when compression yields nothing
                    if(!TextUtils.isEmpty(path1) && !compressPath1){
                        String oldPath = path1;
                        Log.v("zdxcompress"," 压缩前 path1 "+path1);
                        // The flag is set even when compression returns nothing, and the old path
                        // is restored, so a failed compression is not retried and the original
                        // file is sent.
                        path1 = PicUtils.compressBitmap(path1,60,"path1");
                        compressPath1 = true;
                        if(TextUtils.isEmpty(path1)){
                            path1 = oldPath;
                        }
                        Log.v("zdxcompress"," 压缩后 path1 "+path1);
                    }
                    if(!TextUtils.isEmpty(path2) && !compressPath2){
                        String oldPath = path2;
                        Log.v("zdxcompress"," 压缩前 path2 "+path2);
                        path2 = PicUtils.compressBitmap(path2,60,"path2");
                        compressPath2 = true;
                        if(TextUtils.isEmpty(path2)){
                            path2 = oldPath;
                        }
                        Log.v("zdxcompress"," 压缩后 path2 "+path2);
                    }
                    if(!TextUtils.isEmpty(path3) && !compressPath3){
                        String oldPath = path3;
                        Log.v("zdxcompress"," 压缩前 path3 "+path3);
                        path3 = PicUtils.compressBitmap(path3,60,"path3");
                        compressPath3 = true;
                        if(TextUtils.isEmpty(path3)){
                            path3 = oldPath;
                        }
                        Log.v("zdxcompress"," 压缩后 path3 "+path3);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    Log.v("zdxcompress"," 异步线程");
                    uploadEvaluate();
                }
            }.execute();
        }

    }



    private class CompressAsyncTask extends AsyncTask<Void,Void,Void>{

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    private  void uploadEvaluate(){
        // With no network, no request is made and no toast is shown; the dialog is dismissed and
        // busy is cleared so the user can tap again.
        if(ToolUtils.isNetworkConnected()){
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("uid", ToolUtils.getUid())
                    .addFormDataPart("token", ToolUtils.getToken())
                    .addFormDataPart("from", "android")
                    .addFormDataPart("content",et_comment.getText().toString())
                    .addFormDataPart("order_id",order_id)
                    .addFormDataPart("object_id",object_id)
                    .addFormDataPart("score",score);
            // Every non-empty slot adds a part under the same name "images[]", in slot order 1, 2,
            // 3; picking only slot 3 sends a single image.
            if(!TextUtils.isEmpty(path1) || !TextUtils.isEmpty(path2) || !TextUtils.isEmpty(path3)){
                if(!TextUtils.isEmpty(path1)){
                    File file1 = new File(path1);
                    RequestBody fileBody1 = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
                    builder.addFormDataPart("images[]", file1.getName(), fileBody1);
                }
                if(!TextUtils.isEmpty(path2)){
                    File file1 = new File(path2);
                    RequestBody fileBody1 = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
                    builder.addFormDataPart("images[]", file1.getName(), fileBody1);
                }

                if(!TextUtils.isEmpty(path3)){
                    File file1 = new File(path3);
                    RequestBody fileBody1 = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
                    builder.addFormDataPart("images[]", file1.getName(), fileBody1);
                }
            }
            // The builder only assembles the parts; the list of parts is what setEvaluate
            // receives.
            List<MultipartBody.Part> parts = builder.build().parts();
            HttpRequest.getRetrofit().setEvaluate(parts).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // When the body is null, nothing is toasted; the finally block still
                        // dismisses the dialog and busy is cleared below.
                        if (response != null && response.body() != null) {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            Log.v("zdxaaa","  评论返回值   "+jsonObject.toString());
                            // Success is the string "0" in "errno"; any other value shows the
                            // server's "errdesc" text and keeps the screen open for a retry.
                            if(jsonObject.optString("errno").equals("0")){
                                ToolUtils.toast("提交评论成功");
                                setResult(97);
                                if (progressDialog.isShowing()){
                                    progressDialog.dismiss();
                                }
                                Log.v("zdx555","  更新事件已经发出  ");
                                // Subscribers to UpdateOrderListEvent get told to refresh before
                                // the order web page opens and this screen closes.
                                EventBus.getDefault().post(new UpdateOrderListEvent());
                                WebviewDelegate.startWebViewActivty(context, "ssy://order/", null);
                                // Must be set before finish(), which reads it to report "errno"
                                // "0".
                                hasLogistics = true;
                                finish();
                            }else{
                                ToolUtils.toast(jsonObject.optString("errdesc"));
                            }
                        }
                    } catch (JSONException e) {
                        ToolUtils.toast("提交评论失败");
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } catch (IOException e) {
                        ToolUtils.toast("提交评论失败");
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }finally {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    // Reached after every outcome of onResponse, so a server-side rejection still
                    // allows another submit.
                    busy = false;
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    busy = false;
                    ToolUtils.toast("图片上传超时");
                    if (progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }
            });
        }else{
            if (progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            busy = false;
        }


    }

    /**
     * Request codes for the three image slots; onActivityResult matches on them to pick which path
     * and preview to update.
     */
    public static final  int IMG1 = 700;
    public static final  int IMG2 = 701;
    public static final  int IMG3 = 702;
    public static final String FROM_WEB = "from_web";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled pick or one with no data leaves the slot
        // unchanged.
        if(resultCode == -1 && data != null){
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // Turns the picked content URI into a file path through the MediaStore DATA column; a
            // null cursor or empty path returns without touching any slot.
            Cursor cursor = getContentResolver().query(selectedImage,filePathColumn, null, null, null);
            if(cursor == null){
                return;
            }
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String pickedPath = (cursor.moveToFirst() && columnIndex >= 0) ? cursor.getString(columnIndex) : null;
            if(TextUtils.isEmpty(pickedPath)){
                cursor.close();
                return;
            }
            if(requestCode == IMG1){
                path1 = pickedPath;
                // Clearing the flag makes the next submit compress this new file.
                compressPath1 = false;
                // Picasso loads the picked file as the slot's preview.
                Picasso.with(this).load(new File(path1)).into(iv_1);
            }else if(requestCode == IMG2){
                path2 = cursor.getString(columnIndex);
                compressPath2 = false;
                Picasso.with(this).load(new File(path2)).into(iv_2);
            }else if(requestCode == IMG3){
                path3 = cursor.getString(columnIndex);
                compressPath3 = false;
                Picasso.with(this).load(new File(path3)).into(iv_3);
            }

            cursor.close();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the back button's window token to hide any keyboard still open from the comment
        // field.
        hideSoftInput();
    }

    @Override
    public void finish() {
        // Dismissing here keeps the dialog from outliving the activity when finish() is called
        // while it is showing.
        if (progressDialog!=null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Intent returnIntent = new Intent();
        // Always returns RESULT_OK; the extra tells the caller the outcome, e.g. pressing back
        // before submitting gives "1".
        returnIntent.putExtra("errno",hasLogistics?"0":"1");
        setResult(RESULT_OK, returnIntent);
        super.finish();
    }


    private void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(iv_back.getWindowToken(), 0);
    }
}
