/*
 * Declares the binding for the fragment_main_mine layout. It holds final references to the 23
 * views the layout exposes, plus three bindable variables: a click listener, a default avatar
 * drawable and a view model. A concrete subclass supplies the setters for those variables. The
 * static inflate methods build the view tree and the binding in one step, and bind wraps a view
 * that is already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.garnevan.nt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnevan.nt.R;
import com.garnevan.nt.core.widget.GeneralListItemView;
import com.garnevan.nt.core.widget.MainMineStatisticsHeadView;
import com.garnevan.nt.umodel.main.mine.FragmentMainMineViewModel;
import com.telvilia.ui.widget.ScrollerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentMainMineBinding extends ViewDataBinding {
    @NonNull
    public final GeneralListItemView btnAppSettings;
    @NonNull
    public final GeneralListItemView btnContactAssistantTeacher;
    @NonNull
    public final GeneralListItemView btnFeedback;
    @NonNull
    public final GeneralListItemView btnHowGotoClass;
    @NonNull
    public final GeneralListItemView btnShareCourse;
    @NonNull
    public final GeneralListItemView btnShowBoughtCourse;
    @NonNull
    public final GeneralListItemView btnShowCourseAgreement;
    @NonNull
    public final GeneralListItemView btnShowFinishedCourse;
    @NonNull
    public final GeneralListItemView btnShowHistoryOrder;
    /**
     * Typed as plain View rather than GeneralListItemView, so only View methods are available on
     * it.
     */
    @NonNull
    public final View btnShowProfileInfo;
    @NonNull
    public final GeneralListItemView btnShowTeachersEvaluation;
    @NonNull
    public final ConstraintLayout clInfoContainer;
    @NonNull
    public final ImageView imgAvatar;
    @NonNull
    public final ImageView imgNavForward;
    @NonNull
    public final MainMineStatisticsHeadView mmsshStatistics;
    @NonNull
    public final MainMineStatisticsHeadView mmsshStatistics1;
    @NonNull
    public final ScrollerView nsvContainer;
    @NonNull
    public final SmartRefreshLayout srlContainer;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final TextView txtUserName;
    @NonNull
    public final TextView txtUserPhone;
    @NonNull
    public final View vHDivider;
    /**
     * Protected so the subclass's setters can write these directly; each getter returns the last
     * value set, or null before any setter has run.
     */
    @Bindable
    protected android.view.View.OnClickListener mOnClickEvent;
    @Bindable
    protected android.graphics.drawable.Drawable mTeacherDefaultAvatar;
    @Bindable
    protected FragmentMainMineViewModel mViewModel;

    /**
     * Called by the concrete subclass with the views it pulled from the layout, in this exact
     * parameter order; _localFieldCount tells the base class how many observable fields it must
     * track.
     */
    protected FragmentMainMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
            GeneralListItemView btnAppSettings,
            GeneralListItemView btnContactAssistantTeacher, GeneralListItemView btnFeedback,
            GeneralListItemView btnHowGotoClass, GeneralListItemView btnShareCourse,
            GeneralListItemView btnShowBoughtCourse, GeneralListItemView btnShowCourseAgreement,
            GeneralListItemView btnShowFinishedCourse, GeneralListItemView btnShowHistoryOrder,
            View btnShowProfileInfo, GeneralListItemView btnShowTeachersEvaluation,
            ConstraintLayout clInfoContainer, ImageView imgAvatar, ImageView imgNavForward,
            MainMineStatisticsHeadView mmsshStatistics, MainMineStatisticsHeadView mmsshStatistics1,
            ScrollerView nsvContainer, SmartRefreshLayout srlContainer, Toolbar toolbar,
            TextView txtTitle, TextView txtUserName, TextView txtUserPhone, View vHDivider) {
        // The base class must set up the root and field tracking before any view reference is
        // stored, and Java requires this call first anyway.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAppSettings = btnAppSettings;
        this.btnContactAssistantTeacher = btnContactAssistantTeacher;
        this.btnFeedback = btnFeedback;
        this.btnHowGotoClass = btnHowGotoClass;
        this.btnShareCourse = btnShareCourse;
        this.btnShowBoughtCourse = btnShowBoughtCourse;
        this.btnShowCourseAgreement = btnShowCourseAgreement;
        this.btnShowFinishedCourse = btnShowFinishedCourse;
        this.btnShowHistoryOrder = btnShowHistoryOrder;
        this.btnShowProfileInfo = btnShowProfileInfo;
        this.btnShowTeachersEvaluation = btnShowTeachersEvaluation;
        this.clInfoContainer = clInfoContainer;
        this.imgAvatar = imgAvatar;
        this.imgNavForward = imgNavForward;
        this.mmsshStatistics = mmsshStatistics;
        this.mmsshStatistics1 = mmsshStatistics1;
        this.nsvContainer = nsvContainer;
        this.srlContainer = srlContainer;
        this.toolbar = toolbar;
        this.txtTitle = txtTitle;
        this.txtUserName = txtUserName;
        this.txtUserPhone = txtUserPhone;
        this.vHDivider = vHDivider;
    }

    public android.view.View.OnClickListener getOnClickEvent() {
        return mOnClickEvent;
    }

    public android.graphics.drawable.Drawable getTeacherDefaultAvatar() {
        return mTeacherDefaultAvatar;
    }

    public FragmentMainMineViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Left abstract so the subclass can do more than store the value; in
     * ActivityUserShareBindingImpl the matching setter also marks a dirty bit, notifies observers
     * and requests a rebind.
     */
    public abstract void setOnClickEvent(@Nullable android.view.View.OnClickListener onClickEvent);

    public abstract void setTeacherDefaultAvatar(@Nullable android.graphics.drawable.Drawable teacherDefaultAvatar);

    public abstract void setViewModel(@Nullable FragmentMainMineViewModel viewModel);

    /**
     * With attachToRoot true, the inflated tree is added to root; with a null root, LayoutInflater
     * cannot apply the layout's root layout params.
     */
    @NonNull
    public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_main_mine and returns the binding under the
        // type given by the explicit type argument.
        return ViewDataBinding.<FragmentMainMineBinding>inflateInternal(inflater, R.layout.fragment_main_mine, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The null parent and false mean the result is detached and has no parent-derived layout
        // params.
        return ViewDataBinding.<FragmentMainMineBinding>inflateInternal(inflater, R.layout.fragment_main_mine, null, false, component);
    }

    /**
     * For a view that was inflated without data binding, such as one returned by a plain
     * LayoutInflater call.
     */
    public static FragmentMainMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMainMineBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_main_mine; a view from another
        // layout does not yield this binding type.
        return (FragmentMainMineBinding)bind(component, view, R.layout.fragment_main_mine);
    }
}
