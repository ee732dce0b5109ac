/*
 * Exposes the views of activity_category as public final fields of one object: the back and more
 * icons, the title, a fragment container, and a bottom bar with basket, counts, price, warning,
 * pay and go-other controls. sViewsWithIds maps each view id to a slot number, the constructor has
 * mapBindings fill a 14-slot array from the view tree, and it casts each slot into its field. No
 * variable or observable exists, so the dirty flag only records whether executeBindings has run,
 * and that method binds nothing. Instances come from the static inflate and bind methods, and each
 * of them ends in the constructor once the layout tag check has passed.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallevan.zendevo.R;

/**
 * activity_category has no variables. CategoryActivity sets it as a plain content view and finds
 * its views by id, so every view here is only an id lookup.
 */
public class ActivityCategoryBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each key is a view id and each value is that view's index in the array that mapBindings
        // returns.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the views found by id take slots 1 to 13 in layout order.
        sViewsWithIds.put(R.id.img_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_more, 3);
        sViewsWithIds.put(R.id.fragment_container, 4);
        sViewsWithIds.put(R.id.layout_bottom, 5);
        sViewsWithIds.put(R.id.image_basket, 6);
        sViewsWithIds.put(R.id.tv_count, 7);
        sViewsWithIds.put(R.id.tv_price, 8);
        sViewsWithIds.put(R.id.tv_warning, 9);
        sViewsWithIds.put(R.id.tv_pay, 10);
        sViewsWithIds.put(R.id.tv_go_other, 11);
        sViewsWithIds.put(R.id.layout_go_basket, 12);
        // tv_count_ is a separate view from tv_count (slot 7) and is exposed as tvCount_.
        sViewsWithIds.put(R.id.tv_count_, 13);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout fragmentContainer;
    @NonNull
    public final android.widget.ImageView imageBasket;
    @NonNull
    public final android.widget.ImageView imgBack;
    @NonNull
    public final android.widget.LinearLayout layoutBottom;
    @NonNull
    public final android.widget.RelativeLayout layoutGoBasket;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvCount;
    @NonNull
    public final android.widget.TextView tvCount_;
    @NonNull
    public final android.widget.TextView tvGoOther;
    @NonNull
    public final android.widget.ImageView tvMore;
    @NonNull
    public final android.widget.TextView tvPay;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvWarning;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size of 14 is the highest slot (13) plus one. If a new id is added with slot 14,
        // this size has to grow with it, or that slot does not fit in the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.fragmentContainer = (android.widget.FrameLayout) bindings[4];
        this.imageBasket = (android.widget.ImageView) bindings[6];
        this.imgBack = (android.widget.ImageView) bindings[1];
        this.layoutBottom = (android.widget.LinearLayout) bindings[5];
        this.layoutGoBasket = (android.widget.RelativeLayout) bindings[12];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the root has its tag cleared, which removes the layout marker so that bind rejects
        // this view from now on.
        this.mboundView0.setTag(null);
        this.tvCount = (android.widget.TextView) bindings[7];
        this.tvCount_ = (android.widget.TextView) bindings[13];
        this.tvGoOther = (android.widget.TextView) bindings[11];
        // tvMore is cast to ImageView in spite of its tv prefix. Every cast here must match the
        // view's type in the layout, or the constructor throws a ClassCastException.
        this.tvMore = (android.widget.ImageView) bindings[3];
        this.tvPay = (android.widget.TextView) bindings[10];
        this.tvPrice = (android.widget.TextView) bindings[8];
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.tvWarning = (android.widget.TextView) bindings[9];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag, 0x1, covers the whole binding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from construction until the first executeBindings run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted and ignored, because the layout declares none.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no field is registered for change events.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside the lock keeps a concurrent invalidateAll from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate applies the usual LayoutInflater parent and attach rules and
        // passes the optional component on.
        return (ActivityCategoryBinding)DataBindingUtil.<ActivityCategoryBinding>inflate(inflater, R.layout.activity_category, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the layout params of the root come from nothing, and bind performs the
        // tag check.
        return bind(inflater.inflate(R.layout.activity_category, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of activity_category carries the tag "layout/activity_category_0"; any other
        // view is refused with a RuntimeException.
        if (!"layout/activity_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCategoryBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
