/*
 * Binds the fragment_empty layout, which has no variables and no observed fields, so the only
 * state is one dirty bit that executeBindings clears without touching any view. The constructor
 * maps the single root view, clears its tag and calls invalidateAll to schedule the first rebind.
 * The inflate overloads either go through DataBindingUtil with the layout id, or inflate without a
 * parent and then pass through bind. bind checks the view's layout tag before constructing the
 * binding.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zallevan.zendevo.R;

public class FragmentEmptyBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1, so every bit is set and hasPendingBindings is true even before the
     * constructor's invalidateAll narrows the flags to bit 1.
     */
    private long dirtyFlags = -1;

    public FragmentEmptyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for one mapped view, and slot 0 is the root RelativeLayout; with no includes and no
        // id table, only the tagged root is collected.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The layout tag has already been used by bind's check and by mapBindings to find the
        // view, so it is cleared here.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses; it is written under the same lock that
            // hasPendingBindings and executeBindings read it under.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * The layout declares no variables, so any id is reported as set and the value is ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Taking and zeroing the flags under the lock is what makes hasPendingBindings return false
     * after a rebind; there are no views to update.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentEmptyBinding) DataBindingUtil.<FragmentEmptyBinding>inflate(inflater, R.layout.fragment_empty, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and attachToRoot false, then goes through bind, so
        // it must carry the expected layout tag.
        return bind(inflater.inflate(R.layout.fragment_empty, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEmptyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with a null tag, fails the equals test and throws;
        // for example, a view tagged layout/fragment_menu_category_0 is rejected.
        if (!"layout/fragment_empty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentEmptyBinding(bindingComponent, view);
        }
    }
}
