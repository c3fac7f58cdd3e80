/*
 * Binds the finished-course detail screen to its view model, a load-success flag, a click listener
 * and a default teacher avatar. Each setter stores its value, sets one bit in mDirtyFlags and asks
 * for a rebind; executeBindings later copies and clears those bits and refreshes only the views
 * whose inputs changed. The bits are 0x1 load flag, 0x4 click listener, 0x8 avatar, 0x10 view
 * model and 0x20 everything. Bits 0x40 and above are set only on the local copy during one pass.
 * The submit area is shown only when loading succeeded and the course allows adding an evaluation.
 */
package com.garnevan.nt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnevan.nt.R;
import com.garnevan.nt.umodel.main.mine.course.MyFinishedCourseDetailViewModel;
import com.garnevan.nt.utils.common.StringUtilsKt;
import com.telvilia.ui.widget.LoaderContainerView;

public class ActivityMyFinishedCourseDetailBindingImpl extends ActivityMyFinishedCourseDetailBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expression to their slots in the bindings
        // array (13 to 17); slots 0 to 12 hold the tagged, bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loaderContainerLoadingView, 13);
        sViewsWithIds.put(R.id.loaderContainerEmptyView, 14);
        sViewsWithIds.put(R.id.loaderContainerErrorView, 15);
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.scContainer, 17);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mOnClickListener;
    // others
    private long mDirtyFlags = -1L;

    /**
     * Collects all 18 views of the inflated root into one array, then hands it to the private
     * constructor, which casts each slot to its widget type.
     */
    public ActivityMyFinishedCourseDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivityMyFinishedCourseDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (android.widget.EditText) bindings[9]
        , (android.widget.EditText) bindings[10]
        , (android.widget.ImageView) bindings[2]
        , (LoaderContainerView) bindings[1]
        , (View) bindings[14]
        , (View) bindings[15]
        , (View) bindings[13]
        , (android.widget.ScrollView) bindings[17]
        , (androidx.appcompat.widget.Toolbar) bindings[16]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
        // Clears the tags used to find bound views during mapping, so they stay free for other use
        // once the binding exists.
        this.btnAddEvaluation.setTag(null);
        this.btnShowMaterial.setTag(null);
        this.clSubmitContainer.setTag(null);
        this.etGrammar.setTag(null);
        this.etPronunciation.setTag(null);
        this.imgTeachAvatar.setTag(null);
        this.loaderContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtCourseIntro.setTag(null);
        this.txtCourseName.setTag(null);
        this.txtCoursePrice.setTag(null);
        this.txtDateTime.setTag(null);
        this.txtTeachName.setTag(null);
        // Links the root view to this binding; invalidateAll then sets the 0x20 bit so the first
        // executeBindings pass fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x20, which matches every mask tested in
            // executeBindings, so the next pass redoes all work.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including one set by a setter since the last pass, means views are out
        // of date.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setIsDataLoadOk((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            setDateInfo((java.lang.String) variable);
        }
        else if (7 == variableId) {
            setOnClickEvent((android.view.View.OnClickListener) variable);
        }
        else if (3 == variableId) {
            setDefaultTeacherAvatar((android.graphics.drawable.Drawable) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.garnevan.nt.umodel.main.mine.course.MyFinishedCourseDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which falls under mask 0x31, so the next pass re-evaluates only the submit
     * area's visibility and leaves texts and the avatar alone.
     */
    public void setIsDataLoadOk(@Nullable java.lang.Boolean IsDataLoadOk) {
        this.mIsDataLoadOk = IsDataLoadOk;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Stores the value without setting a dirty bit or requesting a rebind, so on its own it causes
     * no view update.
     */
    public void setDateInfo(@Nullable java.lang.String dateInfo) {
        this.mDateInfo = dateInfo;
    }
    /**
     * Bit 0x4 falls under mask 0x24, which rewires both buttons.
     */
    public void setOnClickEvent(@Nullable android.view.View.OnClickListener onClickEvent) {
        this.mOnClickEvent = onClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Bit 0x8 falls under mask 0x38, so only the teacher avatar is reloaded.
     */
    public void setDefaultTeacherAvatar(@Nullable android.graphics.drawable.Drawable DefaultTeacherAvatar) {
        this.mDefaultTeacherAvatar = DefaultTeacherAvatar;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is part of masks 0x31, 0x38 and 0x30, so a new view model refreshes the visibility,
     * the avatar and all text fields.
     */
    public void setViewModel(@Nullable com.garnevan.nt.umodel.main.mine.course.MyFinishedCourseDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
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
        // Copies and clears the bits under the lock, so a setter that runs while views are being
        // written marks a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isDataLoadOk = mIsDataLoadOk;
        java.lang.String dateTimeJavaLangStringEmpty = null;
        java.lang.String courseInfoCourseDate = null;
        java.lang.String courseInfoWeekName = null;
        android.view.View.OnClickListener onClickEventAndroidViewViewOnClickListener = null;
        java.lang.String courseInfoPronunciation = null;
        boolean isDataLoadOk1 = false;
        android.view.View.OnClickListener onClickEvent = mOnClickEvent;
        boolean booleanCourseInfoCanAddEvaluate = false;
        android.graphics.drawable.Drawable defaultTeacherAvatar = mDefaultTeacherAvatar;
        java.lang.String courseInfoTeacherName = null;
        java.lang.String courseInfoUseClass = null;
        MyFinishedCourseDetailViewModel viewModel = mViewModel;
        java.lang.String courseInfoMaterialName = null;
        com.garnevan.nt.data.entities.home.MyCourseInfo courseInfo = null;
        java.lang.String courseInfoGrammar = null;
        int booleanCourseInfoCanAddEvaluate2ViewVISIBLEViewGONE = 0;
        java.lang.String courseInfoHeadUrl = null;
        boolean courseInfoMaterialNameJavaLangObjectNull = false;
        java.lang.String courseInfoMaterialNameJavaLangObjectNull2 = null;
        java.lang.String courseNameJavaLangStringCourseInfoMaterialNameAndroidContentRes2 = null;
        java.lang.String courseInfoTimePeriod = null;

        if ((dirtyFlags & 0x31L) != 0) {



                // A null Boolean is treated as false, so the submit area stays hidden until a true
                // value arrives.
                if (isDataLoadOk != null) {
                    // read isDataLoadOk
                    isDataLoadOk1 = isDataLoadOk;
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(isDataLoadOk1) {
                            // Bit 0x200 makes the pass read canAddEvaluation later; for example,
                            // setIsDataLoadOk(true) alone gives bits 0x1 then 0x201, and only the
                            // 0x31 and 0x200 blocks run.
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
        }
        if ((dirtyFlags & 0x24L) != 0) {



                // The stub is created once and reused; with a null listener this step is skipped
                // and btnShowMaterial receives null.
                if (onClickEvent != null) {
                    // read onClickEvent::onClick
                    onClickEventAndroidViewViewOnClickListener = (((mOnClickListener == null) ? (mOnClickListener = new OnClickListenerImpl()) : mOnClickListener).setValue(onClickEvent));
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {



                // The view model and its course info may be null; the head URL then stays null but
                // the avatar call still runs with the default drawable.
                if (viewModel != null) {
                    // read viewModel.courseInfo
                    courseInfo = viewModel.getCourseInfo();
                }


                if (courseInfo != null) {
                    // read courseInfo.headUrl
                    courseInfoHeadUrl = courseInfo.getHeadUrl();
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {


            // With null course info every field stays null, and the text views are set to those
            // null values.
            if (courseInfo != null) {
                // read courseInfo.courseDate
                courseInfoCourseDate = courseInfo.getCourseDate();
                // read courseInfo.pronunciation
                courseInfoPronunciation = courseInfo.getPronunciation();
                // read courseInfo.weekName
                courseInfoWeekName = courseInfo.getWeekName();
                // read courseInfo.teacherName
                courseInfoTeacherName = courseInfo.getTeacherName();
                // read courseInfo.useClass
                courseInfoUseClass = courseInfo.getUseClass();
                // read courseInfo.materialName
                courseInfoMaterialName = courseInfo.getMaterialName();
                // read courseInfo.grammar
                courseInfoGrammar = courseInfo.getGrammar();
                // read courseInfo.timePeriod
                courseInfoTimePeriod = courseInfo.getTimePeriod();
            }


                // read courseInfo.materialName == null
                courseInfoMaterialNameJavaLangObjectNull = (courseInfoMaterialName) == (null);
                // read @string/app_course_curricula_time_format with date, week name and time period
                dateTimeJavaLangStringEmpty = txtDateTime.getResources().getString(R.string.app_course_curricula_time_format, courseInfoCourseDate, courseInfoWeekName, courseInfoTimePeriod);
            if((dirtyFlags & 0x30L) != 0) {
                if(courseInfoMaterialNameJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read courseInfo.materialName == null ? "" : courseInfo.materialName
                courseInfoMaterialNameJavaLangObjectNull2 = ((courseInfoMaterialNameJavaLangObjectNull) ? ("") : (courseInfoMaterialName));

                // read StringUtilsKt.removeMaterialNameSuffix(courseInfo.materialName == null ? "" : courseInfo.materialName)
                courseNameJavaLangStringCourseInfoMaterialNameAndroidContentRes2 = StringUtilsKt.removeMaterialNameSuffix(courseInfoMaterialNameJavaLangObjectNull2);
        }
        if ((dirtyFlags & 0x200L) != 0) {



                // The course info is read again here because this block can run when only the load
                // flag changed, in which case the 0x38 block above did not read it.
                if (viewModel != null) {
                    // read viewModel.courseInfo
                    courseInfo = viewModel.getCourseInfo();
                }


                if (courseInfo != null) {
                    // read courseInfo.canAddEvaluation
                    booleanCourseInfoCanAddEvaluate = courseInfo.getCanAddEvaluation();
                }
                if((dirtyFlags & 0x200L) != 0) {
                    if(booleanCourseInfoCanAddEvaluate) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read courseInfo.canAddEvaluation ? View.VISIBLE : View.GONE
                booleanCourseInfoCanAddEvaluate2ViewVISIBLEViewGONE = ((booleanCourseInfoCanAddEvaluate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x31L) != 0) {

                // Visible only when loading succeeded and the course allows an evaluation; a false
                // or null load flag hides it whatever canAddEvaluation says.
                clSubmitContainer.setVisibility(((isDataLoadOk1) ? (booleanCourseInfoCanAddEvaluate2ViewVISIBLEViewGONE) : (android.view.View.GONE)));
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // The add-evaluation button gets the caller's listener directly through a helper,
            // while the show-material button gets the reusable stub.
            com.telvilia.utils.binding.ViewBinding.setSingleTapListener(this.btnAddEvaluation, onClickEvent);
            this.btnShowMaterial.setOnClickListener(onClickEventAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etGrammar, courseInfoGrammar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPronunciation, courseInfoPronunciation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCourseIntro, courseInfoMaterialName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCourseName, courseNameJavaLangStringCourseInfoMaterialNameAndroidContentRes2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCoursePrice, courseInfoUseClass);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDateTime, dateTimeJavaLangStringEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTeachName, courseInfoTeacherName);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The same default drawable is passed in both drawable slots, and the image reloads
            // when either the avatar or the view model changes.
            com.telvilia.utils.binding.ImageViewBinding.displayImage(this.imgTeachAvatar, courseInfoHeadUrl, true, defaultTeacherAvatar, defaultTeacherAvatar);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null listener lets the caller clear a view's click listener in
            // the same expression.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
