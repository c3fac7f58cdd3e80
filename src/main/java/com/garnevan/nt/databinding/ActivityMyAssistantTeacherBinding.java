/*
 * Gives typed access to the views of the activity_my_assistant_teacher layout and declares its
 * three binding variables: a click listener, a default avatar drawable and a
 * MyAssistantTeacherViewModel. The views are passed in once through the constructor and kept in
 * final fields. The variables live in protected fields that only a subclass's setters write, so
 * each getter returns whatever the last setter stored. All of the static inflate and bind methods
 * end in ViewDataBinding with this layout resource, and the object they return is the binding
 * subclass that the data binding library maps to that layout.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnevan.nt.R;
import com.garnevan.nt.umodel.main.mine.MyAssistantTeacherViewModel;
import com.telvilia.ui.widget.LoaderContainerView;

public abstract class ActivityMyAssistantTeacherBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnPhoneCall;

  @NonNull
  public final Button btnSaveBarCode;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgBarCode;

  @NonNull
  public final TextView lbDescription;

  @NonNull
  public final TextView lbSubTitle;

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
  public final TextView txtTeacherName;

  @NonNull
  public final TextView txtTeacherPhone;

  /**
   * Only the abstract setOnClickEvent writes this field, which lets a subclass mark the binding
   * dirty when it changes; it stays null until that setter runs.
   */
  @Bindable
  protected View.OnClickListener mOnClickEvent;

  @Bindable
  protected Drawable mDefaultTeacherAvatar;

  /**
   * The view model a subclass reads from when it rebinds; it may stay null, in which case
   * getViewModel returns null.
   */
  @Bindable
  protected MyAssistantTeacherViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable objects a subclass may register
   * listeners on. The view arguments must already be resolved from the inflated hierarchy.
   */
  protected ActivityMyAssistantTeacherBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnPhoneCall, Button btnSaveBarCode, ImageView imgAvatar,
      ImageView imgBarCode, TextView lbDescription, TextView lbSubTitle,
      LoaderContainerView loaderContainer, View loaderContainerEmptyView,
      View loaderContainerErrorView, View loaderContainerLoadingView, Toolbar toolbar,
      TextView txtTeacherName, TextView txtTeacherPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPhoneCall = btnPhoneCall;
    this.btnSaveBarCode = btnSaveBarCode;
    this.imgAvatar = imgAvatar;
    this.imgBarCode = imgBarCode;
    this.lbDescription = lbDescription;
    this.lbSubTitle = lbSubTitle;
    this.loaderContainer = loaderContainer;
    this.loaderContainerEmptyView = loaderContainerEmptyView;
    this.loaderContainerErrorView = loaderContainerErrorView;
    this.loaderContainerLoadingView = loaderContainerLoadingView;
    this.toolbar = toolbar;
    this.txtTeacherName = txtTeacherName;
    this.txtTeacherPhone = txtTeacherPhone;
  }

  /**
   * The setter is abstract so that assigning the listener can also schedule a rebind in the
   * subclass, rather than only storing it.
   */
  public abstract void setOnClickEvent(@Nullable View.OnClickListener onClickEvent);

  @Nullable
  public View.OnClickListener getOnClickEvent() {
    return mOnClickEvent;
  }

  public abstract void setDefaultTeacherAvatar(@Nullable Drawable defaultTeacherAvatar);

  @Nullable
  public Drawable getDefaultTeacherAvatar() {
    return mDefaultTeacherAvatar;
  }

  public abstract void setViewModel(@Nullable MyAssistantTeacherViewModel viewModel);

  @Nullable
  public MyAssistantTeacherViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters, and the caller must add the returned root view itself.
   */
  @NonNull
  public static ActivityMyAssistantTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyAssistantTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyAssistantTeacherBinding>inflateInternal(inflater, R.layout.activity_my_assistant_teacher, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyAssistantTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller has to place getRoot() in a
    // container or set it as content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyAssistantTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyAssistantTeacherBinding>inflateInternal(inflater, R.layout.activity_my_assistant_teacher, null, false, component);
  }

  public static ActivityMyAssistantTeacherBinding bind(@NonNull View view) {
    // Binds to a view that was already inflated from activity_my_assistant_teacher; the cast
    // relies on the library returning the binding that belongs to that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyAssistantTeacherBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityMyAssistantTeacherBinding)bind(component, view, R.layout.activity_my_assistant_teacher);
  }
}
