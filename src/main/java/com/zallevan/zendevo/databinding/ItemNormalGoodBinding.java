/*
 * Binds one product row layout to a GoodViewModel: the name, size, price and image URL observable
 * fields are shown in the row's views, and a tap on one image calls addToBasket on the model. Each
 * change to the model reference or to one of its four observed fields sets a bit in mDirtyFlags
 * and asks for a rebind. executeBindings later reads and clears those bits and updates only the
 * views whose bits are set. invalidateAll marks every binding dirty; the constructor calls it so
 * the first pass fills all views and attaches the click listener.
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
import com.zallevan.zendevo.viewmodel.GoodViewModel;

public class ItemNormalGoodBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final ImageView mboundView6;
    /**
     * Bits: 1 size, 2 name, 4 imageUrl, 8 price, 16 model reference replaced, 32 full
     * invalidation. All bit reads and writes happen under the object's lock.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private GoodViewModel mData;
    /**
     * Created with source id 1; clicks on mboundView6 are routed back through
     * _internalCallbackOnClick, so they always act on whichever model is current at click time.
     */
    @Nullable
    private final View.OnClickListener mCallback;

    public ItemNormalGoodBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observable slots this binding tracks, matching local field ids 0
        // to 3 used by onFieldChange and updateRegistration.
        super(bindingComponent, root, 4);
        // Seven views are mapped by position: 0 root, 1 ivImg, then 2 to 6 the bound views
        // assigned below.
        Object[] objects = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivImg = (ImageView) objects[1];
        this.ivImg.setTag(null);
        this.mboundView0 = (LinearLayout) objects[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) objects[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) objects[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) objects[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) objects[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) objects[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        this.mCallback = new OnClickListener(this, 1);
        // Without this first invalidation the views would stay empty and the click listener would
        // never be set, because it is attached only when bit 32 is present.
        invalidateAll();
    }

    @NonNull
    public static ItemNormalGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNormalGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemNormalGoodBinding) DataBindingUtil.inflate(inflater, R.layout.item_normal_good, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemNormalGoodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNormalGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and then sent through bind, so it goes through the same layout
        // tag check as any other view.
        return bind(inflater.inflate(R.layout.item_normal_good, null, false), bindingComponent);
    }

    @NonNull
    public static ItemNormalGoodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNormalGoodBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag identifies the layout the view came from; a view from any other layout is
        // rejected instead of being cast into the wrong fields.
        if ("layout/item_normal_good_0".equals(view.getTag())) {
            return new ItemNormalGoodBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR'ed, since 32 is part of every mask in executeBindings and
            // already forces every view to refresh.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only id 3 is accepted, the same id setData passes to notifyPropertyChanged; a wrong object
     * type for id 3 fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 3:
                setData((GoodViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setData(@Nullable GoodViewModel Data) {
        this.mData = Data;
        synchronized (this) {
            // Bit 16 appears in every per-field mask, so a new model, or null, refreshes all four
            // fields and moves their registrations.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public GoodViewModel getData() {
        return this.mData;
    }

    /**
     * Local ids follow the registration order in executeBindings: 0 size, 1 name, 2 imageUrl, 3
     * price.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDataSize((ObservableField) object, fieldId);
            case 1:
                return onChangeDataName((ObservableField) object, fieldId);
            case 2:
                return onChangeDataImageUrl((ObservableField) object, fieldId);
            case 3:
                return onChangeDataPrice((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeDataSize(ObservableField<String> ObservableField, int fieldId) {
        // Only field id 0, a change of the whole ObservableField value, marks the row dirty; any
        // other id is ignored and false is returned.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeDataName(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeDataImageUrl(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeDataPrice(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    protected void executeBindings() {
        String price;
        String size;
        String name;
        long dirtyFlags;
        synchronized (this) {
            // Copying the flags and clearing them under the lock means a change arriving during
            // this pass sets fresh bits and schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GoodViewModel Data = this.mData;
        // Starts as null because the imageUrl branch below has no else; the value is only used
        // when bit 52 matches anyway.
        String imageUrl = null;
        // 63 is the union of all six bits. Each field mask is its own bit plus 16 and 32; for
        // example, 49 = 32 + 16 + 1 for size.
        if ((63 & dirtyFlags) != 0) {
            if ((49 & dirtyFlags) != 0) {
                ObservableField<String> size2;
                if (Data != null) {
                    size2 = Data.size;
                } else {
                    size2 = null;
                }
                // Re-points slot 0 at the current model's size field, or at nothing when the model
                // is null, so changes to a replaced model's fields stop arriving.
                updateRegistration(0, size2);
                if (size2 != null) {
                    size = size2.get();
                } else {
                    size = null;
                }
            } else {
                size = null;
            }
            if ((50 & dirtyFlags) != 0) {
                ObservableField<String> name2;
                if (Data != null) {
                    name2 = Data.name;
                } else {
                    name2 = null;
                }
                updateRegistration(1, name2);
                if (name2 != null) {
                    name = name2.get();
                } else {
                    name = null;
                }
            } else {
                name = null;
            }
            if ((52 & dirtyFlags) != 0) {
                ObservableField<String> imageUrl2;
                if (Data != null) {
                    imageUrl2 = Data.imageUrl;
                } else {
                    imageUrl2 = null;
                }
                updateRegistration(2, imageUrl2);
                if (imageUrl2 != null) {
                    imageUrl = imageUrl2.get();
                } else {
                    imageUrl = null;
                }
            }
            if ((56 & dirtyFlags) != 0) {
                ObservableField<String> price2;
                if (Data != null) {
                    price2 = Data.price;
                } else {
                    price2 = null;
                }
                updateRegistration(3, price2);
                if (price2 != null) {
                    price = price2.get();
                } else {
                    price = null;
                }
            } else {
                price = null;
            }
        } else {
            size = null;
            name = null;
            price = null;
        }
        // Views are written only after every value is read, and each view is written only when its
        // own mask matched. A null model therefore clears texts rather than leaving old values.
        if ((52 & dirtyFlags) != 0) {
            ViewBindingAdapter.setImageUrl(this.ivImg, imageUrl, false);
        }
        if ((50 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, name);
        }
        if ((49 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, size);
        }
        if ((56 & dirtyFlags) != 0) {
            // The same price string is written to two different text views.
            TextViewBindingAdapter.setText(this.mboundView4, price);
            TextViewBindingAdapter.setText(this.mboundView5, price);
        }
        if ((32 & dirtyFlags) != 0) {
            // The listener is attached only on full invalidation, because replacing the model
            // needs no rewiring when the callback reads mData at click time.
            this.mboundView6.setOnClickListener(this.mCallback);
        }
    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        GoodViewModel data = this.mData;
        // A click while no model is set does nothing.
        boolean dataJavaLangObjectNull = data != null;
        if (dataJavaLangObjectNull) {
            data.addToBasket();
        }
    }
}
