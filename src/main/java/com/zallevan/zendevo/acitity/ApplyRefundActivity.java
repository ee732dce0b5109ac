/*
 * Sends a refund request for the order given in the "id" extra, together with the reason typed by
 * the user, through the refund call. The request goes out only when the id and the reason are both
 * non-empty. Any server answer, parseable or not, is followed by an UpdateOrderListEvent on the
 * default EventBus and finish(). A network failure only shows a toast.
 */
package com.zallevan.zendevo.acitity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.UpdateOrderListEvent;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplyRefundActivity extends BaseActivity {
    private Context context;
    /**
     * Holds the intent's "id" extra, or null when it is absent; TextUtils.isEmpty treats both null
     * and "" as empty.
     */
    private String mId="";
    public TextView tv_commit;
    public TextView tv_title;
    public ImageView iv_back;
    public EditText et_reason;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applyrefundactivity);
        context = this;
        mId = getIntent().getStringExtra("id");
        tv_commit = findViewById(R.id.tv_commit);
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        et_reason = findViewById(R.id.et_reason);
        tv_commit.setOnClickListener(v -> {
            // If either value is empty, nothing is sent and no message is shown.
            if (!TextUtils.isEmpty(mId) && !TextUtils.isEmpty(et_reason.getText())) {

                HttpRequest.getRetrofit().refund(ToolUtils.getUid(),ToolUtils.getToken(),mId,et_reason.getText().toString())
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                try{
                                    // A missing body raises an exception here, which the catch
                                    // reports with the failure toast.
                                    JSONObject jsonObject = new JSONObject(response.body().string().toString());
                                    Log.v("zdx555","  55555 "+jsonObject.toString());
                                    // errno "0" counts as success. Otherwise errdesc is shown, or
                                    // an empty toast when that key is missing.
                                    if(jsonObject.optString("errno").equals("0")){
                                        ToolUtils.toast("提交成功");
                                    }else{
                                        ToolUtils.toast(jsonObject.optString("errdesc"));
                                    }
                                }catch (Exception e){
                                    Log.v("zdx555","  eeeee "+e.toString());
                                    ToolUtils.toast("提交失败");
                                }finally {
                                    EventBus.getDefault().post(new UpdateOrderListEvent());
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toast("提交失败");
                            }
                        });
            }
        });
        tv_title.setText("申请退款");
        iv_back.setOnClickListener(v ->{
            finish();
        });
    }

    @Override
    public void finish() {
        super.finish();
        hideSoftInput();
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(iv_back.getWindowToken(), 0);
    }
}
