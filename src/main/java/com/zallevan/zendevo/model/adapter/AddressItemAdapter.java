/*
 * Shows AddressModel entries through BaseRecyclerAdapter, binding the same address_item row as
 * AddressAdapter. onBindViewHolder receives the row's item along with its position and fills name,
 * phone, address and default mark. It forwards checkbox, edit and delete clicks with that position
 * to the callback given at construction. The adapter does not change the data or is_default
 * itself, so the callback owner must update and refresh.
 */
package com.zallevan.zendevo.model.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import zendevo.zallevan.com.widget.adapter.BaseRecyclerAdapter;
import zendevo.zallevan.com.widget.adapter.BaseRecyclerAdapter.BaseRecyclerViewHolder;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.AddressModel;

import java.util.List;

public class AddressItemAdapter extends BaseRecyclerAdapter<BaseRecyclerViewHolder, AddressModel> {
    
    /**
     * Null is allowed and turns every click into a no-op.
     */
    private onViewClickCallback onViewClickCallback;
    
    public AddressItemAdapter(List<AddressModel> datas, onViewClickCallback callback) {
        super(datas);
        onViewClickCallback = callback;
    }


    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position, AddressModel item) {
        // The cast relies on this adapter's holders being MyViewHolder instances, as the
        // two-argument createViewHolder builds. A holder of another type would throw
        // ClassCastException here.
        MyViewHolder myHolder = (MyViewHolder) holder;
        
        // Consignee and phone are only set when non-empty. An empty value clears the recycled
        // row's old text.
        if (!TextUtils.isEmpty(item.consignee)) {
            myHolder.tv_receiver.setText(item.consignee);
        } else {
            myHolder.tv_receiver.setText("");
        }
        if (!TextUtils.isEmpty(item.telphone)) {
            myHolder.tv_phone.setText(item.telphone);
        } else {
            myHolder.tv_phone.setText("");
        }
        myHolder.tv_address.setText(item.addressStr);
        // "1" marks the default: a checked box labelled 默认地址. Any other value gives an unchecked
        // box offering 设为默认.
        if (item.is_default.equals("1")) {
            myHolder.cb_default_address.setChecked(true);
            myHolder.tv_default_address.setText("默认地址");
        } else {
            myHolder.cb_default_address.setChecked(false);
            myHolder.tv_default_address.setText("设为默认");
        }
        // The box toggles its own look on click. Only the position is reported, and the next bind
        // sets the box back from is_default.
        myHolder.cb_default_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClickCallback != null) {
                    // position is fixed at bind time, so after the list changes the adapter must
                    // be notified before clicks report current positions.
                    onViewClickCallback.onSetDefaultClick(position);
                }
            }
        });
        myHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClickCallback != null) {
                    onViewClickCallback.onEditClick(position);
                }
            }
        });
        myHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClickCallback != null) {
                    onViewClickCallback.onDeleteClick(position);
                }
            }
        });
    }
    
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
    
    @Override
    public BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Forwards unchanged to BaseRecyclerAdapter's three-argument version.
        return super.createViewHolder(inflater, parent, viewType);
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        // Builds the row without a parent view, so the holder is created from the inflater and
        // view type alone.
        return new MyViewHolder(inflater.inflate(R.layout.address_item, null));
    }


    public class MyViewHolder extends BaseRecyclerViewHolder {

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
}
