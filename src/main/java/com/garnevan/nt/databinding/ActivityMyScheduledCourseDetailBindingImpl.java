/*
 * Binds the scheduled-course detail screen's views to a view model, a click listener and a
 * fallback teacher avatar drawable. Setters and observable callbacks only OR bits into mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock, then
 * re-runs only the blocks whose masks match the flag mapping at the end. Two observables are
 * watched: the view model in local slot 1 and its courseInfo field in slot 0, so a change to
 * either re-reads the course and refreshes button states, texts and avatar. Clicks reach three
 * buttons through one reusable OnClickListenerImpl wrapper and three others through a single-tap
 * adapter.
 */
package com.garnevan.nt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnevan.nt.R;

public class ActivityMyScheduledCourseDetailBindingImpl extends ActivityMyScheduledCourseDetailBinding  {

    /**
     * Null because the layout has no included layouts that need a binding of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no binding expression; mapBindings finds them by id and
        // stores them at slots 13 to 18, after slots 0 to 12 taken by views with expressions, and
        // every slot must stay below the array size 19 given to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loaderContainerLoadingView, 13);
        sViewsWithIds.put(R.id.loaderContainerEmptyView, 14);
        sViewsWithIds.put(R.id.loaderContainerErrorView, 15);
        // The toolbar id comes from a library's R class, so the layout must use that id for this
        // lookup to find it.
        sViewsWithIds.put(com.luck.picture.lib.R.id.toolbar, 16);
        sViewsWithIds.put(R.id.txtCourseIntro, 17);
        sViewsWithIds.put(R.id.txtShareCourse, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private OnClickListenerImpl mOnClickListener;
    /**
     * Starting at -1L sets every bit, so the binding counts as pending from construction until the
     * first pass clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityMyScheduledCourseDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and fills a 19-slot array; slot 0 holds the
        // root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityMyScheduledCourseDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable slots used with updateRegistration (0 for
        // courseInfo, 1 for the view model); the cast order must match the superclass
        // constructor's parameter order, or a ClassCastException follows.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (com.telvilia.ui.widget.LoaderContainerView) bindings[1]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views, so the
        // views carry no leftover tag.
        this.btnBookForClass.setTag(null);
        this.btnCancelCourse.setTag(null);
        this.btnChangeTeachingMaterial.setTag(null);
        this.btnGoToClassroom.setTag(null);
        this.btnShareCourse.setTag(null);
        this.btnStudyBeforeClass.setTag(null);
        this.imgTeacherAvatar.setTag(null);
        this.loaderContainer.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtCoursePrice.setTag(null);
        this.txtDateTime.setTag(null);
        this.txtMaterialName.setTag(null);
        this.txtTeacherName.setTag(null);
        // Links this binding to the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Schedules the first full pass; without it nothing is bound until a variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, which belongs to no variable but lies inside every mask tested
                // in executeBindings (0x14, 0x1b, 0x13), so each block runs once.
                mDirtyFlags = 0x10L;
        }
        // requestRebind schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock every writer uses.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 7, 3 and 13 are the same ids each setter passes to notifyPropertyChanged; any other id
     * returns false so the caller knows the variable is not handled, and a value of the wrong type
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setOnClickEvent((android.view.View.OnClickListener) variable);
        }
        else if (3 == variableId) {
            setDefaultTeacherAvatar((android.graphics.drawable.Drawable) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.garnevan.nt.umodel.main.mine.course.MyScheduledCourseDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only flag 2, so only the listener blocks under mask 0x14 re-run; mOnClickEvent is an
     * inherited field.
     */
    public void setOnClickEvent(@Nullable android.view.View.OnClickListener OnClickEvent) {
        this.mOnClickEvent = OnClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Sets flag 3, which matches only mask 0x1b: the course is re-read and the avatar reloaded,
     * but texts and button states stay untouched.
     */
    public void setDefaultTeacherAvatar(@Nullable android.graphics.drawable.Drawable DefaultTeacherAvatar) {
        this.mDefaultTeacherAvatar = DefaultTeacherAvatar;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.garnevan.nt.umodel.main.mine.course.MyScheduledCourseDetailViewModel ViewModel) {
        // Moves the slot-1 listener to the new view model before storing it, so changes from the
        // old one stop marking this binding dirty.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCourseInfo((androidx.databinding.ObservableField<com.garnevan.nt.data.entities.home.MyCourseInfo>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.garnevan.nt.umodel.main.mine.course.MyScheduledCourseDetailViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 is handled; a change reported with any other id returns false and triggers
     * no rebind.
     */
    private boolean onChangeViewModelCourseInfo(androidx.databinding.ObservableField<com.garnevan.nt.data.entities.home.MyCourseInfo> ViewModelCourseInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 1, the same bit setViewModel sets, so the whole view-model path is re-evaluated.
     */
    private boolean onChangeViewModel(com.garnevan.nt.umodel.main.mine.course.MyScheduledCourseDetailViewModel ViewModel, int fieldId) {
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
        // Taking and clearing the flags in one locked step means a setter called while this pass
        // runs sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCourseInfoTeacherName = null;
        java.lang.String viewModelCourseInfoWeekName = null;
        // Fields are read once into locals so every block in this pass sees the same values.
        android.graphics.drawable.Drawable defaultTeacherAvatar = mDefaultTeacherAvatar;
        int viewModelBtnCancelCourseTextColor = 0;
        int viewModelBtnChangeTeachingMaterialTextColor = 0;
        com.garnevan.nt.data.entities.home.MyCourseInfo viewModelCourseInfoGet = null;
        android.graphics.drawable.Drawable viewModelBtnChangeTeachingMaterialBackground = null;
        android.graphics.drawable.Drawable viewModelBtnCancelCourseBackground = null;
        com.garnevan.nt.umodel.main.mine.course.MyScheduledCourseDetailViewModel viewModel = mViewModel;
        java.lang.String materialName = null;
        androidx.databinding.ObservableField<com.garnevan.nt.data.entities.home.MyCourseInfo> viewModelCourseInfo = null;
        java.lang.String viewModelCourseInfoTimePeriod = null;
        int viewModelBtnGoToClassroomVisibility = 0;
        boolean viewModelBtnGoToClassroomVisible = false;
        android.view.View.OnClickListener onClickEvent = mOnClickEvent;
        android.view.View.OnClickListener onClickListener = null;
        java.lang.Boolean viewModelCourseInfoStuCanCancel = null;
        boolean viewModelCourseInfoStuCanCancelBoolean = false;
        java.lang.String viewModelCourseInfoHeadUrl = null;
        java.lang.String viewModelCourseInfoCourseDate = null;
        java.lang.Integer viewModelCourseInfoStatus = null;
        int viewModelCourseInfoStatusInt = 0;
        java.lang.String viewModelCourseInfoMaterialName = null;
        boolean viewModelCourseInfoMaterialNameNull = false;
        java.lang.String viewModelCourseInfoDateTime = null;
        boolean viewModelBtnCancelCourseEnabled = false;
        boolean viewModelBtnChangeTeachingMaterialEnabled = false;
        boolean viewModelCourseInfoCanEnterClassRoom = false;
        boolean viewModelCourseInfoCanEnterClassRoomBoolean = false;
        java.lang.Integer viewModelCourseInfoMaterialUpNum = null;
        boolean viewModelIsMaterialUpNumZeroBoolean = false;
        boolean viewModelCourseInfoIsCourseTimeIn2HoursBoolean = false;
        java.lang.String viewModelCourseInfoUseClass = null;
        boolean viewModelCourseInfoStatusInt14 = false;

        // 0x14 matches a new onClickEvent (flag 2) or invalidateAll (flag 4).
        if ((dirtyFlags & 0x14L) != 0) {



                // A null onClickEvent leaves onClickListener null, which clears the listeners of
                // the three buttons set further down.
                if (onClickEvent != null) {
                    // read onClickEvent::onClick
                    if (mOnClickListener == null) {
                        mOnClickListener = new OnClickListenerImpl();
                    }
                    // The wrapper is created once and reused across passes; only its target
                    // changes.
                    onClickListener = mOnClickListener.setValue(onClickEvent);
                }
        }
        // 0x1b matches courseInfo, viewModel, avatar or invalidateAll; an avatar change lands here
        // because the image call needs headUrl from the course.
        if ((dirtyFlags & 0x1bL) != 0) {



                if (viewModel != null) {
                    // read viewModel.courseInfo
                    viewModelCourseInfo = viewModel.getCourseInfo();
                }
                // Runs even when viewModelCourseInfo is null, so the slot-0 listener drops the old
                // field when the view model goes away or exposes a different field.
                updateRegistration(0, viewModelCourseInfo);


                if (viewModelCourseInfo != null) {
                    // read viewModel.courseInfo.get()
                    viewModelCourseInfoGet = viewModelCourseInfo.get();
                }

            // 0x13 leaves out the avatar flag, so an avatar-only pass skips texts and button
            // states.
            if ((dirtyFlags & 0x13L) != 0) {

                // With no course info, these stay at their defaults: null strings, false booleans
                // and a null status.
                if (viewModelCourseInfoGet != null) {
                    // read viewModel.courseInfo.get().courseDate
                    viewModelCourseInfoCourseDate = viewModelCourseInfoGet.getCourseDate();
                    // read viewModel.courseInfo.get().weekName
                    viewModelCourseInfoWeekName = viewModelCourseInfoGet.getWeekName();
                    // read viewModel.courseInfo.get().isCourseTimeIn2Hours()
                    viewModelCourseInfoIsCourseTimeIn2HoursBoolean = viewModelCourseInfoGet.isCourseTimeIn2Hours();
                    // read viewModel.courseInfo.get().teacherName
                    viewModelCourseInfoTeacherName = viewModelCourseInfoGet.getTeacherName();
                    // read viewModel.courseInfo.get().useClass
                    viewModelCourseInfoUseClass = viewModelCourseInfoGet.getUseClass();
                    // read viewModel.courseInfo.get().materialName
                    viewModelCourseInfoMaterialName = viewModelCourseInfoGet.getMaterialName();
                    // read viewModel.courseInfo.get().timePeriod
                    viewModelCourseInfoTimePeriod = viewModelCourseInfoGet.getTimePeriod();
                    // read viewModel.courseInfo.get().canEnterClassRoom
                    viewModelCourseInfoCanEnterClassRoom = viewModelCourseInfoGet.getCanEnterClassRoom();
                    // read viewModel.courseInfo.get().status
                    viewModelCourseInfoStatus = viewModelCourseInfoGet.getStatus();
                }
                // Bits 0x20 to 0x400000 set in this method record which side of each condition was
                // taken; only 0x200 and 0x40000 are tested later, to decide whether stuCanCancel
                // and materialUpNum need reading.
                if((dirtyFlags & 0x13L) != 0) {
                        if(viewModelCourseInfoIsCourseTimeIn2HoursBoolean) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                // 0x200 means the course is not within two hours, the only case in
                                // which the cancel button's state depends on stuCanCancel.
                                dirtyFlags |= 0x200L;
                        }
                }
                    // read viewModelCourseInfoMaterialName == null
                    viewModelCourseInfoMaterialNameNull = viewModelCourseInfoMaterialName == null;
                    // read @string/app_course_curricula_time_format
                    viewModelCourseInfoDateTime = txtDateTime.getResources().getString(R.string.app_course_curricula_time_format, viewModelCourseInfoCourseDate, viewModelCourseInfoWeekName, viewModelCourseInfoTimePeriod);
                    // read !(viewModel.courseInfo.get().canEnterClassRoom)
                    viewModelCourseInfoCanEnterClassRoomBoolean = !viewModelCourseInfoCanEnterClassRoom;
                    // read safeUnbox(viewModel.courseInfo.get().status)
                    viewModelCourseInfoStatusInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCourseInfoStatus);
                if((dirtyFlags & 0x13L) != 0) {
                        if(viewModelCourseInfoMaterialNameNull) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                }
                if((dirtyFlags & 0x13L) != 0) {
                        if(viewModelCourseInfoCanEnterClassRoomBoolean) {
                                // 0x40000 means the classroom cannot be entered, the only case in
                                // which materialUpNum matters.
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                }
                    // read safeUnbox(viewModel.courseInfo.get().status) == 14
                    viewModelCourseInfoStatusInt14 = viewModelCourseInfoStatusInt == 14;
                if((dirtyFlags & 0x13L) != 0) {
                        if(viewModelCourseInfoStatusInt14) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                }
            }

                // headUrl is read outside the 0x13 block so an avatar-only pass still has the URL.
                if (viewModelCourseInfoGet != null) {
                    // read viewModel.courseInfo.get().headUrl
                    viewModelCourseInfoHeadUrl = viewModelCourseInfoGet.getHeadUrl();
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

                // read viewModelCourseInfoMaterialNameNull ? "" : viewModelCourseInfoMaterialName
                java.lang.String viewModelCourseInfoMaterialNameOrEmpty = ((viewModelCourseInfoMaterialNameNull) ? ("") : (viewModelCourseInfoMaterialName));
                // read status == 14 ? true : viewModel.courseInfo.get().canEnterClassRoom
                viewModelBtnGoToClassroomVisible = ((viewModelCourseInfoStatusInt14) ? (true) : (viewModelCourseInfoCanEnterClassRoom));
                if((dirtyFlags & 0x13L) != 0) {
                        if(viewModelBtnGoToClassroomVisible) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                }
                // read StringUtilsKt.removeMaterialNameSuffix(...)
                materialName = com.garnevan.nt.utils.common.StringUtilsKt.removeMaterialNameSuffix(viewModelCourseInfoMaterialNameOrEmpty);
                viewModelBtnGoToClassroomVisibility = ((viewModelBtnGoToClassroomVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: isCourseTimeIn2Hours true sets 0x400 instead of 0x200, so stuCanCancel is never
        // read and its boolean stays false.
        if ((dirtyFlags & 0x200L) != 0) {

                if(viewModelCourseInfoGet != null) {
                    // read viewModel.courseInfo.get().stuCanCancel
                    viewModelCourseInfoStuCanCancel = viewModelCourseInfoGet.getStuCanCancel();
                }

                // read safeUnbox(viewModel.courseInfo.get().stuCanCancel)
                viewModelCourseInfoStuCanCancelBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCourseInfoStuCanCancel);
        }
        // With courseInfo null, canEnterClassRoom is false, so 0x40000 is set; the null
        // materialUpNum unboxes to 0 and the zero test is true.
        if ((dirtyFlags & 0x40000L) != 0) {

                if(viewModelCourseInfoGet != null) {
                    // read viewModel.courseInfo.get().materialUpNum
                    viewModelCourseInfoMaterialUpNum = viewModelCourseInfoGet.getMaterialUpNum();
                }

                // read safeUnbox(viewModel.courseInfo.get().materialUpNum) == 0
                viewModelIsMaterialUpNumZeroBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCourseInfoMaterialUpNum) == 0;
        }
        if ((dirtyFlags & 0x13L) != 0) {

                // read isCourseTimeIn2Hours() ? false : stuCanCancel
                viewModelBtnCancelCourseEnabled = ((viewModelCourseInfoIsCourseTimeIn2HoursBoolean) ? (false) : (viewModelCourseInfoStuCanCancelBoolean));
                // read !canEnterClassRoom ? materialUpNum == 0 : false
                viewModelBtnChangeTeachingMaterialEnabled = ((viewModelCourseInfoCanEnterClassRoomBoolean) ? (viewModelIsMaterialUpNumZeroBoolean) : (false));
                if((dirtyFlags & 0x13L) != 0) {
                        if(viewModelBtnCancelCourseEnabled) {
                                dirtyFlags = dirtyFlags | 0x4000L | 0x100000L;
                        }
                        else {
                                dirtyFlags = dirtyFlags | 0x2000L | 0x80000L;
                        }
                }
                if((dirtyFlags & 0x13L) != 0) {
                        if(viewModelBtnChangeTeachingMaterialEnabled) {
                                dirtyFlags = dirtyFlags | 0x40L | 0x10000L;
                        }
                        else {
                                dirtyFlags = dirtyFlags | 0x20L | 0x8000L;
                        }
                }
                // Text colour and background follow the enabled state: colorPrimary with the
                // selector when enabled, colorUnavailable with the unavailable shape otherwise.
                viewModelBtnCancelCourseTextColor = getColorFromResource(btnCancelCourse, ((viewModelBtnCancelCourseEnabled) ? (R.color.colorPrimary) : (R.color.colorUnavailable)));
                viewModelBtnCancelCourseBackground = getDrawableFromResource(btnCancelCourse, ((viewModelBtnCancelCourseEnabled) ? (R.drawable.selector_rb5_colorprimary) : (R.drawable.shape_rb5rect_unavailable)));
                viewModelBtnChangeTeachingMaterialTextColor = getColorFromResource(btnChangeTeachingMaterial, ((viewModelBtnChangeTeachingMaterialEnabled) ? (R.color.colorPrimary) : (R.color.colorUnavailable)));
                viewModelBtnChangeTeachingMaterialBackground = getDrawableFromResource(btnChangeTeachingMaterial, ((viewModelBtnChangeTeachingMaterialEnabled) ? (R.drawable.selector_rb5_colorprimary) : (R.drawable.shape_rb5rect_unavailable)));
        }
        if ((dirtyFlags & 0x14L) != 0) {

                // Book, share and study buttons get the wrapper, which is null when onClickEvent
                // is null; cancel, change-material and go-to-classroom get onClickEvent directly
                // through the single-tap adapter.
                this.btnBookForClass.setOnClickListener(onClickListener);
                com.telvilia.utils.binding.ViewBinding.setSingleTapListener(this.btnCancelCourse, onClickEvent);
                com.telvilia.utils.binding.ViewBinding.setSingleTapListener(this.btnChangeTeachingMaterial, onClickEvent);
                com.telvilia.utils.binding.ViewBinding.setSingleTapListener(this.btnGoToClassroom, onClickEvent);
                this.btnShareCourse.setOnClickListener(onClickListener);
                this.btnStudyBeforeClass.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {

                // Each button gets background, enabled state and text colour together, so the
                // three always agree with the same enabled value.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnCancelCourse, viewModelBtnCancelCourseBackground);
                this.btnCancelCourse.setEnabled(viewModelBtnCancelCourseEnabled);
                this.btnCancelCourse.setTextColor(viewModelBtnCancelCourseTextColor);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnChangeTeachingMaterial, viewModelBtnChangeTeachingMaterialBackground);
                this.btnChangeTeachingMaterial.setEnabled(viewModelBtnChangeTeachingMaterialEnabled);
                this.btnChangeTeachingMaterial.setTextColor(viewModelBtnChangeTeachingMaterialTextColor);
                this.btnGoToClassroom.setVisibility(viewModelBtnGoToClassroomVisibility);
                // Every text comes from this pass; with no course loaded the texts are set to null
                // values, and the date text is formatted from null arguments.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCoursePrice, viewModelCourseInfoUseClass);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDateTime, viewModelCourseInfoDateTime);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMaterialName, materialName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTeacherName, viewModelCourseInfoTeacherName);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

                // defaultTeacherAvatar fills both of the last two drawable positions, so the same
                // image is used for both of the cases those positions stand for.
                com.telvilia.utils.binding.ImageViewBinding.displayImage(this.imgTeacherAvatar, viewModelCourseInfoHeadUrl, true, (android.graphics.drawable.Drawable) defaultTeacherAvatar, (android.graphics.drawable.Drawable) defaultTeacherAvatar);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The current click target; setValue replaces it on each listener pass while the wrapper
         * instance stays the same.
         */
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null target lets the caller clear the button listeners instead
            // of installing a wrapper with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards each click to whatever target the latest setValue stored.
            this.value.onClick(arg0); 
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.courseInfo
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): onClickEvent
        flag 3 (0x8L): defaultTeacherAvatar
        flag 4 (0x10L): null
    flag mapping end*/
}
