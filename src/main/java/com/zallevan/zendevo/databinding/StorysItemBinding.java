/*
 * Binds one story list row to a StoryViewModel whose seven ObservableField<String> members
 * (click_count, add_time, title, collect_count, url, desc, comment_count) are watched through
 * listener slots 0 to 6. The static inflate and bind methods build the binding from the
 * storys_item layout. setData swaps the view model and marks it dirty, and executeBindings copies
 * the current strings into six TextViews and the ImageView. Each observable owns one dirty bit (1,
 * 2, 4, 8, 16, 32, 64 in slot order), 128 means the view model was replaced and 256 means a full
 * invalidation, so a change in one field rebinds only its own view. Tapping the row root calls
 * click() on the current view model.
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
import com.zallevan.zendevo.viewmodel.StoryViewModel;

public class StorysItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private StoryViewModel mData;
    /**
     * Pending-update bits shared by setData, the seven change handlers and executeBindings, always
     * read and written under the lock on this. The constructor's invalidateAll sets it to 256
     * before any pass runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView clickCount;
    @NonNull
    public final TextView collectCount;
    @NonNull
    public final TextView commentCount;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView desc;
    @NonNull
    public final ImageView image;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView title;
    /**
     * Built once with source id 1 and attached to the root LinearLayout only on a
     * full-invalidation pass.
     */
    @Nullable
    private final View.OnClickListener mCallback99;

    public static StorysItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static StorysItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, then goes through bind, which rejects a root without this layout's
        // tag.
        return bind(inflater.inflate(R.layout.storys_item, null, false), bindingComponent);
    }

    public static StorysItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static StorysItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (StorysItemBinding) DataBindingUtil.inflate(inflater, R.layout.storys_item, root, attachToRoot, bindingComponent);
    }

    public static StorysItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static StorysItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts the view only when its tag names this layout; otherwise throws, reporting the
        // tag it found.
        if ("layout/storys_item_0".equals(view.getTag())) {
            return new StorysItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public StorysItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven listener slots, one for each ObservableField of the view model, numbered as in
        // onFieldChange.
        super(bindingComponent, root, 7);
        // Finds the 8 tagged views by index. Index 0 is the root, 1 the image, 2 to 7 the text
        // views in the order title, desc, comment count, collect count, click count, date.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.clickCount = (TextView) bindings[6];
        this.clickCount.setTag(null);
        this.collectCount = (TextView) bindings[5];
        this.collectCount.setTag(null);
        this.commentCount = (TextView) bindings[4];
        this.commentCount.setTag(null);
        this.date = (TextView) bindings[7];
        this.date.setTag(null);
        this.desc = (TextView) bindings[3];
        this.desc.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        this.mCallback99 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 256 meets every per-view mask (385 to 448), so the next pass rewrites all views
            // and attaches the row click listener.
            this.mDirtyFlags = 256;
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is handled. Other ids return false and leave the binding unchanged.
        if (3 == variableId) {
            setData((StoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable StoryViewModel Data) {
        // The view model is stored first, then bit 128 is set. Because 128 appears in every
        // per-field mask, swapping the view model refreshes all seven views and moves every
        // listener slot to the new object's fields.
        this.mData = Data;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public StoryViewModel getData() {
        return this.mData;
    }

    /**
     * Routes a change reported on slot 0 to 6 to the handler that owns that slot's bit. Unknown
     * slots return false and cause no rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDataClickCount((ObservableField) object, fieldId);
            case 1:
                return onChangeDataAddTime((ObservableField) object, fieldId);
            case 2:
                return onChangeDataTitle((ObservableField) object, fieldId);
            case 3:
                return onChangeDataCollectCount((ObservableField) object, fieldId);
            case 4:
                return onChangeDataUrl((ObservableField) object, fieldId);
            case 5:
                return onChangeDataDesc((ObservableField) object, fieldId);
            case 6:
                return onChangeDataCommentCount((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeDataClickCount(ObservableField<String> field, int fieldId) {
        // A change with any fieldId other than 0 is ignored. Only fieldId 0 sets this field's bit
        // and asks for a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 is checked by mask 385 in executeBindings, which rewrites only the clickCount
            // text.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeDataAddTime(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 is checked by mask 386, which drives the date view.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeDataTitle(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 4 is checked by mask 388, which drives the title view.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeDataCollectCount(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 8 is checked by mask 392, which drives the collectCount view.
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeDataUrl(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 16 is checked by mask 400, which reloads the image from the url value.
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeDataDesc(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 32 is checked by mask 416, which drives the desc view.
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeDataCommentCount(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 64 is checked by mask 448, which drives the commentCount view.
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        String dataClickCountJavaLangObjectNullable;
        String dataAddTimeJavaLangObjectNullable;
        String dataTitleJavaLangObjectNullable;
        String dataCollectCountJavaLangObjectNullable;
        String dataUrlJavaLangObjectNullable;
        String dataDescJavaLangObjectNullable;
        String dataCommentCountJavaLangObjectNullable;
        // Takes and clears the bits under the lock and then works only on the local copy, so a
        // field that changes during this pass raises new bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        StoryViewModel data = this.mData;
        // 511 is the union of all nine bits. When none are set, every value stays null and no view
        // setter below runs, since each one is guarded by its own mask.
        if ((dirtyFlags & 511) != 0) {
            // Mask 385 is 256, 128 and 1 together, so click_count is read after a full
            // invalidation, after a view model swap, or after its own change. Example: only bit 2
            // set means 2 & 385 is 0, so this block is skipped.
            if ((dirtyFlags & 385) != 0) {
                ObservableField<String> dataClickCount = null;
                if (data != null) {
                    dataClickCount = data.click_count;
                }
                // Re-registers slot 0 on the current view model's field, or clears the slot when
                // there is no view model or no field.
                updateRegistration(0, dataClickCount);
                // A missing view model or a missing field yields null text rather than an
                // exception.
                if (dataClickCount != null) {
                    dataClickCountJavaLangObjectNullable = dataClickCount.get();
                } else {
                    dataClickCountJavaLangObjectNullable = null;
                }
            } else {
                dataClickCountJavaLangObjectNullable = null;
            }
            if ((dirtyFlags & 386) != 0) {
                ObservableField<String> dataAddTime = null;
                if (data != null) {
                    dataAddTime = data.add_time;
                }
                // Same pattern for add_time in slot 1. Each following block repeats it for its own
                // slot and mask.
                updateRegistration(1, dataAddTime);
                if (dataAddTime != null) {
                    dataAddTimeJavaLangObjectNullable = dataAddTime.get();
                } else {
                    dataAddTimeJavaLangObjectNullable = null;
                }
            } else {
                dataAddTimeJavaLangObjectNullable = null;
            }
            if ((dirtyFlags & 388) != 0) {
                ObservableField<String> dataTitle = null;
                if (data != null) {
                    dataTitle = data.title;
                }
                updateRegistration(2, dataTitle);
                if (dataTitle != null) {
                    dataTitleJavaLangObjectNullable = dataTitle.get();
                } else {
                    dataTitleJavaLangObjectNullable = null;
                }
            } else {
                dataTitleJavaLangObjectNullable = null;
            }
            if ((dirtyFlags & 392) != 0) {
                ObservableField<String> dataCollectCount = null;
                if (data != null) {
                    dataCollectCount = data.collect_count;
                }
                updateRegistration(3, dataCollectCount);
                if (dataCollectCount != null) {
                    dataCollectCountJavaLangObjectNullable = dataCollectCount.get();
                } else {
                    dataCollectCountJavaLangObjectNullable = null;
                }
            } else {
                dataCollectCountJavaLangObjectNullable = null;
            }
            if ((dirtyFlags & 400) != 0) {
                ObservableField<String> dataUrl = null;
                if (data != null) {
                    dataUrl = data.url;
                }
                // Slot 4 holds url, whose value is later passed to setImageUrl rather than to a
                // TextView.
                updateRegistration(4, dataUrl);
                if (dataUrl != null) {
                    dataUrlJavaLangObjectNullable = dataUrl.get();
                } else {
                    dataUrlJavaLangObjectNullable = null;
                }
            } else {
                dataUrlJavaLangObjectNullable = null;
            }
            if ((dirtyFlags & 416) != 0) {
                ObservableField<String> dataDesc = null;
                if (data != null) {
                    dataDesc = data.desc;
                }
                updateRegistration(5, dataDesc);
                if (dataDesc != null) {
                    dataDescJavaLangObjectNullable = dataDesc.get();
                } else {
                    dataDescJavaLangObjectNullable = null;
                }
            } else {
                dataDescJavaLangObjectNullable = null;
            }
            if ((dirtyFlags & 448) != 0) {
                ObservableField<String> dataCommentCount = null;
                if (data != null) {
                    dataCommentCount = data.comment_count;
                }
                updateRegistration(6, dataCommentCount);
                if (dataCommentCount != null) {
                    dataCommentCountJavaLangObjectNullable = dataCommentCount.get();
                } else {
                    dataCommentCountJavaLangObjectNullable = null;
                }
            } else {
                dataCommentCountJavaLangObjectNullable = null;
            }
        } else {
            dataCommentCountJavaLangObjectNullable = null;
            dataDescJavaLangObjectNullable = null;
            dataUrlJavaLangObjectNullable = null;
            dataCollectCountJavaLangObjectNullable = null;
            dataTitleJavaLangObjectNullable = null;
            dataAddTimeJavaLangObjectNullable = null;
            dataClickCountJavaLangObjectNullable = null;
        }
        // Each setter runs under the same mask that chose whether its value was computed, so a
        // view whose value was skipped above is never overwritten with the null default.
        if ((dirtyFlags & 385) != 0) {
            TextViewBindingAdapter.setText(this.clickCount, dataClickCountJavaLangObjectNullable);
        }
        if ((dirtyFlags & 392) != 0) {
            TextViewBindingAdapter.setText(this.collectCount, dataCollectCountJavaLangObjectNullable);
        }
        if ((dirtyFlags & 448) != 0) {
            TextViewBindingAdapter.setText(this.commentCount, dataCommentCountJavaLangObjectNullable);
        }
        if ((dirtyFlags & 386) != 0) {
            TextViewBindingAdapter.setText(this.date, dataAddTimeJavaLangObjectNullable);
        }
        if ((dirtyFlags & 416) != 0) {
            TextViewBindingAdapter.setText(this.desc, dataDescJavaLangObjectNullable);
        }
        if ((dirtyFlags & 400) != 0) {
            // The image path passes false as the third argument, while the comment binding passes
            // true for the avatar.
            ViewBindingAdapter.setImageUrl(this.image, dataUrlJavaLangObjectNullable, false);
        }
        if ((dirtyFlags & 256) != 0) {
            // The listener never changes, so it is attached only on a full invalidation.
            this.mboundView0.setOnClickListener(this.mCallback99);
        }
        if ((dirtyFlags & 388) != 0) {
            TextViewBindingAdapter.setText(this.title, dataTitleJavaLangObjectNullable);
        }
    }

    /**
     * There is only one callback, so sourceId is not checked. With no view model bound, the tap is
     * ignored.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        StoryViewModel data = this.mData;
        boolean dataNotNull = data != null;
        if (dataNotNull) {
            data.click();
        }
    }
}
