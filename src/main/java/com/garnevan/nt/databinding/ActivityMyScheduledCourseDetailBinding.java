/*
 * Holds typed references to the views of the scheduled-course detail screen, plus three bindable
 * variables that the layout's expressions read: a click listener, a default teacher avatar
 * drawable and a view model. The static inflate and bind methods go through ViewDataBinding, which
 * either inflates the activity_my_scheduled_course_detail layout or attaches to an existing view,
 * and returns an instance of a concrete subclass. The setters are abstract, so that subclass
 * decides how each variable is stored and applied to the views. The view references are fixed at
 * construction, while the variables may be null and can be replaced later.
 */
package com.garnevan.nt.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnevan.nt.R;
import com.garnevan.nt.umodel.main.mine.course.MyScheduledCourseDetailViewModel;
import com.telvilia.ui.widget.LoaderContainerView;

public abstract class ActivityMyScheduledCourseDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat btnBookForClass;

  @NonNull
  public final TextView btnCancelCourse;

  @NonNull
  public final TextView btnChangeTeachingMaterial;

  @NonNull
  public final Button btnGoToClassroom;

  @NonNull
  public final LinearLayoutCompat btnShareCourse;

  @NonNull
  public final LinearLayoutCompat btnStudyBeforeClass;

  @NonNull
  public final ImageView imgTeacherAvatar;

  @NonNull
  public final LoaderContainerView loaderContainer;

  @NonNull
  public final View loaderContainerEmptyView;

  @NonNull
  public final View loaderContainerErrorView;

  @NonNull
  public final View loaderContainerLoadingView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCourseIntro;

  @NonNull
  public final TextView txtCoursePrice;

  @NonNull
  public final TextView txtDateTime;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtShareCourse;

  @NonNull
  public final TextView txtTeacherName;

  @Bindable
  protected View.OnClickListener mOnClickEvent;

  @Bindable
  protected Drawable mDefaultTeacherAvatar;

  @Bindable
  protected MyScheduledCourseDetailViewModel mViewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding, which sizes its tracking of observable values
   * used by the layout's expressions. Each view argument is stored in a final field, so a
   * different view hierarchy needs a new binding object.
   */
  protected ActivityMyScheduledCourseDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat btnBookForClass, TextView btnCancelCourse,
      TextView btnChangeTeachingMaterial, Button btnGoToClassroom,
      LinearLayoutCompat btnShareCourse, LinearLayoutCompat btnStudyBeforeClass,
      ImageView imgTeacherAvatar, LoaderContainerView loaderContainer, View loaderContainerEmptyView,
      View loaderContainerErrorView, View loaderContainerLoadingView, Toolbar toolbar,
      TextView txtCourseIntro, TextView txtCoursePrice, TextView txtDateTime,
      TextView txtMaterialName, TextView txtShareCourse, TextView txtTeacherName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBookForClass = btnBookForClass;
    this.btnCancelCourse = btnCancelCourse;
    this.btnChangeTeachingMaterial = btnChangeTeachingMaterial;
    this.btnGoToClassroom = btnGoToClassroom;
    this.btnShareCourse = btnShareCourse;
    this.btnStudyBeforeClass = btnStudyBeforeClass;
    this.imgTeacherAvatar = imgTeacherAvatar;
    this.loaderContainer = loaderContainer;
    this.loaderContainerEmptyView = loaderContainerEmptyView;
    this.loaderContainerErrorView = loaderContainerErrorView;
    this.loaderContainerLoadingView = loaderContainerLoadingView;
    this.toolbar = toolbar;
    this.txtCourseIntro = txtCourseIntro;
    this.txtCoursePrice = txtCoursePrice;
    this.txtDateTime = txtDateTime;
    this.txtMaterialName = txtMaterialName;
    this.txtShareCourse = txtShareCourse;
    this.txtTeacherName = txtTeacherName;
  }

  /**
   * The getter below only returns mOnClickEvent, so it reflects a listener only after the
   * subclass's setter writes that field; until then it returns null.
   */
  public abstract void setOnClickEvent(@Nullable View.OnClickListener onClickEvent);

  @Nullable
  public View.OnClickListener getOnClickEvent() {
    return mOnClickEvent;
  }

  /**
   * Being nullable, a null drawable must be accepted here just like any other value.
   */
  public abstract void setDefaultTeacherAvatar(@Nullable Drawable defaultTeacherAvatar);

  @Nullable
  public Drawable getDefaultTeacherAvatar() {
    return mDefaultTeacherAvatar;
  }

  public abstract void setViewModel(@Nullable MyScheduledCourseDetailViewModel viewModel);

  @Nullable
  public MyScheduledCourseDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMyScheduledCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component from DataBindingUtil, which is null unless one
    // has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyScheduledCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated view. When
    // it is true, the inflated view is added to root.
    return ViewDataBinding.<ActivityMyScheduledCourseDetailBinding>inflateInternal(inflater, R.layout.activity_my_scheduled_course_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyScheduledCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout's root view gets no layout parameters derived from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyScheduledCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the caller to add the returned root view to a
    // parent.
    return ViewDataBinding.<ActivityMyScheduledCourseDetailBinding>inflateInternal(inflater, R.layout.activity_my_scheduled_course_detail, null, false, component);
  }

  public static ActivityMyScheduledCourseDetailBinding bind(@NonNull View view) {
    // Binds to a view that was already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyScheduledCourseDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The shared bind returns the base binding type, so the cast is needed to expose this layout's
    // view fields and variables.
    return (ActivityMyScheduledCourseDetailBinding)bind(component, view, R.layout.activity_my_scheduled_course_detail);
  }
}
