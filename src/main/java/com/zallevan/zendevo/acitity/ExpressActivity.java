/*
 * Displays tracking details for one shipment. onCreate reads the optional id extra and calls
 * initData, which requests the express record with the user's uid and token when the network is
 * up. When errno is "0", the data object becomes an ExpressModel whose number and company fill the
 * header, and each tracking entry is appended to ll_express as an ExpressItemView. An entry's
 * position decides its styling, so list element 0 is drawn highlighted and the rest in gray.
 * Server errors show errdesc; parse, read and transport failures show a generic toast.
 */
package com.zallevan.zendevo.acitity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.ExpressModel;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ExpressActivity extends BaseActivity {
    private TextView tv_title;
    private LinearLayout ll_express;
    private ImageView iv_back;
    private TextView tv_code;
    private TextView tv_name;


    /**
     * Defaults to an empty string, so the request is still sent, with "", when the launching
     * Intent carries no id extra.
     */
    private String id="";
    private Context context;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expressactivity);

        tv_title= findViewById(R.id.tv_title);
        tv_title.setText("物流信息");

        tv_code= findViewById(R.id.tv_code);



        tv_name= findViewById(R.id.tv_name);




        iv_back= findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ll_express= findViewById(R.id.ll_express);
        // Kept so the anonymous Retrofit callback can build item views with the activity as their
        // Context.
        context=this;

        if (getIntent() != null && getIntent().hasExtra("id")){
            id   = getIntent().getStringExtra("id");
        }
        initData();
    }

    private void initData() {

        // With no network the method returns without a request or any message, leaving the header
        // and list blank.
        if (ToolUtils.isNetworkConnected()){

            HttpRequest.getRetrofit()
                    .getExpress(
                            ToolUtils.getUid(),
                            ToolUtils.getToken(),
                            id
                    ).enqueue(new retrofit2.Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    // A missing response or body is ignored and the screen keeps its empty state.
                    if (response != null && response.body() != null ){

                        try {
                            // An OkHttp ResponseBody can be consumed only once, so its text is
                            // read a single time here and parsed.
                            JSONObject responseJson = new JSONObject(response.body().string().toString());

                            Log.v("zdxexpress","   物流信息  "+responseJson.toString());

                            if (responseJson.optString("errno").equals("0")){

                                ExpressModel expressModel = new ExpressModel(responseJson.optJSONObject("data"));

                                if (expressModel!=null){

                                    tv_code.setText(expressModel.no);
                                    tv_name.setText(expressModel.company);

                                    if (expressModel.list!=null){

                                        // Views are appended in list order, so model index i
                                        // becomes the i-th row, and only index 0 gets the top
                                        // style.
                                        for (int i = 0; i < expressModel.list.size(); i++) {

                                            // The zone is shown when non-empty and the remark
                                            // otherwise; for example, zone "" with remark
                                            // "Delivered" shows "Delivered".
                                            String zone=expressModel.list.get(i).zone;
                                            String remark=expressModel.list.get(i).remark;
                                            ll_express.addView(new ExpressItemView(context,i).setData(TextUtils.isEmpty(zone)?remark:zone,
                                                    expressModel.list.get(i).datetime));
                                        }

                                    }

                                }

                            }else {

                                ToolUtils.toast(responseJson.optString("errdesc"));

                            }

                        } catch (JSONException e) {
                            // Parse and read failures are logged with their exception and shown
                            // with the same message as a transport failure.
                            Log.e("zdxexpress", "物流信息解析失败", e);
                            ToolUtils.toast("物流信息加载失败");
                        } catch (IOException e) {
                            Log.e("zdxexpress", "物流信息读取失败", e);
                            ToolUtils.toast("物流信息加载失败");
                        }

                    }


                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ToolUtils.toast("物流信息加载失败");
                }
            });


        }





    }

    /**
     * 物流信息
     */
    private class ExpressItemView extends LinearLayout{


        private TextView tv_title;
        private TextView tv_time;

        private RelativeLayout rl_top;
        private RelativeLayout rl_normal;

        /**
         * Inflates the row layout into itself and picks the style from index. Index 0 shows rl_top
         * with main_color text, and any greater index shows rl_normal with gray text.
         */
        public ExpressItemView(Context context,int index) {
            super(context);
            inflate(context, R.layout.expressitemview, this);
            tv_title= findViewById(R.id.tv_title);
            tv_time= findViewById(R.id.tv_time);

            rl_top= findViewById(R.id.rl_top);
            rl_normal= findViewById(R.id.rl_normal);

            if (index>0){

                rl_normal.setVisibility(VISIBLE);
                rl_top.setVisibility(GONE);
                tv_title.setTextColor(getResources().getColor(R.color.gray_normal));
                tv_time.setTextColor(getResources().getColor(R.color.gray_normal));
            }else {
                rl_normal.setVisibility(GONE);
                rl_top.setVisibility(VISIBLE);
                tv_title.setTextColor(getResources().getColor(R.color.main_color));
                tv_time.setTextColor(getResources().getColor(R.color.main_color));

            }


        }

        /**
         * Returns this so the caller can construct, fill and pass the row to addView in one
         * expression.
         */
        public ExpressItemView setData(String title,String time){
            tv_title.setText(title);
            tv_time.setText(time);
            return this;
        }

    }
}
