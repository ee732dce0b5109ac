/*
 * Connects activity_comment_info to a CommentInfoActivity that is set as viewModel. Its mData and
 * linkers feed the RecyclerView, its commentContent field is bound two-way to the EditText, its
 * hint field sets the EditText's hint, and the back and send views call back() and submit(). The
 * four observables are registered in slots 0 to 3, and a change to any of them sets one dirty bit
 * through onFieldChange. executeBindings takes the flags and, for each target, rereads and rebinds
 * only when that target's bit or the viewModel/full bits (0x30) are set. Text typed by the user
 * flows back to commentContent through mboundView3androidTextAttrChanged.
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
import com.zallevan.zendevo.acitity.CommentInfoActivity;

/**
 * Binds activity_comment_info to a CommentInfoActivity: the child comment list, the reply input
 * (two-way on commentContent, hint from hint) and the back and send buttons.
 */
public class ActivityCommentInfoBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Tagged views take slots 0 to 4: the root, the back image, the RecyclerView, the EditText
        // and the send TextView.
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
    private CommentInfoActivity mViewModel;
    /**
     * One OnBindItemImpl is kept and retargeted on each rebind, rather than a new one being made
     * on each pass.
     */
    private OnBindItemImpl mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback111;
    @Nullable
    private final View.OnClickListener mCallback112;
    // Inverse Binding Event Handlers
    /**
     * Copies the typed text back into viewModel.commentContent. Dropped while there is no view
     * model.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.commentContent.get()
            //         is viewModel.commentContent.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            CommentInfoActivity viewModel = mViewModel;
            ObservableField<String> viewModelCommentContent = null;
            boolean viewModelCommentContentJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;

            // When the viewModel or its commentContent is null, the typed text is not stored
            // anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCommentContent = viewModel.commentContent;

                viewModelCommentContentJavaLangObjectNull = (viewModelCommentContent) != (null);
                if (viewModelCommentContentJavaLangObjectNull) {

                    // Setting the field notifies slot 2, which sets 0x4 and leads to setText with
                    // the same string. TextViewBindingAdapter.setText leaves the view alone when
                    // the text is unchanged, so the round trip ends there.
                    viewModelCommentContent.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag bits: 0x1 mData, 0x2 linkers, 0x4 commentContent, 0x8 hint, 0x10 viewModel,
    // 0x20 invalidate all
    private long mDirtyFlags = -1L;

    public ActivityCommentInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four observable slots: 0 mData, 1 linkers, 2 commentContent, 3 hint.
        super(bindingComponent, root, 4);
        // The six slots are the five tagged views plus layout_title.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.layoutTitle = (RelativeLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback111 = new OnClickListener(this, 1);
        // Both click listeners call _internalCallbackOnClick, with source id 1 for the back image
        // and 2 for the send view.
        mCallback112 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone marks a full invalidation, and every mask in executeBindings includes it.
            mDirtyFlags = 0x20L;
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
            setViewModel((CommentInfoActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CommentInfoActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 is part of all four read masks (0x31, 0x32, 0x34, 0x38), so a new viewModel
            // rereads every field.
            mDirtyFlags |= 0x10L;
        }
        // Observers of this binding's viewModel property are told that it has changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public CommentInfoActivity getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMData((ObservableArrayList<Object>) object, fieldId);
            case 1:
                return onChangeViewModelLinkers((ObservableArrayList<Linker>) object, fieldId);
            case 2:
                // Slots 2 and 3 hold ObservableField<String> objects, and the cast assumes the
                // object registered there in executeBindings.
                return onChangeViewModelCommentContent((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelHint((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMData(ObservableArrayList<Object> ViewModelMData, int fieldId) {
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

    private boolean onChangeViewModelCommentContent(ObservableField<String> ViewModelCommentContent, int fieldId) {
        // Only fieldId 0, a change of the whole value, sets 0x4; other ids are reported as not
        // handled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHint(ObservableField<String> ViewModelHint, int fieldId) {
        // Only fieldId 0 sets 0x8, which later causes the hint to be reread.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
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
        ObservableField<String> viewModelCommentContent = null;
        java.lang.String viewModelCommentContentGet = null;
        ObservableField<String> viewModelHint = null;
        java.lang.String viewModelHintGet = null;
        CommentInfoActivity viewModel = mViewModel;

        // 0x3f covers all six flags.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Each mask is its own bit plus 0x30 (viewModel or invalidate all).
            if ((dirtyFlags & 0x31L) != 0) {
                // With no viewModel the list stays null, slot 0 is unregistered and setItems
                // receives null.
                if (viewModel != null) {
                    // read viewModel.mData
                    viewModelMData = viewModel.mData;
                }
                updateRegistration(0, viewModelMData);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.linkers
                    viewModelLinkers = viewModel.linkers;
                    // read viewModel::onBindItem
                    if (mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem == null) {
                        mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem = new OnBindItemImpl();
                    }
                    // Because the viewModel is non-null here, setValue returns the shared
                    // instance, which now forwards rows to this viewModel.
                    viewModelOnBindItem = mViewModelOnBindItemComQingmei2MultitypeBindingAdapterBinderDataBindingItemViewBinderOnBindItem.setValue(viewModel);
                }
                updateRegistration(1, viewModelLinkers);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.commentContent
                    viewModelCommentContent = viewModel.commentContent;
                }
                // Registering the current field replaces the listener on any previous
                // commentContent object.
                updateRegistration(2, viewModelCommentContent);

                // A null field leaves the text null, which setText then applies.
                if (viewModelCommentContent != null) {
                    // read viewModel.commentContent.get()
                    viewModelCommentContentGet = viewModelCommentContent.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hint
                    viewModelHint = viewModel.hint;
                }
                // Registering slot 3 means a later hint.set() sets 0x8 and causes another pass.
                updateRegistration(3, viewModelHint);

                if (viewModelHint != null) {
                    // read viewModel.hint.get()
                    viewModelHintGet = viewModelHint.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView1.setOnClickListener(mCallback111);
            // The text watcher is attached only on a full invalidation. Only its after-change
            // inverse listener is supplied, and the other three callbacks are null.
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            this.mboundView4.setOnClickListener(mCallback112);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // For example, typing that sets commentContent leaves dirtyFlags at 0x4. Then 0x4 &
            // 0x31, 0x4 & 0x32 and 0x4 & 0x38 are all zero, so only the setText branch runs.
            RecyclerViewBindingAdapter.setItems(this.recyclerView, viewModelMData);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // This runs when linkers change, when a new viewModel arrives or on a full
            // invalidation.
            RecyclerViewBindingAdapter.setAdapter(this.recyclerView, viewModelLinkers, viewModelOnBindItem);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // setText goes through TextViewBindingAdapter so that an unchanged string is not
            // written back over the user's input.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelCommentContentGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // A null hint clears the hint shown on the EditText.
            this.mboundView3.setHint(viewModelHintGet);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        CommentInfoActivity viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // 1 is the back button, 2 the send button.
        switch(sourceId) {
            // Both cases do nothing while no viewModel is set.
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

    public static class OnBindItemImpl implements DataBindingItemViewBinder.OnBindItem {

        private CommentInfoActivity value;

        public OnBindItemImpl setValue(CommentInfoActivity value) {
            this.value = value;
            // Returning null for a null target means the adapter is given no callback at all.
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
    public static ActivityCommentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCommentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCommentInfoBinding)DataBindingUtil.<ActivityCommentInfoBinding>inflate(inflater, R.layout.activity_comment_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCommentInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCommentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_comment_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCommentInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCommentInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_comment_info_0" is accepted; any other view throws a
        // RuntimeException.
        if (!"layout/activity_comment_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCommentInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.mData
        flag 1 (0x2L): viewModel.linkers
        flag 2 (0x4L): viewModel.commentContent
        flag 3 (0x8L): viewModel.hint
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
