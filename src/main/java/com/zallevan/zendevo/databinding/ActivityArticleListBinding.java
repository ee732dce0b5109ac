/*
 * Binds the activity_article_list layout to an ArticleListActivity view model, which supplies an
 * observable list of ArticleModel rows and a back action. The constructor maps the root, back
 * image, list and title bar, then invalidateAll schedules a first full pass. setViewModel and
 * changes to the watched mData list set bits in mDirtyFlags and request a rebind; executeBindings
 * takes and clears the bits under the object lock and updates only what they touch. Rows are laid
 * out with item_article and bound through an OnBindItemImpl that calls the view model's
 * onBindItem, and a tap on the back image calls its back.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.ArticleListActivity;

/**
 * The click stub created in the constructor calls back into _internalCallbackOnClick here.
 */
public class ActivityArticleListBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // layout_title has no binding expression, so mapBindings finds it by id at index 3;
        // indices 0 to 2 come from binding tags.
        sViewsWithIds.put(R.id.layout_title, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    public final android.widget.RelativeLayout layoutTitle;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    // variables
    @Nullable
    private ArticleListActivity mViewModel;
    /**
     * Cached item binder, created on first need and repointed at each new view model instead of
     * replaced.
     */
    private OnBindItemImpl mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem;
    @Nullable
    private final android.view.View.OnClickListener mCallback100;
    // dirty flag bits: 0x1 mData, 0x2 viewModel, 0x4 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityArticleListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the single watchable slot, slot 0, used for mData.
        super(bindingComponent, root, 1);
        // Four views in total, so the bindings array holds indices 0 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.layoutTitle = (android.widget.RelativeLayout) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // The back image has no public field; its only role is to carry mCallback100.
        this.mboundView1.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback100 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Leaves the flags at 0x4, which every mask in executeBindings includes, so the first pass
        // does everything.
        invalidateAll();
    }

    /**
     * Setting only 0x4 forces all reads and, alone among the bits, reattaches the back listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit means executeBindings still has work; the check uses the same lock as the
     * writers.
     */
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
        // Id 4 is the viewModel variable; other ids return false and change nothing.
        if (4 == variableId) {
            setViewModel((com.zallevan.zendevo.acitity.ArticleListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2 and schedules a pass; watching the new model's mData begins in executeBindings,
     * not here.
     */
    public void setViewModel(@Nullable com.zallevan.zendevo.acitity.ArticleListActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public com.zallevan.zendevo.acitity.ArticleListActivity getViewModel() {
        return mViewModel;
    }

    /**
     * Slot 0 is the only watched observable; a change in it marks the list dirty and tells the
     * base class to rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMData((android.databinding.ObservableArrayList<com.zallevan.zendevo.model.ArticleModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMData(android.databinding.ObservableArrayList<com.zallevan.zendevo.model.ArticleModel> ViewModelMData, int fieldId) {
        // Only fieldId 0 sets bit 0x1; that bit matches 0x7 but not 0x6, so items are reset while
        // the adapter stays.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Masks: 0x7 is any bit, covering mData, viewModel and a full invalidation; 0x6 is viewModel
     * or all; 0x4 is a full invalidation only. Example: setViewModel leaves 0x2, so the items and
     * adapter are reset but the click listener is not touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock keeps changes made during this pass for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so one pass never mixes two models.
        com.zallevan.zendevo.acitity.ArticleListActivity viewModel = mViewModel;
        android.databinding.ObservableArrayList<com.zallevan.zendevo.model.ArticleModel> viewModelMData = null;
        OnBindItemImpl viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.mData
                    viewModelMData = viewModel.mData;
                }
            // Runs whenever any bit is set, even with no view model: registering null releases the
            // previous list, and a real list is watched for later changes.
            updateRegistration(0, viewModelMData);


            if ((dirtyFlags & 0x6L) != 0) {

                    // Only with a view model is the cached binder pointed at it; otherwise the
                    // variable stays null and setAdapter gets null.
                    if (viewModel != null) {
                        // read viewModel::onBindItem
                        viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = (((mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem == null) ? (mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = new OnBindItemImpl()) : mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem).setValue(viewModel));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // mCallback100 never changes, so it is attached only on a full invalidation.
            this.mboundView1.setOnClickListener(mCallback100);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no view model, setItems receives null.
            com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter.setItems(this.recyclerView, viewModelMData);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The adapter is reset only when the model changes or on a full invalidation, using
            // item_article for each row.
            com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter.setAdapter(this.recyclerView, R.layout.item_article, viewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.zallevan.zendevo.acitity.ArticleListActivity viewModel = mViewModel;


        // The model is copied to a local and null-checked, so a tap with no model set does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.back();
        }
    }
    @NonNull
    public static ActivityArticleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates activity_article_list and builds this binding; attachToRoot decides
     * whether the view joins root.
     */
    @NonNull
    public static ActivityArticleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityArticleListBinding)DataBindingUtil.<ActivityArticleListBinding>inflate(inflater, R.layout.activity_article_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityArticleListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, then goes through bind for the tag check.
     */
    @NonNull
    public static ActivityArticleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_article_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityArticleListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityArticleListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_article_list carries this tag; any other view throws a
        // RuntimeException naming its tag.
        if (!"layout/activity_article_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityArticleListBinding(bindingComponent, view);
    }
    /**
     * Adapts ArticleListActivity.onBindItem to the library's OnBindItem interface for the list
     * adapter.
     */
    public static class OnBindItemImpl implements com.dalnebex.multitype_binding.adapter.binder.DataBindingItemViewBinder.OnBindItem{
        private com.zallevan.zendevo.acitity.ArticleListActivity value;
        /**
         * Returns itself only for a non-null model, so a missing model yields no binder at all.
         */
        public OnBindItemImpl setValue(com.zallevan.zendevo.acitity.ArticleListActivity value) {
			this.value = value;
            return value == null ? null : this;
        }
        /**
         * Each row bind is handed to the stored view model with the row's binding, item and
         * position.
         */
        @Override
        public void bind(ViewDataBinding binding, Object item, int position) {
            this.value.onBindItem(binding, item, position);
        }
    }
}
