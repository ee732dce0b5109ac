// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, a hosted service not rebuilt
// here): only the members this app calls.
package com.qiyukf.unicorn.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.g.c;

/**
 * The service screen: the title, the consult source's title, a greeting of the user set with
 * Unicorn.setUserInfo, the source's product card if any, and an input field with the quick replies
 * that match what is typed above it.
 */
public class ServiceMessageActivity extends Activity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_SOURCE = "source";
    private static final String EXTRA_SESSION = "session";

    private final com.qiyukf.nim.uikit.session.module.input.a.a quickReply =
            new com.qiyukf.nim.uikit.session.module.input.a.a();
    private String sessionId;

    public static void start(Context context, String title, ConsultSource source, String sessionId) {
        Intent intent = new Intent(context, ServiceMessageActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_SESSION, sessionId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ysf_service_message_activity);
        Intent intent = getIntent();
        sessionId = intent.getStringExtra(EXTRA_SESSION);
        ConsultSource source = (ConsultSource) intent.getSerializableExtra(EXTRA_SOURCE);

        ((TextView) findViewById(R.id.ysf_title)).setText(intent.getStringExtra(EXTRA_TITLE));
        ((TextView) findViewById(R.id.ysf_source_title)).setText(source.title);
        ((TextView) findViewById(R.id.ysf_greeting)).setText(greeting(Unicorn.getUserInfo()));
        if (source.productDetail != null) {
            showProduct(source.productDetail);
        }

        final EditText input = (EditText) findViewById(R.id.ysf_message_input);
        // A tapped reply goes into the input field.
        quickReply.a(this, findViewById(R.id.ysf_root), sessionId,
                new com.qiyukf.nim.uikit.session.module.input.a.a.a_2() {
                    @Override
                    public void a(com.qiyukf.unicorn.e.a.d.d.a item) {
                        input.setText(item.a());
                        input.setSelection(input.length());
                    }
                });
        c.setReceiver(sessionId, new c.Receiver() {
            @Override
            public void onReceive(com.qiyukf.unicorn.e.a.d.d answer) {
                quickReply.a(answer.getReplies());
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                quickReply.a(s.toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        c.setReceiver(sessionId, null);
    }

    /**
     * The service's greeting, by the real_name entry of the user's data when it has one.
     */
    private static String greeting(YSFUserInfo user) {
        String name = "";
        if (user != null && user.data != null) {
            try {
                JSONArray entries = new JSONArray(user.data);
                for (int i = 0; i < entries.length(); i++) {
                    JSONObject entry = entries.getJSONObject(i);
                    if ("real_name".equals(entry.optString("key"))) {
                        name = entry.optString("value");
                    }
                }
            } catch (JSONException e) {
                // no name to greet
            }
        }
        return name.isEmpty() ? "您好，请问有什么可以帮您？" : "您好，" + name + "，请问有什么可以帮您？";
    }

    private void showProduct(ProductDetail product) {
        findViewById(R.id.ysf_product).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.ysf_product_title)).setText(product.getTitle());
        ((TextView) findViewById(R.id.ysf_product_desc)).setText(product.getDesc());
        ((TextView) findViewById(R.id.ysf_product_note)).setText(product.getNote());
        final ImageView picture = (ImageView) findViewById(R.id.ysf_product_picture);
        // The picture view is 60dp square.
        int size = (int) (60 * getResources().getDisplayMetrics().density);
        Unicorn.getImageLoader().loadImage(product.getPicture(), size, size, new ImageLoaderListener() {
            @Override
            public void onLoadComplete(Bitmap bitmap) {
                picture.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadFailed(Throwable e) {
                // The grey placeholder stays.
            }
        });
    }
}
