/*
 * Declares the typed view handles and bindable variables for the activity_order_repay layout, plus
 * the static entry points that inflate or attach that layout. The inflate and bind overloads
 * without a component pass DataBindingUtil's default component to the overloads that take one, and
 * those hand the layout id to ViewDataBinding. The subclass supplies the abstract setters, which
 * store each variable and schedule a rebind; the getters here only read the protected fields back.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnevan.nt.R;
import com.garnevan.nt.umodel.main.mine.set_meal.OrderRepayViewModel;

/**
 * Every public view field is final and assigned once in the constructor, so a handle always refers
 * to the view found when the layout was inflated or bound.
 */
public abstract class ActivityOrderRepayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout btnChooseAliPay;

  @NonNull
  public final ConstraintLayout btnChooseWechatPay;

  @NonNull
  public final TextView btnPayNow;

  @NonNull
  public final ImageView btnWinClose;

  @NonNull
  public final ImageView cbAliPay;

  @NonNull
  public final ImageView cbWechatPay;

  @NonNull
  public final ImageView imgAliPay;

  @NonNull
  public final ImageView imgWechatPay;

  @NonNull
  public final LinearLayoutCompat llcCover;

  @NonNull
  public final TextView txtPayMoney;

  @NonNull
  public final View vHDivider;

  /**
   * Drawable shown on a payment indicator when its choice is selected; mUncheckDrawable covers the
   * unselected state.
   */
  @Bindable
  protected Drawable mCheckedDrawable;

  @Bindable
  protected Drawable mUncheckDrawable;

  /**
   * Single listener the subclass attaches to the payment rows, the pay button, the close button
   * and the cover.
   */
  @Bindable
  protected View.OnClickListener mOnClickEvent;

  /**
   * Supplies the selected payment tag and the amount text that the subclass reads during binding.
   */
  @Bindable
  protected OrderRepayViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the subclass passes 3.
   */
  protected ActivityOrderRepayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout btnChooseAliPay, ConstraintLayout btnChooseWechatPay,
      TextView btnPayNow, ImageView btnWinClose, ImageView cbAliPay, ImageView cbWechatPay,
      ImageView imgAliPay, ImageView imgWechatPay, LinearLayoutCompat llcCover,
      TextView txtPayMoney, View vHDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChooseAliPay = btnChooseAliPay;
    this.btnChooseWechatPay = btnChooseWechatPay;
    this.btnPayNow = btnPayNow;
    this.btnWinClose = btnWinClose;
    this.cbAliPay = cbAliPay;
    this.cbWechatPay = cbWechatPay;
    this.imgAliPay = imgAliPay;
    this.imgWechatPay = imgWechatPay;
    this.llcCover = llcCover;
    this.txtPayMoney = txtPayMoney;
    this.vHDivider = vHDivider;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so views change on the
   * next binding pass rather than inside the call.
   */
  public abstract void setCheckedDrawable(@Nullable Drawable checkedDrawable);

  @Nullable
  public Drawable getCheckedDrawable() {
    return mCheckedDrawable;
  }

  public abstract void setUncheckDrawable(@Nullable Drawable uncheckDrawable);

  @Nullable
  public Drawable getUncheckDrawable() {
    return mUncheckDrawable;
  }

  public abstract void setOnClickEvent(@Nullable View.OnClickListener onClickEvent);

  @Nullable
  public View.OnClickListener getOnClickEvent() {
    return mOnClickEvent;
  }

  public abstract void setViewModel(@Nullable OrderRepayViewModel viewModel);

  @Nullable
  public OrderRepayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityOrderRepayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the result matches the four-argument form with
    // DataBindingUtil's default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrderRepayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderRepayBinding>inflateInternal(inflater, R.layout.activity_order_repay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderRepayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrderRepayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached hierarchy that the caller must attach
    // or set as content.
    return ViewDataBinding.<ActivityOrderRepayBinding>inflateInternal(inflater, R.layout.activity_order_repay, null, false, component);
  }

  public static ActivityOrderRepayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderRepayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_order_repay hierarchy for the cast to this type to
    // hold.
    return (ActivityOrderRepayBinding)bind(component, view, R.layout.activity_order_repay);
  }
}
