/*
 * Declares typed references to every view in the teacher course detail info layout, three bindable
 * variables (a click listener, a default avatar drawable and a view model), and static factories
 * that inflate or bind that layout. The factories without a component argument pass
 * DataBindingUtil's default component on to the deprecated overloads. Those overloads hand the
 * layout resource to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The setters are
 * abstract: ActivityTeacherCourseDetailInfoBindingImpl stores each value in the protected fields
 * below and schedules a rebind. The getters here only read those fields back.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.garnevan.nt.R;
import com.garnevan.nt.core.widget.TeacherCourseDetailInfoTableHeadView;
import com.garnevan.nt.umodel.main.course.detail.TeacherCourseDetailInfoViewModel;
import com.telvilia.ui.widget.HorizontalScrollerView;
import com.telvilia.ui.widget.LoaderContainerView;

/**
 * Abstract so that the concrete binding can supply the setters and the rebinding logic, while
 * callers hold and use this type.
 */
public abstract class ActivityTeacherCourseDetailInfoBinding extends ViewDataBinding {
  /**
   * Each view reference is final and set once in the constructor, so it points at the same
   * inflated view for the whole life of the binding.
   */
  @NonNull
  public final ImageView btnFavor;

  @NonNull
  public final ImageView btnPlayAudio;

  @NonNull
  public final Button btnScheduledCourse;

  @NonNull
  public final TextView btnShowCertificationPic;

  @NonNull
  public final TextView btnShowEvaluationList;

  @NonNull
  public final TextView btnShowMoreIntro;

  @NonNull
  public final ChipGroup cgTeacherTag;

  @NonNull
  public final ConstraintLayout clSubmitContainer;

  @NonNull
  public final ConstraintLayout clTeacherScore;

  @NonNull
  public final HorizontalScrollerView hsvContainer;

  @NonNull
  public final HorizontalScrollerView hsvContainer2;

  @NonNull
  public final ImageView imgTeachAvatar;

  @NonNull
  public final ImageView imgTeacherScore;

  @NonNull
  public final LinearLayoutCompat llHorizontalContainer;

  @NonNull
  public final LinearLayoutCompat llVerticalContainer;

  @NonNull
  public final LoaderContainerView loaderContainer;

  @NonNull
  public final View loaderContainerEmptyView;

  @NonNull
  public final View loaderContainerErrorView;

  @NonNull
  public final View loaderContainerLoadingView;

  @NonNull
  public final RecyclerView rvAfternoon;

  @NonNull
  public final RecyclerView rvDeepNight;

  @NonNull
  public final RecyclerView rvMorning;

  @NonNull
  public final RecyclerView rvNight;

  @NonNull
  public final RecyclerView rvScore;

  @NonNull
  public final RecyclerView rvWeek;

  @NonNull
  public final RecyclerView rvWeek2;

  @NonNull
  public final NestedScrollView svContainer;

  @NonNull
  public final TeacherCourseDetailInfoTableHeadView thvAfternoonHead;

  @NonNull
  public final TeacherCourseDetailInfoTableHeadView thvMorningHead;

  @NonNull
  public final TeacherCourseDetailInfoTableHeadView thvNightHead;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCoursePrice;

  @NonNull
  public final TextView txtDeepNightHead;

  @NonNull
  public final TextView txtSelectorInfo;

  @NonNull
  public final TextView txtTeacherIntro;

  @NonNull
  public final TextView txtTeacherName;

  @NonNull
  public final TextView txtTeacherScore;

  @NonNull
  public final View vRvWeek2BottomLine;

  /**
   * Holds the listener last given to setOnClickEvent. On rebind, the concrete class attaches it to
   * the clickable views and to the scheduling button.
   */
  @Bindable
  protected View.OnClickListener mOnClickEvent;

  /**
   * Holds the drawable last given to setDefaultTeacherAvatar. It is passed to the avatar image
   * loader on rebind when the teacher's head image is shown.
   */
  @Bindable
  protected Drawable mDefaultTeacherAvatar;

  /**
   * Holds the view model last given to setViewModel. On rebind, its teacher info supplies the
   * name, price, introduction, score and avatar URL.
   */
  @Bindable
  protected TeacherCourseDetailInfoViewModel mViewModel;

