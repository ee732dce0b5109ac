/*
 * Connects the item_confirm_order_dilivery_online layout, whose only bound view is its root
 * LinearLayout, to an optional ConfirmOrderActivityV2.OnLineWay held as the data variable. The
 * static inflate and bind methods create an instance, and the constructor marks it dirty.
 * executeBindings then clears the flags without writing to any view, so the stored object is
 * reachable through getData but does not change what is shown.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallevan.zendevo.R;

public class ItemConfirmOrderDiliveryOnlineBinding extends ViewDataBinding {

    /**
     * Both are null because the layout has no included layouts and no views found only by id, so
     * mapBindings sees only the tagged root.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private com.zallevan.zendevo.acitity.ConfirmOrderActivityV2.OnLineWay mData;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemConfirmOrderDiliveryOnlineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the one tagged view, the root in slot 0, into an array of size 1. The super
        // call passes 0 because this binding tracks no observable fields.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tag is needed only for lookup and for bind's check, so it is cleared here.
        // setRootTag then stores this binding on the root, where DataBindingUtil can find it from
        // the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the only dirty bit this binding uses. Any nonzero value makes
                // hasPendingBindings return true until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that writers use, so a flag set on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the "data" variable
        if (3 == variableId) {
            setData((com.zallevan.zendevo.acitity.ConfirmOrderActivityV2.OnLineWay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference, and null is accepted. No dirty bit is set and no rebind is
     * requested.
     */
    public void setData(@Nullable com.zallevan.zendevo.acitity.ConfirmOrderActivityV2.OnLineWay Data) {
        this.mData = Data;
    }
    @Nullable
    public com.zallevan.zendevo.acitity.ConfirmOrderActivityV2.OnLineWay getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are ever registered, so there is no change to react to.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. No view writes follow, because the layout
        // has no bound expressions.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemConfirmOrderDiliveryOnlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemConfirmOrderDiliveryOnlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates the layout into root, attaching it only if attachToRoot
        // is true, and returns the binding built for it.
        return (ItemConfirmOrderDiliveryOnlineBinding) DataBindingUtil.inflate(inflater,
                R.layout.item_confirm_order_dilivery_online, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemConfirmOrderDiliveryOnlineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemConfirmOrderDiliveryOnlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates and wraps the view through bind.
        return bind(inflater.inflate(R.layout.item_confirm_order_dilivery_online, null, false), bindingComponent);
    }

    @NonNull
    public static ItemConfirmOrderDiliveryOnlineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemConfirmOrderDiliveryOnlineBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag only until a binding is made from it. A view
        // from any other layout, or one already bound, fails with a RuntimeException.
        if (!"layout/item_confirm_order_dilivery_online_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemConfirmOrderDiliveryOnlineBinding(bindingComponent, view);
    }
}
