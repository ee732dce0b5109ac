/*
 * Wires the activity_select_online_address layout to a SelectOnlineActivity view model: a title
 * text, a RecyclerView fed by the model's mData and linkers lists, and two clickable views that
 * call back into the model. Changes arrive through setViewModel, invalidateAll or the observable
 * callbacks in onFieldChange, each of which ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, re-reads only the model properties whose bits
 * are set, re-registers listeners on them and pushes the values into the views. Bits: 0x1 title
 * field, 0x2 mData, 0x4 linkers, 0x8 new view model, 0x10 full invalidation.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnebex.multitype_binding.adapter.binder.DataBindingItemViewBinder;
import com.dalnebex.multitype_binding.binding.Linker;
import com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.SelectOnlineActivity;

/**
 * Data Binding for activity_select_online_address
 */
public class ActivitySelectOnlineAddressBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // layout_title carries no binding expression, but it still needs a slot in the bindings
        // array so it can be exposed as a public field.
        sViewsWithIds.put(R.id.layout_title, 5);
    }

    @NonNull
    public final RelativeLayout layoutTitle;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    private SelectOnlineActivity mViewModel;
    /**
     * Holds one adapter object for the whole binding lifetime; executeBindings only swaps the view
     * model inside it.
     */
    private OnBindItemImpl mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem;
    /**
     * Bit set of pending work. The constructor's invalidateAll overwrites this starting value with
     * 0x10.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView4;
    /**
     * The source ids passed below route clicks in _internalCallbackOnClick: 1 calls back() and 2
     * calls startShopping().
     */
    @Nullable
    private final View.OnClickListener mCallback87;
    @Nullable
    private final View.OnClickListener mCallback86;

    public ActivitySelectOnlineAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 matches the three local observable ids (0 title, 1 mData, 2 linkers) used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        // Six slots are filled by view index: 0 to 4 are the bound views and 5 is layout_title.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.layoutTitle = (RelativeLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that was used to find each view, so the views carry no leftover binding
        // tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback87 = new OnClickListener(this, 2);
        mCallback86 = new OnClickListener(this, 1);
        // Marks everything dirty so that the first rebind attaches the click listeners and reads
        // every model property.
        invalidateAll();
    }

    @NonNull
    public static ActivitySelectOnlineAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectOnlineAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySelectOnlineAddressBinding) DataBindingUtil.<ActivitySelectOnlineAddressBinding>inflate(inflater, R.layout.activity_select_online_address, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySelectOnlineAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectOnlineAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds the result, so the root view must still carry
        // this layout's tag.
        return bind(inflater.inflate(R.layout.activity_select_online_address, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySelectOnlineAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectOnlineAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views that were not inflated from this layout; a null tag also fails the check
        // and throws.
        if (!"layout/activity_select_online_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectOnlineAddressBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 alone already covers every case checked in
            // executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 4 is accepted. Any other id returns false and leaves the binding unchanged.
        if (4 == variableId) {
            setViewModel((SelectOnlineActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SelectOnlineActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 is included in the title, mData and linkers masks, so a new model re-reads all
            // three properties. It does not re-attach the click listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public SelectOnlineActivity getViewModel() {
        return mViewModel;
    }

    /**
     * localFieldId is the slot number passed to updateRegistration. An unknown slot returns false,
     * so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelActionBarTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelMData((ObservableArrayList<Object>) object, fieldId);
            case 2:
                return onChangeViewModelLinkers((ObservableArrayList<Linker>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelActionBarTitle(ObservableField<String> ViewModelActionBarTitle, int fieldId) {
        // Only fieldId 0 sets a dirty bit. Any other id returns false and schedules no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMData(ObservableArrayList<Object> ViewModelMData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLinkers(ObservableArrayList<Linker> ViewModelLinkers, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock means changes that arrive while binding
            // runs set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelActionBarTitleField = null;
        java.lang.String viewModelActionBarTitle = null;
        ObservableArrayList<Object> viewModelMData = null;
        SelectOnlineActivity viewModel = mViewModel;
        ObservableArrayList<Linker> viewModelLinkers = null;
        OnBindItemImpl viewModelOnBindItem = null;

        // 0x1f is the union of every bit, so this skips all reads when nothing is pending.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Example: a title change gives dirtyFlags 0x1. The expression 0x1 & 0x19 is nonzero,
            // so the title is re-read and set. The 0x1a and 0x1c masks give 0, so the RecyclerView
            // is left alone.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.actionBarTitle
                    viewModelActionBarTitleField = viewModel.actionBarTitle;
                }
                // Moves observer slot 0 onto the current title field. When the model is null, the
                // registration is cleared because the field is null.
                updateRegistration(0, viewModelActionBarTitleField);
                if (viewModelActionBarTitleField != null) {
                    viewModelActionBarTitle = viewModelActionBarTitleField.get();
                }
            }
            // 0x1a combines the mData bit with the model and invalidate bits.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read ViewModel.mData
                    viewModelMData = viewModel.mData;
                }
                updateRegistration(1, viewModelMData);
            }
            // 0x1c combines the linkers bit with the model and invalidate bits.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read ViewModel.linkers
                    viewModelLinkers = viewModel.linkers;
                    // the item binder wrapper is created once and reused
                    if (mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem == null) {
                        mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = new OnBindItemImpl();
                    }
                    // setValue returns null for a null model, but this branch only runs when the
                    // model is non-null.
                    viewModelOnBindItem = mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem.setValue(viewModel);
                }
                updateRegistration(2, viewModelLinkers);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // The listeners are attached only after invalidateAll. They read mViewModel on each
            // click, so a later model swap needs no reattachment.
            this.mboundView1.setOnClickListener(mCallback86);
            this.mboundView4.setOnClickListener(mCallback87);
        }
        // When the model is null, this pass sets the text to null.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelActionBarTitle);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            RecyclerViewBindingAdapter.setItems(this.recyclerView, viewModelMData);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Items and adapter are pushed independently, so a change to only one list leaves the
            // other untouched.
            RecyclerViewBindingAdapter.setAdapter(this.recyclerView, viewModelLinkers, viewModelOnBindItem);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        SelectOnlineActivity viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                // A click with no view model set does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.back();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.startShopping();
                }
                break;
            }
        }
    }

    /**
     * Lets the list adapter forward each item bind to the current view model.
     */
    public static class OnBindItemImpl implements DataBindingItemViewBinder.OnBindItem {

        private SelectOnlineActivity value;

        public OnBindItemImpl setValue(SelectOnlineActivity value) {
            this.value = value;
            // Returning null means no binder is handed out without a model.
            return value == null ? null : this;
        }

        @Override
        public void bind(ViewDataBinding binding, Object item, int position) {
            // Delegates to the model using the value set by the most recent setValue call.
            value.onBindItem(binding, item, position);
        }
    }
}
