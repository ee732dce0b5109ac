// Stand-in for the Qiyu customer-service SDK (com.qiyukf, a hosted service not rebuilt here):
// only the members this app calls, under the names the app's a.java uses.
package com.qiyukf.nim.uikit.common.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list the caller owns; each row is shown by a holder from c, which also
 * gets the filter text set with a(String).
 */
public class d<T> extends BaseAdapter {

    private final Context context;
    private final List<T> items;
    private final c holders;
    private String filter;

    public d(Context context, List<T> items, c holders) {
        this.context = context;
        this.items = items;
        this.holders = holders;
    }

    /**
     * Sets the filter text the rows show; the caller refreshes the list.
     */
    public void a(String filter) {
        this.filter = filter;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder<T> holder;
        if (convertView == null) {
            holder = holders.newHolder();
            convertView = holder.create(context, parent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder<T>) convertView.getTag();
        }
        holder.bind(items.get(position), filter);
        return convertView;
    }
}
