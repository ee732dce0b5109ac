/*
 * Web view that BaseInfoFragment places in its lower slide panel to show the goods detail page.
 * getGoodsDetailModel builds the url from the host activity's goods id, marks group-buy hosts, and
 * loads it. The trailing "gid=" check allows only one load per fragment instance. Zoom is off here
 * and there is no go-top button.
 */
package com.zallevan.zendevo.fragment.gooddetails;

import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.BaseGoodsDetailActivity;
import com.zallevan.zendevo.acitity.GroupBuyDetailActivity;
import com.zallevan.zendevo.model.GoodsDetailModel;
import com.zallevan.zendevo.model.interfaces.onGoodsDetailGet;

/**
 * <p/>
 * 功能：商品详情的Web
 * <p/>
 * 类名称：GoodsInfoWebFragment
 */
public class GoodsInfoWebFragment extends Fragment implements onGoodsDetailGet {
    public WebView wv_detail;
    /**
     * Ending in "gid=" marks that no goods page has been loaded yet.
     */
    String url = "http://shop.example/wx.php/About/app_good_detail?gid=";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.fragment_item_info_web, null);
        initWebView(parent);
        return parent;
    }

    /**
     * 初始化webview
     *
     * @param parent 解析xml的view
     */
    public void initWebView(View parent) {
        wv_detail = parent.findViewById(R.id.wv_detail);
        // Appends a marker to the default user agent sent with every request.
        String UserAgent = wv_detail.getSettings().getUserAgentString() + " zendevo ssy";
        wv_detail.getSettings().setUserAgentString(UserAgent);
        // Zoom is off for this embedded view.
        wv_detail.getSettings().setSupportZoom(false);
        wv_detail.getSettings().setJavaScriptEnabled(true); //允许JS执行
        wv_detail.getSettings().setDomStorageEnabled(true); //设置适应Html5的一些方法
        wv_detail.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false keeps link navigation inside this WebView.
                return false;
            }
        });
    }

    /**
     * Price updates change nothing in this view.
     */
    @Override
    public void onPriceUpdate(GoodsDetailModel.price_system pricemodel) {

    }

    @Override
    public void getGoodsDetailModel() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseGoodsDetailActivity) {
            // With id "77", the url becomes "...gid=77", or "...gid=77&from=pintuan" for a group
            // buy; afterwards the check fails, so repeated calls do not reload.
            if (url.endsWith("gid=")) {
                url = url + ((BaseGoodsDetailActivity) activity).getID();
                if (activity instanceof GroupBuyDetailActivity) {
                    url = url + "&from=pintuan";
                }
                wv_detail.loadUrl(url);
            }
        }
    }

}
