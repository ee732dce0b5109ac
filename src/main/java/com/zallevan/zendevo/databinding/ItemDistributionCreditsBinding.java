/*
 * Keeps a four-TextView credit row in step with a view model whose title, count, number, time and
 * isAdd are observable. Each of those fields has its own listener slot, 0 to 4, and a change in a
 * slot sets only that slot's dirty bit, so executeBindings rereads and rewrites only the views
 * that depend on that field. setData sets bit 0x20 and invalidateAll sets bit 0x40; both fall
 * inside every mask and refresh the whole row. The count view takes both the count text and a
 * colour chosen from isAdd. Each pass re-registers the fields it reads, so a new model moves all
 * five listeners onto its own fields.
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
 * Binds one CreditsViewModel to the item_distribution_credits row: title, number, time and the
 * credit count, green when credits were added and orange when spent. All five fields are
 * observable (slots 0 to 4), so each view follows its own field.
 */
public class ItemDistributionCreditsBinding extends ViewDataBinding  {

    /**
     * Null: no included layouts and no id-only views, so views are found by binding tags alone.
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
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    @Nullable
    private com.zallevan.zendevo.acitity.distribution.CreditsViewModel mData;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemDistributionCreditsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five observable slots, one per watched field; the slot numbers are the localFieldId
        // values that onFieldChange switches on.
        super(bindingComponent, root, 5);
        // Five tagged views: 0 the root LinearLayout, then 1 title, 2 number, 3 time and 4 count.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask used by executeBindings, so this single bit refreshes all
                // four TextViews and the count colour.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is BR.data
        if (3 == variableId) {
            // A value of another type makes this cast throw a ClassCastException.
            setData((com.zallevan.zendevo.acitity.distribution.CreditsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.zallevan.zendevo.acitity.distribution.CreditsViewModel Data) {
        this.mData = Data;
        synchronized(this) {
            // 0x20 is part of each block mask (0x61, 0x62, 0x64, 0x68, 0x70), so a new model
            // rereads all five fields and re-registers all five listeners.
            mDirtyFlags |= 0x20L;
        }
        // Listeners are told of the change before the rebind is scheduled; the views update only
        // when executeBindings runs.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.zallevan.zendevo.acitity.distribution.CreditsViewModel getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the updateRegistration calls in executeBindings; a mismatch
        // would cast the changed object to the wrong type, as slot 4 holds an ObservableBoolean
        // and the others ObservableFields.
        switch (localFieldId) {
            case 0 :
                return onChangeDataTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDataCount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeDataNumber((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeDataTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeDataIsAdd((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataTitle(android.databinding.ObservableField<java.lang.String> DataTitle, int fieldId) {
        // Only fieldId 0, the change id for the field as a whole, marks the row dirty; returning
        // true makes the base class schedule a rebind, while false leaves the row untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataCount(android.databinding.ObservableField<java.lang.String> DataCount, int fieldId) {
        // Count maps to bit 0x2, which only the 0x62 mask reads, so a count change rewrites the
        // count text but leaves its colour.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataNumber(android.databinding.ObservableField<java.lang.String> DataNumber, int fieldId) {
        // Number maps to bit 0x4, read only by the 0x64 mask for mboundView2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataTime(android.databinding.ObservableField<java.lang.String> DataTime, int fieldId) {
        // Time maps to bit 0x8, read only by the 0x68 mask for mboundView3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataIsAdd(android.databinding.ObservableBoolean DataIsAdd, int fieldId) {
        // isAdd maps to bit 0x10, read by the 0x70 mask that picks and applies the count colour.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits under the lock lets a field change that lands during
            // this pass set bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> dataTitle = null;
        java.lang.String dataTitleGet = null;
        android.databinding.ObservableField<java.lang.String> dataCount = null;
        java.lang.String dataCountGet = null;
        android.databinding.ObservableField<java.lang.String> dataNumber = null;
        java.lang.String dataNumberGet = null;
        android.databinding.ObservableField<java.lang.String> dataTime = null;
        java.lang.String dataTimeGet = null;
        android.databinding.ObservableBoolean dataIsAdd = null;
        boolean dataIsAddGet = false;
        // Stays 0 unless the isAdd block runs; it is applied only under that same 0x70 mask, so 0
        // is never written as a colour.
        int dataIsAddMboundView4AndroidColorMainColorMboundView4AndroidColorColorAccent = 0;
        com.zallevan.zendevo.acitity.distribution.CreditsViewModel data = mData;

        // 0x7f covers bits 0 to 6, that is every slot plus data and invalidate; the 0x80 and 0x100
        // bits are only added later in this pass.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is title (0x1) plus data (0x20) and invalidate (0x40). Example:
            // title.set("New") after binding sets only 0x1, so of the five blocks only this one
            // runs and only mboundView1 is rewritten.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (data != null) {
                        // read data.title
                        dataTitle = data.title;
                    }
                    // Moves listener slot 0 onto the current title field; a null field leaves the
                    // slot without a listener, and a field this slot watched before no longer
                    // drives the row.
                    updateRegistration(0, dataTitle);


                    // A null field leaves the text null, and the TextView is handed null.
                    if (dataTitle != null) {
                        // read data.title.get()
                        dataTitleGet = dataTitle.get();
                    }
            }
            // 0x62 is count (0x2) with data and invalidate; the field is re-registered in slot 1
            // before being read.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (data != null) {
                        // read data.count
                        dataCount = data.count;
                    }
                    updateRegistration(1, dataCount);


                    if (dataCount != null) {
                        // read data.count.get()
                        dataCountGet = dataCount.get();
                    }
            }
            // 0x64 is number (0x4) with data and invalidate, registered in slot 2.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (data != null) {
                        // read data.number
                        dataNumber = data.number;
                    }
                    updateRegistration(2, dataNumber);


                    if (dataNumber != null) {
                        // read data.number.get()
                        dataNumberGet = dataNumber.get();
                    }
            }
            // 0x68 is time (0x8) with data and invalidate, registered in slot 3.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (data != null) {
                        // read data.time
                        dataTime = data.time;
                    }
                    updateRegistration(3, dataTime);


                    if (dataTime != null) {
                        // read data.time.get()
                        dataTimeGet = dataTime.get();
                    }
            }
            // 0x70 is isAdd (0x10) with data and invalidate; with null data or a null isAdd the
            // value stays false, so the colorAccent branch is taken.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (data != null) {
                        // read data.isAdd
                        dataIsAdd = data.isAdd;
                    }
                    updateRegistration(4, dataIsAdd);


                    if (dataIsAdd != null) {
                        // read data.isAdd.get()
                        dataIsAddGet = dataIsAdd.get();
                    }
                // Records in the local copy which colour branch was taken: 0x100 for true, 0x80
                // for false.
                if((dirtyFlags & 0x70L) != 0) {
                    if(dataIsAddGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read data.isAdd.get() ? @color/main_color : @color/colorAccent
                    dataIsAddMboundView4AndroidColorMainColorMboundView4AndroidColorColorAccent = ((dataIsAddGet) ? (getColorFromResource(mboundView4, R.color.main_color)) : (getColorFromResource(mboundView4, R.color.colorAccent)));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataTitleGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataNumberGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataTimeGet);
        }
        // Count text and count colour sit under separate masks, so a count change (0x2) rewrites
        // only the text and an isAdd change (0x10) only recolours it.
        if ((dirtyFlags & 0x62L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataCountGet);
        }
        // Applies the colour resolved from mboundView4's context: R.color.main_color when isAdd is
        // true, R.color.colorAccent otherwise.
        if ((dirtyFlags & 0x70L) != 0) {
            // api target 1

            this.mboundView4.setTextColor(dataIsAddMboundView4AndroidColorMainColorMboundView4AndroidColorColorAccent);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemDistributionCreditsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDistributionCreditsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent is attached only when attachToRoot is true; otherwise it can still supply
        // layout parameters.
        return DataBindingUtil.<ItemDistributionCreditsBinding>inflate(inflater, R.layout.item_distribution_credits, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDistributionCreditsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDistributionCreditsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the row is inflated without parent layout parameters, and bind
        // then checks the tag.
        return bind(inflater.inflate(R.layout.item_distribution_credits, null, false), bindingComponent);
    }
    @NonNull
    public static ItemDistributionCreditsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDistributionCreditsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must name this layout; a view from another layout throws instead of being
        // cast into these fields.
        if (!"layout/item_distribution_credits_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDistributionCreditsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data.title
        flag 1 (0x2L): data.count
        flag 2 (0x4L): data.number
        flag 3 (0x8L): data.time
        flag 4 (0x10L): data.isAdd
        flag 5 (0x20L): data
        flag 6 (0x40L): null
        flag 7 (0x80L): data.isAdd.get() ? @color/main_color : @color/colorAccent
        flag 8 (0x100L): data.isAdd.get() ? @color/main_color : @color/colorAccent
    flag mapping end*/
    //end
}
