/*
 * Connects the product-detail layout to a ProductDetailActivity model. The constructor finds the
 * views in the inflated tree, creates the click callbacks and marks everything dirty. Changes to
 * the model, or to its observable comment, linkers and mData, set bits in mDirtyFlags and ask for
 * a rebind. executeBindings then takes and clears those bits under a lock and pushes only the
 * affected values into the EditText and the RecyclerView. Text typed in the EditText flows back
 * into comment through an inverse listener, and clicks go through _internalCallbackOnClick to the
 * model's back, share or submit.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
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
import android.widget.RelativeLayout;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.ProductDetailActivity;

/**
 * Owns the view references, the current model and the dirty bits. The binding itself is the target
 * of all three click callbacks.
 */
public class ActivityProductDetailBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // layout_title has an id but no binding expression, so this map tells mapBindings to place
        // it at index 6 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 6);
    }

    // views
    @NonNull
    public final ImageView ivShare;
    /**
     * Only exposed to callers; executeBindings never writes to it.
     */
    @NonNull
    public final RelativeLayout layoutTitle;
    /**
     * Root of the layout; setRootTag is applied to it in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final RecyclerView mboundView3;
    /**
     * Bound both ways: setText writes comment into it, and mboundView4androidTextAttrChanged
     * copies edits back into comment.
     */
    @NonNull
    private final android.widget.EditText mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    @Nullable
    private ProductDetailActivity mActivityModel;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback94;
    /**
     * Click listener with source id 3; it calls submit.
     */
    @Nullable
    private final View.OnClickListener mCallback95;
    /**
     * Click listener with source id 1; it calls back.
     */
    @Nullable
    private final View.OnClickListener mCallback93;
    /**
     * Cached adapter callback, created on first use and then re-pointed at each new model instead
     * of being recreated.
     */
    private OnBindItemImpl mActivityModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem;
    /**
     * Runs when the user changes the EditText text: it reads the current string and stores it in
     * activityModel.comment. If the model or its comment field is null, the edit is not stored
     * anywhere.
     */
    private android.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of activityModel.comment.get()
            //         is activityModel.comment.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // activityModel
            ProductDetailActivity activityModel = mActivityModel;
            // activityModel.comment
            android.databinding.ObservableField<String> activityModelComment = null;
            // activityModel.comment != null
            boolean activityModelCommentJavaLangObjectNull = false;
            // activityModel != null
            boolean activityModelJavaLangObjectNull = false;



            // Works on a local copy of mActivityModel so the null check and the later use refer to
            // the same object, even if setActivityModel runs in between.
            activityModelJavaLangObjectNull = (activityModel) != (null);
            if (activityModelJavaLangObjectNull) {


                activityModelComment = activityModel.comment;

                activityModelCommentJavaLangObjectNull = (activityModelComment) != (null);
                if (activityModelCommentJavaLangObjectNull) {




                    activityModelComment.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * One bit per source, as listed in the flag mapping at the end. The -1 start value is replaced
     * by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ActivityProductDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of observable slots this binding watches: comment, linkers and mData,
        // which use local field ids 0, 1 and 2.
        super(bindingComponent, root, 3);
        // Collects the 7 views, indexes 0 to 6, by their binding tags, plus layout_title through
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivShare = (ImageView) bindings[2];
        // Clears the binding tag once the view has been found, so the tag is no longer on the
        // view.
        this.ivShare.setTag(null);
        this.layoutTitle = (RelativeLayout) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback94 = new OnClickListener(this, 2);
        mCallback95 = new OnClickListener(this, 3);
        mCallback93 = new OnClickListener(this, 1);
        // Marks every binding dirty, so the first executeBindings writes all values and attaches
        // all listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x10 is enough because every mask in executeBindings includes it,
                // for example 0x19 = 0x10 | 0x8 | 0x1.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean some change has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 2, so callers can tell the variable does not belong
        // to this layout.
        boolean variableSet = true;
        // 2 is the id of the activityModel variable
        if (2 == variableId) {
            setActivityModel((ProductDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 3 (0x8). The masks 0x19, 0x1a and 0x1c all contain 0x8, so comment, linkers and
     * mData are all read again and re-registered. The click listeners and the text watcher depend
     * only on 0x10 and are not attached again.
     */
    public void setActivityModel(@Nullable ProductDetailActivity ActivityModel) {
        this.mActivityModel = ActivityModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that property 2, the model, changed. The rebind request
        // follows after it.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public ProductDetailActivity getActivityModel() {
        return mActivityModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. An unknown slot
        // returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityModelComment((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeActivityModelLinkers((android.databinding.ObservableArrayList<com.dalnebex.multitype_binding.binding.Linker>) object, fieldId);
            case 2 :
                return onChangeActivityModelMData((android.databinding.ObservableArrayList<java.lang.Object>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a notification with fieldId 0 marks comment dirty (0x1). Any other id returns false,
     * which leaves the flags unchanged.
     */
    private boolean onChangeActivityModelComment(android.databinding.ObservableField<java.lang.String> ActivityModelComment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }
    /**
     * Same rule as for comment, but for linkers, using bit 0x2.
     */
    private boolean onChangeActivityModelLinkers(android.databinding.ObservableArrayList<com.dalnebex.multitype_binding.binding.Linker> ActivityModelLinkers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }

        return false;
    }
    /**
     * Same rule again for mData, using bit 0x4.
     */
    private boolean onChangeActivityModelMData(android.databinding.ObservableArrayList<java.lang.Object> ActivityModelMData, int fieldId) {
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
        // Reads and clears the flags in one locked step. A change that arrives while this method
        // is running sets fresh bits, which are handled by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // activity.mData
        android.databinding.ObservableArrayList<java.lang.Object> activityModelMData = null;
        // activity.linkers
        android.databinding.ObservableArrayList<com.dalnebex.multitype_binding.binding.Linker> activityModelLinkers = null;
        OnBindItemImpl activityModelLinkersOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = null;
        // activityModel.comment.get()
        java.lang.String activityModelCommentGetJavaLangString = null;
        // activity
        ProductDetailActivity activityModel = mActivityModel;
        // activity.comment
        android.databinding.ObservableField<java.lang.String> activityModelComment = null;

        // 0x1f covers every flag, so reading the model's fields is skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Runs when comment changed (0x1), the model changed (0x8) or everything was
            // invalidated (0x10).
            if ((dirtyFlags & 0x19L) != 0) {

                    if (activityModel != null) {
                        // read activity.comment
                        activityModelComment = activityModel.comment;
                    }
                    // Moves slot 0's listener to the current comment object, or removes it when
                    // the object is null, so later notifications come from this instance only.
                    updateRegistration(0, activityModelComment);


                    if (activityModelComment != null) {
                        // read activity.comment.get()
                        activityModelCommentGetJavaLangString = activityModelComment.get();
                    }
            }
            // Runs for a linkers change (0x2), a model change or a full invalidation.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (activityModel != null) {
                        // read activity.linkers
                        activityModelLinkers = activityModel.linkers;
                        // read activity::onBindItem
                        activityModelLinkersOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = (((mActivityModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem == null) ? (mActivityModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = new OnBindItemImpl()) : mActivityModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem).setValue(activityModel));
                    }
                    updateRegistration(1, activityModelLinkers);
            }
            // Runs for an mData change (0x4), a model change or a full invalidation.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (activityModel != null) {
                        // read activity.mData
                        activityModelMData = activityModel.mData;
                    }
                    updateRegistration(2, activityModelMData);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            this.ivShare.setOnClickListener(mCallback94);
            this.mboundView1.setOnClickListener(mCallback93);
            // Only the after-change hook is given, and it is the inverse listener, so each edit is
            // written back into comment.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            this.mboundView5.setOnClickListener(mCallback95);
        }
        // With no model, null is passed to the adapter helpers, since the locals keep their null
        // start values.
        if ((dirtyFlags & 0x1cL) != 0) {

            com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter.setItems(this.mboundView3, activityModelMData);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView3, activityModelLinkers, activityModelLinkersOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // When comment is missing, the EditText receives null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, activityModelCommentGetJavaLangString);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // activityModel != null
                boolean activityModelJavaLangObjectNull = false;
                // activityModel
                ProductDetailActivity activityModel = mActivityModel;



                activityModelJavaLangObjectNull = (activityModel) != (null);
                if (activityModelJavaLangObjectNull) {



                    activityModel.share();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activityModel != null
                boolean activityModelJavaLangObjectNull = false;
                // activityModel
                ProductDetailActivity activityModel = mActivityModel;



                activityModelJavaLangObjectNull = (activityModel) != (null);
                if (activityModelJavaLangObjectNull) {



                    activityModel.submit();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // activityModel != null
                boolean activityModelJavaLangObjectNull = false;
                // activityModel
                ProductDetailActivity activityModel = mActivityModel;



                activityModelJavaLangObjectNull = (activityModel) != (null);
                if (activityModelJavaLangObjectNull) {



                    activityModel.back();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnBindItemImpl implements com.dalnebex.multitype_binding.adapter.binder.DataBindingItemViewBinder.OnBindItem{
        private ProductDetailActivity value;
        /**
         * Returns null for a null model, so no callback is created without a model to forward to.
         */
        public OnBindItemImpl setValue(ProductDetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void bind (ViewDataBinding arg0, java.lang.Object arg1, int arg2){
            this.value.onBindItem(arg0, arg1, arg2);
        }
    }

    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates activity_product_detail into root, attaching it only when attachToRoot is true,
        // and returns the binding created for it.
        return (ActivityProductDetailBinding)DataBindingUtil.<ActivityProductDetailBinding>inflate(inflater, R.layout.activity_product_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching it, then binds the new root through the
        // tag check in bind.
        return bind(inflater.inflate(R.layout.activity_product_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityProductDetailBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProductDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view of this layout carries this tag. Any other view causes a RuntimeException
        // that shows the tag the view actually has.
        if (!"layout/activity_product_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProductDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): activityModel.comment
        flag 1 (0x2L): activityModel.linkers
        flag 2 (0x4L): activityModel.mData
        flag 3 (0x8L): activityModel
        flag 4 (0x10L): null
    flag mapping end*/
}
