/*
 * Holds the two text cells of one remaining-balance row and fills them from a CardSurplus. After
 * inflate or bind, the caller sets the model with setData, which raises bit 0x1, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the object's lock
 * and, if either is set, writes the product name and the usable amount from the model's fields.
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

/**
 * Binds one CardSurplus to the item_card_remain row: the product the card still covers and the
 * amount left. CardSurplus holds plain strings, so the row is only re-read when data is set again.
 */
public class ItemCardRemainBinding extends ViewDataBinding  {

    /**
     * There are no included layouts and no views with ids, so mapBindings receives null for both.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @Nullable
    private com.zallevan.zendevo.model.CardSurplus mData;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemCardRemainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots are passed, so nothing in the model is watched between setData
        // calls.
        super(bindingComponent, root, 0);
        // There are 3 bound views: the root LinearLayout at index 0 and two text cells.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The view tags are cleared after mapping, since they were only needed to find the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough to make the next executeBindings write both cells.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The result is true while any dirty bit remains, including the all-ones value set at
            // field initialisation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 3 is handled; other ids return false, and a value of the wrong type throws on
        // the cast.
        boolean variableSet = true;
        // 3 is BR.data
        if (3 == variableId) {
            setData((com.zallevan.zendevo.model.CardSurplus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.zallevan.zendevo.model.CardSurplus Data) {
        // The model is stored before the bit is raised, so the following pass sees it; null clears
        // both cells.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners learn that property 3 changed, and the rebind is queued, not run here.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.zallevan.zendevo.model.CardSurplus getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable slots, so no field change is ever accepted.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a change made during binding sets
            // a new bit and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataProname = null;
        com.zallevan.zendevo.model.CardSurplus data = mData;
        java.lang.String dataFusableAmount = null;

        // Either the data bit or the refresh bit triggers a full reread through mask 0x3.
        if ((dirtyFlags & 0x3L) != 0) {



                // For a null model both locals stay null and both cells get null text.
                if (data != null) {
                    // read data.proname
                    dataProname = data.proname;
                    // read data.fusable_amount
                    dataFusableAmount = data.fusable_amount;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataProname);
            // Cell 1 takes the product name and cell 2 the usable amount, both written exactly as
            // stored.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataFusableAmount);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemCardRemainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component from DataBindingUtil is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCardRemainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A parent, when given, supplies layout params, and the row is attached only when
        // attachToRoot is true.
        return DataBindingUtil.<ItemCardRemainBinding>inflate(inflater, R.layout.item_card_remain, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCardRemainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCardRemainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The row is inflated without a parent and then checked by bind.
        return bind(inflater.inflate(R.layout.item_card_remain, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCardRemainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCardRemainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker, including one whose tag the constructor
        // already cleared, makes this method throw a RuntimeException.
        if (!"layout/item_card_remain_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCardRemainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