  /**
   * The concrete subclass casts its binding slots into this parameter order, so reordering these
   * parameters means reordering those casts too. _localFieldCount tells the base class how many
   * observable fields it tracks.
   */
  protected ActivityTeacherCourseDetailInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnFavor, ImageView btnPlayAudio, Button btnScheduledCourse,
      TextView btnShowCertificationPic, TextView btnShowEvaluationList, TextView btnShowMoreIntro,
      ChipGroup cgTeacherTag, ConstraintLayout clSubmitContainer,
      ConstraintLayout clTeacherScore, HorizontalScrollerView hsvContainer,
      HorizontalScrollerView hsvContainer2, ImageView imgTeachAvatar, ImageView imgTeacherScore,
      LinearLayoutCompat llHorizontalContainer, LinearLayoutCompat llVerticalContainer,
      LoaderContainerView loaderContainer, View loaderContainerEmptyView,
      View loaderContainerErrorView, View loaderContainerLoadingView, RecyclerView rvAfternoon,
      RecyclerView rvDeepNight, RecyclerView rvMorning, RecyclerView rvNight, RecyclerView rvScore,
      RecyclerView rvWeek, RecyclerView rvWeek2, NestedScrollView svContainer,
      TeacherCourseDetailInfoTableHeadView thvAfternoonHead,
      TeacherCourseDetailInfoTableHeadView thvMorningHead,
      TeacherCourseDetailInfoTableHeadView thvNightHead, Toolbar toolbar, TextView txtCoursePrice,
      TextView txtDeepNightHead, TextView txtSelectorInfo, TextView txtTeacherIntro,
      TextView txtTeacherName, TextView txtTeacherScore, View vRvWeek2BottomLine) {
    // The base constructor must run first, so it records the component and root before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFavor = btnFavor;
    this.btnPlayAudio = btnPlayAudio;
    this.btnScheduledCourse = btnScheduledCourse;
    this.btnShowCertificationPic = btnShowCertificationPic;
    this.btnShowEvaluationList = btnShowEvaluationList;
    this.btnShowMoreIntro = btnShowMoreIntro;
    this.cgTeacherTag = cgTeacherTag;
    this.clSubmitContainer = clSubmitContainer;
    this.clTeacherScore = clTeacherScore;
    this.hsvContainer = hsvContainer;
    this.hsvContainer2 = hsvContainer2;
    this.imgTeachAvatar = imgTeachAvatar;
    this.imgTeacherScore = imgTeacherScore;
    this.llHorizontalContainer = llHorizontalContainer;
    this.llVerticalContainer = llVerticalContainer;
    this.loaderContainer = loaderContainer;
    this.loaderContainerEmptyView = loaderContainerEmptyView;
    this.loaderContainerErrorView = loaderContainerErrorView;
    this.loaderContainerLoadingView = loaderContainerLoadingView;
    this.rvAfternoon = rvAfternoon;
    this.rvDeepNight = rvDeepNight;
    this.rvMorning = rvMorning;
    this.rvNight = rvNight;
    this.rvScore = rvScore;
    this.rvWeek = rvWeek;
    this.rvWeek2 = rvWeek2;
    this.svContainer = svContainer;
    this.thvAfternoonHead = thvAfternoonHead;
    this.thvMorningHead = thvMorningHead;
    this.thvNightHead = thvNightHead;
    this.toolbar = toolbar;
    this.txtCoursePrice = txtCoursePrice;
    this.txtDeepNightHead = txtDeepNightHead;
    this.txtSelectorInfo = txtSelectorInfo;
    this.txtTeacherIntro = txtTeacherIntro;
    this.txtTeacherName = txtTeacherName;
    this.txtTeacherScore = txtTeacherScore;
    this.vRvWeek2BottomLine = vRvWeek2BottomLine;
  }

  /**
   * Implementations store the value, mark it dirty, notify property changes and request a rebind,
   * so the views update on the next binding pass rather than at once.
   */
  public abstract void setOnClickEvent(@Nullable View.OnClickListener onClickEvent);

  /**
   * Returns whatever the last setter call stored, which is null until a listener is set.
   */
  @Nullable
  public View.OnClickListener getOnClickEvent() {
    return mOnClickEvent;
  }

  public abstract void setDefaultTeacherAvatar(@Nullable Drawable defaultTeacherAvatar);

  @Nullable
  public Drawable getDefaultTeacherAvatar() {
    return mDefaultTeacherAvatar;
  }

  public abstract void setViewModel(@Nullable TeacherCourseDetailInfoViewModel viewModel);

  @Nullable
  public TeacherCourseDetailInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static ActivityTeacherCourseDetailInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeacherCourseDetailInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The layout resource fixes which binding class inflateInternal returns, which is why the
    // generic type can be named here.
    return ViewDataBinding.<ActivityTeacherCourseDetailInfoBinding>inflateInternal(inflater, R.layout.activity_teacher_course_detail_info, null, false, component);
  }

  @NonNull
  public static ActivityTeacherCourseDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form but with the default binding component, so custom binding
    // adapters registered as the default apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeacherCourseDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTeacherCourseDetailInfoBinding>inflateInternal(inflater, R.layout.activity_teacher_course_detail_info, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an activity_teacher_course_detail_info layout, because bind looks
   * the binding up by that layout id before the cast.
   */
  @NonNull
  public static ActivityTeacherCourseDetailInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeacherCourseDetailInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityTeacherCourseDetailInfoBinding)bind(component, view, R.layout.activity_teacher_course_detail_info);
  }
}
