/*
 * Connects the cart-info layout to an AboutCartInfoActivity view model. A header-title
 * ObservableField feeds tvTitle, and two ObservableArrayLists feed the RecyclerView's items and
 * its linker-based adapter. A click on the image view calls back(). Setters and field-change
 * callbacks record work as bits in mDirtyFlags; executeBindings takes and clears them under the
 * object lock and redoes only the updates whose bits are set. An OnBindItemImpl carries the view
 * model into the adapter's item bind callback.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnebex.multitype_binding.adapter.binder.DataBindingItemViewBinder;
import com.dalnebex.multitype_binding.binding.Linker;
import com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.AboutCartInfoActivity;

public class ActivityCartInfoBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Both null: every field comes from bound positions 0 to 3 of the bindings array.
        sViewsWithIds = null;
    }

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final ImageView mboundView1;
    /**
     * A single OnBindItemImpl kept across rebinds; executeBindings creates it on first use and
     * afterwards only repoints it at the current view model.
     */
    private OnBindItemImpl mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem;
    /**
     * Bits: 0x1 mData changed, 0x2 linkers changed, 0x4 header title changed, 0x8 view model
     * replaced, 0x10 full rebind. Guarded by synchronized(this); the -1 start value is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private AboutCartInfoActivity mViewModel;

    /**
     * The only click callback, source id 1, set on the image view during a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback32;

    public ActivityCartInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots: 0 for mData, 1 for linkers, 2 for headerTitle, matching
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 lies inside every mask in executeBindings (0x19, 0x1a, 0x1c, 0x10), so
                // assigning it alone redoes everything.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 4 is accepted; other ids return false, and a wrong type for id 4 fails
        // the cast.
        boolean variableSet = true;
        // 4 is the id of the viewModel variable
        if (4 == variableId) {
            setViewModel((AboutCartInfoActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AboutCartInfoActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 is in 0x19, 0x1a and 0x1c, so a new view model resets items, adapter and title,
            // but keeps the click listener already set.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public AboutCartInfoActivity getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMData((ObservableArrayList<Object>) object, fieldId);
            case 1 :
                return onChangeViewModelLinkers((ObservableArrayList<Linker>) object, fieldId);
            case 2 :
                return onChangeViewModelHeaderTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMData(ObservableArrayList<Object> ViewModelMData, int fieldId) {
        // Any field id other than 0 returns false and schedules no rebind; the two methods below
        // follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLinkers(ObservableArrayList<Linker> ViewModelLinkers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderTitle(ObservableField<String> ViewModelHeaderTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so changes flagged during the update trigger a new
            // pass rather than vanish.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHeaderTitleGet = null;
        ObservableArrayList<Object> viewModelMData = null;
        AboutCartInfoActivity viewModel = mViewModel;
        ObservableArrayList<Linker> viewModelLinkers = null;
        com.zallevan.zendevo.databinding.ActivityCartInfoBinding.OnBindItemImpl viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Worked case: an mData change alone gives dirtyFlags 0x1. Since 0x1 & 0x19 is nonzero
            // the list is re-read, while 0x1 & 0x1a and 0x1 & 0x1c are 0, so the adapter and title
            // stay as they are.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mData
                        viewModelMData = viewModel.mData;
                    }
                    updateRegistration(0, viewModelMData);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.linkers
                        viewModelLinkers = viewModel.linkers;
                    }
                    updateRegistration(1, viewModelLinkers);


                // Creates the cached OnBindItemImpl once and points it at the current view model.
                // When viewModel is null the local stays null and the adapter gets no item
                // callback.
                if (viewModel != null) {
                    // read viewModel::onBindItem
                    viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = (((mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem == null) ? (mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = new OnBindItemImpl()) : mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem).setValue(viewModel));
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    ObservableField<String> viewModelHeaderTitle = null;

                    if (viewModel != null) {
                        // read viewModel.headerTitle
                        viewModelHeaderTitle = viewModel.headerTitle;
                    }
                    updateRegistration(2, viewModelHeaderTitle);


                    if (viewModelHeaderTitle != null) {
                        // read viewModel.headerTitle.get()
                        viewModelHeaderTitleGet = viewModelHeaderTitle.get();
                    }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full rebind (0x10).
            this.mboundView1.setOnClickListener(mCallback32);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Reached for bits 0x1, 0x8 or 0x10; the list is null when the view model is missing.
            RecyclerViewBindingAdapter.setItems(this.recyclerView, viewModelMData);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Linkers and the item callback are applied together, so only a linkers change, a new
            // view model or a full rebind rebuilds the adapter; an mData change alone does not.
            RecyclerViewBindingAdapter.setAdapter(this.recyclerView, viewModelLinkers, (DataBindingItemViewBinder.OnBindItem)viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.tvTitle, viewModelHeaderTitleGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        AboutCartInfoActivity viewModel = mViewModel;



        // sourceId is not checked because mCallback32 is the only listener. The view model is read
        // once so the null check and back() share one reference, and a click without a model does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.back();
        }
    }
    @NonNull
    public static ActivityCartInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCartInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCartInfoBinding)DataBindingUtil.<ActivityCartInfoBinding>inflate(inflater, com.zallevan.zendevo.R.layout.activity_cart_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCartInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCartInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the root tag through bind.
        return bind(inflater.inflate(com.zallevan.zendevo.R.layout.activity_cart_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCartInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCartInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root not tagged with this layout's marker before the constructor casts its
        // slots.
        if (!"layout/activity_cart_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCartInfoBinding(bindingComponent, view);
    }
    /**
     * Item callback that forwards the binding, object and int it receives to the stored view
     * model's onBindItem. setValue returns the instance for a non-null model and null otherwise,
     * so its result can be passed straight to the adapter; bind assumes a model was set.
     */
    public static class OnBindItemImpl implements DataBindingItemViewBinder.OnBindItem{
           private AboutCartInfoActivity value;
        public OnBindItemImpl setValue(AboutCartInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void bind(android.databinding.ViewDataBinding arg0, java.lang.Object arg1, int arg2) {
            this.value.onBindItem(arg0, arg1, arg2);
        }
    }
}
