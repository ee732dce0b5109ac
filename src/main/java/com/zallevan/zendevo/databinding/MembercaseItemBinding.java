/*
 * Keeps a membercase_item row in step with a MemberCaseViewModel. Each of the six observable
 * string fields has its own registration slot, 0 to 5, whose change handler sets the matching low
 * bit. setData sets the data bit and invalidateAll the full-rebind bit. executeBindings takes and
 * clears the bits, then re-reads, re-registers and writes only the fields whose mask matches, so a
 * change in one field updates one view. The click listener is built once in the constructor,
 * attached on a full rebind, and forwards to the current data's click().
 */
package com.zallevan.zendevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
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
import com.zallevan.zendevo.viewmodel.MemberCaseViewModel;

/**
 * Binds a MemberCaseViewModel to the membercase_item row: cover, title, comment, collect and click
 * counts and date, from six observable string fields. A click on the root row calls data.click().
 * Dirty bits 0-5 track the six fields, bit 6 (0x40) the data variable and bit 7 (0x80) a full
 * rebind, as listed in the flag mapping at the end.
 */
public class MembercaseItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    /**
     * Null for both means mapBindings has no included layouts and no extra id-only views to
     * collect.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    @NonNull
    public final TextView clickCount;
    @NonNull
    public final TextView collectCount;
    @NonNull
    public final TextView commentCount;
    @NonNull
    public final TextView date;
    @NonNull
    public final ImageView image;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView title;

    @Nullable
    private MemberCaseViewModel mData;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x80
     * before any pass runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * Built once with source id 1. Clicks arrive in _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback61;

    public MembercaseItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 reserves one observable slot per view model field, local ids 0 to 5. mapBindings
        // expects 7 views: 0 is the root LinearLayout, 1 the image, 2 the title, 3 to 5 the
        // comment, collect and click counts, and 6 the date.
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.clickCount = (TextView) bindings[5];
        // Clearing each tag removes the marker mapBindings used to find that view.
        this.clickCount.setTag(null);
        this.collectCount = (TextView) bindings[4];
        this.collectCount.setTag(null);
        this.commentCount = (TextView) bindings[3];
        this.commentCount.setTag(null);
        this.date = (TextView) bindings[6];
        this.date.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback61 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Comes after mCallback61 is built, so the full-rebind pass it requests has the listener
        // ready to attach.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x80 remains. It is part of every mask in executeBindings, so the next
                // pass re-reads all six fields and re-attaches the click listener.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a single field bit, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the data variable. Other ids return false so callers can tell the
        // variable isn't part of this layout. A non-MemberCaseViewModel value throws
        // ClassCastException.
        if (3 == variableId) {
            setData((MemberCaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable MemberCaseViewModel Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x40 is in each of the six field masks, so the next pass re-reads every field of
            // the new view model and moves each slot's watch to it.
            mDirtyFlags |= 0x40L;
        }
        // Reports the new data variable to anyone observing this binding.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public MemberCaseViewModel getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the handler, and each handler sets only its own bit from the flag
        // mapping. Ids outside 0 to 5 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeDataClickCount((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeDataAddTime((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeDataTitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeDataCollectCount((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeDataUrl((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeDataCommentCount((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Like the five handlers below, this reacts only to fieldId 0, the whole-field change
     * ObservableField reports on set. Returning true makes the base class schedule a rebind.
     */
    private boolean onChangeDataClickCount(ObservableField<String> DataClickCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataAddTime(ObservableField<String> DataAddTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataTitle(ObservableField<String> DataTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataCollectCount(ObservableField<String> DataCollectCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataUrl(ObservableField<String> DataUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataCommentCount(ObservableField<String> DataCommentCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A field that changes during the pass
        // sets its bit again and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataClickCountGet = null;
        java.lang.String dataAddTimeGet = null;
        java.lang.String dataTitleGet = null;
        android.databinding.ObservableField<java.lang.String> dataCollectCount = null;
        android.databinding.ObservableField<java.lang.String> dataClickCount1 = null;
        android.databinding.ObservableField<java.lang.String> dataUrl = null;
        android.databinding.ObservableField<java.lang.String> dataCommentCount = null;
        // Read once, so every block in this pass uses the same view model even if setData runs
        // meanwhile.
        com.zallevan.zendevo.viewmodel.MemberCaseViewModel data = mData;
        java.lang.String dataUrlGet = null;
        java.lang.String dataCommentCountGet = null;
        java.lang.String dataCollectCountGet = null;
        android.databinding.ObservableField<java.lang.String> dataAddTime1 = null;
        android.databinding.ObservableField<java.lang.String> dataTitle1 = null;

        // 0xff covers all eight bits, so any dirty bit enters. The inner masks then pick which
        // fields to refresh.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc1 is the click_count bit plus the data and full-rebind bits. Example: a
            // click_count change gives dirtyFlags 0x1. 0x1 & 0xc1 is non-zero, but 0x1 & 0xc2,
            // 0xc4, 0xc8, 0xd0 and 0xe0 are all 0, so only clickCount is updated.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (data != null) {
                    // read Data.click_count
                    dataClickCount1 = data.click_count;
                }
                // Runs even when data is null. Registering null drops the watch on the old view
                // model's field, so that field stops marking this row dirty.
                updateRegistration(0, dataClickCount1);


                // A null field leaves the text value null instead of throwing.
                if (dataClickCount1 != null) {
                    // read Data.click_count.get()
                    dataClickCountGet = dataClickCount1.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (data != null) {
                    // read Data.add_time
                    dataAddTime1 = data.add_time;
                }
                updateRegistration(1, dataAddTime1);


                if (dataAddTime1 != null) {
                    // read Data.add_time.get()
                    dataAddTimeGet = dataAddTime1.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (data != null) {
                    // read Data.title
                    dataTitle1 = data.title;
                }
                updateRegistration(2, dataTitle1);


                if (dataTitle1 != null) {
                    // read Data.title.get()
                    dataTitleGet = dataTitle1.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (data != null) {
                    // read Data.collect_count
                    dataCollectCount = data.collect_count;
                }
                updateRegistration(3, dataCollectCount);


                if (dataCollectCount != null) {
                    // read Data.collect_count.get()
                    dataCollectCountGet = dataCollectCount.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (data != null) {
                    // read Data.url
                    dataUrl = data.url;
                }
                // Same pattern for url. Re-registering here after setData moves the watch from the
                // old view model's url to the new one.
                updateRegistration(4, dataUrl);


                if (dataUrl != null) {
                    // read Data.url.get()
                    dataUrlGet = dataUrl.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                if (data != null) {
                    // read Data.comment_count
                    dataCommentCount = data.comment_count;
                }
                updateRegistration(5, dataCommentCount);


                if (dataCommentCount != null) {
                    // read Data.comment_count.get()
                    dataCommentCountGet = dataCommentCount.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc1L) != 0) {

            // Each write uses the same mask as its read above. A view is touched only when its
            // value was re-read this pass, while the other locals are still null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.clickCount, dataClickCountGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.collectCount, dataCollectCountGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentCount, dataCommentCountGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.date, dataAddTimeGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // With no data or no url field, the url passed is null.
            com.zallevan.zendevo.ViewBindingAdapter.setImageUrl(this.image, dataUrlGet, false);
        }
        // mCallback61 never changes, so only a full rebind attaches it. setData alone leaves the
        // existing listener in place.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView0.setOnClickListener(mCallback61);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataTitleGet);
        }
    }
    /**
     * sourceId is not checked here; only mCallback61 is shown with this listener. The data field
     * is read once, so the null check and the click() call see the same object.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zallevan.zendevo.viewmodel.MemberCaseViewModel data = mData;
        boolean dataJavaLangObjectNull = false;



        dataJavaLangObjectNull = (data) != (null);
        // A click before any setData, or after setData(null), does nothing.
        if (dataJavaLangObjectNull) {


            data.click();
        }
    }
    @NonNull
    public static MembercaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent, as the other overloads without a component
        // argument do.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MembercaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which creates the binding for
        // R.layout.membercase_item.
        return (MembercaseItemBinding)DataBindingUtil.<MembercaseItemBinding>inflate(inflater, R.layout.membercase_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MembercaseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MembercaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, and bind then checks the root tag.
        return bind(inflater.inflate(R.layout.membercase_item, null, false), bindingComponent);
    }
    @NonNull
    public static MembercaseItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MembercaseItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries the tag "layout/membercase_item_0". Any other view makes
        // bind throw.
        if (!"layout/membercase_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MembercaseItemBinding(bindingComponent, view);
    }
	/* flag mapping
        flag 0 (0x1L): Data.click_count
        flag 1 (0x2L): Data.add_time
        flag 2 (0x4L): Data.title
        flag 3 (0x8L): Data.collect_count
        flag 4 (0x10L): Data.url
        flag 5 (0x20L): Data.comment_count
        flag 6 (0x40L): data
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
