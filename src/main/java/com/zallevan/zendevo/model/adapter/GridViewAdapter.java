package com.zallevan.zendevo.model.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.ProductTypeModel;

import java.util.List;

/**
 * 分类页的商品类型宫格：每格一个图标和名称。The list may be null, which shows no cells.
 */
public class GridViewAdapter extends BaseAdapter {

    private Context context;
    private List<ProductTypeModel> productTypeModels;

    public GridViewAdapter(Context context, List<ProductTypeModel> productTypeModels) {
        this.context = context;
        this.productTypeModels = productTypeModels;
    }

    @Override
    public int getCount() {
        return productTypeModels == null ? 0 : productTypeModels.size();
    }

    @Override
    public ProductTypeModel getItem(int position) {
        return productTypeModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_adapter_item, parent, false);
            holder = new ViewHolder();
            holder.iv_icon = convertView.findViewById(R.id.iv_icon);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProductTypeModel productTypeModel = getItem(position);
        holder.tv_name.setText(productTypeModel.name);
        // 没有图标时显示默认图
        if (TextUtils.isEmpty(productTypeModel.icon)) {
            Picasso.with(context).cancelRequest(holder.iv_icon);
            holder.iv_icon.setImageResource(R.drawable.common_img_default);
        } else {
            Picasso.with(context).load(productTypeModel.icon).placeholder(R.drawable.common_img_default).into(holder.iv_icon);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_icon;
        TextView tv_name;
    }
}
