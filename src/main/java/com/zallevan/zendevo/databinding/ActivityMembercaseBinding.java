/*
 * Binds the member-case layout to a MemberCaseActivity. The constructor maps the inflated views
 * and schedules a full bind. setViewModel and changes to the observed mData list or titleStr field
 * set bits in mDirtyFlags, and executeBindings reads and clears those bits so it refreshes only
 * the affected views. The list feeds the RecyclerView items, onBindItem is wrapped in
 * OnBindItemImpl as the row binder for membercase_item, and titleStr fills the title TextView.
 * Clicks on ivBack reach _internalCallbackOnClick through mCallback71, which calls back() on the
 * current view model.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.MemberCaseActivity;

public class ActivityMembercaseBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // rl_title carries no binding tag, so it is found by id and placed at index 4 of the
        // mapped view array.
        sViewsWithIds.put(R.id.rl_title, 4);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivBack;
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
    private MemberCaseActivity mViewModel;
    /**
     * Cached across passes so that later binds only swap the activity it forwards to, instead of
     * allocating a new binder each time.
     */
    private OnBindItemImpl mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback71;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMembercaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots: slot 0 for mData and slot 1 for titleStr, the
        // same ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // The array has 5 entries: indices 0 to 3 come from tagged views and index 4 from the id
        // table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivBack = (android.widget.ImageView) bindings[1];
        // Each tagged view has its binding tag cleared once it is mapped; rlTitle, found by id,
        // keeps its tag.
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
        mCallback71 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value with bit 0x8 alone, which every mask in
        // executeBindings contains, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 list changed, 0x2 title field changed, 0x4 view model replaced, 0x8
                // full rebind. Assigning instead of OR-ing is enough because 0x8 alone already
                // selects all views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x8 left by invalidateAll before the
            // first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id leaves the binding untouched and returns
        // false so the caller can tell it was not handled.
        if (4 == variableId) {
            setViewModel((MemberCaseActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MemberCaseActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in each data mask (0xd, 0xc, 0xe), so a new view model refreshes the
            // list, adapter and title, but not the click listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public MemberCaseActivity getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings; an unknown slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMData((android.databinding.ObservableArrayList<com.zallevan.zendevo.viewmodel.MemberCaseViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelTitleStr((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMData(android.databinding.ObservableArrayList<com.zallevan.zendevo.viewmodel.MemberCaseViewModel> ViewModelMData, int fieldId) {
        // Only fieldId 0 marks the list dirty; any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleStr(android.databinding.ObservableField<java.lang.String> ViewModelTitleStr, int fieldId) {
        // Bit 0x2 is only in the title mask 0xe, so a title change leaves the list and adapter
        // alone.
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
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change raised while the views
            // update sets fresh bits and causes another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableArrayList<com.zallevan.zendevo.viewmodel.MemberCaseViewModel> viewModelMData = null;
        OnBindItemImpl viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = null;
        com.zallevan.zendevo.acitity.MemberCaseActivity viewModel = mViewModel;
        java.lang.String viewModelTitleStrGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitleStr = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: a title-only change gives dirtyFlags 0x2. Both 0x2 & 0xd and 0x2 & 0xc are
            // 0, so only the 0xe branches run.
            if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel.mData
                    viewModelMData = viewModel != null ? viewModel.mData : null;
                    // Registers the current list in slot 0 so its changes reach
                    // onChangeViewModelMData. A null view model registers null, which replaces the
                    // previous list in that slot.
                    updateRegistration(0, viewModelMData);
            }
            if ((dirtyFlags & 0xcL) != 0) {

                    // With no view model the binder stays null, and setAdapter below receives
                    // null.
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
                    // This runs even when the view model is null, so slot 1 stops observing any
                    // earlier field.
                    updateRegistration(1, viewModelTitleStr);


                    // A missing field leaves the text null.
                    if (viewModelTitleStr != null) {
                        // read viewModel.titleStr.get()
                        viewModelTitleStrGet = viewModelTitleStr.get();
                    }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full rebind (0x8). The callback reads mViewModel at click time,
            // so it does not need reattaching when the view model changes.
            this.ivBack.setOnClickListener(mCallback71);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleStrGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Reached for any of the 0xd bits: list content change, new view model or full rebind.
            com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter.setItems(this.recyclerView, viewModelMData);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter.setAdapter(this.recyclerView, R.layout.membercase_item, viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.zallevan.zendevo.acitity.MemberCaseActivity viewModel = mViewModel;



        // sourceId is not checked because mCallback71 is the only callback, with id 1. The view
        // model is read once into a local, so a concurrent setViewModel cannot make it null
        // between the check and back().
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.back();
        }
    }

    public static class OnBindItemImpl implements com.dalnebex.multitype_binding.adapter.binder.DataBindingItemViewBinder.OnBindItem{
        private com.zallevan.zendevo.acitity.MemberCaseActivity value;
        public OnBindItemImpl setValue(com.zallevan.zendevo.acitity.MemberCaseActivity value) {
            this.value = value;
            // Returns null for a null activity, so the result can go straight to setAdapter as a
            // missing binder.
            return value == null ? null : this;
        }

        @Override
        public void bind(android.databinding.ViewDataBinding viewDataBinding, java.lang.Object item, int position) {
            // Forwards every row bind to the activity. executeBindings calls setValue only with a
            // non-null view model.
            this.value.onBindItem(viewDataBinding, item, position);
        }
    }
    @NonNull
    public static ActivityMembercaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component that DataBindingUtil holds for the app.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMembercaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityMembercaseBinding>inflate(inflater, R.layout.activity_membercase, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMembercaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMembercaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent layout params, and then relies on
        // bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_membercase, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMembercaseBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMembercaseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout root must carry this tag. Any other view is rejected with an exception
        // instead of having its children mis-mapped.
        if (!"layout/activity_membercase_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMembercaseBinding(bindingComponent, view);
    }
}
