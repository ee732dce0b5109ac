/*
 * Binds the confirm_order_select_date layout to a ConfirmOrderActivityV2.SelectDateModel, whose
 * one observable date string is shown in a single TextView. setData and changes to the date field
 * only set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those
 * bits, re-registers on the current date field and writes its value into txtDate.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.ConfirmOrderActivityV2;

public class ConfirmOrderSelectDateBinding extends ViewDataBinding {
    
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView txtDate;

    @Nullable
    private ConfirmOrderActivityV2.SelectDateModel mData;
    /**
     * Bit 0x1 is the date field, 0x2 the data variable and 0x4 rebind everything. The
     * constructor's invalidateAll overwrites this starting value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ConfirmOrderSelectDateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot (local id 0, the date field) and two bound views.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtDate = (TextView) bindings[1];
        this.txtDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 3 is the only variable accepted; any other id returns false.
        if (3 == variableId) {
            setData((ConfirmOrderActivityV2.SelectDateModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable ConfirmOrderActivityV2.SelectDateModel Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0x7, so a new model makes the date field be re-read and
            // re-registered.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public ConfirmOrderActivityV2.SelectDateModel getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one executeBindings registers the date field under.
                return onChangeDataDate((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataDate(ObservableField<String> DataDate, int fieldId) {
        // fieldId 0 means the field's whole value changed; other ids cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so changes made during the pass set new
            // bits and trigger another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConfirmOrderActivityV2.SelectDateModel data = mData;
        android.databinding.ObservableField<java.lang.String> dataDate = null;
        java.lang.String dataDateDate = null;

        // 0x7 covers all three bits, so any dirty state re-reads the date. For example, a
        // date-only change (0x1) and a model swap (0x2) both pass.
        if ((dirtyFlags & 0x7L) != 0) {


                // read Data.date
                dataDate = (data != null) ? data.date : null;
                // Runs even for a null field, so the listener moves off the previous model's date.
                updateRegistration(0, dataDate);

                // With no model or no field, txtDate is given null.
                if (dataDate != null) {
                    // read Data.date.get()
                    dataDateDate = dataDate.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtDate, dataDateDate);
        }
    }
    @NonNull
    public static ConfirmOrderSelectDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ConfirmOrderSelectDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ConfirmOrderSelectDateBinding)DataBindingUtil.<ConfirmOrderSelectDateBinding>inflate(inflater, R.layout.confirm_order_select_date, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ConfirmOrderSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ConfirmOrderSelectDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.confirm_order_select_date, null, false), bindingComponent);
    }
    @NonNull
    public static ConfirmOrderSelectDateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ConfirmOrderSelectDateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must be tagged layout/confirm_order_select_date_0, otherwise a RuntimeException
        // is thrown.
        if (!"layout/confirm_order_select_date_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ConfirmOrderSelectDateBinding(bindingComponent, view);
    }
	/* flag mapping
        flag 0 (0x1L): Data.date
        flag 1 (0x2L): data
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
