/*
 * Binds an address row from an AddressModel: a root LinearLayout plus four TextViews for a
 * no-address notice, name, phone and address. The model's fields are plain values, so nothing is
 * observed. The view changes only when setData or invalidateAll sets a bit and executeBindings
 * runs. That pass reads consignee, show, addressStr, isEmpty and telphone. It turns show into the
 * root's visibility, uses isEmpty to switch between the notice and the three detail views, and
 * then writes the texts. Editing a field of the same AddressModel object shows nothing until
 * setData is called again.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallevan.zendevo.model.AddressModel;

public class ItemSelectShopAddressBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNoAddress;
    @NonNull
    public final TextView tvPhone;
    @Nullable
    private AddressModel mData;

    public ItemSelectShopAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observer slots are reserved, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Five binding indices. The assignments below follow them, not field order: 0 root, 1
        // notice, 2 name, 3 phone, 4 address.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAddress = (TextView) bindings[4];
        this.tvAddress.setTag(null);
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvNoAddress = (TextView) bindings[1];
        this.tvNoAddress.setTag(null);
        this.tvPhone = (TextView) bindings[3];
        this.tvPhone.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass sets all visibilities even before any model
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 stands for "no variable". Together with the 0x1 data bit it forms the 0x3 mask
            // that executeBindings tests.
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
        // Only id 3 reaches setData, and other ids return false. A non-AddressModel value fails
        // the cast.
        if (3 == variableId) {
            setData((AddressModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable AddressModel Data) {
        // Bit 0x1 marks the new model. notifyPropertyChanged reports the same id 3 that
        // setVariable accepts.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public AddressModel getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so field events never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags under the lock lets a setData that arrives mid-pass
            // trigger its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataConsignee = null;
        boolean dataShow = false;
        java.lang.String dataAddressStr = null;
        boolean dataIsEmpty = false;
        java.lang.String dataTelphone = null;
        int dataShowViewGONEViewVISIBLE = 0;
        com.zallevan.zendevo.model.AddressModel data = mData;
        int dataIsEmptyViewGONEViewVISIBLE = 0;
        int dataIsEmptyViewVISIBLEViewGONE = 0;


        if ((dirtyFlags & 0x3L) != 0) {


            // With null data every value keeps its default: strings null, show false, isEmpty
            // false.
            if (data != null) {
                // read data.consignee
                dataConsignee = data.consignee;
                // read data.show
                dataShow = data.show;
                // read data.addressStr
                dataAddressStr = data.addressStr;
                // read data.isEmpty
                dataIsEmpty = data.isEmpty;
                // read data.telphone
                dataTelphone = data.telphone;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (dataShow) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (dataIsEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }


            // read data.show ? View.VISIBLE : View.GONE
            dataShowViewGONEViewVISIBLE = ((dataShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read data.isEmpty ? View.GONE : View.VISIBLE
            dataIsEmptyViewGONEViewVISIBLE = ((dataIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read data.isEmpty ? View.VISIBLE : View.GONE
            dataIsEmptyViewVISIBLEViewGONE = ((dataIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Every view is written in the same pass whenever bit 0x1 or 0x2 was set. Texts are
            // set even on hidden views, so they are current if a later pass shows them.
            this.mboundView0.setVisibility(dataShowViewGONEViewVISIBLE);
            this.tvAddress.setVisibility(dataIsEmptyViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, dataAddressStr);
            this.tvName.setVisibility(dataIsEmptyViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataConsignee);
            this.tvNoAddress.setVisibility(dataIsEmptyViewVISIBLEViewGONE);
            this.tvPhone.setVisibility(dataIsEmptyViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, dataTelphone);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemSelectShopAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSelectShopAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent and attachToRoot go to DataBindingUtil, which inflates
        // item_select_shop_address and returns its binding.
        return android.databinding.DataBindingUtil.<ItemSelectShopAddressBinding>inflate(inflater, com.zallevan.zendevo.R.layout.item_select_shop_address, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSelectShopAddressBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSelectShopAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then goes through bind, so the tag check below
        // still applies.
        return bind(inflater.inflate(com.zallevan.zendevo.R.layout.item_select_shop_address, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSelectShopAddressBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSelectShopAddressBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with no tag, is rejected with RuntimeException.
        if (!"layout/item_select_shop_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSelectShopAddressBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag 2 (0x4L): data.show ? View.VISIBLE : View.GONE
        flag 3 (0x8L): data.show ? View.VISIBLE : View.GONE
        flag 6 (0x40L): data.isEmpty ? View.VISIBLE : View.GONE
        flag 7 (0x80L): data.isEmpty ? View.VISIBLE : View.GONE
    flag mapping end*/
}
