/*
 * Gives ListView-style adapters a view-holder scheme. getView builds a holder through
 * createViewHolder only when no recycled view is offered and stores it in the view's tag. On reuse
 * it takes the holder back from the tag, then hands holder, position and item to onBindViewHolder.
 * Subclasses supply only those two methods.
 */
package com.zallevan.zendevo.model.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseAdapter<T extends BaseAdapter.BaseViewHolder, D> extends android.widget.BaseAdapter {

    private List<D> mDataList;

    public BaseAdapter(List<D> dataList) {
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null. It is read live, so changes show
        // after notifyDataSetChanged.
        return mDataList.size();
    }

    @Override
    public D getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<D> getDataList() {
        return mDataList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T holder;
        View view;
        if (convertView == null) {
            // The position is passed where createViewHolder expects a view type.
            holder = createViewHolder(LayoutInflater.from(parent.getContext()), position);
            view = holder.mView;
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (T) view.getTag();
        }
        onBindViewHolder(holder, position, getItem(position));
        return view;
    }

    public abstract void onBindViewHolder(T holder, int position, D item);

    public abstract T createViewHolder(LayoutInflater inflater, int viewType);

    public static abstract class BaseViewHolder {

        public final View mView;

        protected BaseViewHolder(View view) {
            mView = view;
        }

        /**
         * Unchecked cast: the assigned type must match the found view, or a ClassCastException is
         * thrown at the call site.
         */
        public <K extends View> K findView(int id) {
            return (K) mView.findViewById(id);
        }
    }
}
