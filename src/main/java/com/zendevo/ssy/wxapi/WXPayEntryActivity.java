/*
 * Handles WeChat Pay results sent back through the WeChat open SDK. onCreate and onNewIntent pass
 * the intent to IWXAPI.handleIntent, which calls onResp; onReq does nothing. For a pay response,
 * onResp shows a toast, stores "0" or "1" as the web pay result, and picks the next screen from
 * values in ZendevoPreferences. It then clears the order type and group-buy id and finishes.
 */
package com.zendevo.ssy.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import zendevo.zallevan.com.data.utils.AppDelegate;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.data.utils.pref.ZendevoPreferences;

import com.zendevo.ssy.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zallevan.zendevo.acitity.BaseActivity;
import com.zallevan.zendevo.acitity.EnterActSuccessActivity;
import com.zallevan.zendevo.acitity.OrderListActivity;
import com.zallevan.zendevo.model.UpdateActOrderNum;
import com.zallevan.zendevo.model.WebviewDelegate;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;
    private ZendevoPreferences zendevoPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        zendevoPreferences = new ZendevoPreferences(AppDelegate.getAppContext());
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent return the latest one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override

    public void onResp(BaseResp resp) {

        // Only pay responses are handled, and only they close the activity; other types leave it
        // open.
        if(resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX){

            String webPayErrno ="";
            // errCode 0 is success in the WeChat SDK; any other code, including a user cancel,
            // counts as failure.
            if(resp.errCode==0){
                ToolUtils.toast("支付成功");
                webPayErrno="0";

                EventBus.getDefault().post(new UpdateActOrderNum());

                // A stored group-buy id opens that group-buy's success page, on success only.
                if(!TextUtils.isEmpty(zendevoPreferences.getPinTuanPay())){
                    WebviewDelegate.startWebViewActivty(this,"https://shop.example/wx.php/Active/pintuanSuccess?id="+zendevoPreferences.getPinTuanPay(),null);
                }
            }else {
                ToolUtils.toast("支付失败");
                webPayErrno="1";
            }

            zendevoPreferences.setWebPayErrno(webPayErrno);

            // Further routing happens only when neither a web order nor a group-buy id is stored,
            // so a failed group-buy payment opens no new screen.
            if(TextUtils.isEmpty(zendevoPreferences.getWebOrder()) && TextUtils.isEmpty(zendevoPreferences.getPinTuanPay())){
                if(zendevoPreferences.getSeckillPay()){
                    //商城秒杀
                    Intent intent = new Intent(this, OrderListActivity.class);
                    intent.putExtra("isSeckill",true);
                    if (webPayErrno.equals("0")){
                        intent.putExtra("type", "1");
                    }else {
                        intent.putExtra("type", "0");
                    }
                    // The flash-sale flag is cleared before the order list opens, so it applies to
                    // one payment only.
                    zendevoPreferences.setSeckillPay(false);
                    startActivity(intent);

                }else if(zendevoPreferences.getOrderType().equals("act_order")){
                    //活动订单
                    if(webPayErrno.equals("0")){
                        startActivity(new Intent(WXPayEntryActivity.this , EnterActSuccessActivity.class));
                    }

                }else {
                    //普通商城订单
                    WebviewDelegate.startWebViewActivty(this, "ssy://order/", null);
                }
            }
            // These two values are reset after every pay response; the web order value is left as
            // it is.
            zendevoPreferences.setOrderType("");
            zendevoPreferences.setPinTuanPay("");
            finish();
        }

    }
    @Override
    public void onReq(BaseReq baseReq) {
    }
}
