/*
 * Lets the user view and replace two family photos. onCreate loads the current images from the
 * farm index endpoint, which also supplies the record id. Tapping either image opens
 * ChooseImageActivity with request code 0 or 1. onActivityResult shows the picked file at once and
 * uploads it through NetWorkManager with state "1" or "2". The record id must arrive from
 * getFarmData before an upload, since upLoadImage sends whatever id holds at that moment.
 */
package com.zallevan.zendevo.acitity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.netlib.HttpRequest;
import zendevo.zallevan.com.widget.view.ChooseImgConfig;

import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.util.LogUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MyFamilyActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imageView1, imageView2, add1, add2;
    private LinearLayout reup1, reup2;
    /**
     * Record id from the farm index response; it stays null until getFarmData's response has been
     * parsed.
     */
    private String id;
    private ProgressDialog progressDialog;


    public static void start(Context context) {
        Intent intent = new Intent(context, MyFamilyActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myfamily);
        progressDialog = new ProgressDialog(this);

        imageView1 = findViewById(R.id.image1);
        imageView2 = findViewById(R.id.image2);
        add1 = findViewById(R.id.add1);
        add2 = findViewById(R.id.add2);
        reup1 = findViewById(R.id.reup1);
        reup2 = findViewById(R.id.reup2);

        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);

        getFarmData();
    }


    private void getFarmData() {
        if (!ToolUtils.isNetworkConnected()) {
            return;
        }
        Call<ResponseBody> call = HttpRequest.getRetrofit()
                .getFarmIndex(ToolUtils.getToken(), ToolUtils.getUid());
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    if (response != null && response.body() != null) {
                        // The data field is read as a string and parsed again as an object. When
                        // it is missing, optString yields an empty string whose parse throws a
                        // JSONException. The catch swallows it, leaving the screen unchanged.
                        JSONObject res_jb = new JSONObject(response.body().string());
                        String dataStr = res_jb.optString("data");
                        LogUtil.e("Alan", "---------data:" + dataStr);
                        parseAppIndex(new JSONObject(dataStr));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    private void parseAppIndex(JSONObject jb) {
        if (jb != null) {
            id = jb.optString("id");
            String img1 = jb.optString("my_img");
            String img2 = jb.optString("my_family_img");
            // A non-empty URL is loaded through Picasso and reveals the matching re-upload layout;
            // an empty one leaves that image's views as they are.
            if(!TextUtils.isEmpty(img1)){
                Picasso.with(this).load(img1).into(imageView1);
                reup1.setVisibility(View.VISIBLE);
            }
            if(!TextUtils.isEmpty(img2)){
                Picasso.with(this).load(img2).into(imageView2);
                reup2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 选择图片，结果按 code 返回
     */
    private void getAvatar(int code) {
        Intent intent_choose = new Intent(this, ChooseImageActivity.class);
        Bundle bundle = new Bundle();
        // Album selection with cropping disabled and rotation allowed.
        bundle.putSerializable("choose_config", new ChooseImgConfig()
                .setSelectFromAlbum(true)
                .setCutRectSize(200, 200) // 设置裁剪框的大小
                .setIfCut(false)//是否需要裁剪
                .setCutShapeMode(0)//设置裁剪模式
                .setRotate(true)//是否允许旋转
                .setCreateImageName("CustomCutHead"));//设置保存图片的名称
        intent_choose.putExtras(bundle);
        startActivityForResult(intent_choose, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 34952 with data carries a picked path. Request code 0 means the first
        // image, and any other code the second.
        if (resultCode == 34952 && data != null) {
            String mImgPath = data.getStringExtra("cut_result_pic_path");//通过这个获取返回的图片绝对路径
            Log.v("zdxregister", "  setting avatar img path ->   " + mImgPath);
            if (requestCode == 0) {
                imageView1.setImageBitmap(getLoacalBitmap(mImgPath));
                // The local file is shown before the upload so the new picture appears
                // immediately; state "1" or "2" tells the server which photo it replaces.
                upLoadImage("1", mImgPath);
            } else {
                imageView2.setImageBitmap(getLoacalBitmap(mImgPath));//转化为BitMap
                upLoadImage("2", mImgPath);
            }
        }
    }

    private void upLoadImage(String state, String mImgPath) {
        if (!ToolUtils.isNetworkConnected()) {
            return;
        }
        // The dialog is dismissed in both the success and error handlers, and a successful upload
        // also reveals the matching re-upload layout.
        progressDialog.show();
        NetWorkManager.getInstance().postFamilyImage(id,state, mImgPath)
                .subscribe(result -> {
                    ToolUtils.toast("上传成功");
                    if(state.equals("1")){
                        reup1.setVisibility(View.VISIBLE);
                    }else{
                        reup2.setVisibility(View.VISIBLE);
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ToolUtils.toast("上传失败");
                });
    }


    /**
     * Decodes the file at the given path into a Bitmap and returns null when the file is missing;
     * BitmapFactory also returns null for data it cannot decode. The stream is closed in finally
     * on every path.
     */
    public static Bitmap getLoacalBitmap(String url) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(url);
            return BitmapFactory.decodeStream(fis);  //把流转化为Bitmap图片

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Image 1 maps to request code 0 and image 2 to 1, which onActivityResult uses to pick the
        // target view and the upload state.
        switch (view.getId()) {
            case R.id.image1:
                getAvatar(0);
                break;
            case R.id.image2:
                getAvatar(1);
                break;
        }
    }
}
