/*
 * Drives a quick-reply suggestion list under a session's input box. The four-argument a(...) must
 * run first: it stores the session id, binds the ListView to an adapter over list b, and gets the
 * Handler used for delays. Each input change calls a(String), which filters b against the text and
 * schedules the runnable i to send the text as a request. a(List) later replaces b with new
 * entries and filters again. Fields d, e and h hold the last text sent or picked, the current text
 * and the time of the last send.
 */
package com.qiyukf.nim.uikit.session.module.input.a;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.qiyukf.nim.uikit.common.a.d;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.d.f;
import com.qiyukf.unicorn.d_2;
import com.qiyukf.unicorn.g.c;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class a {

    private ListView a_4;
    private d<com.qiyukf.unicorn.e.a.d.d.a> c_3;
    private List<com.qiyukf.unicorn.e.a.d.d.a> b = new ArrayList<>();

    private String f;
    private String e;
    private String d;
    private Handler g;
    private long h = 0L;

    // Runs after the debounce delay scheduled in a(String)
    private Runnable i = new Runnable() {
        @Override
        public final void run() {
            if (TextUtils.isEmpty(e) || e.length() > 10) {
                return;
            }
            com.qiyukf.unicorn.e.a.e.d message = new com.qiyukf.unicorn.e.a.e.d();
            message.a(d_2.g().c(f));
            message.a(e);
            c.a(message, f, false);

            d = e;
            h = System.currentTimeMillis();
        }
    };

    // Keeps only entries that contain the filter without being equal to it
    private void b(String filter) {
        if (TextUtils.isEmpty(filter)) {
            b.clear();
        } else {
            Iterator<com.qiyukf.unicorn.e.a.d.d.a> iterator = b.iterator();
            while (iterator.hasNext()) {
                com.qiyukf.unicorn.e.a.d.d.a item = iterator.next();
                // For example, with filter "ab" the entry "abc" stays, while "ab" and "xy" are
                // removed.
                if (!item.a().contains(filter) || item.a().equals(filter)) {
                    iterator.remove();
                }
            }
        }

        c_3.notifyDataSetChanged();
        // The list is hidden when no entries remain.
        a_4.setVisibility(b.size() == 0 ? View.GONE : View.VISIBLE);
    }

    public final void a(final Context context, View root, String sessionId, final a_2 listener) {
        this.f = sessionId;

        a_4 = root.findViewById(R.id.ysf_quick_reply_list_view);
        c_3 = new d<>(context, b, new com.qiyukf.nim.uikit.common.a.c(b.class));
        a_4.setAdapter(c_3);
        a_4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    com.qiyukf.unicorn.e.a.d.d.a item = (com.qiyukf.unicorn.e.a.d.d.a) c_3.getItem(position);
                    if (item != null) {
                        listener.a(item);
                        // Storing the picked text in d stops a(String) from scheduling a request
                        // when the input then equals that text, unless b is empty.
                        d = item.a();
                    }
                }
            }
        });

        g = com.qiyukf.nimlib.d.a.c.a.b(context);
    }

    public final void a(String query) {
        f options = d_2.g().j(f);
        // With no options or the feature off, the list is emptied and nothing is scheduled.
        if (options == null || !options.a()) {
            if (b != null && b.size() > 0) {
                b.clear();
                c_3.notifyDataSetChanged();
            }
            return;
        }

        // Text that is empty or longer than 10 characters becomes "".
        if (TextUtils.isEmpty(query) || query.length() > 10) {
            query = "";
        }
        // A request is scheduled only for text that differs from the last one sent or picked, or
        // when there are no entries to filter.
        if (!query.equals(d) || b.size() == 0) {
            // Cancelling first keeps at most one request pending, so fast typing keeps pushing the
            // send back.
            g.removeCallbacks(i);

            // Delay the request so that it runs at most once per configured interval, but not sooner than 50 ms
            long time = System.currentTimeMillis() - h;
            long interval = (long) (options.b() * 1000);
            // With options.b() at 1.5, interval is 1500 ms: 400 ms after the last send the delay
            // is 1100 ms; 2000 ms after it, 1500 - 2000 is negative and becomes 50 ms. With h
            // still 0, the delay is 50 ms.
            time = Math.max(Math.min(interval - time, interval), 50);
            g.postDelayed(i, time);
        }

        e = query;

        c_3.a(e);
        b(e);
    }

    public final void a(List<com.qiyukf.unicorn.e.a.d.d.a> list) {
        b.clear();
        b.addAll(list);

        b(e);
    }

    public interface a_2 {
        void a(com.qiyukf.unicorn.e.a.d.d.a item);
    }
}
