/*
 * Holds typed references to the submit button, age field, age group grid and toolbar of the user
 * profile gather layout, set once in the constructor. Two bindable variables, a click listener and
 * a view model, are kept in protected fields. Their setters are left to the subclass so that
 * changes reach the views. Every static inflate and bind variant ends in the base class call for
 * the same layout resource, using DataBindingUtil's default component when none is given.
 */
package com.garnevan.nt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnevan.nt.R;
import com.garnevan.nt.umodel.login.UserProfileGatherViewModel;
import com.telvilia.ui.widget.ExpandedGridView;

public abstract class ActivityUserProfileGatherBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etAge;

  @NonNull
  public final ExpandedGridView gvAgeGroups;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Listener that the subclass applies to the submit button; may be null.
   */
  @Bindable
  protected View.OnClickListener mOnClickEvent;

  /**
   * View model whose age field the subclass keeps in step with the age EditText in both
   * directions; may be null.
   */
  @Bindable
  protected UserProfileGatherViewModel mViewModel;

  protected ActivityUserProfileGatherBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSubmit, EditText etAge, ExpandedGridView gvAgeGroups,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etAge = etAge;
    this.gvAgeGroups = gvAgeGroups;
    this.toolbar = toolbar;
  }

  /**
   * Changing the field directly does not rebind, so callers must go through this setter.
   */
  public abstract void setOnClickEvent(@Nullable View.OnClickListener onClickEvent);

  @Nullable
  public View.OnClickListener getOnClickEvent() {
    return mOnClickEvent;
  }

  public abstract void setViewModel(@Nullable UserProfileGatherViewModel viewModel);

  @Nullable
  public UserProfileGatherViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityUserProfileGatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityUserProfileGatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityUserProfileGatherBinding) inflateInternal(inflater, R.layout.activity_user_profile_gather, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserProfileGatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityUserProfileGatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the root view itself.
    return (ActivityUserProfileGatherBinding) inflateInternal(inflater, R.layout.activity_user_profile_gather, null, false, component);
  }

  @NonNull
  public static ActivityUserProfileGatherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityUserProfileGatherBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this same layout for the cast to hold.
    return (ActivityUserProfileGatherBinding) bind(component, view, R.layout.activity_user_profile_gather);
  }
}
