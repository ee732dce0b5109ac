/*
 * Binds the activitiy_brands layout to a BrandsActivitiy view model. The constructor maps the
 * root, back icon, title text, list and title bar, then invalidateAll schedules a first full pass.
 * setViewModel, and changes to the watched mData list or titleStr field, each set a bit in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock, then refreshes only the views whose masks they touch. The list gets its items and
 * an item binder that forwards each row to the view model's onBindItem, and a tap on the back icon
 * calls the view model's back.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.BrandsActivitiy;

/**
 * Implements OnClickListener.Listener so the shared click stub can route a tap, with its source
 * id, to _internalCallbackOnClick.
 */
public class ActivitiyBrandsBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // rl_title has no binding expression, so mapBindings finds it by id and stores it at index
        // 4; the other four views are found by their binding tags at indices 0 to 3.
        sViewsWithIds.put(R.id.rl_title, 4);
    }
    // views
    @NonNull
    public final ImageView ivBack;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout rlTitle;
    // variables
    @Nullable
    private BrandsActivitiy mViewModel;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    /**
     * One OnBindItemImpl is kept across passes; executeBindings creates it on first need and
     * afterwards only repoints it at the current view model.
     */
    private OnBindItemImpl mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem;
    // dirty flag bits: 0x1 mData, 0x2 titleStr, 0x4 viewModel, 0x8 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitiyBrandsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of watchable slots: slot 0 for mData and slot 1 for titleStr,
        // matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivBack = (ImageView) bindings[1];
        // Each tagged view's binding tag is cleared once mapped; rlTitle keeps its tag because it
        // was found by id.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.rlTitle = (android.widget.RelativeLayout) bindings[4];
        setRootTag(root);
        // listeners
        mCallback19 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Runs after every view field and mCallback19 exist, and leaves the flags at 0x8.
        invalidateAll();
    }

    /**
     * Replaces pending bits with 0x8 alone; 0xd, 0xc and 0xe all contain 0x8, so the next pass
     * rereads everything and also attaches the back listener, which only this bit triggers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    /**
     * Only id 4 is accepted, as viewModel; any other id returns false and the value is ignored. A
     * non-BrandsActivitiy value under id 4 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((com.zallevan.zendevo.acitity.BrandsActivitiy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets bit 0x4 and schedules a pass; watching the new model's mData and
     * titleStr starts only in executeBindings.
     */
    public void setViewModel(@Nullable com.zallevan.zendevo.acitity.BrandsActivitiy ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public com.zallevan.zendevo.acitity.BrandsActivitiy getViewModel() {
        return mViewModel;
    }

    /**
     * localFieldId is the slot given to updateRegistration; returning true makes the base class
     * schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMData((android.databinding.ObservableArrayList<com.zallevan.zendevo.viewmodel.BrandsViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelTitleStr((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMData(android.databinding.ObservableArrayList<com.zallevan.zendevo.viewmodel.BrandsViewModel> ViewModelMData, int fieldId) {
        // Only fieldId 0 sets bit 0x1, which matches mask 0xd alone, so just the list items are
        // pushed again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleStr(android.databinding.ObservableField<java.lang.String> ViewModelTitleStr, int fieldId) {
        // Bit 0x2 matches only mask 0xe, so a new title updates the text without touching the list
        // or adapter.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock keeps any change that arrives mid-pass for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mViewModel once keeps the whole pass on one object even if setViewModel runs
        // meanwhile.
        com.zallevan.zendevo.acitity.BrandsActivitiy viewModel = mViewModel;
        android.databinding.ObservableArrayList<com.zallevan.zendevo.viewmodel.BrandsViewModel> viewModelMData = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitleStr = null;
        java.lang.String viewModelTitleStrGet = null;
        OnBindItemImpl viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: setViewModel leaves 0x4, which matches 0xd, 0xc and 0xe; a titleStr change
            // leaves 0x2, which matches only 0xe.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.mData
                    viewModelMData = viewModel.mData;
                }
                // Runs even with no view model: registering null drops the listener on the old
                // list, while a non-null list is watched so its changes reach onFieldChange.
                updateRegistration(0, viewModelMData);
            }


            if ((dirtyFlags & 0xcL) != 0) {

                    // With no view model the binder stays null and setAdapter receives null.
                    if (viewModel != null) {
                        // read viewModel::onBindItem
                        viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = (((mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem == null) ? (mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = new OnBindItemImpl()) : mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.titleStr
                        viewModelTitleStr = viewModel.titleStr;
                    }
                // Slot 1 follows the same rule: the current titleStr is watched, or with null the
                // old one is released.
                updateRegistration(1, viewModelTitleStr);


                    if (viewModelTitleStr != null) {
                        // read viewModel.titleStr.get()
                        viewModelTitleStrGet = viewModelTitleStr.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full invalidation, because mCallback19 never changes and reads
            // the view model at tap time.
            this.ivBack.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleStrGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With no view model, setItems receives null.
            com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter.setItems(this.recyclerView, viewModelMData);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter.setAdapter(this.recyclerView, R.layout.branks_item, viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.zallevan.zendevo.acitity.BrandsActivitiy viewModel = mViewModel;


        // A tap before a view model is set does nothing; sourceId is not checked since the only
        // callback has id 1.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.back();
        }
    }
    @NonNull
    public static ActivitiyBrandsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitiyBrandsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitiyBrandsBinding)DataBindingUtil.<ActivitiyBrandsBinding>inflate(inflater, R.layout.activitiy_brands, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitiyBrandsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, then hands the view to bind for the tag check.
     */
    @NonNull
    public static ActivitiyBrandsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activitiy_brands, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitiyBrandsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitiyBrandsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not tagged as this layout's root is rejected with a RuntimeException that shows
        // its actual tag.
        if (!"layout/activitiy_brands_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitiyBrandsBinding(bindingComponent, view);
    }
    public static class OnBindItemImpl implements com.dalnebex.multitype_binding.adapter.binder.DataBindingItemViewBinder.OnBindItem{
        private com.zallevan.zendevo.acitity.BrandsActivitiy value;
        public OnBindItemImpl setValue(com.zallevan.zendevo.acitity.BrandsActivitiy value) {
			this.value = value;
            // Returns null for a null model, so callers get no binder rather than one with nothing
            // to call.
            return value == null ? null : this;
        }
        /**
         * Every row bind goes to the stored view model's onBindItem with the row's binding, item
         * and position.
         */
        @Override
        public void bind(ViewDataBinding binding, Object item, int position) {
            this.value.onBindItem(binding, item, position);
        }
    }
}
