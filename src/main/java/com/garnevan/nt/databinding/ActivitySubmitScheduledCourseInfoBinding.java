/*
 * Declares the binding for the submit-scheduled-course-info layout. It holds the seven views with
 * ids, the three bindable variables, and static factories that inflate or bind that layout. The
 * setters are abstract and filled in by the implementation class, and the getters return the
 * protected fields those setters write.
 */
package com.garnevan.nt.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.garnevan.nt.R;
import com.garnevan.nt.umodel.main.course.detail.SubmitScheduledCourseInfoViewModel;

public abstract class ActivitySubmitScheduledCourseInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ChipGroup cgTeacherTag;

  @NonNull
  public final ImageView imgTeacherAvatar;

  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final LinearLayoutCompat svContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtTeachName;

  @Bindable
  protected android.view.View.OnClickListener mOnClickEvent;

  @Bindable
  protected Drawable mDefaultTeacherAvatar;

  @Bindable
  protected SubmitScheduledCourseInfoViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The view arguments are
   * assigned to the public fields in the order given.
   */
  protected ActivitySubmitScheduledCourseInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnSubmit, ChipGroup cgTeacherTag, ImageView imgTeacherAvatar,
      RecyclerView rvCourse, LinearLayoutCompat svContainer, Toolbar toolbar, TextView txtTeachName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.cgTeacherTag = cgTeacherTag;
    this.imgTeacherAvatar = imgTeacherAvatar;
    this.rvCourse = rvCourse;
    this.svContainer = svContainer;
    this.toolbar = toolbar;
    this.txtTeachName = txtTeachName;
  }

  public abstract void setOnClickEvent(@Nullable View.OnClickListener onClickEvent);

  public android.view.View.OnClickListener getOnClickEvent() {
    return mOnClickEvent;
  }

  public abstract void setDefaultTeacherAvatar(@Nullable Drawable defaultTeacherAvatar);

  public Drawable getDefaultTeacherAvatar() {
    return mDefaultTeacherAvatar;
  }

  public abstract void setViewModel(@Nullable SubmitScheduledCourseInfoViewModel viewModel);

  public SubmitScheduledCourseInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated layout is added to
   * root.
   */
  @NonNull
  public static ActivitySubmitScheduledCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_submit_scheduled_course_info through ViewDataBinding, which builds
   * the binding for the resulting views.
   */
  @NonNull
  @Deprecated
  public static ActivitySubmitScheduledCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySubmitScheduledCourseInfoBinding>inflateInternal(inflater, R.layout.activity_submit_scheduled_course_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static ActivitySubmitScheduledCourseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubmitScheduledCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySubmitScheduledCourseInfoBinding>inflateInternal(inflater, R.layout.activity_submit_scheduled_course_info, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout. The overload below casts the result to this
   * type.
   */
  public static ActivitySubmitScheduledCourseInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubmitScheduledCourseInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySubmitScheduledCourseInfoBinding)bind(component, view, R.layout.activity_submit_scheduled_course_info);
  }
}
