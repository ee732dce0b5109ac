/*
 * Generic RecyclerView adapter over a List<T>. onCreateViewHolder hands off to createViewHolder
 * with a LayoutInflater from the parent. onBindViewHolder fetches the item at the position and
 * passes it to the subclass's three-argument overload. The list is held by reference, so changes
 * to it show only after the caller notifies the adapter.
 */
package zendevo.zallevan.com.widget.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 列表适配器基类：子类生成 ViewHolder，并在 onBindViewHolder 里拿到该位置的数据
 */
public abstract class BaseRecyclerAdapter<VH extends BaseRecyclerAdapter.BaseRecyclerViewHolder, T>
        extends RecyclerView.Adapter<VH> {

    protected List<T> mDatas;

    public BaseRecyclerAdapter(List<T> datas) {
        this.mDatas = datas;
    }

    /**
     * 默认交给 createViewHolder(inflater, viewType)
     */
    public VH createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Subclasses override this overload when they need the parent, for example to inflate
        // against it.
        return createViewHolder(inflater, viewType);
    }

    public abstract VH createViewHolder(LayoutInflater inflater, int viewType);

    public abstract void onBindViewHolder(VH holder, int position, T item);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // A null list never reaches this point, because getItemCount then reports 0.
        onBindViewHolder(holder, position, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

        public BaseRecyclerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
