/*
 * Binds the fragment_modify_year layout to a ModifyYearFragment view model. The year text and its
 * color follow the model's observable year and isSelectYear, and the button text follows
 * buttonStr. Clicks on the close icon, the year text and the button call clickClose, selectYear
 * and clickButton. The three observables sit in local slots 0 to 2, and onFieldChange turns their
 * notifications into dirty bits 1, 2 and 4, while setViewModel sets 8 and invalidateAll sets 16.
 * executeBindings takes and clears the bits, then re-reads and reapplies only the values whose
 * masks match. The click listeners are built once, each with a source id, and route back through
 * _internalCallbackOnClick, which reads the current view model at click time.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.ModifyYearFragment;

public class FragmentModifyYearBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Each listener carries a source id (close 1, year 2, button 3) that is passed back to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener buttonClickListener;
    @Nullable
    private final View.OnClickListener yearClickListener;
    @Nullable
    private final View.OnClickListener closeClickListener;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView closeIcon;
    @NonNull
    private final TextView yearText;
    /**
     * Bit 1 is isSelectYear, 2 is buttonStr, 4 is year, 8 is a new view model and 16 is full
     * invalidation. The -1 start keeps a rebind pending until the first one runs.
     */
    private long dirtyFlags = -1;
    @Nullable
    private ModifyYearFragment viewModel;

    public FragmentModifyYearBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three local observable slots, one per observed field of the view model.
        super(bindingComponent, root, 3);
        // Four tagged views are mapped: the root in slot 0, the close icon in 1, the year text in
        // 2 and the button text in 3.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeIcon = (ImageView) bindings[1];
        this.closeIcon.setTag(null);
        this.yearText = (TextView) bindings[2];
        this.yearText.setTag(null);
        this.tvLogin = (TextView) bindings[3];
        this.tvLogin.setTag(null);
        this.setRootTag(root);
        // These ids must match the cases in _internalCallbackOnClick, or clicks would call the
        // wrong model method or none.
        this.buttonClickListener = new OnClickListener(this, 3);
        this.yearClickListener = new OnClickListener(this, 2);
        this.closeClickListener = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 appears in every mask (31, 25, 26, 28 and 16), so full invalidation also
            // reattaches the click listeners.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            this.setViewModel((ModifyYearFragment) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable ModifyYearFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 is inside masks 25, 26 and 28, so all three observables are re-read and
            // re-registered, but it is not in 16, so the listeners are left as they are.
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public ModifyYearFragment getViewModel() {
        return this.viewModel;
    }

    /**
     * Slot 0 is isSelectYear, slot 1 is buttonStr and slot 2 is year. Any other slot is ignored.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelIsSelectYear((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeViewModelButtonStr((ObservableField<String>) object, fieldId);
            case 2:
                return this.onChangeViewModelYear((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 marks a change; other ids return false and cause no rebind.
     */
    private boolean onChangeViewModelIsSelectYear(ObservableBoolean ViewModelIsSelectYear, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }

                return true;
        }
        return false;
    }

    private boolean onChangeViewModelButtonStr(ObservableField<String> ViewModelButtonStr, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }

                return true;
        }
        return false;
    }

    private boolean onChangeViewModelYear(ObservableField<String> ViewModelYear, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 4L;
                }

                return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean isSelectYear = false;
        String viewModelButtonStrGet = null;
        String viewModelYearGet = null;
        ObservableBoolean viewModelIsSelectYear = null;
        int yearTextColor = 0;
        ModifyYearFragment viewModel = this.viewModel;
        ObservableField<String> viewModelButtonStr = null;
        ObservableField<String> viewModelYear = null;
        // 31 covers all five bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 31L) != 0L) {
            // 25 is 16, 8 and 1: the color is recomputed on full invalidation, on a new model or
            // when isSelectYear changes.
            if ((dirtyFlags & 25L) != 0L) {
                if (viewModel != null) {
                    viewModelIsSelectYear = viewModel.isSelectYear;
                }

                // Registering null when there is no model drops the listener on any earlier
                // model's observable.
                this.updateRegistration(0, viewModelIsSelectYear);
                // A missing observable counts as false. After the negation, a null model or
                // isSelectYear false gives gray_normal, while isSelectYear true gives
                // textColor_black.
                isSelectYear = viewModelIsSelectYear != null && viewModelIsSelectYear.get();
                isSelectYear = !isSelectYear;
                if ((dirtyFlags & 25L) != 0L) {
                    if (isSelectYear) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }

                if (isSelectYear) {
                    yearTextColor = this.getColorFromResource(this.yearText, R.color.gray_normal);
                } else {
                    yearTextColor = this.getColorFromResource(this.yearText, R.color.textColor_black);
                }
            }

            // 26 is 16, 8 and 2: the button text is re-read only for those bits.
            if ((dirtyFlags & 26L) != 0L) {
                if (viewModel != null) {
                    viewModelButtonStr = viewModel.buttonStr;
                }

                this.updateRegistration(1, viewModelButtonStr);
                // A null observable leaves the text null.
                if (viewModelButtonStr != null) {
                    viewModelButtonStrGet = viewModelButtonStr.get();
                }
            }

            // 28 is 16, 8 and 4: the year text is re-read only for those bits.
            if ((dirtyFlags & 28L) != 0L) {
                if (viewModel != null) {
                    viewModelYear = viewModel.year;
                }

                this.updateRegistration(2, viewModelYear);
                if (viewModelYear != null) {
                    viewModelYearGet = viewModelYear.get();
                }
            }
        }

        // The listeners are set only on full invalidation; they never change afterward because
        // they are final.
        if ((dirtyFlags & 16L) != 0L) {
            this.closeIcon.setOnClickListener(this.closeClickListener);
            this.yearText.setOnClickListener(this.yearClickListener);
            this.tvLogin.setOnClickListener(this.buttonClickListener);
        }

        // Uses the same mask as the color computation, so the color is applied only when it was
        // recomputed.
        if ((dirtyFlags & 25L) != 0L) {
            this.yearText.setTextColor(yearTextColor);
        }

        if ((dirtyFlags & 28L) != 0L) {
            TextViewBindingAdapter.setText(this.yearText, viewModelYearGet);
        }

        if ((dirtyFlags & 26L) != 0L) {
            TextViewBindingAdapter.setText(this.tvLogin, viewModelButtonStrGet);
        }

    }

    /**
     * The view model is read at click time, so a click uses whichever model is set then, and a
     * click with no model does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean viewModelNotNull = false;
        ModifyYearFragment viewModel;
        switch (sourceId) {
            case 1:
                viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.clickClose();
                }
                break;
            case 2:
                viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.selectYear();
                }
                break;
            case 3:
                viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.clickButton();
                }
        }

    }

    @NonNull
    public static FragmentModifyYearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentModifyYearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentModifyYearBinding) DataBindingUtil.<FragmentModifyYearBinding>inflate(inflater, R.layout.fragment_modify_year, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentModifyYearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentModifyYearBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_modify_year, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentModifyYearBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentModifyYearBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views inflated from any other layout, including ones with a null tag.
        if (!"layout/fragment_modify_year_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentModifyYearBinding(bindingComponent, view);
        }
    }
}
