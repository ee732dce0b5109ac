/*
 * Shows one ArticleModel in an item_article row by copying five of its string fields into views.
 * The cover and the avatar go through the app's ViewBindingAdapter.setImageUrl, and the title,
 * name and position go through TextViewBindingAdapter.setText. setData stores the model, sets
 * dirty bit 0x1 and schedules a rebind, while invalidateAll sets bit 0x2 instead. executeBindings
 * tests both bits with one mask, and when either is set it rereads every field and writes all five
 * views. All six views are located by binding tags in the constructor.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallevan.zendevo.R;

/**
 * Binds one ArticleModel to the item_article row: cover image, title and the author (avatar, name,
 * position). ArticleModel holds plain strings, so the row is only re-read when data is set again.
 */
public class ItemArticleBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id, so mapBindings fills every slot from binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    @Nullable
    private com.zallevan.zendevo.model.ArticleModel mData;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemArticleBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots: the model is read only when a pass runs, and onFieldChange has no
        // cases.
        super(bindingComponent, root, 0);
        // Six slots: index 0 is the LinearLayout root, and 1 to 5 are the two images and three
        // texts that executeBindings writes.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each mapped view's binding tag is cleared once the view has been captured in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit. It is assigned rather than OR-ed, but because both
                // bits lead to the same full pass, dropping a pending 0x1 loses nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
        // 3 is BR.data
        if (3 == variableId) {
            // A value that is not an ArticleModel makes this cast throw; null passes through to
            // setData.
            setData((com.zallevan.zendevo.model.ArticleModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.zallevan.zendevo.model.ArticleModel Data) {
        // The field is stored before the flag is set, so the pass that sees bit 0x1 reads this
        // model. Null is accepted, and every view adapter then receives null.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding that variable 3 changed, and then schedules
        // the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.zallevan.zendevo.model.ArticleModel getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot-and-clear under the lock, so a setData arriving during the pass sets a
            // fresh bit for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String dataMasterAvatar = null;
        java.lang.String dataTitle = null;
        java.lang.String dataMasterName = null;
        // mData is read once, so the whole pass uses one model even if setData runs concurrently.
        com.zallevan.zendevo.model.ArticleModel data = mData;
        java.lang.String dataMasterPosition = null;
        java.lang.String dataTitleImg = null;

        // 0x3 is data bit | invalidate bit. For example, after setData alone dirtyFlags is 0x1,
        // and 0x1 & 0x3 = 1, so every field is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data the five locals stay null, and the views below are still written,
                // with null values.
                if (data != null) {
                    // read data.master_avatar
                    dataMasterAvatar = data.master_avatar;
                    // read data.title
                    dataTitle = data.title;
                    // read data.master_name
                    dataMasterName = data.master_name;
                    // read data.master_position
                    dataMasterPosition = data.master_position;
                    // read data.title_img
                    dataTitleImg = data.title_img;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.zallevan.zendevo.ViewBindingAdapter.setImageUrl(this.mboundView1, dataTitleImg, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataTitle);
            // The avatar uses the same adapter as the cover (mboundView1), but passes true as the
            // third argument where the cover passes false.
            com.zallevan.zendevo.ViewBindingAdapter.setImageUrl(this.mboundView3, dataMasterAvatar, true);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataMasterName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataMasterPosition);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; the four-argument form lets DataBindingUtil
        // inflate and build the binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemArticleBinding>inflate(inflater, R.layout.item_article, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and binds the result; the caller must add the root to
        // a container itself.
        return bind(inflater.inflate(R.layout.item_article, null, false), bindingComponent);
    }
    @NonNull
    public static ItemArticleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemArticleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The check guards against binding a view inflated from some other layout; a mismatch
        // throws with the tag actually found.
        if (!"layout/item_article_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemArticleBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
