/*
 * Holds the views and bindable variables of the activity_add_course_evaluation layout for a course
 * evaluation screen, and offers static factories that inflate that layout or bind to a view
 * already inflated from it. A caller gets an instance from inflate or bind, reads the final view
 * fields, and hands in a view model, a click listener and a default teacher avatar through the
 * setters. The setters are abstract, so storing the values and refreshing the views is left to a
 * concrete subclass. Every factory routes to the same layout id, so each instance describes that
 * one layout.
 */
package com.garnevan.nt.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnevan.nt.R;
import com.garnevan.nt.umodel.main.mine.course.AddCourseEvaluationViewModel;
import com.telvilia.ui.widget.LoaderContainerView;

public abstract class ActivityAddCourseEvaluationBinding extends ViewDataBinding {

    /**
     * The getters below return these protected fields directly, so each one reads null until a
     * value has been assigned through its setter.
     */
    @Bindable
    protected AddCourseEvaluationViewModel mViewModel;
    @Bindable
    protected View.OnClickListener mOnClickEvent;
    @Bindable
    protected Drawable mTeacherDefaultAvatar;
    /**
     * Each view field is final and is set once in the constructor; the loader container's empty,
     * error and loading views are exposed as separate fields next to the container itself.
     */
    public final TextView btnShowCourseMaterial;
    public final Button btnSubmit;
    public final ConstraintLayout clContainer;
    public final CardView cvCourseInfo;
    public final EditText etContent;
    public final ImageView imgTeacherAvatar;
    public final LoaderContainerView loaderContainer;
    public final View loaderContainerEmptyView;
    public final View loaderContainerErrorView;
    public final View loaderContainerLoadingView;
    public final AppCompatRatingBar rbCourseSituation;
    public final AppCompatRatingBar rbGoOnLearn;
    public final AppCompatRatingBar rbHasError;
    public final AppCompatRatingBar rbTeacherOnTime;
    public final ScrollView scContainer;
    public final Toolbar toolbar;
    public final TextView txtContent;
    public final TextView txtCoursePreviewBook;
    public final TextView txtMaterialName;
    public final TextView txtTeacherName;
    public final TextView txtTime;
    public final TextView txtUseClass;

    /**
     * Stores the views it is given, in the order passed. _localFieldCount goes to the base class,
     * which uses it to size its table of observed fields.
     */
    protected ActivityAddCourseEvaluationBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView btnShowCourseMaterial, Button btnSubmit,
            ConstraintLayout clContainer, CardView cvCourseInfo, EditText etContent,
            ImageView imgTeacherAvatar, LoaderContainerView loaderContainer, View loaderContainerEmptyView,
            View loaderContainerErrorView, View loaderContainerLoadingView,
            AppCompatRatingBar rbCourseSituation, AppCompatRatingBar rbGoOnLearn,
            AppCompatRatingBar rbHasError, AppCompatRatingBar rbTeacherOnTime, ScrollView scContainer,
            Toolbar toolbar, TextView txtContent, TextView txtCoursePreviewBook,
            TextView txtMaterialName, TextView txtTeacherName, TextView txtTime, TextView txtUseClass) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnShowCourseMaterial = btnShowCourseMaterial;
        this.btnSubmit = btnSubmit;
        this.clContainer = clContainer;
        this.cvCourseInfo = cvCourseInfo;
        this.etContent = etContent;
        this.imgTeacherAvatar = imgTeacherAvatar;
        this.loaderContainer = loaderContainer;
        this.loaderContainerEmptyView = loaderContainerEmptyView;
        this.loaderContainerErrorView = loaderContainerErrorView;
        this.loaderContainerLoadingView = loaderContainerLoadingView;
        this.rbCourseSituation = rbCourseSituation;
        this.rbGoOnLearn = rbGoOnLearn;
        this.rbHasError = rbHasError;
        this.rbTeacherOnTime = rbTeacherOnTime;
        this.scContainer = scContainer;
        this.toolbar = toolbar;
        this.txtContent = txtContent;
        this.txtCoursePreviewBook = txtCoursePreviewBook;
        this.txtMaterialName = txtMaterialName;
        this.txtTeacherName = txtTeacherName;
        this.txtTime = txtTime;
        this.txtUseClass = txtUseClass;
    }

    /**
     * Only the declaration lives here; the getter after each setter returns whatever value a
     * subclass has stored in the matching field.
     */
    public abstract void setViewModel(@Nullable AddCourseEvaluationViewModel viewModel);

    public AddCourseEvaluationViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setOnClickEvent(@Nullable View.OnClickListener OnClickEvent);

    public View.OnClickListener getOnClickEvent() {
        return mOnClickEvent;
    }

    public abstract void setTeacherDefaultAvatar(@Nullable Drawable TeacherDefaultAvatar);

    public Drawable getTeacherDefaultAvatar() {
        return mTeacherDefaultAvatar;
    }

    /**
     * Uses the default binding component. As with LayoutInflater, attachToRoot true adds the
     * inflated layout to root, while false only uses root for layout parameters.
     */
    @NonNull
    public static ActivityAddCourseEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddCourseEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here or in the two-argument form below, always passing the
        // same layout id, so the binding type and the layout cannot drift apart.
        return ViewDataBinding.<ActivityAddCourseEvaluationBinding>inflateInternal(inflater, R.layout.activity_add_course_evaluation, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAddCourseEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the root element's layout parameters
        // from a parent are not applied and the caller must add the view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddCourseEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityAddCourseEvaluationBinding>inflateInternal(inflater, R.layout.activity_add_course_evaluation, null, false, component);
    }

    public static ActivityAddCourseEvaluationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddCourseEvaluationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from activity_add_course_evaluation; bind is for a
        // view that already exists, whereas inflate creates one.
        return (ActivityAddCourseEvaluationBinding)bind(component, view, R.layout.activity_add_course_evaluation);
    }
}
