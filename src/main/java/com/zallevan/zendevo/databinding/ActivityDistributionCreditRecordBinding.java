/*
 * Binds the credit-record screen's RecyclerView to a CreditRecordActivity acting as view model.
 * The list gets the view model's mData items and an adapter that draws each item with the
 * item_distribution_credits layout and forwards binding to onBindItem. One observable slot watches
 * mData and sets dirty bit 0x1; setViewModel sets 0x2 and invalidateAll sets 0x4. executeBindings
 * reads and clears those bits, then updates the items and the adapter. Instances come from the
 * static inflate and bind methods, which require the layout's root tag.
 */
package com.zallevan.zendevo.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityDistributionCreditRecordBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id-only views exist, so the bindings array holds just the root and the list.
        sViewsWithIds = null;
    }
    private OnBindItemImpl mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem;


    /**
     * Bits are 0x1 mData changed, 0x2 view model replaced and 0x4 full refresh. The starting value
     * -1 marks everything pending until the constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.RelativeLayout rlRoot;
	@NonNull
	private final android.support.v7.widget.RecyclerView rvRecords;
    @Nullable
    private com.zallevan.zendevo.acitity.distribution.CreditRecordActivity mViewModel;

    public ActivityDistributionCreditRecordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used for mData.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.rvRecords = (android.support.v7.widget.RecyclerView) bindings[1];
        this.rvRecords.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone passes both masks in executeBindings, so the items and the adapter
                // are both reapplied.
                mDirtyFlags = 0x4l;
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
        // Accepts only variable id 4 and returns false for any other.
        if (4 == variableId) {
            setViewModel((com.zallevan.zendevo.acitity.distribution.CreditRecordActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zallevan.zendevo.acitity.distribution.CreditRecordActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        // Reports the change under id 4 as well.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public com.zallevan.zendevo.acitity.distribution.CreditRecordActivity getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMData((android.databinding.ObservableArrayList<java.lang.Object>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMData(android.databinding.ObservableArrayList<java.lang.Object> ViewModelMData, int fieldId) {
        // Only a whole-object change, fieldId 0, requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change during this pass sets fresh bits
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zallevan.zendevo.acitity.distribution.CreditRecordActivity viewModel = mViewModel;
        android.databinding.ObservableArrayList<java.lang.Object> viewModelMData = null;
        OnBindItemImpl viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = null;

        // 0x7 covers every bit, so mData is read and re-registered on any pass.
        if ((dirtyFlags & 0x7l) != 0) {


                    if (viewModel != null) {
                        // read viewModel.mData
                        viewModelMData = viewModel.mData;
                    }
                    updateRegistration(0, viewModelMData);
        // 0x6 skips the adapter work when only the list contents changed.
        if ((dirtyFlags & 0x6l) != 0) {
            if (viewModel != null) {
                // read viewModel::onBindItem
                if (this.mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem == null) {
                    mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = new OnBindItemImpl();
                }
                // Because viewModel is non-null here, setValue returns the cached object.
                viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem.setValue(viewModel);
            }
        }
        }
        if ((dirtyFlags & 0x7l) != 0) {

            // Items are reapplied on every pass and are null when no view model is set.
            com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter.setItems(this.rvRecords, viewModelMData);
        }
        if ((dirtyFlags & 0x6l) != 0) {

            // Example: a change to mData alone sets 0x1, which passes 0x7 but not 0x6. Only
            // setItems runs, and the existing adapter is kept.
            com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter.setAdapter(this.rvRecords, com.zallevan.zendevo.R.layout.item_distribution_credits, viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem);
        }
    }

    @NonNull
    public static ActivityDistributionCreditRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDistributionCreditRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityDistributionCreditRecordBinding)android.databinding.DataBindingUtil.<ActivityDistributionCreditRecordBinding>inflate(inflater, com.zallevan.zendevo.R.layout.activity_distribution_credit_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDistributionCreditRecordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDistributionCreditRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zallevan.zendevo.R.layout.activity_distribution_credit_record, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDistributionCreditRecordBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDistributionCreditRecordBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views whose root tag is not this layout's, including untagged ones.
        if (!"layout/activity_distribution_credit_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDistributionCreditRecordBinding(bindingComponent, view);
    }

    // Forwards item binding to the view model.
    public static class OnBindItemImpl implements com.dalnebex.multitype_binding.adapter.binder.DataBindingItemViewBinder.OnBindItem{
        private com.zallevan.zendevo.acitity.distribution.CreditRecordActivity value;
        @Override
        public void bind(android.databinding.ViewDataBinding binding, Object item, int position) {
            value.onBindItem(binding, item, position);
        }
        public OnBindItemImpl setValue(com.zallevan.zendevo.acitity.distribution.CreditRecordActivity value) {
            this.value = value;
            // Returns null without a view model, so setAdapter then receives no item binder.
            return value == null ? null : this;
        }
    }
}
