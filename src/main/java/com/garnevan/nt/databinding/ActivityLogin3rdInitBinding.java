/*
 * Declares the data-binding base class for the third-party login setup layout: it holds the
 * layout's views as final fields and two bindable variables, a view model and a click listener.
 * Static inflate and bind methods create an instance for layout activity_login_3rd_init through
 * ViewDataBinding, and a concrete subclass supplies the setters.
 */
package com.garnevan.nt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnevan.nt.R;
import com.garnevan.nt.umodel.login.Login3rdInitViewModel;

public abstract class ActivityLogin3rdInitBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox cbRule;

  @NonNull
  public final ConstraintLayout clRuleContainer;

  @NonNull
  public final ConstraintLayout clVCodeContainer;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordAgain;

  @NonNull
  public final EditText etVCode;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtRule;

  @NonNull
  public final TextView txtSubTitle;

  @Bindable
  protected Login3rdInitViewModel mViewModel;

  @Bindable
  protected View.OnClickListener mOnClickEvent;

  /**
   * The view arguments arrive in the order the subclass reads them from its bindings array;
   * _localFieldCount sizes the tracking of observable fields.
   */
  protected ActivityLogin3rdInitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSendCode, Button btnSubmit, CheckBox cbRule, ConstraintLayout clRuleContainer,
      ConstraintLayout clVCodeContainer, EditText etAccount, EditText etPassword,
      EditText etPasswordAgain, EditText etVCode, Toolbar toolbar, TextView txtDescription,
      TextView txtRule, TextView txtSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendCode = btnSendCode;
    this.btnSubmit = btnSubmit;
    this.cbRule = cbRule;
    this.clRuleContainer = clRuleContainer;
    this.clVCodeContainer = clVCodeContainer;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.etPasswordAgain = etPasswordAgain;
    this.etVCode = etVCode;
    this.toolbar = toolbar;
    this.txtDescription = txtDescription;
    this.txtRule = txtRule;
    this.txtSubTitle = txtSubTitle;
  }

  /**
   * The implementing subclass stores the value and schedules a rebind; this class only declares
   * the contract.
   */
  public abstract void setViewModel(@Nullable Login3rdInitViewModel viewModel);

  @Nullable
  public Login3rdInitViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickEvent(@Nullable View.OnClickListener onClickEvent);

  @Nullable
  public View.OnClickListener getOnClickEvent() {
    return mOnClickEvent;
  }

  @NonNull
  public static ActivityLogin3rdInitBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the globally registered binding component, with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLogin3rdInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLogin3rdInitBinding>inflateInternal(inflater, R.layout.activity_login_3rd_init, null, false, component);
  }

  @NonNull
  public static ActivityLogin3rdInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLogin3rdInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; root may be null only when
    // attachToRoot is false.
    return ViewDataBinding.<ActivityLogin3rdInitBinding>inflateInternal(inflater, R.layout.activity_login_3rd_init, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogin3rdInitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLogin3rdInitBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view hierarchy instead of inflating one; the view must come from this same
    // layout resource.
    return (ActivityLogin3rdInitBinding)bind(component, view, R.layout.activity_login_3rd_init);
  }
}
