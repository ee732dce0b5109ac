/*
 * Feeds a RecyclerView with CookInstance entries taken from the list passed to the constructor.
 * Each row is inflated from item_instance, and its views are looked up once in the ViewHolder.
 * onBindViewHolder then fills those views through Picasso and setText. Tapping a row looks up the
 * entry at the holder's current position and opens ProductDetailActivity with that entry's id.
 */
package com.zallevan.zendevo.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.ViewBindingAdapter;
import com.zallevan.zendevo.acitity.ProductDetailActivity;

import java.util.List;

public class InstanceAdapter extends RecyclerView.Adapter<InstanceAdapter.ViewHolder> {

    /**
     * This is the caller's list itself, not a copy; after it changes, the adapter must be notified
     * so the rows and getItemCount stay in step.
     */
    private List<CookInstance> mInstanceList;

    static class ViewHolder extends RecyclerView.ViewHolder {
        View instanceView;

        Context context;
        ImageView instanceImage;
        ImageView instanceAvatar;
        TextView instanceNikeName;
        TextView instanceDes;

        public ViewHolder(View itemView) {
            super(itemView);
            instanceView = itemView;
            // The item view's context is kept for the Picasso loads and for starting the detail
            // screen from the click listener.
            context = instanceView.getContext();
            instanceImage = itemView.findViewById(R.id.instance_image);
            instanceAvatar = itemView.findViewById(R.id.instance_avatar);
            instanceNikeName = itemView.findViewById(R.id.instance_nickname);
            instanceDes = itemView.findViewById(R.id.instance_des);

        }
    }

    public InstanceAdapter(List<CookInstance> instanceList) {
        mInstanceList = instanceList;
    }

    @Override
    public InstanceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_instance,
                parent, false);
        final InstanceAdapter.ViewHolder holder = new InstanceAdapter.ViewHolder(view);
        holder.instanceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because a holder is recycled across
                // positions. NO_POSITION means the row currently has no adapter position, for
                // example while it is being removed, so the click is dropped.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                CookInstance cookInstance = mInstanceList.get(position);
                ProductDetailActivity.start(holder.context, cookInstance.getId());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final InstanceAdapter.ViewHolder holder, int position) {
        CookInstance cookInstance = mInstanceList.get(position);
        Picasso.with(holder.context).load(cookInstance.getPic()).into(holder.instanceImage);
        // The avatar skips Picasso's memory cache and is passed through
        // ViewBindingAdapter.CircleTransform before it is shown.
        Picasso.with(holder.context).load(cookInstance.getAvatar())
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .transform(new ViewBindingAdapter.CircleTransform(holder.context))
                .into(holder.instanceAvatar);

        holder.instanceNikeName.setText(cookInstance.getNickName());
        holder.instanceDes.setText(cookInstance.getInstanceDes());
    }

    @Override
    public int getItemCount() {
        return mInstanceList.size();
    }
}
