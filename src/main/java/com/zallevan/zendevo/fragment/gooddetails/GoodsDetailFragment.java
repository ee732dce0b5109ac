/*
 * Web view with the graphic detail page of a goods item, plus a go-top button that calls into the
 * page's script. getGoodsDetailModel appends the host activity's goods id to the base url and adds
 * a group-buy marker for GroupBuyDetailActivity. It then loads the page. The trailing "gid=" check
 * means the url is built and loaded only once per fragment instance.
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
import android.widget.ImageView;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.BaseGoodsDetailActivity;
import com.zallevan.zendevo.acitity.GroupBuyDetailActivity;
import com.zallevan.zendevo.model.GoodsDetailModel;
import com.zallevan.zendevo.model.interfaces.onGoodsDetailGet;

/**
 * <p/>
 * 功能：商品详情 图文详情的布局
 * <p/>
 * 类名称：GoodsDetailFragment
 */

public class GoodsDetailFragment extends Fragment implements onGoodsDetailGet {
    public WebView wv_detail;
    /**
     * Ending in "gid=" marks that no goods page has been loaded yet.
     */
    String url = "http://shop.example/wx.php/About/app_good_detail?gid=";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.fragment_item_detail_web, null);
        initWebView(parent);
        final ImageView iv_go_top = parent.findViewById(R.id.iv_go_top);
        iv_go_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the page's toTop script function, which depends on JavaScript being enabled
                // in initWebView.
                wv_detail.loadUrl("javascript:toTop()");
            }
        });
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
        wv_detail.getSettings().setSupportZoom(true);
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
                // Returning false lets the WebView load link targets itself instead of passing
                // them to another app.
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
            // With id "123", the url becomes "...gid=123", or "...gid=123&from=pintuan" for a
            // group buy; it no longer ends with "gid=", so later calls load nothing.
            if (url.endsWith("gid=")) {
                String id = ((BaseGoodsDetailActivity) activity).getID();
                url = url + id;
                if (activity instanceof GroupBuyDetailActivity) {
                    url = url + "&from=pintuan";
                }
                wv_detail.loadUrl(url);
            }
        }
    }

}
