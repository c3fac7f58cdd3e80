/*
 * Attaches one click listener to the share sheet's six text-view buttons and its cover layout. A
 * caller supplies the listener through setOnClickEvent, or through setVariable with id 7. Either
 * path sets a dirty bit and requests a rebind. executeBindings later reads and clears the dirty
 * bits under the object lock, and if either low bit was set, it installs one shared wrapper on all
 * seven views. The dirty-flag field is shared between the thread that calls the setters and the
 * binding pass, so every access to it is synchronized.
 */
package com.garnevan.nt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityUserShareBindingImpl extends ActivityUserShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // listeners
    private OnClickListenerImpl mOnClickEventListener;

    public ActivityUserShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an array of 7 slots, one per tagged view,
        // which the private constructor then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityUserShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of tracked observable fields, which is why onFieldChange has nothing
        // to handle; slot 0 is the root LinearLayoutCompat and slots 1 to 6 are the text views.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            );
        // The tags were only needed to find the views during mapping, so they are cleared;
        // setRootTag then links the root back to this binding.
        this.btnCancel.setTag(null);
        this.btnShareToQFriends.setTag(null);
        this.btnShareToQZone.setTag(null);
        this.btnShareToSina.setTag(null);
        this.btnShareToWxFriends.setTag(null);
        this.btnShareToWxZone.setTag(null);
        this.llcCover.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 (0x2), which the 0x3 mask in executeBindings also catches. A full
                // rebind therefore reapplies the listener even if none was ever set, giving all
                // seven views setOnClickListener(null).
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
        // 7 is the id of onClickEvent; any other id returns false so the caller knows this binding
        // ignored it, and a value that is not a listener throws ClassCastException.
        if (7 == variableId) {
            setOnClickEvent((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickEvent(@Nullable android.view.View.OnClickListener OnClickEvent) {
        // The field is stored before the flag is set so the next executeBindings reads the new
        // listener.
        this.mOnClickEvent = OnClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets a
        // fresh bit and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickEvent = mOnClickEvent;
        OnClickListenerImpl onClickEventAndroidViewViewOnClickListener = null;

        // Example: after setOnClickEvent, dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so the listener is
        // wrapped; a null listener leaves the local null and the views get no click listener.
        if ((dirtyFlags & 0x3L) != 0) {
                if (onClickEvent != null) {
                    // read onClickEvent::onClick
                    onClickEventAndroidViewViewOnClickListener = (((mOnClickEventListener == null) ? (mOnClickEventListener = new OnClickListenerImpl()) : mOnClickEventListener).setValue(onClickEvent));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnCancel.setOnClickListener(onClickEventAndroidViewViewOnClickListener);
            this.btnShareToQFriends.setOnClickListener(onClickEventAndroidViewViewOnClickListener);
            this.btnShareToQZone.setOnClickListener(onClickEventAndroidViewViewOnClickListener);
            this.btnShareToSina.setOnClickListener(onClickEventAndroidViewViewOnClickListener);
            this.btnShareToWxFriends.setOnClickListener(onClickEventAndroidViewViewOnClickListener);
            this.btnShareToWxZone.setOnClickListener(onClickEventAndroidViewViewOnClickListener);
            this.llcCover.setOnClickListener(onClickEventAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;

        /**
         * Returns null for a null delegate, so executeBindings ends up with null rather than a
         * wrapper with nothing to forward to; the same wrapper object is reused, with only its
         * delegate swapped.
         */
        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Only reached after setValue with a non-null listener, because executeBindings
            // installs the wrapper only in that case.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickEvent
        flag 1 (0x2L): null
    flag mapping end*/
}
