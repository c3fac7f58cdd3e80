/*
 * Binds the profile screen's layout to a view model and a click handler. The constructor maps 24
 * views from the root. Setters and observable callbacks set bits in a shared dirty-flag word under
 * a lock and request a rebind. executeBindings later snapshots and clears that word and pushes
 * only the affected values into the views. The view model's profile data comes through an
 * ObservableField that is registered again on each profile rebind, and one reused listener wrapper
 * forwards clicks from eleven list-item buttons to the last OnClickListener that was set.
 */
package com.garnevan.nt.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.luck.picture.lib.R;
import com.garnevan.nt.data.entities.user.UserProfileInfo;

@SuppressWarnings("unchecked")
@SuppressLint({"UnsafeOptInUsageError", "RestrictedApi"})
public class FragmentMainMineBindingImpl extends FragmentMainMineBinding  {

    // No included sub-layouts, so mapBindings receives null for them.
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Maps ids of views that carry no binding expressions to their slots in the bindings array,
    // indices 17 to 23, so mapBindings still places them there for the superclass fields.
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The toolbar id comes from the R class imported at the top, not from the app's own R like
        // the other entries.
        sViewsWithIds.put(R.id.toolbar, 17);
        sViewsWithIds.put(com.garnevan.nt.R.id.txtToolbarTitle, 18);
        sViewsWithIds.put(com.garnevan.nt.R.id.slhRefresher, 19);
        sViewsWithIds.put(com.garnevan.nt.R.id.nsvContent, 20);
        sViewsWithIds.put(com.garnevan.nt.R.id.clInfoContainer, 21);
        sViewsWithIds.put(com.garnevan.nt.R.id.imgNavForward, 22);
        sViewsWithIds.put(com.garnevan.nt.R.id.vHDivider, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Created lazily in executeBindings on the first non-null click handler and reused afterwards;
    // each later rebind only swaps its delegate.
    private OnClickListenerImpl mOnClickEventListener;
    // 0x1 userProfileInfo, 0x2 viewModel, 0x4 teacherDefaultAvatar, 0x8 onClickEvent, 0x10 everything
    private long mDirtyFlags = -1L;

    // mapBindings walks the root and fills an array of 24 slots: views with binding tags go at
    // their tagged index, and id-only views go at the indices from sViewsWithIds.
    public FragmentMainMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentMainMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 asks the superclass for two observable registration slots: slot 0 for the profile
        // ObservableField and slot 1 for the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.garnevan.nt.core.widget.GeneralListItemView) bindings[15]
            , (com.garnevan.nt.core.widget.GeneralListItemView) bindings[10]
            , (com.garnevan.nt.core.widget.GeneralListItemView) bindings[14]
            , (com.garnevan.nt.core.widget.GeneralListItemView) bindings[13]
            , (com.garnevan.nt.core.widget.GeneralListItemView) bindings[12]
            , (com.garnevan.nt.core.widget.GeneralListItemView) bindings[6]
            , (com.garnevan.nt.core.widget.GeneralListItemView) bindings[11]
            , (com.garnevan.nt.core.widget.GeneralListItemView) bindings[7]
            , (com.garnevan.nt.core.widget.GeneralListItemView) bindings[8]
            , (View) bindings[1]
            , (com.garnevan.nt.core.widget.GeneralListItemView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[22]
            , (com.garnevan.nt.core.widget.MainMineStatisticsHeadView) bindings[5]
            , (com.garnevan.nt.core.widget.MainMineStatisticsHeadView) bindings[16]
            , (com.telvilia.ui.widget.ScrollerView) bindings[20]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[19]
            , (androidx.appcompat.widget.Toolbar) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (View) bindings[23]
            );
        // Clears the tags mapBindings used to locate the bound views, before setRootTag marks the
        // root as belonging to this binding.
        this.btnAppSettings.setTag(null);
        this.btnContactAssistantTeacher.setTag(null);
        this.btnFeedback.setTag(null);
        this.btnHowGotoClass.setTag(null);
        this.btnShareCourse.setTag(null);
        this.btnShowBoughtCourse.setTag(null);
        this.btnShowCourseAgreement.setTag(null);
        this.btnShowFinishedCourse.setTag(null);
        this.btnShowHistoryOrder.setTag(null);
        this.btnShowProfileInfo.setTag(null);
        this.btnShowTeachersEvaluation.setTag(null);
        this.imgAvatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mmsshStatistics.setTag(null);
        this.mmsshStatistics1.setTag(null);
        this.txtUserName.setTag(null);
        this.txtUserPhone.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so every view receives its initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone satisfies every mask tested in
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work to do; the lock pairs with the writers in
            // the setters and callbacks.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only ids 10, 7 and 13 are recognized. Any other id returns false and leaves the binding
        // untouched, and a value of the wrong type for a recognized id fails the cast.
        boolean variableSet = true;
        if (10 == variableId) {
            setTeacherDefaultAvatar((android.graphics.drawable.Drawable) variable);
        }
        else if (7 == variableId) {
            setOnClickEvent((android.view.View.OnClickListener) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.garnevan.nt.umodel.main.mine.FragmentMainMineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTeacherDefaultAvatar(@Nullable android.graphics.drawable.Drawable TeacherDefaultAvatar) {
        // Sets 0x4, which lies inside the 0x17 mask but outside 0x13. For example, a dirty word of
        // 0x4 reloads the avatar with the new placeholder and skips the name, phone and
        // statistics.
        this.mTeacherDefaultAvatar = TeacherDefaultAvatar;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setOnClickEvent(@Nullable android.view.View.OnClickListener OnClickEvent) {
        // Sets 0x8, which only the 0x18 mask tests. For example, a dirty word of 0x8 rewires the
        // eleven buttons and touches none of the profile views.
        this.mOnClickEvent = OnClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.garnevan.nt.umodel.main.mine.FragmentMainMineViewModel ViewModel) {
        // Registered in slot 1 before the field is stored, so notifications from the new view
        // model reach onChangeViewModel and the previous view model stops being observed.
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
        // Dispatches a change by registration slot. Returning true makes the superclass request a
        // rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserProfileInfo((androidx.databinding.ObservableField<com.garnevan.nt.data.entities.user.UserProfileInfo>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.garnevan.nt.umodel.main.mine.FragmentMainMineViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserProfileInfo(androidx.databinding.ObservableField<com.garnevan.nt.data.entities.user.UserProfileInfo> ViewModelUserProfileInfo, int fieldId) {
        // Only field id 0 counts as a change here; any other id reported by the ObservableField is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.garnevan.nt.umodel.main.mine.FragmentMainMineViewModel ViewModel, int fieldId) {
        // A change reported on the view model is handled like a new view model: bit 0x2 re-reads
        // the profile field and every view fed from it.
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
        synchronized(this) {
            // The flags are copied and cleared together under the lock. A change that arrives
            // while the views are being updated therefore sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each derived value starts at null, false or zero, so branches skipped by the masks leave
        // neutral defaults. Views are written only when the same mask holds again below.
        androidx.databinding.ObservableField<com.garnevan.nt.data.entities.user.UserProfileInfo> viewModelUserProfileInfo = null;
        java.lang.Integer viewModelUserProfileInfoClassExpdate = null;
        android.graphics.drawable.Drawable teacherDefaultAvatar = mTeacherDefaultAvatar;
        com.garnevan.nt.umodel.main.mine.FragmentMainMineViewModel viewModel = mViewModel;
        boolean viewModelUserProfileInfoHeadUrlNull = false;
        boolean viewModelUserProfileInfoPhoneNumNull = false;
        java.lang.String viewModelUserProfileInfoNameEn = null;
        java.lang.Integer viewModelUserProfileInfoLaveClass = null;
        int viewModelUserProfileInfoClassExpdateUnboxed = 0;
        java.lang.String viewModelUserProfileInfoPhoneNum = null;
        int viewModelUserProfileInfoLaveClassUnboxed = 0;
        java.lang.String viewModelUserProfileInfoHeadUrlViewModelUserProfileInfoPhoneNumEmptyStringViewModelUserProfileInfoHeadUrl = null;
        java.lang.String viewModelUserProfileInfoPhoneNumEmptyString = null;
        android.view.View.OnClickListener onClickEvent = mOnClickEvent;
        java.lang.Integer viewModelUserProfileInfoCountPeriods = null;
        int viewModelUserProfileInfoCountPeriodsUnboxed = 0;
        UserProfileInfo viewModelUserProfileInfo_get = null;
        java.lang.String viewModelUserProfileInfoHeadUrl = null;
        android.view.View.OnClickListener onClickEventAndroidViewViewOnClickOnClickEventNull = null;
        java.lang.String viewModelUserProfileInfoPhoneNumHidePhoneNumViewModelUserProfileInfoPhoneNum = null;

        // 0x17 covers profile, view model, placeholder and full refresh. Each of these needs the
        // current profile object, which the avatar and text branches below depend on.
        if ((dirtyFlags & 0x17L) != 0) {



                if (viewModel != null) {
                    // read viewModel.userProfileInfo
                    viewModelUserProfileInfo = viewModel.getUserProfileInfo();
                }
                // Runs even when the view model is null, which drops the listener on the previous
                // profile field. Otherwise the current field is observed, and its changes arrive
                // as slot 0.
                updateRegistration(0, viewModelUserProfileInfo);


                if (viewModelUserProfileInfo != null) {
                    // read viewModel.userProfileInfo.get()
                    viewModelUserProfileInfo_get = viewModelUserProfileInfo.get();
                }

            // Text and statistic values are re-read only when the profile, the view model or
            // everything is dirty, not for a placeholder-only change.
            if ((dirtyFlags & 0x13L) != 0) {

                // With a null profile, all five values stay null. safeUnbox then turns the null
                // Integers into 0, and the null phone number takes the empty-string branch below.
                if (viewModelUserProfileInfo_get != null) {
                    // read viewModel.userProfileInfo.get().classExpdate
                    viewModelUserProfileInfoClassExpdate = viewModelUserProfileInfo_get.getClassExpdate();
                    // read viewModel.userProfileInfo.get().nameEn
                    viewModelUserProfileInfoNameEn = viewModelUserProfileInfo_get.getNameEn();
                    // read viewModel.userProfileInfo.get().laveClass
                    viewModelUserProfileInfoLaveClass = viewModelUserProfileInfo_get.getLaveClass();
                    // read viewModel.userProfileInfo.get().phoneNum
                    viewModelUserProfileInfoPhoneNum = viewModelUserProfileInfo_get.getPhoneNum();
                    // read viewModel.userProfileInfo.get().countPeriods
                    viewModelUserProfileInfoCountPeriods = viewModelUserProfileInfo_get.getCountPeriods();
                }
                // read safeUnbox(viewModel.userProfileInfo.get().classExpdate)
                viewModelUserProfileInfoClassExpdateUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUserProfileInfoClassExpdate);
                // read safeUnbox(viewModel.userProfileInfo.get().laveClass)
                viewModelUserProfileInfoLaveClassUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUserProfileInfoLaveClass);
                // read viewModel.userProfileInfo.get().phoneNum == null
                viewModelUserProfileInfoPhoneNumNull = (viewModelUserProfileInfoPhoneNum) == (null);
                // read safeUnbox(viewModel.userProfileInfo.get().countPeriods)
                viewModelUserProfileInfoCountPeriodsUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUserProfileInfoCountPeriods);
            if((dirtyFlags & 0x13L) != 0) {
                if(viewModelUserProfileInfoPhoneNumNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            }


                // The head URL is read under the wider 0x17 mask because the avatar also redraws
                // when only the placeholder drawable changes.
                if (viewModelUserProfileInfo_get != null) {
                    // read viewModel.userProfileInfo.get().headUrl
                    viewModelUserProfileInfoHeadUrl = viewModelUserProfileInfo_get.getHeadUrl();
                }


                // read viewModel.userProfileInfo.get().headUrl == null
                viewModelUserProfileInfoHeadUrlNull = (viewModelUserProfileInfoHeadUrl) == (null);
            if((dirtyFlags & 0x17L) != 0) {
                if(viewModelUserProfileInfoHeadUrlNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        // With a null handler the wrapper is left alone, and the buttons below receive a null
        // listener.
        if ((dirtyFlags & 0x18L) != 0) {

                // A non-null handler is stored in the shared wrapper, and setValue returns the
                // wrapper itself, which becomes the listener for every button.
                if (onClickEvent != null) {
                        // read onClickEvent::onClick
                        onClickEventAndroidViewViewOnClickOnClickEventNull = (((mOnClickEventListener == null) ? (mOnClickEventListener = new OnClickListenerImpl()) : mOnClickEventListener).setValue(onClickEvent));
                }
        }
        if ((dirtyFlags & 0x17L) != 0) {
                if (viewModelUserProfileInfoHeadUrlNull) {
                        // A missing URL becomes an empty string, so displayImage is never handed
                        // null from here.
                        viewModelUserProfileInfoHeadUrlViewModelUserProfileInfoPhoneNumEmptyStringViewModelUserProfileInfoHeadUrl = "";
                } else {
                        viewModelUserProfileInfoHeadUrlViewModelUserProfileInfoPhoneNumEmptyStringViewModelUserProfileInfoHeadUrl = viewModelUserProfileInfoHeadUrl;
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {
                if (viewModelUserProfileInfoPhoneNumNull) {
                        // A null phone number is turned into an empty string first, so
                        // hidePhoneNumber is never called with null from this method.
                        viewModelUserProfileInfoPhoneNumEmptyString = "";
                } else {
                        viewModelUserProfileInfoPhoneNumEmptyString = viewModelUserProfileInfoPhoneNum;
                }



                // Only this masked result reaches the phone text view; the raw number is never set
                // on a view.
                viewModelUserProfileInfoPhoneNumHidePhoneNumViewModelUserProfileInfoPhoneNum = com.garnevan.nt.utils.common.StringUtilsKt.hidePhoneNumber(viewModelUserProfileInfoPhoneNumEmptyString);
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // All eleven buttons share one listener, so the handler has to tell them apart by the
            // View it receives.
            this.btnAppSettings.setOnClickListener(onClickEventAndroidViewViewOnClickOnClickEventNull);
            this.btnContactAssistantTeacher.setOnClickListener(onClickEventAndroidViewViewOnClickOnClickEventNull);
            this.btnFeedback.setOnClickListener(onClickEventAndroidViewViewOnClickOnClickEventNull);
            this.btnHowGotoClass.setOnClickListener(onClickEventAndroidViewViewOnClickOnClickEventNull);
            this.btnShareCourse.setOnClickListener(onClickEventAndroidViewViewOnClickOnClickEventNull);
            this.btnShowBoughtCourse.setOnClickListener(onClickEventAndroidViewViewOnClickOnClickEventNull);
            this.btnShowCourseAgreement.setOnClickListener(onClickEventAndroidViewViewOnClickOnClickEventNull);
            this.btnShowFinishedCourse.setOnClickListener(onClickEventAndroidViewViewOnClickOnClickEventNull);
            this.btnShowHistoryOrder.setOnClickListener(onClickEventAndroidViewViewOnClickOnClickEventNull);
            this.btnShowProfileInfo.setOnClickListener(onClickEventAndroidViewViewOnClickOnClickEventNull);
            this.btnShowTeachersEvaluation.setOnClickListener(onClickEventAndroidViewViewOnClickOnClickEventNull);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            // Runs for placeholder changes as well as profile changes, so a new placeholder is
            // applied even when the URL is unchanged; the same drawable fills both drawable
            // arguments.
            com.telvilia.utils.binding.ImageViewBinding.displayImage(this.imgAvatar, viewModelUserProfileInfoHeadUrlViewModelUserProfileInfoPhoneNumEmptyStringViewModelUserProfileInfoHeadUrl, true, teacherDefaultAvatar, teacherDefaultAvatar);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Both statistics views receive identical values. A missing count shows as 0 through
            // safeUnbox; for example, a profile whose laveClass is null leads to
            // setLeftTimesForClass(0).
            this.mmsshStatistics.setLeftTermOfValidity(viewModelUserProfileInfoClassExpdateUnboxed);
            this.mmsshStatistics.setLeftTimesForClass(viewModelUserProfileInfoLaveClassUnboxed);
            this.mmsshStatistics.setTimesForClass(viewModelUserProfileInfoCountPeriodsUnboxed);
            this.mmsshStatistics1.setLeftTermOfValidity(viewModelUserProfileInfoClassExpdateUnboxed);
            this.mmsshStatistics1.setLeftTimesForClass(viewModelUserProfileInfoLaveClassUnboxed);
            this.mmsshStatistics1.setTimesForClass(viewModelUserProfileInfoCountPeriodsUnboxed);
            // TextViewBindingAdapter.setText returns without updating when the new text has the
            // same contents as the current text, so rebinding an unchanged name does no work.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserName, viewModelUserProfileInfoNameEn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserPhone, viewModelUserProfileInfoPhoneNumHidePhoneNumViewModelUserProfileInfoPhoneNum);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler that clicks are forwarded to; it is replaced on each rebind that has a
         * non-null click handler.
         */
        private android.view.View.OnClickListener value;
        public com.garnevan.nt.databinding.FragmentMainMineBindingImpl.OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null delegate means a wrapper with no target is never installed
            // on the buttons.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view unchanged to the delegate.
            this.value.onClick(arg0); 
        }
    }
}
