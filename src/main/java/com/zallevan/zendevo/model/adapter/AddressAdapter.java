/*
 * Shows a list of AddressModel entries in a RecyclerView, one address_item row per entry. The
 * constructor stores the caller's list, context and callback. onBindViewHolder fills a row's name,
 * phone, address and default mark, and wires the checkbox, edit and delete views to report that
 * row's position to the callback. The adapter never changes the list or any is_default itself, so
 * after acting on a click the caller must update the data and notify the adapter for rows to
 * change.
 */
package com.zallevan.zendevo.model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.AddressModel;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied. Null is allowed and makes getItemCount return 0.
     */
    private List<AddressModel> mSourceDatas;
    private Context mContext;

    public AddressAdapter(Context context, List<AddressModel> datas, onViewClickCallback callback) {
        mContext = context;
        mSourceDatas = datas;
        onViewClickCallback = callback;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the row take its layout parameters
        // from parent while RecyclerView does the attaching.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.address_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (mSourceDatas != null && mSourceDatas.get(position) != null) {
            AddressModel model = mSourceDatas.get(position);
            // Consignee and phone are only set when non-empty. An empty value clears the recycled
            // row's old text.
            if (!TextUtils.isEmpty(model.consignee)) {
                holder.tv_receiver.setText(model.consignee);
            } else {
                holder.tv_receiver.setText("");
            }
            if (!TextUtils.isEmpty(model.telphone)) {
                holder.tv_phone.setText(model.telphone);
            } else {
                holder.tv_phone.setText("");
            }
            holder.tv_address.setText(model.addressStr);
            // A value of "1" marks the default address: the box is checked and labelled 默认地址. Any
            // other value unchecks it and offers 设为默认.
            if (model.is_default.equals("1")) {
                holder.cb_default_address.setChecked(true);
                holder.tv_default_address.setText("默认地址");
            } else {
                holder.cb_default_address.setChecked(false);
                holder.tv_default_address.setText("设为默认");
            }
            // Clicking the box toggles its own checked state at once, but the adapter only reports
            // the position. The box matches is_default again when the row is rebound.
            holder.cb_default_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickCallback != null) {
                        // position is the one captured at this bind. After inserts or removals the
                        // caller must notify, so rows rebind with current positions.
                        onViewClickCallback.onSetDefaultClick(position);
                    }
                }
            });
            holder.tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickCallback != null) {
                        onViewClickCallback.onEditClick(position);
                    }
                }
            });
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickCallback != null) {
                        onViewClickCallback.onDeleteClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (mSourceDatas != null) {
            return mSourceDatas.size();
        } else {
            return 0;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_receiver;
        public TextView tv_phone;
        public TextView tv_address;
        public TextView tv_delete;
        public TextView tv_edit;
        public TextView tv_default_address;
        public CheckBox cb_default_address;

        public MyViewHolder(View view) {
            super(view);
            tv_receiver = view.findViewById(R.id.tv_receiver);
            tv_phone = view.findViewById(R.id.tv_phone);
            tv_address = view.findViewById(R.id.tv_address);
            tv_delete = view.findViewById(R.id.tv_delete);
            tv_edit = view.findViewById(R.id.tv_edit);
            tv_default_address = view.findViewById(R.id.tv_default_address);
            cb_default_address = view.findViewById(R.id.cb_default_address);
        }
    }

    /***
     * 回调
     */
    private onViewClickCallback onViewClickCallback;

    public interface onViewClickCallback {

        /**
         * 设置默认地址
         */
        void onSetDefaultClick(int pos);

        /**
         * 编辑当前地址
         */
        void onEditClick(int pos);

        /**
         * 删除当前地址
         */
        void onDeleteClick(int pos);
    }
}
