/*
 * Holds typed references to the user share layout: six text views, a cover container and one
 * bindable click listener. The constructor fixes the view references. The listener's setter is
 * abstract, so a subclass decides how a new listener reaches the views. All static inflate and
 * bind variants resolve to the base class call with the same layout resource, filling in
 * DataBindingUtil's default component when the caller gives none.
 */
package com.garnevan.nt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnevan.nt.R;

public abstract class ActivityUserShareBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnShareToQFriends;

  @NonNull
  public final TextView btnShareToQZone;

  @NonNull
  public final TextView btnShareToSina;

  @NonNull
  public final TextView btnShareToWxFriends;

  @NonNull
  public final TextView btnShareToWxZone;

  @NonNull
  public final LinearLayoutCompat llcCover;

  /**
   * Kept for the subclass to apply; may be null. Assigning the field directly does not trigger a
   * rebind.
   */
  @Bindable
  protected View.OnClickListener mOnClickEvent;

  /**
   * Assigns each view reference once. The six TextView parameters share a type, so their order
   * must match the caller's, or views would be swapped without any error.
   */
  protected ActivityUserShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnShareToQFriends, TextView btnShareToQZone,
      TextView btnShareToSina, TextView btnShareToWxFriends, TextView btnShareToWxZone,
      LinearLayoutCompat llcCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnShareToQFriends = btnShareToQFriends;
    this.btnShareToQZone = btnShareToQZone;
    this.btnShareToSina = btnShareToSina;
    this.btnShareToWxFriends = btnShareToWxFriends;
    this.btnShareToWxZone = btnShareToWxZone;
    this.llcCover = llcCover;
  }

  public abstract void setOnClickEvent(@Nullable View.OnClickListener onClickEvent);

  @Nullable
  public View.OnClickListener getOnClickEvent() {
    return mOnClickEvent;
  }

  @NonNull
  public static ActivityUserShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityUserShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the layout is added to root, following LayoutInflater rules.
    return (ActivityUserShareBinding) inflateInternal(inflater, R.layout.activity_user_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityUserShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root is detached and no parent layout params are
    // applied to it.
    return (ActivityUserShareBinding) inflateInternal(inflater, R.layout.activity_user_share, null, false, component);
  }

  @NonNull
  public static ActivityUserShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityUserShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view instead of inflating one; the view must be the root of this layout
    // for the cast to succeed.
    return (ActivityUserShareBinding) bind(component, view, R.layout.activity_user_share);
  }
}
