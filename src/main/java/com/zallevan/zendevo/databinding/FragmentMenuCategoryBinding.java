/*
 * Binds the fragment_menu_category layout's RecyclerView to a MenuChildCategoryFragment view
 * model. The model's mData list becomes the adapter items, and its onBindItem method becomes the
 * per-row callback for item_menu_second_category. setViewModel, invalidateAll and change
 * notifications from the list each set bits in dirtyFlags and lead to a rebind. executeBindings
 * then takes and clears those bits under the lock and reapplies only the parts whose bits were
 * set. The list is observed through local field slot 0, and onFieldChange routes its notifications
 * back into the dirty bits.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalnebex.multitype_binding.adapter.binder.DataBindingItemViewBinder;
import com.dalnebex.multitype_binding.binding.RecyclerViewBindingAdapter;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.fragment.MenuChildCategoryFragment;

public class FragmentMenuCategoryBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Bit 1 means the observed mData list changed, bit 2 means a new view model was set, and bit 4
     * means full invalidation. The -1 start keeps hasPendingBindings true until the first rebind.
     */
    private long dirtyFlags = -1;
    @Nullable
    private MenuChildCategoryFragment viewModel;
    /**
     * Cached callback wrapper that is reused across rebinds; setValue only swaps which fragment it
     * forwards to.
     */
    private OnBindItemImpl viewModelOnBindItem;

    public FragmentMenuCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local observable slot is reserved, and slot 0 holds the view model's mData list.
        super(bindingComponent, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is inside both masks executeBindings tests (7 and 6), so a full invalidation
            // refreshes both the items and the adapter.
            this.dirtyFlags = 4L;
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
        // Id 4 is the view model variable. Any other id returns false so the caller knows the
        // variable was not consumed.
        if (4 == variableId) {
            this.setViewModel((MenuChildCategoryFragment) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable MenuChildCategoryFragment viewModel) {
        // The field is assigned before the flag is raised, so the rebind that follows reads the
        // new model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        // Listeners on this binding are told that variable 4 changed, then a rebind is requested
        // to apply bit 2.
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public MenuChildCategoryFragment getViewModel() {
        return this.viewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelMData((ObservableArrayList<MenuChildCategoryFragment.MenuSecond>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 marks bit 1 and returns true; other ids return false and so cause no rebind.
     */
    private boolean onChangeViewModelMData(ObservableArrayList<MenuChildCategoryFragment.MenuSecond> ViewModelMData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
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

        ObservableArrayList<MenuChildCategoryFragment.MenuSecond> viewModelMData = null;
        DataBindingItemViewBinder.OnBindItem viewModelOnBindItem = null;
        MenuChildCategoryFragment viewModel = this.viewModel;
        // Mask 7 catches any change. For example, a list notification alone sets bit 1: 1 & 7 is
        // nonzero, so the items are refreshed, but 1 & 6 is zero, so the adapter is kept.
        if ((dirtyFlags & 7L) != 0L) {
            if (viewModel != null) {
                viewModelMData = viewModel.mData;
            }

            // With no view model this registers null, which drops the listener on any previous
            // list so its changes no longer trigger rebinds here.
            this.updateRegistration(0, viewModelMData);
            // The callback is rebuilt only for a new model or a full invalidation. With a null
            // model it stays null, so setAdapter receives no callback.
            if ((dirtyFlags & 6L) != 0L && viewModel != null) {
                if (this.viewModelOnBindItem == null) {
                    this.viewModelOnBindItem = new OnBindItemImpl();
                }

                viewModelOnBindItem = this.viewModelOnBindItem.setValue(viewModel);
            }
        }

        if ((dirtyFlags & 7L) != 0L) {
            // Receives null when there is no view model.
            RecyclerViewBindingAdapter.setItems(this.recyclerView, viewModelMData);
        }

        if ((dirtyFlags & 6L) != 0L) {
            // Rows use item_menu_second_category, and each row's binding is handed to the callback
            // built above.
            RecyclerViewBindingAdapter.setAdapter(this.recyclerView, R.layout.item_menu_second_category, viewModelOnBindItem);
        }

    }

    @NonNull
    public static FragmentMenuCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMenuCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMenuCategoryBinding) DataBindingUtil.<FragmentMenuCategoryBinding>inflate(inflater, R.layout.fragment_menu_category, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMenuCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMenuCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_menu_category, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMenuCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMenuCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views inflated from any other layout, including ones with a null tag.
        if (!"layout/fragment_menu_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentMenuCategoryBinding(bindingComponent, view);
        }
    }

    /**
     * Forwards each row bind to the stored fragment's onBindItem, passing the row binding, the
     * item and its view type unchanged.
     */
    public static class OnBindItemImpl implements DataBindingItemViewBinder.OnBindItem {
        private MenuChildCategoryFragment value;

        public FragmentMenuCategoryBinding.OnBindItemImpl setValue(MenuChildCategoryFragment value) {
            this.value = value;
            // A null fragment yields a null callback, so the adapter is given nothing rather than
            // an object whose bind would dereference null.
            return value == null ? null : this;
        }

        public void bind(@NonNull ViewDataBinding binding, @NonNull Object item, int viewType) {
            this.value.onBindItem(binding, item, viewType);
        }
    }
}
