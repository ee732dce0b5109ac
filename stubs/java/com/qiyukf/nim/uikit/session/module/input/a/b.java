// Stand-in for the Qiyu customer-service SDK (com.qiyukf, a hosted service not rebuilt here):
// only the members this app calls, under the names the app's a.java uses.
package com.qiyukf.nim.uikit.session.module.input.a;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qiyukf.nim.uikit.common.a.ViewHolder;
import com.qiyukf.unicorn.R;

/**
 * A quick-reply row: the reply's text with the typed filter in the highlight colour.
 */
public class b extends ViewHolder<com.qiyukf.unicorn.e.a.d.d.a> {

    private TextView text;

    @Override
    public View create(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.ysf_quick_reply_item, parent, false);
        text = (TextView) view.findViewById(R.id.ysf_quick_reply_text);
        return view;
    }

    @Override
    public void bind(com.qiyukf.unicorn.e.a.d.d.a item, String filter) {
        String reply = item.a();
        SpannableString span = new SpannableString(reply);
        int start = TextUtils.isEmpty(filter) ? -1 : reply.indexOf(filter);
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6600")), start,
                    start + filter.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        text.setText(span);
    }
}
