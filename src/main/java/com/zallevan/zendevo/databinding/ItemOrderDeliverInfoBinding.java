/*
 * Binds a delivery info row to a DeliveryInfo object by copying its title and time strings into
 * two text views. It observes no fields, so the only dirty causes are setData (bit 1) and
 * invalidateAll (bit 2). The constructor invalidates once so the first pass runs. executeBindings
 * reads the plain fields only when one of those bits is set.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.OrderDetailActivityV2.DeliveryInfo;

public class ItemOrderDeliverInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * Bits: 1 model replaced, 2 full invalidation; 3 covers both.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private DeliveryInfo mData;

    public ItemOrderDeliverInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, which is why onFieldChange below always returns false.
        super(bindingComponent, root, 0);
        // Three views are mapped by position: 0 root, 1 title text, 2 time text.
        Object[] objects = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) objects[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) objects[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) objects[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemOrderDeliverInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderDeliverInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemOrderDeliverInfoBinding) DataBindingUtil.inflate(inflater, R.layout.item_order_deliver_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemOrderDeliverInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderDeliverInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_order_deliver_info, null, false), bindingComponent);
    }

    @NonNull
    public static ItemOrderDeliverInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderDeliverInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/item_order_deliver_info_0".equals(view.getTag())) {
            return new ItemOrderDeliverInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside the mask 3 used by executeBindings, so this alone rewrites both
            // texts.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Id 3 is the same id that setData passes to notifyPropertyChanged; any other id is refused
     * and false is returned.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 3:
                setData((DeliveryInfo) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setData(@Nullable DeliveryInfo Data) {
        this.mData = Data;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public DeliveryInfo getData() {
        return this.mData;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so there are no field change events to handle.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DeliveryInfo Data = this.mData;
        String time = null;
        String title = null;
        // time and title are plain fields read only here. Later writes to them reach the views
        // only after setData or invalidateAll triggers another pass. With a null model both texts
        // are set to null, which clears the row.
        if ((dirtyFlags & 3) != 0 && Data != null) {
            time = Data.time;
            title = Data.title;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
            TextViewBindingAdapter.setText(this.mboundView2, time);
        }
    }
}
