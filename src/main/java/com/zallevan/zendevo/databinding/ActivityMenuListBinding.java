/*
 * Binds the menu-list layout to a MenuListActivity. Calls to setViewModel and changes to the
 * observed mData list set bits in mDirtyFlags. executeBindings takes and clears those bits and
 * updates the RecyclerView items, the item_menu row binder wrapped in OnBindItemImpl, and the back
 * button listener. A click on mboundView1 goes through mCallback16 to _internalCallbackOnClick,
 * which calls back() on the current view model. The static inflate and bind overloads build
 * instances, and bind refuses a view whose tag names another layout.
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
import com.zallevan.zendevo.acitity.MenuListActivity;

public class ActivityMenuListBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These two views have no binding tag, so they are found by id and stored at indices 3 and
        // 4.
        sViewsWithIds.put(R.id.layout_title, 3);
        sViewsWithIds.put(R.id.title, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout layoutTitle;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // variables
    @Nullable
    private MenuListActivity mViewModel;
    /**
     * Cached so that later binds reuse one wrapper and only change the activity it forwards to.
     */
    private OnBindItemImpl mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView title;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMenuListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one observable slot, slot 0, which holds mData.
        super(bindingComponent, root, 1);
        // The array has 5 entries: indices 0 to 2 come from tagged views and 3 to 4 from the id
        // table.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.layoutTitle = (android.widget.RelativeLayout) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.title = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // listeners
        mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Leaves only bit 0x4 set, and every mask in executeBindings contains it, so the first
        // pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 list changed, 0x2 view model replaced, 0x4 full rebind.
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
        // Only id 4 is handled; any other id returns false without changing the binding.
        if (4 == variableId) {
            setViewModel((MenuListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MenuListActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls within 0x7 and 0x6 but not 0x4, so the list and adapter refresh while the
            // click listener stays as first attached.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public MenuListActivity getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMData((android.databinding.ObservableArrayList<com.zallevan.zendevo.model.Menu>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMData(android.databinding.ObservableArrayList<com.zallevan.zendevo.model.Menu> ViewModelMData, int fieldId) {
        // Only fieldId 0 sets the list bit; other ids report no change.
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
            dirtyFlags = mDirtyFlags;
            // The snapshot and reset happen under the lock, so updates raised during the pass set
            // new bits instead of being lost.
            mDirtyFlags = 0;
        }
        android.databinding.ObservableArrayList<com.zallevan.zendevo.model.Menu> viewModelMData = null;
        OnBindItemImpl viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = null;
        com.zallevan.zendevo.acitity.MenuListActivity viewModel = mViewModel;

        // 0x7 covers every bit, so each pass rereads and re-registers the list. Example: a
        // list-only change (0x1) runs this branch, but 0x1 & 0x6 is 0, so the adapter is left
        // untouched.
        if ((dirtyFlags & 0x7L) != 0) {


                    // read viewModel.mData
                    viewModelMData = viewModel != null ? viewModel.mData : null;


                    // Observes the current list in slot 0 so edits to it reach
                    // onChangeViewModelMData. Null is registered when there is no view model.
                    updateRegistration(0, viewModelMData);


            if ((dirtyFlags & 0x6L) != 0) {

                    // Without a view model the binder stays null, so setAdapter gets null.
                    if (viewModel != null) {
                        // read viewModel::onBindItem
                        viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = (((mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem == null) ? (mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = new OnBindItemImpl()) : mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem).setValue(viewModel));
                    }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full rebind; the callback looks up mViewModel when clicked.
            this.mboundView1.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any dirty bit, because every bit is in 0x7.
            com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter.setItems(this.recyclerView, viewModelMData);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter.setAdapter(this.recyclerView, R.layout.item_menu, viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.zallevan.zendevo.acitity.MenuListActivity viewModel = mViewModel;



        // The view model is copied to a local once, so the null check and the back() call see the
        // same object. sourceId is ignored because mCallback16 with id 1 is the only callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.back();
        }
    }

    public static class OnBindItemImpl implements com.dalnebex.multitype_binding.adapter.binder.DataBindingItemViewBinder.OnBindItem{
        private com.zallevan.zendevo.acitity.MenuListActivity value;
        public OnBindItemImpl setValue(com.zallevan.zendevo.acitity.MenuListActivity value) {
            this.value = value;
            // A null activity yields null, which callers treat as no binder.
            return value == null ? null : this;
        }

        @Override
        public void bind(android.databinding.ViewDataBinding viewDataBinding, java.lang.Object item, int position) {
            // Passes each row's binding, item and position to the activity. executeBindings calls
            // setValue only with a non-null view model.
            this.value.onBindItem(viewDataBinding, item, position);
        }
    }
    @NonNull
    public static ActivityMenuListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMenuListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityMenuListBinding>inflate(inflater, R.layout.activity_menu_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMenuListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMenuListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked and mapped by bind.
        return bind(inflater.inflate(R.layout.activity_menu_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMenuListBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMenuListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_menu_list carries this tag; any other view throws instead of
        // being mapped.
        if (!"layout/activity_menu_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMenuListBinding(bindingComponent, view);
    }
}
