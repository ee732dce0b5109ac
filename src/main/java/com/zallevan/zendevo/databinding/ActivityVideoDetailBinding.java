/*
 * Binds the video detail screen's views to a VideoDetailActivity model and keeps the two in step.
 * The constructor maps the inflated views, creates five click listeners and marks everything
 * dirty. A new model set through setActivityModel or setVariable, or a change reported by one of
 * its three observables through onFieldChange, sets bits in dirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock and updates only the views whose
 * bits are set. Clicks return through _internalCallbackOnClick, and typing in the comment box is
 * written back into the model's comment field by an inverse listener.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnebex.multitype_binding.adapter.binder.DataBindingItemViewBinder;
import com.dalnebex.multitype_binding.binding.Linker;
import com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.VideoDetailActivity;

/**
 * Implements OnClickListener.Listener so each per-view listener made in the constructor can route
 * its numeric source id back into _internalCallbackOnClick.
 */
public class ActivityVideoDetailBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * No layouts are included, so sIncludes stays null; sViewsWithIds maps the title bar and
     * bottom tab ids to binding slots 8 and 9, the two views that carry no binding expression.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 8);
        sViewsWithIds.put(R.id.bottom_tab, 9);
    }

    // views
    @NonNull
    public final LinearLayout bottomTab;
    @NonNull
    public final LinearLayout detailCollect;
    @NonNull
    public final LinearLayout detailComment;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final RelativeLayout layoutTitle;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView backButton;
    @NonNull
    private final RecyclerView recyclerView;
    @NonNull
    private final EditText commentInput;
    @NonNull
    private final TextView submitButton;
    @Nullable
    private final View.OnClickListener mBackListener;
    @Nullable
    private final View.OnClickListener mSubmitListener;
    @Nullable
    private final View.OnClickListener mCommentListener;
    @Nullable
    private final View.OnClickListener mShareListener;
    @Nullable
    private final View.OnClickListener mCollectListener;
    /**
     * Inverse half of the two-way comment binding: the text watcher installed in executeBindings
     * calls onChange after each edit, and the EditText's current text is copied into
     * activityModel.comment. When the model or its comment field is null, the edit is dropped.
     * Setting the field fires onFieldChange with local id 0, which sets bit 0x1 and schedules a
     * pass that writes the text back into the box.
     */
    private InverseBindingListener commentTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of activityModel.comment.get()
            //         is activityModel.comment.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(commentInput);
            // localize variables for thread safety
            // activityModel
            VideoDetailActivity activityModel = mActivityModel;
            // activityModel != null
            boolean activityModelJavaLangObjectNull = false;
            // activityModel != null ? activityModel.comment : null
            ObservableField<String> activityModelComment = null;

            activityModelJavaLangObjectNull = (activityModel) != (null);
            if (activityModelJavaLangObjectNull) {

                activityModelComment = activityModel.comment;

                activityModelJavaLangObjectNull = (activityModelComment) != (null);
                if (activityModelJavaLangObjectNull) {

                    activityModelComment.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    // variables
    @Nullable
    private VideoDetailActivity mActivityModel;
    /**
     * Created lazily on the first pass that needs it and reused afterwards; only the model it
     * points at changes.
     */
    private OnBindItemImpl onBindItemImpl;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to the full-rebind bit 0x10.
     */
    private long dirtyFlags = -1L;

    public ActivityVideoDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observables this binding can listen to, matching local ids 0
        // (comment), 1 (linkers) and 2 (mData) used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        // Collects the layout's ten views into an array indexed by slot: slot 0 is the root, slots
        // 1 to 7 are the views with bindings, and slots 8 and 9 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bottomTab = (LinearLayout) bindings[9];
        this.detailCollect = (LinearLayout) bindings[4];
        // Each bound view's lookup tag is cleared once the view has been captured.
        this.detailCollect.setTag(null);
        this.detailComment = (LinearLayout) bindings[5];
        this.detailComment.setTag(null);
        this.ivShare = (ImageView) bindings[2];
        this.ivShare.setTag(null);
        this.layoutTitle = (RelativeLayout) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.commentInput = (EditText) bindings[6];
        this.commentInput.setTag(null);
        this.submitButton = (TextView) bindings[7];
        this.submitButton.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mBackListener = new OnClickListener(this, 1);
        mSubmitListener = new OnClickListener(this, 5);
        mCommentListener = new OnClickListener(this, 4);
        mShareListener = new OnClickListener(this, 2);
        mCollectListener = new OnClickListener(this, 3);
        // Sets only bit 0x10, so the first executeBindings attaches the listeners and, through the
        // 0x19, 0x1a and 0x1c masks, also reads every model field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 is part of every mask in executeBindings, so this one value forces all
            // bindings and the listener setup on the next pass.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending work, whether it came from a field change, a new model
            // or invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any other id so the caller can tell the variable does not belong to
        // this layout.
        boolean variableSet = true;
        // 2 is the id of the activityModel variable
        if (2 == variableId) {
            setActivityModel((VideoDetailActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivityModel(@Nullable VideoDetailActivity ActivityModel) {
        this.mActivityModel = ActivityModel;
        synchronized (this) {
            // Bit 0x8 is in the 0x19, 0x1a and 0x1c masks, so a new model, or null, makes the next
            // pass re-read comment, linkers and mData and move the three registrations to the new
            // objects.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public VideoDetailActivity getActivityModel() {
        return mActivityModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are the ones passed to updateRegistration in executeBindings; an unknown id
        // returns false and leaves the flags untouched.
        switch (localFieldId) {
            case 0:
                return onChangeActivityModelComment((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeActivityModelLinkers((ObservableArrayList<Linker>) object, fieldId);
            case 2:
                return onChangeActivityModelMData((ObservableArrayList<Object>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change marks bit 0x1 and reports the change as handled; any other field
     * id is ignored and returns false.
     */
    private boolean onChangeActivityModelComment(ObservableField<String> activityModelComment, int fieldId) {
        // 0 means every property changed
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as for comment, but bit 0x2 refreshes only the adapter setup.
     */
    private boolean onChangeActivityModelLinkers(ObservableArrayList<Linker> activityModelLinkers, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule again; bit 0x4 makes the next pass push only the item list.
     */
    private boolean onChangeActivityModelMData(ObservableArrayList<Object> activityModelMData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change arriving while views
        // are being updated sets fresh bits and is handled by a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // activityModel.comment.get()
        String activityModelCommentGet = null;
        // activityModel != null ? activityModel.comment : null
        ObservableField<String> activityModelComment = null;
        // activityModel
        VideoDetailActivity activityModel = mActivityModel;
        // activityModel != null ? activityModel.mData : null
        ObservableArrayList<Object> activityModelMData = null;
        // activityModel != null ? activityModel.linkers : null
        ObservableArrayList<Linker> activityModelLinkers = null;
        // activityModel.onBindItem
        OnBindItemImpl onBindItem = null;

        // 0x1f covers the three field bits, the model bit and the full-rebind bit. For example, a
        // comment edit leaves 0x1, which matches 0x19 but not 0x1a or 0x1c, so only the text is
        // reread and set.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (activityModel != null) {
                    // read activityModel.comment
                    activityModelComment = activityModel.comment;
                }
                // Re-registers local id 0 on the current comment field; with no model it passes
                // null instead of a field.
                updateRegistration(0, activityModelComment);

                if (activityModelComment != null) {
                    // read activityModel.comment.get()
                    activityModelCommentGet = activityModelComment.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                if (activityModel != null) {
                    // read activityModel.linkers
                    activityModelLinkers = activityModel.linkers;
                    // read activityModel.onBindItem
                    if (onBindItemImpl == null) {
                        onBindItem = new OnBindItemImpl();
                        this.onBindItemImpl = onBindItem;
                    } else {
                        onBindItem = onBindItemImpl;
                    }
                    // This branch runs only with a non-null model, so setValue returns the shared
                    // callback itself; with no model, onBindItem stays null.
                    onBindItem = onBindItem.setValue(activityModel);
                }
                // Re-registers local id 1 on the current linkers list, or on null when no model is
                // set.
                updateRegistration(1, activityModelLinkers);



            }
            if ((dirtyFlags & 0x1cL) != 0) {



                if (activityModel != null) {
                    // read activityModel.mData
                    activityModelMData = activityModel.mData;
                }
                // Re-registers local id 2 on the current mData list, or on null when no model is
                // set.
                updateRegistration(2, activityModelMData);

            }
        }
        // Only a full rebind reaches this block, so listeners and the text watcher are not
        // attached again on every field change.
        if ((dirtyFlags & 0x10L) != 0) {
            this.detailCollect.setOnClickListener(mCollectListener);
            this.detailComment.setOnClickListener(mCommentListener);
            this.ivShare.setOnClickListener(mShareListener);
            this.backButton.setOnClickListener(mBackListener);
            // Installs a watcher with no before, on or after callbacks and only
            // commentTextAttrChanged, so each edit is pushed back to the model.
            TextViewBindingAdapter.setTextWatcher(this.commentInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, commentTextAttrChanged);
            this.submitButton.setOnClickListener(mSubmitListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Runs under 0x1c, so a change to mData replaces the items without rebuilding the
            // adapter.
            RecyclerViewBindingAdapter.setItems(this.recyclerView, activityModelMData);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Runs under 0x1a; the linkers go in together with the item callback, and both are
            // null when no model is set.
            RecyclerViewBindingAdapter.setAdapter(this.recyclerView, activityModelLinkers, onBindItem);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // activityModelCommentGet is null when the model or its field is null, so the box is
            // then given null text.
            TextViewBindingAdapter.setText(this.commentInput, activityModelCommentGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // activityModel != null
        boolean activityModelJavaLangObjectNull = false;
        // activityModel
        VideoDetailActivity activityModel = mActivityModel;


        // Each case uses the model captured above and does nothing when none is set; the source id
        // is the one given to OnClickListener in the constructor.
        switch (sourceId) {
            case 1: {
                // activityModel.back()
                activityModelJavaLangObjectNull = (activityModel) != (null);
                if (activityModelJavaLangObjectNull) {

                    activityModel.back();
                }
                break;
            }
            case 2: {
                // activityModel.share()
                activityModelJavaLangObjectNull = (activityModel) != (null);
                if (activityModelJavaLangObjectNull) {

                    activityModel.share();
                }
                break;
            }
            case 3: {
                // activityModel.collect()
                activityModelJavaLangObjectNull = (activityModel) != (null);
                if (activityModelJavaLangObjectNull) {

                    activityModel.collect();
                }
                break;
            }
            case 4: {
                // activityModel.comment()
                activityModelJavaLangObjectNull = (activityModel) != (null);
                if (activityModelJavaLangObjectNull) {

                    activityModel.comment();
                }
                break;
            }
            case 5: {
                // activityModel.submit()
                activityModelJavaLangObjectNull = (activityModel) != (null);
                if (activityModelJavaLangObjectNull) {

                    activityModel.submit();
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates into the given parent with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityVideoDetailBinding)DataBindingUtil.<ActivityVideoDetailBinding>inflate(inflater, R.layout.activity_video_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then binds the detached root.
        return bind(inflater.inflate(R.layout.activity_video_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVideoDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_video_detail_0"; a view from any other
        // layout fails here with a RuntimeException that quotes the tag it found.
        if (!"layout/activity_video_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVideoDetailBinding(bindingComponent, view);
    }
    /**
     * Adapts the model's onBindItem to the item binder's OnBindItem interface so the RecyclerView
     * adapter can call back into the activity.
     */
    public static class OnBindItemImpl implements DataBindingItemViewBinder.OnBindItem{
        private VideoDetailActivity value;
        /**
         * Returns null for a null model so callers receive no callback rather than one with no
         * target.
         */
        public OnBindItemImpl setValue( VideoDetailActivity value){
            this.value = value;
            return value == null ? null:this;
        }
        @Override
        public void bind(ViewDataBinding arg0,Object arg1,int arg2){
            // Forwards the item binding, the item object and the int unchanged to the model's
            // onBindItem.
            this.value.onBindItem(arg0,arg1,arg2);
        }
    }
    /* flag mapping
        flag 0 (0x1L): activityModel.comment
        flag 1 (0x2L): activityModel.linkers
        flag 2 (0x4L): activityModel.mData
        flag 3 (0x8L): activityModel
        flag 4 (0x10L): null
    flag mapping end*/
}
