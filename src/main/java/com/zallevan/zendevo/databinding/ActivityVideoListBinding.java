/*
 * Connects the video-list screen's views to a VideoListActivity. A bitmask of dirty flags records
 * what has changed: 0x1 means the activity's mData list changed its contents, 0x2 means a new
 * activity was set, and 0x4 means everything is invalidated. Setters and list-change callbacks OR
 * bits in while holding the binding's lock. requestRebind schedules executeBindings, which takes
 * and clears the bits in one locked step. It then pushes mData and the activity's onBindItem into
 * the RecyclerView through RecyclerViewBindingAdapter and wires the back image to the activity's
 * back(). The static inflate and bind factories check the root view's tag before constructing.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zallevan.zendevo.R;

public class ActivityVideoListBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    private OnBindItemImpl mOnBindItemImpl;
    static {
        sIncludes = null;
        // Only layout_title is found by id and lands in bindings[3]. The other slots are found by
        // their view tags, which the constructor clears after lookup.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 3);
    }
    // views
    @NonNull
    public final RelativeLayout layoutTitle;
    @NonNull
    private final LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    private com.zallevan.zendevo.acitity.VideoListActivity mViewModel;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;

    public ActivityVideoListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, which is used as slot 0 for the mData list in
        // updateRegistration.
        super(bindingComponent, root, 1);
        // 4 is the number of view slots, indexes 0 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.layoutTitle = (android.widget.RelativeLayout) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so that the first executeBindings sets the click listener, the
        // items and the adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone still reaches every branch of executeBindings
                // because both masks, 0x7 and 0x6, contain it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still due. The flags are read under the same lock the
            // writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than 4, so callers can tell that the variable
        // does not belong to this layout.
        boolean variableSet = true;
        // 4 is the id of the viewModel variable
        if (4 == variableId) {
            setViewModel((com.zallevan.zendevo.acitity.VideoListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zallevan.zendevo.acitity.VideoListActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read mData and onBindItem and rebuild the adapter,
            // but it does not re-attach the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public com.zallevan.zendevo.acitity.VideoListActivity getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so changes from any other slot are reported as
        // unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMData((android.databinding.ObservableArrayList<com.zallevan.zendevo.model.VideoModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMData(android.databinding.ObservableArrayList<com.zallevan.zendevo.model.VideoModel> observable, int fieldId) {
        switch (fieldId) {
            // Only whole-list notifications (field id 0) mark 0x1. Returning true tells the base
            // class that a rebind is needed.
            case 0 /* BR._all */: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears in one locked step, so a change arriving during this pass sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zallevan.zendevo.acitity.VideoListActivity viewModel = mViewModel;
        android.databinding.ObservableArrayList<com.zallevan.zendevo.model.VideoModel> viewModelMData = null;
        OnBindItemImpl viewModelOnBindItem = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.mData
                    viewModelMData = viewModel.mData;
                }
                // When the activity is null, registering null drops the listener on the previously
                // watched list.
                updateRegistration(0, viewModelMData);


                // After setViewModel the flags are 0x2, and 0x2 & 0x6 is nonzero, so the adapter
                // is rebuilt. After a list change alone the flags are 0x1, and 0x1 & 0x6 is 0, so
                // only setItems runs.
                if ((dirtyFlags & 0x6L) != 0) {
                        if (viewModel != null) {
                            // read viewModel::onBindItem
                            viewModelOnBindItem = (((mOnBindItemImpl == null) ? (mOnBindItemImpl = new OnBindItemImpl()) : mOnBindItemImpl).setValue(viewModel));
                        }
                }
        }
        // The listener reads mViewModel when clicked, so it only needs attaching on a full
        // invalidate.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter.setItems(this.recyclerView, viewModelMData);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Every row uses item_video. Each row's binding is passed to the activity through
            // OnBindItemImpl.
            com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter.setAdapter(this.recyclerView, R.layout.item_video, viewModelOnBindItem);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the activity once into a local, so the null check and the call use the same
        // reference. A click before setViewModel does nothing.
        com.zallevan.zendevo.acitity.VideoListActivity viewModel = mViewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.back();
        }
    }
    // Listener Stub Implementations
    public static class OnBindItemImpl implements com.dalnebex.multitype_binding.adapter.binder.DataBindingItemViewBinder.OnBindItem{
        private com.zallevan.zendevo.acitity.VideoListActivity value;
        /**
         * Returns null for a null activity, so executeBindings passes a null listener instead of
         * an instance with no target.
         */
        public OnBindItemImpl setValue(com.zallevan.zendevo.acitity.VideoListActivity value) {
            this.value = value;
            if (value == null) {
                return null;
            } else {
                return this;
            }
        }

        @Override
        public void bind(ViewDataBinding binding, Object item, int position) {
            // Forwards each row's binding, item and position to the activity's onBindItem.
            this.value.onBindItem(binding, item, position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates via DataBindingUtil, using root for layout parameters and attaching only if
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<ActivityVideoListBinding>inflate(inflater, com.zallevan.zendevo.R.layout.activity_video_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the tag check still applies.
        return bind(inflater.inflate(com.zallevan.zendevo.R.layout.activity_video_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVideoListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including one with a null tag,
        // throws a RuntimeException.
        if (!"layout/activity_video_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVideoListBinding(bindingComponent, view);
    }
}
