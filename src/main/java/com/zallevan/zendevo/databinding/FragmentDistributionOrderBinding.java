/*
 * Binds the fragment_distribution_order layout to a DistributionOrderFragment, feeding the
 * fragment's observable mData list into the layout's RecyclerView. Binding of each row is routed
 * back to the fragment's onBindItem. setViewModel and list changes set bits in mDirtyFlags and
 * schedule executeBindings, which reads the current list, registers it for change events and
 * passes it to setItems. The row adapter is built from item_distribution_order and a reused
 * OnBindItemImpl, and it is set again only on a new view model or a full invalidation.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.distribution.DistributionOrderFragment;

public class FragmentDistributionOrderBinding extends ViewDataBinding {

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
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView1;
    // variables
    @Nullable
    private DistributionOrderFragment mViewModel;
    // listeners
    private OnBindItemImpl mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem;

    public FragmentDistributionOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one observable slot, the mData list, and there are two tagged views: index 0 is
        // the root RelativeLayout and 1 is the RecyclerView.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.v7.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x4, and since 0x4 falls in both masks,
        // the first pass both sets the items and installs the adapter.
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
        // 4 is the id of the viewModel variable
        if (4 == variableId) {
            // Any other id returns false, since this layout declares only the viewModel variable.
            setViewModel((DistributionOrderFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable DistributionOrderFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls in both 0x7 and 0x6, so a new view model rereads the list and also
            // rebuilds the adapter callback.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public DistributionOrderFragment getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMData((android.databinding.ObservableArrayList<java.lang.Object>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeViewModelMData(android.databinding.ObservableArrayList<java.lang.Object> ViewModelMData, int fieldId) {
        // A fieldId of 0 sets bit 0x1. That bit lies outside mask 0x6, so a list change refreshes
        // the items but keeps the existing adapter.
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
            // The flags are taken and cleared under the lock, so a change during this pass sets
            // new bits and triggers another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableArrayList<java.lang.Object> viewModelMData = null;
        com.dalnebex.multitype_binding.adapter.binder.DataBindingItemViewBinder.OnBindItem viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = null;
        com.zallevan.zendevo.acitity.distribution.DistributionOrderFragment viewModel = mViewModel;

        // 0x7 covers every bit, so mData is read on any pass. After a list change, dirtyFlags is
        // 0x1 and 0x1 & 0x6 is 0, so only setItems runs. After setViewModel it is 0x2, so both
        // setItems and setAdapter run.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.mData
                    viewModelMData = viewModel.mData;
                }
                // Slot 0 now follows the current list, or holds nothing when there is no view
                // model, so the old list's changes stop marking this binding.
                updateRegistration(0, viewModelMData);


                if ((dirtyFlags & 0x6L) != 0) {

                        // One OnBindItemImpl is created when first needed and then reused.
                        // setValue points it at the current fragment and returns null for a null
                        // fragment, so setAdapter then receives a null callback.
                        if (viewModel != null) {
                            // read viewModel::onBindItem
                            viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = (((mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem == null) ? (mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = new OnBindItemImpl()) : mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem).setValue(viewModel));
                        }
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter.setItems(this.mboundView1, viewModelMData);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Each row is inflated from item_distribution_order and bound through the callback.
            com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView1, R.layout.item_distribution_order, viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem);
        }
    }
    /**
     * Bridges the library's OnBindItem callback to the fragment by passing each row binding, item
     * and position to onBindItem on the fragment last given to setValue.
     */
    public static class OnBindItemImpl implements com.dalnebex.multitype_binding.adapter.binder.DataBindingItemViewBinder.OnBindItem{
        private DistributionOrderFragment value;
        public OnBindItemImpl setValue(DistributionOrderFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void bind(android.databinding.ViewDataBinding binding, java.lang.Object item, int position) {
            value.onBindItem(binding, item, position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @NonNull
    public static FragmentDistributionOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDistributionOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding, and the cast depends on that
        // layout mapping to this class.
        return (FragmentDistributionOrderBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.zallevan.zendevo.R.layout.fragment_distribution_order, parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static FragmentDistributionOrderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDistributionOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then binds through bind.
        return bind(inflater.inflate(com.zallevan.zendevo.R.layout.fragment_distribution_order, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentDistributionOrderBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDistributionOrderBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted, and a missing or different tag throws
        // RuntimeException.
        if (!"layout/fragment_distribution_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDistributionOrderBinding(bindingComponent, view);
    }
}
