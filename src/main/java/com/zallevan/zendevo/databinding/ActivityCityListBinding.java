/*
 * Connects activity_city_list to a CityListActivity that is set as viewModel. The back image calls
 * back() on it, and the RecyclerView receives the activity's mData as its items and its linkers
 * plus an onBindItem callback as its adapter setup. mData and linkers are ObservableArrayList
 * fields registered in slots 0 and 1, so a change to either list sets that list's dirty bit
 * through onFieldChange. executeBindings reads and clears the flags, rereads and re-registers only
 * the lists whose bit is set (or all of them after a new viewModel or a full invalidation), and
 * passes them to RecyclerViewBindingAdapter. The click listener is attached only during a full
 * invalidation.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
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

import com.dalnebex.multitype_binding.adapter.binder.DataBindingItemViewBinder;
import com.dalnebex.multitype_binding.binding.Linker;
import com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.CityListActivity;

/**
 * Binds activity_city_list to a CityListActivity: the back button, and a list whose rows are
 * picked by the activity's linkers.
 */
public class ActivityCityListBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 and 2 belong to the back image and the RecyclerView, which are found through
        // their binding tags, so layout_title comes last.
        sViewsWithIds = new SparseIntArray();
        // layout_title has no expression; it takes slot 3, after the tagged views 0 to 2.
        sViewsWithIds.put(R.id.layout_title, 3);
    }

    // views
    @NonNull
    public final RelativeLayout layoutTitle;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    @Nullable
    private CityListActivity mViewModel;
    /**
     * One OnBindItemImpl is kept and retargeted on each rebind, so the adapter is handed the same
     * callback object every time.
     */
    private OnBindItemImpl mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback110;
    // dirty flag bits: 0x1 mData, 0x2 linkers, 0x4 viewModel, 0x8 invalidate all
    private long mDirtyFlags = -1L;

    public ActivityCityListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for mData, 1 for linkers.
        super(bindingComponent, root, 2);
        // The four slots are the root, the back image, the RecyclerView and layout_title.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.layoutTitle = (RelativeLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        // The tags of the bound views are cleared once they have been mapped.
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback110 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 sets up the listener in addition to the reads that 0xd and 0xe mask in.
            mDirtyFlags = 0x8L;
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
        // 4 is the id of the viewModel variable
        if (4 == variableId) {
            // Passing an object that is not a CityListActivity throws a ClassCastException here.
            setViewModel((CityListActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CityListActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 falls inside both 0xd and 0xe, so a new viewModel makes the next pass reread and
            // re-register both lists.
            mDirtyFlags |= 0x4L;
        }
        // Observers of this binding's viewModel property are told that it has changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public CityListActivity getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // localFieldId is the slot number that executeBindings passed to
                // updateRegistration for this object.
                return onChangeViewModelMData((ObservableArrayList<Object>) object, fieldId);
            case 1:
                return onChangeViewModelLinkers((ObservableArrayList<Linker>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMData(ObservableArrayList<Object> ViewModelMData, int fieldId) {
        // fieldId 0 is the only change id acted on, and it marks the list as dirty; any other id
        // is reported as not handled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLinkers(ObservableArrayList<Linker> ViewModelLinkers, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableArrayList<Object> viewModelMData = null;
        ObservableArrayList<Linker> viewModelLinkers = null;
        OnBindItemImpl viewModelOnBindItem = null;
        CityListActivity viewModel = mViewModel;

        // 0xf covers every flag, so a pass with nothing set skips all reads.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is mData (0x1), viewModel (0x4) or invalidate all (0x8).
            if ((dirtyFlags & 0xdL) != 0) {
                // With no viewModel, viewModelMData stays null, updateRegistration drops the
                // listener on slot 0, and setItems receives null.
                if (viewModel != null) {
                    // read viewModel.mData
                    viewModelMData = viewModel.mData;
                }
                // updateRegistration moves the slot's listener from the old list to the current
                // one, so edits to a replaced list no longer mark this binding dirty.
                updateRegistration(0, viewModelMData);
            }
            // 0xe is linkers (0x2), viewModel or invalidate all.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.linkers
                    viewModelLinkers = viewModel.linkers;
                    // read viewModel::onBindItem
                    if (mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem == null) {
                        // Created on first need and then kept for the binding's lifetime.
                        mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = new OnBindItemImpl();
                    }
                    // Because the viewModel is non-null here, setValue returns the shared instance
                    // itself, which now forwards to this viewModel.
                    viewModelOnBindItem = mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem.setValue(viewModel);
                }
                updateRegistration(1, viewModelLinkers);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener object never changes, so it is attached only on a full invalidation.
            this.mboundView1.setOnClickListener(mCallback110);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // For example, an edit to mData alone leaves dirtyFlags at 0x1. Since 0x1 & 0xd is
            // nonzero, setItems runs, and since 0x1 & 0xe is zero, setAdapter is skipped.
            RecyclerViewBindingAdapter.setItems(this.recyclerView, viewModelMData);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // This runs when linkers change, when a new viewModel arrives or on a full
            // invalidation. When there is no viewModel, both arguments are null.
            RecyclerViewBindingAdapter.setAdapter(this.recyclerView, viewModelLinkers, viewModelOnBindItem);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        CityListActivity viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // A click while no viewModel is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.back();
        }
    }

    /**
     * Adapts the activity's onBindItem method to the OnBindItem interface, so that each row the
     * adapter binds is handed to the activity.
     */
    public static class OnBindItemImpl implements DataBindingItemViewBinder.OnBindItem {

        private CityListActivity value;

        public OnBindItemImpl setValue(CityListActivity value) {
            this.value = value;
            // Returning null for a null target means the adapter is given no callback at all,
            // rather than one without a target.
            return value == null ? null : this;
        }

        @Override
        public void bind(ViewDataBinding binding, Object item, int position) {
            // value must already have been set through setValue; executeBindings only does that
            // with a non-null viewModel.
            value.onBindItem(binding, item, position);
        }
    }

    @NonNull
    public static ActivityCityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCityListBinding)DataBindingUtil.<ActivityCityListBinding>inflate(inflater, R.layout.activity_city_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCityListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_city_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCityListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCityListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_city_list_0" is accepted; any other view throws a
        // RuntimeException.
        if (!"layout/activity_city_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCityListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.mData
        flag 1 (0x2L): viewModel.linkers
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
