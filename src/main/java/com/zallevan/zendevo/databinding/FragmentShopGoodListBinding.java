/*
 * Keeps a fragment_shop_good_list view tree in step with a GoodListInShopFragment set as its
 * viewModel variable. setViewModel and list-change callbacks only record dirty bits under the lock
 * and ask for a rebind. executeBindings later takes and clears those bits and passes the
 * fragment's mData and a callback to RecyclerViewBindingAdapter. The list is watched through
 * registration slot 0, which is re-pointed on each pass, so a new viewModel moves the watch to its
 * own list. The callback handed over is one OnBindItemImpl, kept for the life of the binding and
 * re-aimed at the current fragment.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.fragment.GoodListInShopFragment;

/**
 * Binds the RecyclerView in fragment_shop_good_list to the GoodListInShopFragment's mData list,
 * shown with item_normal_good, and to its onBindItem callback.
 */
public class FragmentShopGoodListBinding extends ViewDataBinding {

    /**
     * Both are null, so mapBindings has no included layouts and no extra id-only views to collect,
     * only the two bound views.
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
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView1;
    // variables
    @Nullable
    private GoodListInShopFragment mViewModel;
    // listeners
    private OnBindItemImpl mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem;

    /**
     * The 1 passed to super reserves one observable slot, used for mData as local field id 0.
     * mapBindings is told to expect 2 views: index 0 is the root RelativeLayout and index 1 the
     * RecyclerView.
     */
    public FragmentShopGoodListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.v7.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Last step, so the first pass runs with both view fields already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces whatever was pending with only the full-rebind bit 0x4. Every mask in
                // executeBindings includes 0x4, so the next pass re-reads mData and the callback
                // and calls both adapter methods.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work to do.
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
            // Null is accepted and clears the view model. A value of any other type throws
            // ClassCastException.
            setViewModel((GoodListInShopFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GoodListInShopFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 passes both the 0x7 and the 0x6 masks, so the next pass refreshes the list
            // and the callback. notifyPropertyChanged(4) then reports the change to anyone
            // observing this binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public GoodListInShopFragment getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMData((android.databinding.ObservableArrayList<com.zallevan.zendevo.viewmodel.GoodViewModel>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeViewModelMData(android.databinding.ObservableArrayList<com.zallevan.zendevo.viewmodel.GoodViewModel> ViewModelMData, int fieldId) {
        // Only a whole-object change sets bit 0x1. Returning true makes the base class request a
        // rebind.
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
        // Copying and clearing the bits under the lock means a change flagged while this pass runs
        // goes into the fresh mDirtyFlags. That change then triggers another pass instead of being
        // wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableArrayList<com.zallevan.zendevo.viewmodel.GoodViewModel> viewModelMData = null;
        com.dalnebex.multitype_binding.adapter.binder.DataBindingItemViewBinder.OnBindItem viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = null;
        // Read once into a local, so the whole pass works on one view model even if setViewModel
        // runs meanwhile.
        com.zallevan.zendevo.fragment.GoodListInShopFragment viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.mData
                    viewModelMData = viewModel.mData;
                }
                // Runs even when viewModel or mData is null. Registering null drops the watch on
                // any earlier list, so an old list no longer marks this binding dirty.
                updateRegistration(0, viewModelMData);


                // Only bits 0x2 and 0x4 reach here. Example: a list change alone gives dirtyFlags
                // 0x1, and 0x1 & 0x6 is 0. The callback local then stays null, but it is never
                // used, because the same mask skips setAdapter below.
                if ((dirtyFlags & 0x6L) != 0) {

                        // The same OnBindItemImpl is reused and re-pointed. With a null fragment
                        // this branch is skipped, so setAdapter gets a null callback.
                        if (viewModel != null) {
                            // read viewModel::onBindItem
                            viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = (((mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem == null) ? (mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = new OnBindItemImpl()) : mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem).setValue(viewModel));
                        }
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Any of the three bits passes 0x7, so this runs on every pass. With no view model,
            // the list passed is null.
            com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter.setItems(this.mboundView1, viewModelMData);
        }
        // Example: after setViewModel, dirtyFlags is 0x2, so both setItems and setAdapter run.
        // After a list change it is 0x1, so only setItems runs.
        if ((dirtyFlags & 0x6L) != 0) {

            // Items use the item_normal_good layout.
            com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView1, R.layout.item_normal_good, viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem);
        }
    }
    /**
     * One instance is kept in a field, so the object passed to setAdapter stays the same across
     * passes while only its target fragment changes.
     */
    public static class OnBindItemImpl implements com.dalnebex.multitype_binding.adapter.binder.DataBindingItemViewBinder.OnBindItem{
        private GoodListInShopFragment value;
        public OnBindItemImpl setValue(GoodListInShopFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void bind(android.databinding.ViewDataBinding binding, java.lang.Object item, int position) {
            // value is never null here. setValue is only called with a non-null fragment, and the
            // instance is only handed out after that call.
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
    public static FragmentShopGoodListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Uses the default DataBindingComponent, like the other overloads without a component
        // argument.
        return inflate(inflater, parent, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShopGoodListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding for this layout id and may attach the root to
        // parent.
        return (FragmentShopGoodListBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.zallevan.zendevo.R.layout.fragment_shop_good_list, parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static FragmentShopGoodListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShopGoodListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, which checks the root tag.
        return bind(inflater.inflate(com.zallevan.zendevo.R.layout.fragment_shop_good_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentShopGoodListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShopGoodListBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Root views without the tag "layout/fragment_shop_good_list_0" are rejected with
        // an exception. A null tag also fails the equals check.
        if (!"layout/fragment_shop_good_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShopGoodListBinding(bindingComponent, view);
    }
}
