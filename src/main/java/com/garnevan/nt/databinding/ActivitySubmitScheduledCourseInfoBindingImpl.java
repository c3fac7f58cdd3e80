/*
 * Fills the teacher header and the submit button of the scheduled-course screen from three inputs:
 * a click listener, a default avatar drawable and the view model's teacher info. Each setter
 * stores its value, sets one dirty bit and requests a rebind. executeBindings then updates only
 * the views whose inputs changed. Nothing is observed: the local field count is 0 and
 * onFieldChange always returns false, so changes inside the view model reach the screen only when
 * a setter or invalidateAll runs again.
 */
package com.garnevan.nt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.luck.picture.lib.R;
import com.telvilia.utils.binding.ImageViewBinding;
import com.telvilia.utils.binding.ViewBinding;

public class ActivitySubmitScheduledCourseInfoBindingImpl extends ActivitySubmitScheduledCourseInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expression take slots 4–7. Slots 1–3 are the name text,
        // the avatar and the submit button, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(com.garnevan.nt.R.id.svContainer, 5);
        sViewsWithIds.put(com.garnevan.nt.R.id.cgTeacherTag, 6);
        sViewsWithIds.put(com.garnevan.nt.R.id.rvCourse, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySubmitScheduledCourseInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover indexes 0–7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySubmitScheduledCourseInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable local fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.chip.ChipGroup) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are reset only on the root and on the views the bindings write to.
        this.btnSubmit.setTag(null);
        this.imgTeacherAvatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtTeachName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings (0xe, 0xc, 0x9), so this bit alone
                // forces a full refresh.
                mDirtyFlags = 0x8L;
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
        // Id 7 sets the click listener, 3 the default avatar and 13 the view model. Any other id
        // sets nothing and returns false.
        if (7 == variableId) {
            setOnClickEvent((android.view.View.OnClickListener) variable);
        }
        else if (3 == variableId) {
            setDefaultTeacherAvatar((android.graphics.drawable.Drawable) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.garnevan.nt.umodel.main.course.detail.SubmitScheduledCourseInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is only in mask 0x9, so a new listener rebinds just the submit button.
     */
    public void setOnClickEvent(@Nullable android.view.View.OnClickListener OnClickEvent) {
        this.mOnClickEvent = OnClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is in 0xe but not in 0xc, so a new avatar reloads the image but leaves the name text
     * alone.
     */
    public void setDefaultTeacherAvatar(@Nullable android.graphics.drawable.Drawable DefaultTeacherAvatar) {
        this.mDefaultTeacherAvatar = DefaultTeacherAvatar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is in both 0xe and 0xc, so a new view model refreshes both the avatar image and the
     * name.
     */
    public void setViewModel(@Nullable com.garnevan.nt.umodel.main.course.detail.SubmitScheduledCourseInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTeacherInfoName = null;
        android.view.View.OnClickListener onClickEvent = mOnClickEvent;
        com.garnevan.nt.data.entities.course.TeacherDetailInfo viewModelTeacherInfo = null;
        android.graphics.drawable.Drawable defaultTeacherAvatar = mDefaultTeacherAvatar;
        java.lang.String viewModelTeacherInfoHeadUrl = null;
        com.garnevan.nt.umodel.main.course.detail.SubmitScheduledCourseInfoViewModel viewModel = mViewModel;

        // 0xe = 0x8 | 0x4 | 0x2. Teacher info is read on a full refresh, a new view model or a new
        // avatar, because the image call below needs headUrl even when only the drawable changed.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.teacherInfo
                    viewModelTeacherInfo = viewModel.getTeacherInfo();
                }


                // Example: with only 0x2 set, 0x2 & 0xc is 0, so the name is not read and
                // txtTeachName is not rewritten.
                if ((dirtyFlags & 0xcL) != 0) {

                        if (viewModelTeacherInfo != null) {
                            // read viewModel.teacherInfo.name
                            viewModelTeacherInfoName = viewModelTeacherInfo.getName();
                        }
                }
                // A null view model or null teacher info leaves headUrl null, and the image call
                // still runs with that null.
                if (viewModelTeacherInfo != null) {
                    // read viewModel.teacherInfo.headUrl
                    viewModelTeacherInfoHeadUrl = viewModelTeacherInfo.getHeadUrl();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            ViewBinding.setSingleTapListener(this.btnSubmit, onClickEvent);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Receives whatever headUrl was read, null included, and the same default drawable in
            // both drawable arguments.
            ImageViewBinding.displayImage(this.imgTeacherAvatar, viewModelTeacherInfoHeadUrl, true, defaultTeacherAvatar, defaultTeacherAvatar);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The name is null here when the view model or the teacher info is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTeachName, viewModelTeacherInfoName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickEvent
        flag 1 (0x2L): defaultTeacherAvatar
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
