/*
 * Keeps the product detail header views in step with seven ObservableField<String> members of a
 * ProductDetailHeaderViewModel. Each field is watched in its own observable slot, 0 to 6. When one
 * fires, onFieldChange routes it to a handler that sets that field's dirty bit, and the next
 * executeBindings rereads and rebinds only the views behind set bits. Replacing the data object,
 * or invalidating all, sets a bit that every mask includes, so all seven fields are reread and
 * their registrations move to the new fields. Clicks on the three images reach click1, click2 or
 * click3 on whatever data object is current at click time.
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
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
import com.zallevan.zendevo.ViewBindingAdapter;
import com.zallevan.zendevo.viewmodel.ProductDetailHeaderViewModel;

/**
 * The header row of the product detail list, bound to a ProductDetailHeaderViewModel: author
 * avatar, name and time, the text, and three images that open the image viewer.
 */
public class ActivityProductDetailHeaderBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final ImageView mboundView7;
    // variables
    @Nullable
    private ProductDetailHeaderViewModel mData;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback123;
    @Nullable
    private final View.OnClickListener mCallback124;
    @Nullable
    private final View.OnClickListener mCallback125;
    // dirty flag bits: 0x1 avatar, 0x2 title, 0x4 name, 0x8 time, 0x10 image1, 0x20 image2,
    // 0x40 image3, 0x80 data, 0x100 invalidate all
    private long mDirtyFlags = -1L;

    public ActivityProductDetailHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven observable slots, one for each ObservableField of the view model.
        super(bindingComponent, root, 7);
        // sViewsWithIds is null, so all 8 views are found by their binding tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Slot order follows executeBindings: 0 is the root, 1 the avatar, 2 the name, 3 the time,
        // 4 the title text and 5 to 7 the three images.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback123 = new OnClickListener(this, 1);
        mCallback124 = new OnClickListener(this, 2);
        mCallback125 = new OnClickListener(this, 3);
        // Sets 0x100, so the first pass reads and registers all seven fields and attaches the
        // image listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 alone is enough, since every mask below includes it, for example 0x181 and
            // 0x100.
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
        // 3 is the id of the data variable
        if (3 == variableId) {
            // The cast throws ClassCastException if id 3 is given any other type.
            setData((ProductDetailHeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable ProductDetailHeaderViewModel Data) {
        this.mData = Data;
        synchronized (this) {
            // 0x80 marks the holder itself. Every field mask includes it, so a new data object
            // rereads and reregisters all seven fields.
            mDirtyFlags |= 0x80L;
        }
        // Tells callbacks on this binding that the variable with id 3 changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public ProductDetailHeaderViewModel getData() {
        return mData;
    }

    /**
     * The base class calls this when an observable registered under localFieldId fires, and
     * schedules a rebind only if it returns true. Slot numbers match the updateRegistration calls
     * in executeBindings: for example, slot 4 is image1 and sets 0x10. Unknown slots return false.
     * The casts are unchecked, so each slot must only ever hold an ObservableField<String>.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDataAvatar((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeDataTitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeDataName((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeDataTime((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeDataImage1((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeDataImage2((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeDataImage3((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDataAvatar(ObservableField<String> DataAvatar, int fieldId) {
        // 0 is the whole-value change id an ObservableField reports from set. Any other id leaves
        // the flags alone and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataTitle(ObservableField<String> DataTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataName(ObservableField<String> DataName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataTime(ObservableField<String> DataTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The three image handlers set 0x10, 0x20 and 0x40, which select the masks 0x190, 0x1a0 and
     * 0x1c0 below.
     */
    private boolean onChangeDataImage1(ObservableField<String> DataImage1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataImage2(ObservableField<String> DataImage2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataImage3(ObservableField<String> DataImage3, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps a field change that arrives mid-pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values start null. A section whose mask misses leaves its value null, but the matching
        // view update is skipped as well, because both use the same mask.
        ObservableField<String> dataAvatar = null;
        java.lang.String dataAvatarGet = null;
        ObservableField<String> dataTitle = null;
        java.lang.String dataTitleGet = null;
        ObservableField<String> dataName = null;
        java.lang.String dataNameGet = null;
        ObservableField<String> dataTime = null;
        java.lang.String dataTimeGet = null;
        ObservableField<String> dataImage1 = null;
        java.lang.String dataImage1Get = null;
        ObservableField<String> dataImage2 = null;
        java.lang.String dataImage2Get = null;
        ObservableField<String> dataImage3 = null;
        java.lang.String dataImage3Get = null;
        // data
        ProductDetailHeaderViewModel data = mData;

        // Each mask is its own bit plus 0x180 (data or invalidate all).
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                if (data != null) {
                    // read data.avatar
                    dataAvatar = data.avatar;
                }
                // Moves slot 0 from the previously watched field to this one, or clears it when
                // data or its avatar is null, so a replaced field's changes stop arriving.
                updateRegistration(0, dataAvatar);

                if (dataAvatar != null) {
                    // read data.avatar.get()
                    dataAvatarGet = dataAvatar.get();
                }
            }
            // For example, title.set(...) fires slot 1 and sets 0x2. Since 0x2 & 0x182 is
            // non-zero, only this section and the mboundView4 update run, and the other six masks
            // miss.
            if ((dirtyFlags & 0x182L) != 0) {
                if (data != null) {
                    // read data.title
                    dataTitle = data.title;
                }
                updateRegistration(1, dataTitle);

                if (dataTitle != null) {
                    // read data.title.get()
                    dataTitleGet = dataTitle.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (data != null) {
                    // read data.name
                    dataName = data.name;
                }
                updateRegistration(2, dataName);

                if (dataName != null) {
                    // read data.name.get()
                    dataNameGet = dataName.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (data != null) {
                    // read data.time
                    dataTime = data.time;
                }
                updateRegistration(3, dataTime);

                if (dataTime != null) {
                    // read data.time.get()
                    dataTimeGet = dataTime.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (data != null) {
                    // read data.image1
                    dataImage1 = data.image1;
                }
                updateRegistration(4, dataImage1);

                if (dataImage1 != null) {
                    // read data.image1.get()
                    dataImage1Get = dataImage1.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (data != null) {
                    // read data.image2
                    dataImage2 = data.image2;
                }
                updateRegistration(5, dataImage2);

                if (dataImage2 != null) {
                    // read data.image2.get()
                    dataImage2Get = dataImage2.get();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                if (data != null) {
                    // read data.image3
                    dataImage3 = data.image3;
                }
                updateRegistration(6, dataImage3);

                if (dataImage3 != null) {
                    // read data.image3.get()
                    dataImage3Get = dataImage3.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x181L) != 0) {
            // The avatar passes true to setImageUrl, while the three images below pass false.
            ViewBindingAdapter.setImageUrl(this.mboundView1, dataAvatarGet, true);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, dataNameGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, dataTimeGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // mboundView4 shows the title; the name and time go to mboundView2 and mboundView3.
            TextViewBindingAdapter.setText(this.mboundView4, dataTitleGet);
        }
        // Attached only on a full invalidate. The listeners read mData when clicked, so a new data
        // object needs no new listeners.
        if ((dirtyFlags & 0x100L) != 0) {
            this.mboundView5.setOnClickListener(mCallback123);
            this.mboundView6.setOnClickListener(mCallback124);
            this.mboundView7.setOnClickListener(mCallback125);
        }
        // Each image has its own mask, so a change to one image URL reloads only that ImageView.
        if ((dirtyFlags & 0x190L) != 0) {
            ViewBindingAdapter.setImageUrl(this.mboundView5, dataImage1Get, false);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            ViewBindingAdapter.setImageUrl(this.mboundView6, dataImage2Get, false);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            ViewBindingAdapter.setImageUrl(this.mboundView7, dataImage3Get, false);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ProductDetailHeaderViewModel data = mData;
        boolean dataJavaLangObjectNull = false;

        // 1 to 3 are the three images, in order.
        switch(sourceId) {
            // Every case checks data for null first, so a click before setData does nothing.
            case 1: {
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {
                    data.click1();
                }
                break;
            }
            case 2: {
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {
                    data.click2();
                }
                break;
            }
            case 3: {
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {
                    data.click3();
                }
                break;
            }
        }
    }

    @NonNull
    public static ActivityProductDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProductDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates by layout id and builds this binding from the tagged root.
        return (ActivityProductDetailHeaderBinding)DataBindingUtil.<ActivityProductDetailHeaderBinding>inflate(inflater, R.layout.activity_product_detail_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityProductDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProductDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_product_detail_header, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityProductDetailHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProductDetailHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view other than the root of activity_product_detail_header, including one with a
        // null tag, fails here.
        if (!"layout/activity_product_detail_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProductDetailHeaderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data.avatar
        flag 1 (0x2L): data.title
        flag 2 (0x4L): data.name
        flag 3 (0x8L): data.time
        flag 4 (0x10L): data.image1
        flag 5 (0x20L): data.image2
        flag 6 (0x40L): data.image3
        flag 7 (0x80L): data
        flag 8 (0x100L): null
    flag mapping end*/
}
