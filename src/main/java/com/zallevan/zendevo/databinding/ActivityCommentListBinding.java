/*
 * Keeps the comment-list screen in step with a CommentListActivity that serves as the view model.
 * Setting the view model, or a change in its observed list or comment text, sets bits in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * lock, then pushes only the affected values to the views. Text typed into the edit text flows
 * back into the comment field through the inverse listener. The back and send clicks call back()
 * and submit() on whichever view model is set when the click happens, and the static inflate and
 * bind methods build an instance from the activity_comment_list layout.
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
import com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.CommentListActivity;
import com.zallevan.zendevo.model.CookHouseComment;

/**
 * Binds activity_comment_list to a CommentListActivity: the comment list (one item_comment row
 * each), the input two-way on comment, and the back and send buttons.
 */
public class ActivityCommentListBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts, so mapBindings has nothing to resolve
     * through includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id rather than by a
     * binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // layout_title has no expression; it takes slot 5, after the tagged views 0 to 4.
        sViewsWithIds.put(R.id.layout_title, 5);
    }

    // views
    @NonNull
    public final RelativeLayout layoutTitle;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final EditText mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    @Nullable
    private CommentListActivity mViewModel;
    /**
     * One OnBindItemImpl, created on first need and reused on every later rebind; setValue points
     * it at the current view model.
     */
    private OnBindItemImpl mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback113;
    /**
     * Click listener for the send text, with source id 2.
     */
    @Nullable
    private final View.OnClickListener mCallback114;
    // Inverse Binding Event Handlers
    /**
     * Copies the typed text back into viewModel.comment. Dropped while there is no view model.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        // Reads the text from the edit text on every change. It stores the text only when the view
        // model and its comment field are both non-null, so a null comment field drops the text
        // just as a missing view model does.
        @Override
        public void onChange() {
            // Inverse of viewModel.comment.get()
            //         is viewModel.comment.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            CommentListActivity viewModel = mViewModel;
            ObservableField<String> viewModelComment = null;
            boolean viewModelCommentJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelComment = viewModel.comment;

                viewModelCommentJavaLangObjectNull = (viewModelComment) != (null);
                if (viewModelCommentJavaLangObjectNull) {

                    // Setting the observed field notifies slot 1, which sets bit 0x2 and schedules
                    // a rebind that writes the text back to the edit text.
                    viewModelComment.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag bits: 0x1 mData, 0x2 comment, 0x4 viewModel, 0x8 invalidate all
    private long mDirtyFlags = -1L;

    public ActivityCommentListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 mData, 1 comment.
        super(bindingComponent, root, 2);
        // Six slots: the tagged views 0 to 4 plus layout_title in slot 5. The recycler view sits
        // in slot 2, so slot order follows the layout, not the field order.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.layoutTitle = (RelativeLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that marked this view in the layout, now that the view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        // Attaches this binding to the root view so the binding can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback113 = new OnClickListener(this, 1);
        mCallback114 = new OnClickListener(this, 2);
        // Marks the whole layout dirty so the first pass binds every value and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x8 alone already selects every update in
            // executeBindings.
            mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings instead of running it now, so several changes made in a row
        // are applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit counts; bits are cleared only when executeBindings takes them.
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
            setViewModel((CommentListActivity) variable);
        } else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CommentListActivity ViewModel) {
        // A null view model is accepted: the next pass then drops both registrations and pushes
        // null to the list, the adapter and the text.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that the viewModel property changed; the rebind itself
        // is requested on the next line.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public CommentListActivity getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, 0 for the list and 1 for the
        // comment field; any other slot returns false, which requests no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMData((ObservableArrayList<CookHouseComment>) object, fieldId);
            case 1:
                return onChangeViewModelComment((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMData(ObservableArrayList<CookHouseComment> ViewModelMData, int fieldId) {
        // Only fieldId 0, the whole-object change, marks the list dirty; any other property id is
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelComment(ObservableField<String> ViewModelComment, int fieldId) {
        // Same rule as for the list, using bit 0x2 for the comment field.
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
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and causes another pass, so it is not lost.
            mDirtyFlags = 0;
        }
        ObservableArrayList<CookHouseComment> viewModelMData = null;
        OnBindItemImpl viewModelOnBindItem = null;
        ObservableField<String> viewModelComment = null;
        java.lang.String viewModelCommentGet = null;
        // Reads mViewModel once, so every value in this pass comes from the same view model even
        // if another is set meanwhile.
        CommentListActivity viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is mData (0x1), viewModel (0x4) or invalidate all (0x8).
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.mData
                    viewModelMData = viewModel.mData;
                }
                // Moves the slot-0 observer to the current list; with no view model it receives
                // null, so changes to the old list no longer mark this binding dirty.
                updateRegistration(0, viewModelMData);
            }
            // 0xc is viewModel or invalidate all: the item binder follows the view model only.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel::onBindItem
                    if (mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem == null) {
                        mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = new OnBindItemImpl();
                    }
                    // viewModel is non-null here, so setValue returns the cached instance. With no
                    // view model, viewModelOnBindItem stays null and the adapter gets a null
                    // binder.
                    viewModelOnBindItem = mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem.setValue(viewModel);
                }
            }
            // 0xe is comment (0x2), viewModel or invalidate all.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.comment
                    viewModelComment = viewModel.comment;
                }
                // Re-points slot 1 at the current comment field, or at null, before reading it.
                // For example, a dirtyFlags of 0x2 alone passes only the 0xe test, so just the
                // text is read and set, and the list and adapter are left untouched.
                updateRegistration(1, viewModelComment);

                if (viewModelComment != null) {
                    // read viewModel.comment.get()
                    viewModelCommentGet = viewModelComment.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only when bit 0x8 is set. The callbacks read mViewModel when clicked, so
            // swapping the view model needs no re-attach.
            this.mboundView1.setOnClickListener(mCallback113);
            // Only the after-change inverse listener is installed; the other three callbacks are
            // null.
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            this.mboundView4.setOnClickListener(mCallback114);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Receives null when there is no view model or its comment field is null.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelCommentGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            RecyclerViewBindingAdapter.setItems(this.recyclerView, viewModelMData);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The adapter is set only when the view model changes or everything is redone, using
            // item_comment for the rows and the current item binder.
            RecyclerViewBindingAdapter.setAdapter(this.recyclerView, R.layout.item_comment, viewModelOnBindItem);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        CommentListActivity viewModel = mViewModel;
        // mViewModel is read once at click time; a click with no view model does nothing.
        boolean viewModelJavaLangObjectNull = false;

        // 1 is the back button, 2 the send button.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.back();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.submit();
                }
                break;
            }
        }
    }

    /**
     * Forwards each row bind to the view model's onBindItem, so the view model decides how a
     * comment row is filled.
     */
    public static class OnBindItemImpl implements DataBindingItemViewBinder.OnBindItem {

        private CommentListActivity value;

        public OnBindItemImpl setValue(CommentListActivity value) {
            this.value = value;
            // Returns null instead of itself when there is no view model, so the adapter never
            // gets a binder that would forward to null.
            return value == null ? null : this;
        }

        @Override
        public void bind(ViewDataBinding binding, Object item, int position) {
            // value is the view model from the last setValue; the instance is handed out only when
            // that value is non-null.
            value.onBindItem(binding, item, position);
        }
    }

    @NonNull
    public static ActivityCommentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the four-argument form does the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCommentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCommentListBinding)DataBindingUtil.<ActivityCommentListBinding>inflate(inflater, R.layout.activity_comment_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCommentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCommentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks and binds the view through bind.
        return bind(inflater.inflate(R.layout.activity_comment_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCommentListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCommentListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only the root of activity_comment_list, variant 0; any other view throws with
        // the tag that was actually found.
        if (!"layout/activity_comment_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCommentListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.mData
        flag 1 (0x2L): viewModel.comment
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
