/*
 * Keeps a form screen in step with an ApplyActivity by way of a dirty-bit cycle. Each change to
 * one of the model's seven observables reaches onFieldChange and sets one bit. setViewModel or
 * invalidateAll set a bit that every read mask includes. executeBindings takes and clears the bits
 * under the lock, rereads only the matching fields, moves the observable registrations and pushes
 * the values into the views. Text typed into the three edit fields flows back through the inverse
 * listeners, and the two clickable views route through _internalCallbackOnClick to back or submit.
 * The static inflate and bind factories build instances, and bind rejects a view whose tag doesn't
 * match this layout.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.distribution.ApplyActivity;

/**
 * Binds activity_reply_distrubition to an ApplyActivity. Before applying, the form with the
 * invite code, name and phone inputs (two-way) shows; once applyed is set, the status icon and
 * text show instead. The bottom button shows buttonStr and calls submit.
 */
public class ActivityReplyDistrubitionBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings gets null here and looks for none.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views found by id rather than by a binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // layout_title has no expression; it takes slot 10, after the tagged views 0 to 9.
        sViewsWithIds.put(R.id.layout_title, 10);
    }

    // views
    @NonNull
    public final RelativeLayout layoutTitle;
    /**
     * Each mboundViewN is the view that mapBindings put in slot N. From executeBindings, 0 is the
     * root, 1 the back click target, 2 the form block, 3 to 5 the code, name and phone fields, 6
     * the status block, 7 the status image, 8 the status text and 9 the bottom button.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final EditText mboundView3;
    @NonNull
    private final EditText mboundView4;
    @NonNull
    private final EditText mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    // variables
    @Nullable
    private ApplyActivity mViewModel;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback127;
    @Nullable
    private final View.OnClickListener mCallback128;
    // Inverse Binding Event Handlers
    /**
     * Copies the typed text back into viewModel.code. Dropped while there is no view model.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        // Runs on every text change of mboundView3, once the full pass has installed the watcher,
        // and reads the field's current text as a String.
        @Override
        public void onChange() {
            // Inverse of viewModel.code.get()
            //         is viewModel.code.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            ApplyActivity viewModel = mViewModel;
            ObservableField<String> viewModelCode = null;
            boolean viewModelCodeJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // code can itself be null; the set is then skipped and the typed text stays only
                // in the view.
                viewModelCode = viewModel.code;

                viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {

                    // Setting code notifies this binding through slot 0, so bit 0x1 is set and the
                    // next pass writes the model's text back into the field.
                    viewModelCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the typed text back into viewModel.name. Dropped while there is no view model.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        // Runs on every text change of mboundView4; the same null guards apply as for code.
        @Override
        public void onChange() {
            // Inverse of viewModel.name.get()
            //         is viewModel.name.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            ApplyActivity viewModel = mViewModel;
            ObservableField<String> viewModelName = null;
            boolean viewModelNameJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelName = viewModel.name;

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {

                    // Through slot 1 this marks bit 0x2, so the next pass writes name back into
                    // mboundView4.
                    viewModelName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the typed text back into viewModel.phone. Dropped while there is no view model.
     */
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        // Runs on every text change of mboundView5; a null phone observable drops the text.
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            //         is viewModel.phone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            ApplyActivity viewModel = mViewModel;
            ObservableField<String> viewModelPhone = null;
            boolean viewModelPhoneJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhone = viewModel.phone;

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {

                    // Through slot 2 this marks bit 0x4 for the next pass.
                    viewModelPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag bits: 0x1 code, 0x2 name, 0x4 phone, 0x8 buttonStr, 0x10 statusStr,
    // 0x20 statusDrawable, 0x40 applyed, 0x80 viewModel, 0x100 invalidate all
    private long mDirtyFlags = -1L;

    /**
     * root must be the layout root carrying the binding tags, which bind checks before calling
     * this.
     */
    public ActivityReplyDistrubitionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven observable slots, 0 to 6, in the order of the flag bits above.
        super(bindingComponent, root, 7);
        // Returns 11 entries, one per slot, so indexes 0 to 10 below are in range.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.layoutTitle = (RelativeLayout) bindings[10];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag each view was found by, so the view's tag is free once binding is done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // listeners
        mCallback127 = new OnClickListener(this, 1);
        // The second argument is the source id that _internalCallbackOnClick switches on; these
        // listeners are attached to views only in a full pass.
        mCallback128 = new OnClickListener(this, 2);
        // Replaces the initial -1 flags with the full-pass bit, so the first executeBindings reads
        // every field and attaches the listeners and watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed: 0x100 is part of every mask tested in executeBindings,
            // so this one bit alone makes the next pass do everything.
            mDirtyFlags = 0x100L;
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
            setViewModel((ApplyActivity) variable);
        } else {
            // Any other variable id is ignored, and returning false reports that this binding has
            // no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 0x80, which every field mask includes, so the next pass rereads all seven fields
     * from the new model and moves every registration to its observables. With null, every read
     * gives null or false: the texts and image clear, and applyed read as false shows the form
     * block and hides the status block.
     */
    public void setViewModel(@Nullable ApplyActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public ApplyActivity getViewModel() {
        return mViewModel;
    }

    /**
     * localFieldId is the slot used in updateRegistration, 0 to 6 as in the flag list; each cast
     * relies on that slot holding the type registered in executeBindings, and an unknown slot
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCode((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelPhone((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelButtonStr((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelStatusStr((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelStatusDrawable((ObservableField<Drawable>) object, fieldId);
            case 6:
                return onChangeViewModelApplyed((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * A change of the whole observable arrives as fieldId 0 and marks its bit; returning true lets
     * the base class request a rebind, while any other fieldId is ignored.
     */
    private boolean onChangeViewModelCode(ObservableField<String> ViewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhone(ObservableField<String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelButtonStr(ObservableField<String> ViewModelButtonStr, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStatusStr(ObservableField<String> ViewModelStatusStr, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStatusDrawable(ObservableField<Drawable> ViewModelStatusDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * This one bit drives the visibility of both the form block and the status block.
     */
    private boolean onChangeViewModelApplyed(ObservableBoolean ViewModelApplyed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared under the lock, so a change that arrives during the pass
     * sets fresh bits and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelCode = null;
        java.lang.String viewModelCodeGet = null;
        ObservableField<String> viewModelName = null;
        java.lang.String viewModelNameGet = null;
        ObservableField<String> viewModelPhone = null;
        java.lang.String viewModelPhoneGet = null;
        ObservableField<String> viewModelButtonStr = null;
        java.lang.String viewModelButtonStrGet = null;
        ObservableField<String> viewModelStatusStr = null;
        java.lang.String viewModelStatusStrGet = null;
        ObservableField<Drawable> viewModelStatusDrawable = null;
        Drawable viewModelStatusDrawableGet = null;
        ObservableBoolean viewModelApplyed = null;
        boolean viewModelApplyedGet = false;
        // The two visibility values are applied only under mask 0x1c0, where they are always
        // assigned first, so their initial 0 never reaches a view.
        int viewModelApplyedViewVISIBLEViewGONE = 0;
        int viewModelApplyedViewGONEViewVISIBLE = 0;
        // The model is read once, so a concurrent setViewModel can't mix two models within one
        // pass.
        ApplyActivity viewModel = mViewModel;

        // Example: flags 0x2 after a name change: only the 0x182 blocks run, so name is reread and
        // only mboundView4 is set; flags 0x80 match all seven blocks.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Each mask is its own bit plus 0x180 (viewModel or invalidate all).
            if ((dirtyFlags & 0x181L) != 0) {
                // With no model, viewModelCode stays null and the field is given null text.
                if (viewModel != null) {
                    // read viewModel.code
                    viewModelCode = viewModel.code;
                }
                // Moves slot 0's listener from the old code observable to this one, or drops it
                // for null, so later changes of the current observable reach onFieldChange case 0.
                updateRegistration(0, viewModelCode);

                if (viewModelCode != null) {
                    // read viewModel.code.get()
                    viewModelCodeGet = viewModelCode.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.name;
                }
                // Slot 1 follows name, keeping onFieldChange case 1 in step.
                updateRegistration(1, viewModelName);

                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameGet = viewModelName.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                }
                // Slot 2 follows phone.
                updateRegistration(2, viewModelPhone);

                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (viewModel != null) {
                    // read viewModel.buttonStr
                    viewModelButtonStr = viewModel.buttonStr;
                }
                // Slot 3 follows buttonStr, the bottom button's text.
                updateRegistration(3, viewModelButtonStr);

                if (viewModelButtonStr != null) {
                    // read viewModel.buttonStr.get()
                    viewModelButtonStrGet = viewModelButtonStr.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (viewModel != null) {
                    // read viewModel.statusStr
                    viewModelStatusStr = viewModel.statusStr;
                }
                // Slot 4 follows statusStr.
                updateRegistration(4, viewModelStatusStr);

                if (viewModelStatusStr != null) {
                    // read viewModel.statusStr.get()
                    viewModelStatusStrGet = viewModelStatusStr.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.statusDrawable
                    viewModelStatusDrawable = viewModel.statusDrawable;
                }
                // Slot 5 follows statusDrawable.
                updateRegistration(5, viewModelStatusDrawable);

                if (viewModelStatusDrawable != null) {
                    // read viewModel.statusDrawable.get()
                    viewModelStatusDrawableGet = viewModelStatusDrawable.get();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.applyed
                    viewModelApplyed = viewModel.applyed;
                }
                // Slot 6 follows applyed.
                updateRegistration(6, viewModelApplyed);

                // A null applyed leaves the value false, so the form block is shown.
                if (viewModelApplyed != null) {
                    // read viewModel.applyed.get()
                    viewModelApplyedGet = viewModelApplyed.get();
                }
                // read viewModel.applyed.get() ? View.VISIBLE : View.GONE
                viewModelApplyedViewVISIBLEViewGONE = ((viewModelApplyedGet) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.applyed.get() ? View.GONE : View.VISIBLE
                viewModelApplyedViewGONEViewVISIBLE = ((viewModelApplyedGet) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {
            // Listeners and watchers are attached only when the full-pass bit is set, since they
            // don't depend on any field.
            this.mboundView1.setOnClickListener(mCallback127);
            // Only the after-change slot is used: this inverse listener, which copies the text
            // back into code.
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView5, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            // The bottom button, whose clicks arrive as source id 2.
            this.mboundView9.setOnClickListener(mCallback128);
        }
        // The form and the status block always have opposite visibility.
        if ((dirtyFlags & 0x1c0L) != 0) {
            // Example: applyed true gives mboundView2 GONE and mboundView6 VISIBLE; false gives
            // the reverse.
            this.mboundView2.setVisibility(viewModelApplyedViewGONEViewVISIBLE);
            this.mboundView6.setVisibility(viewModelApplyedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelCodeGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelNameGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // A null drawable clears the status image.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView7, viewModelStatusDrawableGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, viewModelStatusStrGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, viewModelButtonStrGet);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ApplyActivity viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // 1 is the back button, 2 the bottom button.
        switch(sourceId) {
            // With no model set, a click does nothing.
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.back();
                }
                break;
            }
            // Bottom button: submit is called on the model.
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
     * The parent and attach flag pass straight through to DataBindingUtil with the default
     * component.
     */
    @NonNull
    public static ActivityReplyDistrubitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReplyDistrubitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityReplyDistrubitionBinding)DataBindingUtil.<ActivityReplyDistrubitionBinding>inflate(inflater, R.layout.activity_reply_distrubition, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityReplyDistrubitionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReplyDistrubitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.activity_reply_distrubition, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityReplyDistrubitionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReplyDistrubitionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with a null tag, fails this check and throws before
        // any binding is built.
        if (!"layout/activity_reply_distrubition_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReplyDistrubitionBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.code
        flag 1 (0x2L): viewModel.name
        flag 2 (0x4L): viewModel.phone
        flag 3 (0x8L): viewModel.buttonStr
        flag 4 (0x10L): viewModel.statusStr
        flag 5 (0x20L): viewModel.statusDrawable
        flag 6 (0x40L): viewModel.applyed
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
