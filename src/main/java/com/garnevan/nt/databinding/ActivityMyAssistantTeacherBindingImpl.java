/*
 * Connects a MyAssistantTeacherViewModel to the assistant-teacher screen: the teacher's name and
 * phone go into text views, the head URL goes into the avatar image, and one click listener goes
 * to the phone button, the phone text and the save-bar-code button. Setters and observable change
 * callbacks only OR bits into mDirtyFlags and request a rebind. Later, executeBindings takes and
 * clears those bits under the lock and updates only the views whose mask intersects them. Two
 * observable slots are tracked: slot 1 for the view model itself and slot 0 for its teacherInfo
 * field, which is re-registered on every rebind so that a replaced field is followed.
 */
package com.garnevan.nt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnevan.nt.R;

public class ActivityMyAssistantTeacherBindingImpl extends ActivityMyAssistantTeacherBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to the fixed slots 7 to 13 of the bindings array; slots 0 to 6 hold the
        // views that carry binding expressions, and mapBindings finds those without an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loaderContainerLoadingView, 7);
        sViewsWithIds.put(R.id.loaderContainerEmptyView, 8);
        sViewsWithIds.put(R.id.loaderContainerErrorView, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.lbSubTitle, 11);
        sViewsWithIds.put(R.id.imgBarCode, 12);
        sViewsWithIds.put(R.id.lbDescription, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * A wrapper around mOnClickEvent that is reused so each rebind doesn't create a new listener
     * object; it is created lazily the first time a non-null listener is bound.
     */
    @Nullable
    private OnClickListenerImpl mOnClickEventOnClickAndroidViewViewOnClickListener;
    // all flags set until invalidateAll() runs
    private long mDirtyFlags = -1L;

    public ActivityMyAssistantTeacherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the total slot count, one more than the highest index, 13, used in the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityMyAssistantTeacherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots that updateRegistration uses (0 for teacherInfo, 1
        // for the view model). The array indexes must match the layout, for example slot 1 is the
        // loader container and slot 0 is the root ConstraintLayout.
        super(bindingComponent, root, 2
            , (ImageView) bindings[5]
            , (Button) bindings[6]
            , (ImageView) bindings[2]
            , (ImageView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[11]
            , (com.telvilia.ui.widget.LoaderContainerView) bindings[1]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Clears the binding tags that mapBindings has already read from the bound views.
        this.btnPhoneCall.setTag(null);
        this.btnSaveBarCode.setTag(null);
        this.imgAvatar.setTag(null);
        this.loaderContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtTeacherName.setTag(null);
        this.txtTeacherPhone.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the views show the
        // initial variable values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x10 is contained in all three masks that
                // executeBindings tests (0x14, 0x1b, 0x13), so every group of views is refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any flag remains set, including the initial -1 that is present
            // before the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the numeric variable ids. An unknown id returns false, which tells the
        // caller the variable is not part of this layout.
        if (7 == variableId) {
            setOnClickEvent((android.view.View.OnClickListener) variable);
        }
        else if (3 == variableId) {
            setDefaultTeacherAvatar((android.graphics.drawable.Drawable) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.garnevan.nt.umodel.main.mine.MyAssistantTeacherViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickEvent(@Nullable android.view.View.OnClickListener OnClickEvent) {
        this.mOnClickEvent = OnClickEvent;
        synchronized(this) {
            // Flag 0x4 intersects only mask 0x14, so a new listener re-wires the three click
            // targets without touching the text or the image.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setDefaultTeacherAvatar(@Nullable android.graphics.drawable.Drawable DefaultTeacherAvatar) {
        this.mDefaultTeacherAvatar = DefaultTeacherAvatar;
        synchronized(this) {
            // Flag 0x8 falls inside 0x1b but not 0x13, so the avatar is reloaded while the name
            // and phone are left as they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.garnevan.nt.umodel.main.mine.MyAssistantTeacherViewModel ViewModel) {
        // Registers a listener on the new model in slot 1 and replaces any earlier registration,
        // so onFieldChange case 1 fires for this model's notifications.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is part of both 0x1b and 0x13, so a new model refreshes the avatar, name and
            // phone; for example, 0x2 & 0x13 = 0x2, which is non-zero.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration; returning true tells the
        // base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTeacherInfo((androidx.databinding.ObservableField<com.garnevan.nt.data.entities.user.MyAssistantTeacherInfo>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.garnevan.nt.umodel.main.mine.MyAssistantTeacherViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTeacherInfo(androidx.databinding.ObservableField<com.garnevan.nt.data.entities.user.MyAssistantTeacherInfo> ViewModelTeacherInfo, int fieldId) {
        // Only field id 0, the whole-object change that an ObservableField reports on set, marks
        // the teacher info dirty; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.garnevan.nt.umodel.main.mine.MyAssistantTeacherViewModel ViewModel, int fieldId) {
        // Only a notification with field id 0 marks the model dirty. A notification for any
        // specific property returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a change that arrives during
        // binding sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickEvent = mOnClickEvent;
        android.view.View.OnClickListener onClickEventOnClickAndroidViewViewOnClickListener = null;
        com.garnevan.nt.data.entities.user.MyAssistantTeacherInfo viewModelTeacherInfoGet = null;
        java.lang.String viewModelTeacherInfoPhoneNumber = null;
        java.lang.String viewModelTeacherInfoName = null;
        androidx.databinding.ObservableField<com.garnevan.nt.data.entities.user.MyAssistantTeacherInfo> viewModelTeacherInfo = null;
        android.graphics.drawable.Drawable defaultTeacherAvatar = mDefaultTeacherAvatar;
        com.garnevan.nt.umodel.main.mine.MyAssistantTeacherViewModel viewModel = mViewModel;
        java.lang.String viewModelTeacherInfoHeadUrl = null;


        // Runs for a new listener or a full invalidate. With a null onClickEvent the wrapper is
        // skipped, and the phone views receive a null listener.
        if ((dirtyFlags & 0x14L) != 0) {
            if (onClickEvent != null) {
                // read onClickEvent::onClick
                if (mOnClickEventOnClickAndroidViewViewOnClickListener == null) {
                    mOnClickEventOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                onClickEventOnClickAndroidViewViewOnClickListener = mOnClickEventOnClickAndroidViewViewOnClickListener.setValue(onClickEvent);
            }
        }
            // Mask 0x1b covers teacherInfo, the view model, the default avatar and a full
            // invalidate, which are every input of the avatar image.
            if ((dirtyFlags & 0x1bL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.teacherInfo
                        viewModelTeacherInfo = viewModel.getTeacherInfo();
                    }
                    // Called even when viewModelTeacherInfo is null, so that the listener on a
                    // previous field is removed.
                    updateRegistration(0, viewModelTeacherInfo);


                    if (viewModelTeacherInfo != null) {
                        // read viewModel.teacherInfo.get()
                        viewModelTeacherInfoGet = viewModelTeacherInfo.get();
                    }
                // Name and phone are read only when teacherInfo, the view model or a full
                // invalidate is dirty; a default-avatar change alone (0x8) skips this block.
                if ((dirtyFlags & 0x13L) != 0) {



                        if (viewModelTeacherInfoGet != null) {
                            // read viewModel.teacherInfo.get().phoneNumber
                            viewModelTeacherInfoPhoneNumber = viewModelTeacherInfoGet.getPhoneNumber();
                            // read viewModel.teacherInfo.get().name
                            viewModelTeacherInfoName = viewModelTeacherInfoGet.getName();
                        }
                }


                    if (viewModelTeacherInfoGet != null) {
                        // read viewModel.teacherInfo.get().headUrl
                        viewModelTeacherInfoHeadUrl = viewModelTeacherInfoGet.getHeadUrl();
                    }
            }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {
                this.btnPhoneCall.setOnClickListener(onClickEventOnClickAndroidViewViewOnClickListener);
                com.telvilia.utils.binding.ViewBinding.setSingleTapListener(this.btnSaveBarCode, (android.view.View.OnClickListener)onClickEvent);
                this.txtTeacherPhone.setOnClickListener(onClickEventOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
                // The same default drawable is passed in both drawable positions. A null head URL,
                // from a missing model or missing info, still reaches displayImage.
                com.telvilia.utils.binding.ImageViewBinding.displayImage(this.imgAvatar, viewModelTeacherInfoHeadUrl, true, defaultTeacherAvatar, defaultTeacherAvatar);
        }
        if ((dirtyFlags & 0x13L) != 0) {
                // A null name or phone, from a missing model or missing info, reaches setText as
                // null.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTeacherName, viewModelTeacherInfoName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTeacherPhone, viewModelTeacherInfoPhoneNumber);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the listener that onClick forwards to; setValue replaces it, so one instance
         * persists across rebinds.
         */
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returns null for a null value, so the wrapper is installed only when it has a target
            // to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.teacherInfo
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): onClickEvent
        flag 3 (0x8L): defaultTeacherAvatar
        flag 4 (0x10L): null
    flag mapping end*/
}
