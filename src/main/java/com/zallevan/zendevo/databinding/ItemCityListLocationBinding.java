/*
 * Holds the text cell of the location row and keeps it in step with a Location whose title is an
 * ObservableField. setData raises bit 0x2 and invalidateAll sets bit 0x4. executeBindings clears
 * the bits under the object's lock, registers a listener on the current title in slot 0 and writes
 * its value. When that title is later set, onChangeDataTitle raises bit 0x1, and the next pass
 * rewrites the cell without another setData.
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
 * Binds a CityListActivity.Location to the item_city_list_location row: the located city. title
 * is observable (slot 0), so the row follows later changes of the location's name.
 */
public class ItemCityListLocationBinding extends ViewDataBinding  {

    /**
     * The layout has no included layouts and no views with ids, so both tables are null.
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
    // variables
    @Nullable
    private com.zallevan.zendevo.acitity.CityListActivity.Location mData;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemCityListLocationBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot is reserved; slot 0 watches the Location's title field.
        super(bindingComponent, root, 1);
        // Two bound views are mapped: the root LinearLayout at index 0 and the text cell at index
        // 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags served only to find the views, so they are cleared once the references are
        // held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The refresh bit here is 0x4, because bit 0x1 belongs to the title and 0x2 to the
                // model.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The result is true while any bit is set, including one raised by a title change that
            // has not been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 3 is accepted; any other id returns false, and a non-Location value fails the
        // cast.
        boolean variableSet = true;
        // 3 is BR.data
        if (3 == variableId) {
            setData((com.zallevan.zendevo.acitity.CityListActivity.Location) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.zallevan.zendevo.acitity.CityListActivity.Location Data) {
        // The reference is stored before bit 0x2 is raised, so the pass that follows registers the
        // new model's title and not the old one.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners are told that property 3 changed, and the views are only scheduled for a
        // rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.zallevan.zendevo.acitity.CityListActivity.Location getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only watched object, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDataTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataTitle(android.databinding.ObservableField<java.lang.String> DataTitle, int fieldId) {
        // ObservableField.set reports with field id 0, so setting the title raises bit 0x1 and
        // returns true, which lets the base class schedule a rebind; for example, a new name set
        // on the shown title reaches the cell on the next pass.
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
            // The bits are copied and zeroed inside the lock, so a title change during binding
            // raises a fresh bit and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zallevan.zendevo.acitity.CityListActivity.Location data = mData;
        android.databinding.ObservableField<java.lang.String> dataTitle = null;
        java.lang.String dataTitleGet = null;

        // Mask 0x7 joins the title, data and refresh bits, so any of the three rereads the title.
        if ((dirtyFlags & 0x7L) != 0) {



                // Only the field reference is taken here; if data.title is later replaced by a
                // different ObservableField, the new one is watched only after the next setData or
                // invalidateAll.
                if (data != null) {
                    // read data.title
                    dataTitle = data.title;
                }
                // Slot 0 is moved to the current title, and the listener on any earlier field is
                // dropped; with a null title the slot is left unwatched.
                updateRegistration(0, dataTitle);


                // If either the model or its title is null, dataTitleGet stays null and the cell
                // is cleared.
                if (dataTitle != null) {
                    // read data.title.get()
                    dataTitleGet = dataTitle.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataTitleGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemCityListLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component from DataBindingUtil is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCityListLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A parent, when given, supplies layout params, and the row is attached only if
        // attachToRoot is true.
        return DataBindingUtil.<ItemCityListLocationBinding>inflate(inflater, R.layout.item_city_list_location, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCityListLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCityListLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The row is inflated without a parent and then checked by bind.
        return bind(inflater.inflate(R.layout.item_city_list_location, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCityListLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCityListLocationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's marker tag, including one whose tag the constructor already
        // cleared, makes this method throw a RuntimeException.
        if (!"layout/item_city_list_location_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCityListLocationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data.title
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
