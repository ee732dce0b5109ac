/*
 * Collects return shipping details for an order: the courier picked in ComListActivity, a tracking
 * number and a remark, then submits them with updateRefundInfo. The order id comes from the "id"
 * extra, and the user id and token come from stored user info parsed in onCreate. On success the
 * screen sets result 98, posts UpdateOrderListEvent and finishes, and finish also hides the
 * keyboard.
 */
package com.zallevan.zendevo.acitity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.bean.UserInfo;
import zendevo.zallevan.com.data.utils.AppDelegate;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.ExpressComModel;
import com.zallevan.zendevo.model.UpdateOrderListEvent;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 填写物流信息
 */
public class SetRecieverInfoActivity extends BaseActivity {
    /**
     * 标题
     */
    public TextView tv_title;

    /**
     * 提交按钮
     */
    public TextView tv_commit;

    /**
     * 返回键
     */
    public ImageView iv_back;

    /**
     * 物流公司
     */
    public TextView tv_com;

    /**
     * 快递单号
     */
    public EditText et_express_code;

    /**
     * 备注
     */
    public EditText et_remark;

    /**
     * 物流公司布局
     */
    public RelativeLayout rl_com;

    private Context context;
    /**
     * Chosen courier; null until a pick returns a model, and submission stops while it is null.
     */
    private ExpressComModel expressComModel;
    private ZendevoPreferences zendevoPreferences;
    /**
     * Parsed from preferences in onCreate; stays null when parsing fails, and submission then
     * falls back to an empty uid and the stored token.
     */
    private UserInfo userInfo;

    /**
     * Order id from the intent; a missing extra leaves null, which TextUtils.isEmpty rejects at
     * submit.
     */
    private String mId ="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setrecieverinfoactivity);

        context =this;
        mId =getIntent().getStringExtra("id");
        tv_commit = findViewById(R.id.tv_commit);
        tv_title = findViewById(R.id.tv_title);
        tv_com = findViewById(R.id.tv_com);
        iv_back = findViewById(R.id.iv_back);
        et_express_code = findViewById(R.id.et_express_code);
        et_remark = findViewById(R.id.et_remark);
        rl_com = findViewById(R.id.rl_com);


        tv_title.setText("填写退货信息");

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateExpressData();
            }
        });

        rl_com.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked before opening the courier list, which is started with
                // request code 0.
                if (ToolUtils.isNetworkConnected()) {
                    Intent intent = new Intent(context, ComListActivity.class);
                    startActivityForResult(intent, 0);
                } else {
                    ToolUtils.toastNetError();
                }
            }
        });

        zendevoPreferences = new ZendevoPreferences(AppDelegate.getAppContext());
        try {
            userInfo = new UserInfo(new JSONObject(zendevoPreferences.getUserInfo().toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts result code 0, which is the value of Activity.RESULT_CANCELED, so a result sent
        // with RESULT_OK (-1) is ignored.
        if (requestCode == 0 && resultCode == 0 && data != null) {
            // The courier arrives as a Serializable extra under express_id.
            ExpressComModel model = (ExpressComModel) data.getExtras().getSerializable("express_id");
            if (model != null) {
                tv_com.setText(model.com);
            }
            // A result without a model resets the choice to null, while tv_com keeps its previous
            // text.
            expressComModel = model;
        }
    }


    /**
     * 提交数据
     */
    private void updateExpressData() {
        // Checks run in order: network, courier, tracking number, order id; the first failure
        // shows a toast and stops.
        if (ToolUtils.isNetworkConnected()) {
            if (expressComModel == null) {
                ToolUtils.toast("请选择物流公司");
                return;
            }

            if (TextUtils.isEmpty(et_express_code.getText().toString())) {
                ToolUtils.toast("您还未填写快递单号");
                return;
            }

            if (TextUtils.isEmpty(mId)){
                ToolUtils.toast("订单id为空，请返回上级页面重试");
                return;
            }


            String uid = userInfo != null ? userInfo.uid : "";
            String token = userInfo != null ? userInfo.token : zendevoPreferences.getToken();
            // Parameters in order: uid, token, order id, remark, courier id, tracking number; the
            // remark may be empty.
            Call<ResponseBody> call = HttpRequest.getRetrofit().updateRefundInfo(uid, token,mId, et_remark.getText().toString(),expressComModel.id, et_express_code.getText().toString());
            call.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    String result = "";
                    try {
                        // A missing body throws here and is caught below as a failed submission.
                        result = response.body().string().toString();
                        JSONObject jsonObject = new JSONObject(result);

                        // 退货正常
                        if (jsonObject.optString("errno").equals("0")) {
                            ToolUtils.toast("信息提交成功");
                            // Result code 98 tells the caller the info was submitted, and
                            // UpdateOrderListEvent lets order lists refresh.
                            setResult(98);
                            EventBus.getDefault().post(new UpdateOrderListEvent());
                            finish();
                        } else {
                            // An error response with no errdesc shows no message.
                            if (!TextUtils.isEmpty(jsonObject.optString("errdesc"))){
                                ToolUtils.toast(jsonObject.optString("errdesc"));
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToolUtils.toast("信息提交失败");
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ToolUtils.toast("信息提交失败");
                }
            });

        } else {
            ToolUtils.toastNetError();
        }
    }

    @Override
    public void finish() {
        super.finish();
        hideSoftInput();
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // iv_back's window token identifies this window to the input method.
        imm.hideSoftInputFromWindow(iv_back.getWindowToken(), 0);
    }

}
