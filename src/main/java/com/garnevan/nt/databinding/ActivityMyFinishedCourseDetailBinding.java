/*
 * Declares the typed view handles and bindable variables for the finished-course detail layout,
 * and leaves the setters for a concrete subclass to implement. The constructor receives views
 * already located in the inflated tree and stores them in final fields. Each getter returns the
 * protected field that its subclass setter writes. The static inflate and bind methods all funnel
 * into the base class with R.layout.activity_my_finished_course_detail, use the default binding
 * component when none is given, and cast the result to this type.
 */
package com.garnevan.nt.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnevan.nt.R;
import com.garnevan.nt.umodel.main.mine.course.MyFinishedCourseDetailViewModel;
import com.telvilia.ui.widget.LoaderContainerView;

public abstract class ActivityMyFinishedCourseDetailBinding extends ViewDataBinding {

    /**
     * Public final fields are fixed at construction, so they point at the same views for the
     * binding's lifetime.
     */
    public final TextView btnAddEvaluation;

    public final TextView btnShowMaterial;

    public final ConstraintLayout clSubmitContainer;

    public final EditText etGrammar;

    public final EditText etPronunciation;

    public final ImageView imgTeachAvatar;

    /**
     * The three loaderContainer*View fields are typed as plain View, so callers must cast to reach
     * anything beyond View.
     */
    public final LoaderContainerView loaderContainer;

    public final View loaderContainerEmptyView;

    public final View loaderContainerErrorView;

    public final View loaderContainerLoadingView;

    public final ScrollView scContainer;

    public final Toolbar toolbar;

    public final TextView txtCourseIntro;

    public final TextView txtCourseName;

    public final TextView txtCoursePrice;

    public final TextView txtDateTime;

    public final TextView txtTeachName;

    /**
     * Bindable fields are written by the subclass setters and read back by the getters; each is
     * null until set.
     */
    @Bindable
    protected OnClickListener mOnClickEvent;

    /**
     * Boxed Boolean, so it can be null as well as true or false.
     */
    @Bindable
    protected Boolean mIsDataLoadOk;

    @Bindable
    protected String mDateInfo;

    @Bindable
    protected Drawable mDefaultTeacherAvatar;

    @Bindable
    protected MyFinishedCourseDetailViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass watches, forwarded
     * unchanged to ViewDataBinding; the view arguments must come in the same order as the fields
     * they fill.
     */
    protected ActivityMyFinishedCourseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnAddEvaluation, TextView btnShowMaterial, ConstraintLayout clSubmitContainer, EditText etGrammar, EditText etPronunciation, ImageView imgTeachAvatar, LoaderContainerView loaderContainer, View loaderContainerEmptyView, View loaderContainerErrorView, View loaderContainerLoadingView, ScrollView scContainer, Toolbar toolbar, TextView txtCourseIntro, TextView txtCourseName, TextView txtCoursePrice, TextView txtDateTime, TextView txtTeachName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddEvaluation = btnAddEvaluation;
        this.btnShowMaterial = btnShowMaterial;
        this.clSubmitContainer = clSubmitContainer;
        this.etGrammar = etGrammar;
        this.etPronunciation = etPronunciation;
        this.imgTeachAvatar = imgTeachAvatar;
        this.loaderContainer = loaderContainer;
        this.loaderContainerEmptyView = loaderContainerEmptyView;
        this.loaderContainerErrorView = loaderContainerErrorView;
        this.loaderContainerLoadingView = loaderContainerLoadingView;
        this.scContainer = scContainer;
        this.toolbar = toolbar;
        this.txtCourseIntro = txtCourseIntro;
        this.txtCourseName = txtCourseName;
        this.txtCoursePrice = txtCoursePrice;
        this.txtDateTime = txtDateTime;
        this.txtTeachName = txtTeachName;
    }

    /**
     * Abstract: the concrete binding for this layout decides how a new value reaches the views.
     */
    public abstract void setOnClickEvent(@Nullable OnClickListener onClickEvent);

    public OnClickListener getOnClickEvent() {
        return mOnClickEvent;
    }

    public abstract void setIsDataLoadOk(@Nullable Boolean isDataLoadOk);

    public Boolean getIsDataLoadOk() {
        return mIsDataLoadOk;
    }

    public abstract void setDateInfo(@Nullable String dateInfo);

    public String getDateInfo() {
        return mDateInfo;
    }

    public abstract void setDefaultTeacherAvatar(@Nullable Drawable defaultTeacherAvatar);

    public Drawable getDefaultTeacherAvatar() {
        return mDefaultTeacherAvatar;
    }

    public abstract void setViewModel(@Nullable MyFinishedCourseDetailViewModel viewModel);

    public MyFinishedCourseDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses DataBindingUtil.getDefaultComponent() as the binding component; root and attachToRoot
     * are passed on unchanged.
     */
    @NonNull
    public static ActivityMyFinishedCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityMyFinishedCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because inflateInternal builds the binding for this layout id.
        return (ActivityMyFinishedCourseDetailBinding)inflateInternal(inflater, R.layout.activity_my_finished_course_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMyFinishedCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand that inflates with no parent and without attaching, via the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityMyFinishedCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityMyFinishedCourseDetailBinding)inflateInternal(inflater, R.layout.activity_my_finished_course_detail, null, false, component);
    }

    /**
     * Binds an existing view that was inflated from this layout, using the default component.
     */
    public static ActivityMyFinishedCourseDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityMyFinishedCourseDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id on the view and casts it to this type.
        return (ActivityMyFinishedCourseDetailBinding)bind(component, view, R.layout.activity_my_finished_course_detail);
    }
}
