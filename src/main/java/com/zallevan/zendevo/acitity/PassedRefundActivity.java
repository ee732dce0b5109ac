/*
 * Shows where to send goods back once a refund request is approved, and leads on to entering
 * shipping details. onCreate binds the views, keeps the "id" extra and calls initData. initData
 * asks the server for return-express info with the current token and fills in the name, phone and
 * address. The commit button opens SetRecieverInfoActivity for a result with the same id, and a
 * result code of 98 closes this screen too.
 */
package com.zallevan.zendevo.acitity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.zallevan.zendevo.R;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PassedRefundActivity extends BaseActivity {

    public TextView tv_commit;
    public TextView tv_title;
    public TextView tv_name;
    public TextView tv_phone;
    public TextView tv_address;

    public ImageView iv_back;

    private Context context;
    /**
     * Refund or order id from the launching intent, passed unchanged to SetRecieverInfoActivity.
     */
    private String mId = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passedrefundactivity);

        tv_commit = findViewById(R.id.tv_commit);
        tv_title = findViewById(R.id.tv_title);
        tv_name =(TextView) findViewById(R.id.tv_name);
        tv_phone =(TextView) findViewById(R.id.tv_phone);
        tv_address =(TextView) findViewById(R.id.tv_address);

        iv_back = findViewById(R.id.iv_back);
        mId = getIntent().getStringExtra("id");
        // Kept so the anonymous click listeners can build intents, since inside them "this" is the
        // listener, not the activity.
        context = this;
        tv_title.setText("退货申请已通过");

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,SetRecieverInfoActivity.class);
                intent.putExtra("id",mId);
                // Request code 0 is never checked in onActivityResult; only the result code
                // decides what happens.
                startActivityForResult(intent,0);

            }
        });

        initData();

    }

    private void initData() {
        // When offline no request is made and only a network-error toast is shown.
        if (ToolUtils.isNetworkConnected()){
            HttpRequest.getRetrofit().refundExpressInfo(ToolUtils.getToken())
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                            // Retrofit on Android delivers this callback on the main thread, so
                            // the TextViews can be set directly here.
                            JSONObject jsonObject=new JSONObject(response.body().string().toString());
                                Log.v("zdxexpress","   退货信息 ->  "+jsonObject.toString());
                            JSONObject dataJson=jsonObject.optJSONObject("data");
                            // Fields are filled only when errno is "0"; optString gives "" for a
                            // missing key, so an absent field shows as blank rather than failing.
                            if (jsonObject!=null&&jsonObject.optString("errno").equals("0")){
                                tv_name.setText(dataJson.optString("return_goods_user"));
                                tv_phone.setText(dataJson.optString("return_goods_tel"));
                                tv_address.setText(dataJson.optString("return_goods_addr"));
                            }
                            }catch (Exception e){

                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {

                        }
                    });
        }else {
            ToolUtils.toastNetError();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 98 from SetRecieverInfoActivity finishes this screen as well, so the user
        // does not return to the approval page.
        if (resultCode==98){
            finish();
        }
    }
}
