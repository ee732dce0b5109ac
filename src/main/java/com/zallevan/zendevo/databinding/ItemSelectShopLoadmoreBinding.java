/*
 * Binds a single TextView, which is the layout's root, to the title of a
 * SelectShopActivity.LoadMore. setData stores the item and sets bit 0x1, and invalidateAll sets
 * 0x2. executeBindings copies data.title into the text whenever either bit is set. Nothing is
 * observed, so a new title on the same object appears only after setData or invalidateAll.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.zallevan.zendevo.acitity.SelectShopActivity;

public class ItemSelectShopLoadmoreBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView mboundView0;
    @Nullable
    private SelectShopActivity.LoadMore mData;

    public ItemSelectShopLoadmoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observer slots are reserved, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // One binding index: the root itself is the text view, at index 0.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs and sets the text, null if no item was
        // given yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 stands for "no variable" and falls inside the 0x3 mask that executeBindings
            // checks.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 3 is routed to setData, and any other id returns false so the caller knows it
        // was not taken.
        if (3 == variableId) {
            setData((SelectShopActivity.LoadMore) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable SelectShopActivity.LoadMore Data) {
        // Bit 0x1 marks the new item. notifyPropertyChanged uses the same id 3 as setVariable, and
        // the rebind request schedules executeBindings.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public SelectShopActivity.LoadMore getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step keeps a setData that arrives
            // mid-pass from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        com.zallevan.zendevo.acitity.SelectShopActivity.LoadMore data = mData;

        if ((dirtyFlags & 0x3L) != 0) {



            // With null data the title stays null, so the next write clears the text.
            if (data != null) {
                // read data.title
                dataTitle = data.title;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs for bit 0x1 or 0x2. Example: after setData, dirtyFlags is 0x1, 0x1 & 0x3 is
            // non-zero, and the text is rewritten.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, dataTitle);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemSelectShopLoadmoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSelectShopLoadmoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent and attachToRoot pass straight to DataBindingUtil with layout
        // item_select_shop_loadmore.
        return android.databinding.DataBindingUtil.<ItemSelectShopLoadmoreBinding>inflate(inflater, com.zallevan.zendevo.R.layout.item_select_shop_loadmore, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSelectShopLoadmoreBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSelectShopLoadmoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and binds through the tag check below.
        return bind(inflater.inflate(com.zallevan.zendevo.R.layout.item_select_shop_loadmore, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSelectShopLoadmoreBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSelectShopLoadmoreBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A wrong or missing tag throws RuntimeException instead of building a binding over the
        // wrong views.
        if (!"layout/item_select_shop_loadmore_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSelectShopLoadmoreBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag mapping end*/
}
