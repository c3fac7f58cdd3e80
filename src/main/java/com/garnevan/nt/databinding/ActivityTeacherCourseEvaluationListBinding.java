/*
 * Holds typed references to the views of the teacher course evaluation list layout, plus a
 * bindable total score string. The constructor fills the view references once. Every static
 * inflate and bind variant ends in the base class call for the same layout resource and casts the
 * result to this type. When the caller gives no component, DataBindingUtil's default component is
 * used. A subclass must implement setTotalScore so that a new score reaches the views; the getter
 * only returns the stored field.
 */
package com.garnevan.nt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevan.nt.R;
import com.telvilia.ui.widget.LoaderContainerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityTeacherCourseEvaluationListBinding extends ViewDataBinding {
  @NonNull
  public final LoaderContainerView loaderContainer;

  @NonNull
  public final View loaderContainerEmptyView;

  @NonNull
  public final View loaderContainerErrorView;

  @NonNull
  public final View loaderContainerLoadingView;

  @NonNull
  public final AppCompatRatingBar rbTeacherScore;

  @NonNull
  public final RecyclerView rvEvaluationList;

  @NonNull
  public final SmartRefreshLayout srlContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtEvaluationScore;

  @NonNull
  public final TextView txtSubTitle;

  /**
   * Last score passed to setTotalScore, possibly null. Assigning this field directly does not
   * refresh the views; only the setter does.
   */
  @Bindable
  protected String mTotalScore;

  /**
   * Stores each view reference exactly as passed. Several parameters share the View or TextView
   * type, so the argument order must match the subclass call, or views would be swapped with no
   * error.
   */
  protected ActivityTeacherCourseEvaluationListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoaderContainerView loaderContainer, View loaderContainerEmptyView,
      View loaderContainerErrorView, View loaderContainerLoadingView,
      AppCompatRatingBar rbTeacherScore, RecyclerView rvEvaluationList,
      SmartRefreshLayout srlContainer, Toolbar toolbar, TextView txtEvaluationScore,
      TextView txtSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loaderContainer = loaderContainer;
    this.loaderContainerEmptyView = loaderContainerEmptyView;
    this.loaderContainerErrorView = loaderContainerErrorView;
    this.loaderContainerLoadingView = loaderContainerLoadingView;
    this.rbTeacherScore = rbTeacherScore;
    this.rvEvaluationList = rvEvaluationList;
    this.srlContainer = srlContainer;
    this.toolbar = toolbar;
    this.txtEvaluationScore = txtEvaluationScore;
    this.txtSubTitle = txtSubTitle;
  }

  public abstract void setTotalScore(@Nullable String totalScore);

  @Nullable
  public String getTotalScore() {
    return mTotalScore;
  }

  @NonNull
  public static ActivityTeacherCourseEvaluationListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityTeacherCourseEvaluationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: when it is true, the inflated layout is added to
    // root.
    return (ActivityTeacherCourseEvaluationListBinding) inflateInternal(inflater, R.layout.activity_teacher_course_evaluation_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeacherCourseEvaluationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityTeacherCourseEvaluationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and the caller must
    // attach it.
    return (ActivityTeacherCourseEvaluationListBinding) inflateInternal(inflater, R.layout.activity_teacher_course_evaluation_list, null, false, component);
  }

  @NonNull
  public static ActivityTeacherCourseEvaluationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityTeacherCourseEvaluationListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view instead of inflating one; the view must come from this same
    // layout resource for the cast to succeed.
    return (ActivityTeacherCourseEvaluationListBinding) bind(component, view, R.layout.activity_teacher_course_evaluation_list);
  }
}
