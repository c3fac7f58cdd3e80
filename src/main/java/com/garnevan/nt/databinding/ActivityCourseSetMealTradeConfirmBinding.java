/*
 * Holds typed references to the views of the activity_course_set_meal_trade_confirm layout, plus
 * four bindable variables that a concrete subclass turns into view updates. The constructor
 * assigns each view field once from references the subclass's layout mapping supplies. The
 * variable getters simply return the protected fields, and the setters are abstract so the
 * subclass can store the value and schedule a rebind. The static inflate and bind overloads that
 * take no component forward to their deprecated counterparts, passing the default binding
 * component.
 */
package com.garnevan.nt.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnevan.nt.R;
import com.garnevan.nt.core.widget.ScrollerWebView;
import com.garnevan.nt.umodel.main.mine.set_meal.CourseSetMealTradeConfirmViewModel;

/**
 * Abstract: a subclass must implement the four setters and the rebind logic that applies these
 * variables to the views.
 */
public abstract  class ActivityCourseSetMealTradeConfirmBinding extends ViewDataBinding {
    @NonNull
    public final ScrollerWebView browser;
    @NonNull
    public final ConstraintLayout btnChooseAliPay;
    @NonNull
    public final ConstraintLayout btnChooseWechatPay;
    @NonNull
    public final Button btnPayNow;
    @NonNull
    public final ImageView cbAliPay;
    @NonNull
    public final CheckBox cbBuyAgreement;
    @NonNull
    public final ImageView cbWechatPay;
    @NonNull
    public final ImageView imgAliPay;
    @NonNull
    public final ImageView imgWechatPay;
    @NonNull
    public final TextView lbAgreement;
    @NonNull
    public final TextView lbBuyPrice;
    @NonNull
    public final TextView lbGoodsPrice;
    @NonNull
    public final TextView lbPayPrice;
    @NonNull
    public final TextView lbPayWay;
    @NonNull
    public final TextView lbSetMeal;
    @NonNull
    public final ConstraintLayout llSubmitContainer;
    @NonNull
    public final ScrollView svContainer;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView txtGoodsPrice;
    @NonNull
    public final TextView txtPayPrice;
    @NonNull
    public final TextView txtSetMealName;
    @NonNull
    public final TextView txtSetMealType;
    @NonNull
    public final TextView txtTermOfValidity;
    @NonNull
    public final View vHDivider;
    /**
     * Read back by getCheckedDrawable. Only the subclass's setCheckedDrawable assigns it.
     */
    @Bindable
    protected Drawable mCheckedDrawable;
    /**
     * Read back by getUncheckDrawable. Only the subclass's setUncheckDrawable assigns it.
     */
    @Bindable
    protected Drawable mUncheckDrawable;
    /**
     * The listener the subclass attaches to the layout's clickable views when it rebinds.
     */
    @Bindable
    protected View.OnClickListener mOnClickEvent;
    /**
     * Null until setViewModel is called. The subclass decides what is read from it.
     */
    @Bindable
    protected CourseSetMealTradeConfirmViewModel mViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
     * tracks. The view arguments must arrive in this exact order, since each is assigned to the
     * field with the same name.
     */
    protected ActivityCourseSetMealTradeConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ScrollerWebView browser, ConstraintLayout btnChooseAliPay, ConstraintLayout btnChooseWechatPay
        , Button btnPayNow, ImageView cbAliPay, CheckBox cbBuyAgreement, ImageView cbWechatPay
        , ImageView imgAliPay, ImageView imgWechatPay, TextView lbAgreement, TextView lbBuyPrice
        , TextView lbGoodsPrice, TextView lbPayPrice, TextView lbPayWay, TextView lbSetMeal
        , ConstraintLayout llSubmitContainer, ScrollView svContainer, Toolbar toolbar
        , TextView txtGoodsPrice, TextView txtPayPrice, TextView txtSetMealName, TextView txtSetMealType
        , TextView txtTermOfValidity, View vHDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.browser = browser;
        this.btnChooseAliPay = btnChooseAliPay;
        this.btnChooseWechatPay = btnChooseWechatPay;
        this.btnPayNow = btnPayNow;
        this.cbAliPay = cbAliPay;
        this.cbBuyAgreement = cbBuyAgreement;
        this.cbWechatPay = cbWechatPay;
        this.imgAliPay = imgAliPay;
        this.imgWechatPay = imgWechatPay;
        this.lbAgreement = lbAgreement;
        this.lbBuyPrice = lbBuyPrice;
        this.lbGoodsPrice = lbGoodsPrice;
        this.lbPayPrice = lbPayPrice;
        this.lbPayWay = lbPayWay;
        this.lbSetMeal = lbSetMeal;
        this.llSubmitContainer = llSubmitContainer;
        this.svContainer = svContainer;
        this.toolbar = toolbar;
        this.txtGoodsPrice = txtGoodsPrice;
        this.txtPayPrice = txtPayPrice;
        this.txtSetMealName = txtSetMealName;
        this.txtSetMealType = txtSetMealType;
        this.txtTermOfValidity = txtTermOfValidity;
        this.vHDivider = vHDivider;
    }

    /**
     * Implementations are expected to store the drawable in mCheckedDrawable and request a rebind.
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

    public abstract void setViewModel(@Nullable CourseSetMealTradeConfirmViewModel viewModel);

    @Nullable
    public CourseSetMealTradeConfirmViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component. With attachToRoot false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static ActivityCourseSetMealTradeConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCourseSetMealTradeConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout by its resource id and returns the binding typed to this class.
        return ViewDataBinding.<ActivityCourseSetMealTradeConfirmBinding>inflateInternal(inflater, R.layout.activity_course_set_meal_trade_confirm, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and no attachment, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static ActivityCourseSetMealTradeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCourseSetMealTradeConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCourseSetMealTradeConfirmBinding>inflateInternal(inflater, R.layout.activity_course_set_meal_trade_confirm, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static ActivityCourseSetMealTradeConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCourseSetMealTradeConfirmBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result to this class, so the view must come from this layout.
        return (ActivityCourseSetMealTradeConfirmBinding)bind(component, view, R.layout.activity_course_set_meal_trade_confirm);
    }
}
