/*
 * Shows one VideoModel in a row of two images and six texts, and turns two clicks into calls on
 * the current model. The constructor maps nine tagged views, builds two click callbacks numbered 1
 * and 2, and calls invalidateAll, which sets bit 0x2; setData sets bit 0x1. executeBindings swaps
 * the bits out under the object's lock and rewrites all images and texts when either bit is set,
 * but attaches the listeners only when 0x2 is set. A click runs _internalCallbackOnClick, which
 * reads mData at that moment, so the listeners never need re-attaching when the model changes.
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
 * Binds one VideoModel to the item_video row: cover, title, the master (avatar, name, position),
 * time, and the collect and comment buttons, which call data.collect() and data.comment().
 */
public class ItemVideoBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Cover image, loaded from title_img with false as the last setImageUrl argument.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Avatar image, loaded from master_avatar with true as the last setImageUrl argument.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Carries only the collect click; its text is not bound.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Shows comment_count and also carries the comment click.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    // variables
    @Nullable
    private com.zallevan.zendevo.model.VideoModel mData;
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    /**
     * Callback 36 uses source number 1, routed to case 1, which calls collect(). Callback 37 above
     * uses number 2, routed to case 2, which calls comment().
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    // Inverse Binding Event Handlers

    public ItemVideoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable fields, so changes inside the model are not picked up until setData is
        // called again.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Both callbacks are created once here and reused on every pass. The source numbers 1 and
        // 2 pick the switch case in _internalCallbackOnClick.
        mCallback36 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the one bit that both rewrites content and attaches the click
                // listeners.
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
            setData((com.zallevan.zendevo.model.VideoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.zallevan.zendevo.model.VideoModel Data) {
        // Stored outside the lock; several calls before the rebind give one pass that uses the
        // last model.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.zallevan.zendevo.model.VideoModel getData() {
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
            // Reading and zeroing the bits together keeps a concurrent setData's bit for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataMasterAvatar = null;
        java.lang.String dataTitle = null;
        java.lang.String dataMasterName = null;
        java.lang.String dataTime = null;
        java.lang.String dataCommentCount = null;
        com.zallevan.zendevo.model.VideoModel data = mData;
        java.lang.String dataMasterPosition = null;
        java.lang.String dataTitleImg = null;

        // Either 0x1 or 0x2 rereads all seven values, taken from public fields rather than
        // getters.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data every string stays null, so the texts clear and both images are
                // passed a null URL.
                if (data != null) {
                    // read data.master_avatar
                    dataMasterAvatar = data.master_avatar;
                    // read data.title
                    dataTitle = data.title;
                    // read data.master_name
                    dataMasterName = data.master_name;
                    // read data.time
                    dataTime = data.time;
                    // read data.comment_count
                    dataCommentCount = data.comment_count;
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
            com.zallevan.zendevo.ViewBindingAdapter.setImageUrl(this.mboundView3, dataMasterAvatar, true);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataMasterName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataMasterPosition);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, dataCommentCount);
        }
        // Only the full-refresh bit attaches listeners: the first pass after construction does,
        // but a pass started by setData alone (0x1) does not, since the callbacks read mData
        // themselves.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.mboundView7.setOnClickListener(mCallback36);
            this.mboundView8.setOnClickListener(mCallback37);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each callback in the constructor; any other value does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // data
                com.zallevan.zendevo.model.VideoModel data = mData;
                // data != null
                boolean dataJavaLangObjectNull = false;



                dataJavaLangObjectNull = (data) != (null);
                // A collect click before any model is set, or after setData(null), is ignored.
                if (dataJavaLangObjectNull) {




                    data.collect();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // data
                com.zallevan.zendevo.model.VideoModel data = mData;
                // data != null
                boolean dataJavaLangObjectNull = false;



                dataJavaLangObjectNull = (data) != (null);
                // Same guard for the comment button: with a null model, nothing is called.
                if (dataJavaLangObjectNull) {




                    data.comment();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemVideoBinding>inflate(inflater, R.layout.item_video, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then tag-checked by bind.
        return bind(inflater.inflate(R.layout.item_video, null, false), bindingComponent);
    }
    @NonNull
    public static ItemVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The constructor clears this root tag, so a view that was already bound fails here and
        // throws.
        if (!"layout/item_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemVideoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
