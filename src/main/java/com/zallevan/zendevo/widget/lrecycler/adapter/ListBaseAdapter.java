/*
 * Base adapter for single-layout lists inside a vlayout DelegateAdapter. It keeps the data list,
 * inflates one layout per row from getLayoutId() and hands binding to subclasses through
 * onBindItemHolder. Its list-editing methods pair each change to mDataList with the matching
 * RecyclerView notification, so the view stays in step with the data. A layout helper can be
 * passed in; without one, a linear layout is used.
 */
package com.zallevan.zendevo.widget.lrecycler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ListBaseAdapter<T> extends DelegateAdapter.Adapter<SuperViewHolder> {
    protected Context mContext;
    protected List<T> mDataList = new ArrayList<>(); //存放数据的集合
    private LayoutInflater mInflater;
    private LayoutHelper helper;

    public ListBaseAdapter(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The helper passed here is returned by onCreateLayoutHelper in place of the linear default.
     */
    public ListBaseAdapter(Context context, LayoutHelper helper) {
        this(context);
        this.helper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A null helper is replaced on first request, and the same instance is returned after
        // that.
        if (helper == null)
            helper = new LinearLayoutHelper();
        return helper;
    }

    public abstract int getLayoutId();

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(getLayoutId(), parent, false);
        return new SuperViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind. A non-empty one goes to the partial-update
        // hook, which does nothing unless a subclass overrides it.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            onBindItemHolder(holder, position, payloads);
        }
    }

    /**
     * 抽象方法 用于绑定数据
     *
     * @param holder       ViewHolder
     * @param position     int
     */
    public abstract void onBindItemHolder(SuperViewHolder holder, final int position);

    /**
     * Returns the total number of items in the data set hold by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        // This is the live list, not a copy. Changes made through it send no notification, so the
        // adapter must be told separately.
        return mDataList;
    }

    public void setDataList(Collection<T> list) {
        // Clears and then copies the contents, so the caller's collection is not kept. A null
        // argument fails at addAll after the old data is already cleared.
        this.mDataList.clear();
        this.mDataList.addAll(list);
        this.notifyDataSetChanged();
    }

    public void addAll(Collection<T> list) {
        // The old size is read before adding, so it becomes the index of the first new row. With 3
        // items and 2 added, the inserted range is (3, 2).
        int lastIndex = this.mDataList.size();
        // addAll returns false for an empty collection, so nothing is sent in that case.
        if (this.mDataList.addAll(list)) {
            notifyItemRangeInserted(lastIndex, list.size());
        }

    }

    /**
     * 删除指定位置的数据
     *
     * @param position int
     */
    public void remove(int position) {
        this.mDataList.remove(position);
        this.notifyItemRemoved(position);
        // Rows after the removed one shift up and must rebind with their new positions. With 5
        // items and index 1 removed, the range is (1, 3). Removing the last item leaves position
        // equal to the new size, so nothing follows it.
        if (position != getDataList().size())
            notifyItemRangeChanged(position, mDataList.size() - position);
    }

    /**
     * Clear data list
     */
    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * 局部刷新  单独对需要更新的数据进行局部刷新
     *
     * @param holder       放置view的容器
     * @param position     需要更新的数据的位置
     * @param payloads     需要更新的数据
     */
    public void onBindItemHolder(SuperViewHolder holder, final int position, List<Object> payloads) {

    }
}
