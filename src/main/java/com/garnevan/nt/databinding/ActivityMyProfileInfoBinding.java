/*
 * Declares the views and bindable variables of the profile-info screen and gives factory methods
 * that inflate or bind that layout. The constructor receives each view already found in the layout
 * and keeps it in a public final field. A subclass must implement the three setters; the getters
 * return the protected fields those setters write. The inflate overloads without a component use
 * the default component from DataBindingUtil, and the bind overloads attach to an already inflated
 * view.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnevan.nt.R;
import com.garnevan.nt.core.widget.GeneralListItemView;
import com.garnevan.nt.umodel.main.mine.MyProfileInfoViewModel;
import com.telvilia.ui.widget.LoaderContainerView;

public abstract class ActivityMyProfileInfoBinding extends ViewDataBinding {
  @NonNull
  public final GeneralListItemView btnChooseBirthday;

  @NonNull
  public final GeneralListItemView btnChooseSex;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etChineseName;

  @NonNull
  public final EditText etEnglishName;

  @NonNull
  public final EditText etQQ;

  @NonNull
  public final EditText etWechat;

  @NonNull
  public final ImageView imgUserAvatar;

  @NonNull
  public final TextView lbChineseName;

  @NonNull
  public final TextView lbEnglishName;

  @NonNull
  public final TextView lbQQ;

  @NonNull
  public final TextView lbUserAvatar;

  @NonNull
  public final TextView lbWechat;

  @NonNull
  public final LoaderContainerView loaderContainer;

  @NonNull
  public final View loaderContainerEmptyView;

  @NonNull
  public final View loaderContainerErrorView;

  @NonNull
  public final View loaderContainerLoadingView;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected View.OnClickListener mOnClickEvent;

  @Bindable
  protected Drawable mDefaultUserAvatar;

  @Bindable
  protected MyProfileInfoViewModel mViewModel;

  /**
   * The local field count is passed straight to the superclass, while every view argument is
   * stored once and never reassigned.
   */
  protected ActivityMyProfileInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GeneralListItemView btnChooseBirthday, GeneralListItemView btnChooseSex, Button btnSubmit,
      EditText etChineseName, EditText etEnglishName, EditText etQQ, EditText etWechat,
      ImageView imgUserAvatar, TextView lbChineseName, TextView lbEnglishName, TextView lbQQ,
      TextView lbUserAvatar, TextView lbWechat, LoaderContainerView loaderContainer,
      View loaderContainerEmptyView, View loaderContainerErrorView, View loaderContainerLoadingView,
      ScrollView svContainer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChooseBirthday = btnChooseBirthday;
    this.btnChooseSex = btnChooseSex;
    this.btnSubmit = btnSubmit;
    this.etChineseName = etChineseName;
    this.etEnglishName = etEnglishName;
    this.etQQ = etQQ;
    this.etWechat = etWechat;
    this.imgUserAvatar = imgUserAvatar;
    this.lbChineseName = lbChineseName;
    this.lbEnglishName = lbEnglishName;
    this.lbQQ = lbQQ;
    this.lbUserAvatar = lbUserAvatar;
    this.lbWechat = lbWechat;
    this.loaderContainer = loaderContainer;
    this.loaderContainerEmptyView = loaderContainerEmptyView;
    this.loaderContainerErrorView = loaderContainerErrorView;
    this.loaderContainerLoadingView = loaderContainerLoadingView;
    this.svContainer = svContainer;
    this.toolbar = toolbar;
  }

  /**
   * Each setter is abstract so the subclass can store the value, mark it dirty and schedule a
   * rebind.
   */
  public abstract void setOnClickEvent(@Nullable View.OnClickListener onClickEvent);

  @Nullable
  public View.OnClickListener getOnClickEvent() {
    return mOnClickEvent;
  }

  public abstract void setDefaultUserAvatar(@Nullable Drawable defaultUserAvatar);

  @Nullable
  public Drawable getDefaultUserAvatar() {
    return mDefaultUserAvatar;
  }

  public abstract void setViewModel(@Nullable MyProfileInfoViewModel viewModel);

  @Nullable
  public MyProfileInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the component overload with the default component, so the two produce the same
   * binding.
   */
  @NonNull
  public static ActivityMyProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the activity_my_profile_info layout and attaches it to root only when attachToRoot
    // is true.
    return ViewDataBinding.<ActivityMyProfileInfoBinding>inflateInternal(inflater, R.layout.activity_my_profile_info, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add the returned root view to a hierarchy
   * itself.
   */
  @NonNull
  public static ActivityMyProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so layout parameters from a parent are not applied.
    return ViewDataBinding.<ActivityMyProfileInfoBinding>inflateInternal(inflater, R.layout.activity_my_profile_info, null, false, component);
  }

  /**
   * Binds an existing view using the default component.
   */
  public static ActivityMyProfileInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyProfileInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Checks the view against the activity_my_profile_info layout id and casts the result to this
    // type.
    return (ActivityMyProfileInfoBinding)bind(component, view, R.layout.activity_my_profile_info);
  }
}
