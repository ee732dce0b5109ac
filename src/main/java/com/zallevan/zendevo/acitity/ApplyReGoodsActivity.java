/*
 * Lets the user type a reason and submit it through refundGood for the order whose id arrives in
 * the "id" extra. Tapping submit sends the request only when both the id and the reason are
 * non-empty; otherwise the tap does nothing. Once the server answers, the screen posts
 * UpdateOrderListEvent on the default EventBus and closes, whatever the reply said. A transport
 * failure shows a toast and leaves the screen open.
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

public class ApplyReGoodsActivity extends BaseActivity {
    private Context context;
    /**
     * Order id from the intent. getStringExtra gives null when the extra is absent, and the submit
     * check treats null as empty.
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
            // An empty id or an empty reason makes the tap a silent no-op.
            if (!TextUtils.isEmpty(mId) && !TextUtils.isEmpty(et_reason.getText())) {

                HttpRequest.getRetrofit().refundGood(ToolUtils.getUid(),ToolUtils.getToken(),mId,et_reason.getText().toString())
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                // A null body throws inside the try and ends in the failure toast.
                                try{
                                    JSONObject jsonObject = new JSONObject(response.body().string().toString());
                                    Log.v("zdx555","  55555 "+jsonObject.toString());
                                    if(jsonObject.optString("errno").equals("0")){
                                        ToolUtils.toast("提交成功");
                                    }else{
                                        // On any errno other than "0", the toast shows errdesc,
                                        // which optString turns into an empty string when the key
                                        // is missing.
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
                                Log.v("zdx555","  fffff "+t.toString());
                                ToolUtils.toast("提交失败");
                            }
                        });
            }
        });
        tv_title.setText("申请退货");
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
