/*
 * Binds one list row, a LinearLayout holding a TextView, to the title of a
 * SelectOnlineActivity.Select. That title is an ObservableField<String>, so the binding listens to
 * it. setData stores the item and sets bit 0x2. executeBindings then reads data.title, registers
 * that field in observer slot 0 and copies its current value into the text. Later set calls on the
 * field come back through onFieldChange, set bit 0x1 and ask for another pass. The static inflate
 * and bind methods build or check the view tree before the constructor wires the two views.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallevan.zendevo.acitity.SelectOnlineActivity;

public class ItemSelectOnlineSelectBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private SelectOnlineActivity.Select mData;

    public ItemSelectOnlineSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observer slot, the slot executeBindings fills with data.title.
        super(bindingComponent, root, 1);
        // Two views carry binding indices: 0 is the root layout and 1 is the title text. Neither
        // has an id, so both stay private.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starting fully dirty makes the first pass run even if setData is never called; the text
        // is then set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 stands for "no variable". Any bit under the 0x7 mask makes executeBindings redo
            // the whole read and write.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true after any setVariable, setData or title change until executeBindings
            // zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 3 is routed to setData, and other ids return false. A value of the wrong type
        // fails the cast with ClassCastException.
        if (3 == variableId) {
            setData((SelectOnlineActivity.Select) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable SelectOnlineActivity.Select Data) {
        // Only the dirty bits are guarded by the lock, not this field. Bit 0x2 marks a new item.
        // notifyPropertyChanged uses the same id 3 that setVariable accepts.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public SelectOnlineActivity.Select getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, holding data.title, is the only observed slot; any other slot is ignored and
        // returns false.
        switch (localFieldId) {
            case 0:
                return onChangeDataTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDataTitle(ObservableField<String> DataTitle, int fieldId) {
        // A set on an ObservableField reports field id 0. Other ids leave the flags alone and
        // return false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed in one locked step. A change that lands while this
            // pass runs sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitleGet = null;
        com.zallevan.zendevo.acitity.SelectOnlineActivity.Select data = mData;
        android.databinding.ObservableField<java.lang.String> dataTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if (data != null) {
                // read data.title
                dataTitle = data.title;
            }
            // This runs even when dataTitle is null, so moving to another item or to null detaches
            // the listener from the old title field. Without it the old field would keep driving
            // this row.
            updateRegistration(0, dataTitle);


            // With null data or a null title field, dataTitleGet stays null and the TextView is
            // cleared.
            if (dataTitle != null) {
                // read data.title.get()
                dataTitleGet = dataTitle.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, dataTitleGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemSelectOnlineSelectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSelectOnlineSelectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemSelectOnlineSelectBinding>inflate(inflater, com.zallevan.zendevo.R.layout.item_select_online_select, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSelectOnlineSelectBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSelectOnlineSelectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zallevan.zendevo.R.layout.item_select_online_select, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSelectOnlineSelectBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSelectOnlineSelectBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not inflated from item_select_online_select, including one with no tag, is
        // rejected with RuntimeException before construction.
        if (!"layout/item_select_online_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSelectOnlineSelectBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data.title
        flag 1 (0x2L): data
        flag 2 (0x4L): null
        flag mapping end*/
}
