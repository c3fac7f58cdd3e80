/*
 * Declares the data-binding base for one row of the order history list. It holds final references
 * to the row's fifteen views and two bindable values: a click handler and the order info shown in
 * the row. Subclasses implement the two setters, and callers get an instance through the static
 * inflate or bind methods, each of which resolves to the item_for_my_history_order_list layout.
 */
package com.garnevan.nt.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
@SuppressLint({"UnsafeOptInUsageError", "RestrictedApi"})
public abstract class ItemForMyHistoryOrderListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnPayNow;
    @NonNull
    public final android.widget.TextView btnReBuy;
    @NonNull
    public final com.garnevan.nt.core.widget.GeneralListItemView gliCardCount;
    @NonNull
    public final com.garnevan.nt.core.widget.GeneralListItemView gliPrice;
    @NonNull
    public final com.garnevan.nt.core.widget.GeneralListItemView gliTermOfValidity;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llcOrderBaseInfo;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llcSetMealContainer;
    @NonNull
    public final android.widget.TextView txtCourseSetMeal;
    @NonNull
    public final android.widget.TextView txtCreateTime;
    @NonNull
    public final android.widget.TextView txtOrderNo;
    @NonNull
    public final android.widget.TextView txtOrderState;
    @NonNull
    public final android.widget.TextView txtTypeName;
    @NonNull
    public final View vHDivider;
    @NonNull
    public final View vHDivider1;
    @NonNull
    public final View vHDivider2;
    // Protected so the subclass setter can store it. getOnClickEvent returns it as is, and it
    // stays null until set, since the constructor never assigns it.
    @Bindable
    protected android.view.View.OnClickListener mOnClickEvent;
    // Follows the same pattern as mOnClickEvent: getOrderInfo returns whatever was last stored
    // here, and it is null before any set.
    @Bindable
    protected com.garnevan.nt.data.entities.user.MyHistoryOrderListInfo mOrderInfo;
    // _localFieldCount goes to the superclass to size its observable registration slots. The view
    // arguments are stored exactly as given, in the declared order.
    protected ItemForMyHistoryOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnPayNow
        , android.widget.TextView btnReBuy
        , com.garnevan.nt.core.widget.GeneralListItemView gliCardCount
        , com.garnevan.nt.core.widget.GeneralListItemView gliPrice
        , com.garnevan.nt.core.widget.GeneralListItemView gliTermOfValidity
        , androidx.constraintlayout.widget.ConstraintLayout llcOrderBaseInfo
        , androidx.appcompat.widget.LinearLayoutCompat llcSetMealContainer
        , android.widget.TextView txtCourseSetMeal
        , android.widget.TextView txtCreateTime
        , android.widget.TextView txtOrderNo
        , android.widget.TextView txtOrderState
        , android.widget.TextView txtTypeName
        , View vHDivider
        , View vHDivider1
        , View vHDivider2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPayNow = btnPayNow;
        this.btnReBuy = btnReBuy;
        this.gliCardCount = gliCardCount;
        this.gliPrice = gliPrice;
        this.gliTermOfValidity = gliTermOfValidity;
        this.llcOrderBaseInfo = llcOrderBaseInfo;
        this.llcSetMealContainer = llcSetMealContainer;
        this.txtCourseSetMeal = txtCourseSetMeal;
        this.txtCreateTime = txtCreateTime;
        this.txtOrderNo = txtOrderNo;
        this.txtOrderState = txtOrderState;
        this.txtTypeName = txtTypeName;
        this.vHDivider = vHDivider;
        this.vHDivider1 = vHDivider1;
        this.vHDivider2 = vHDivider2;
    }
    // Abstract so the concrete binding supplies the storage and rebind logic, while callers reach
    // it through this base type.
    public abstract void setOnClickEvent(@Nullable android.view.View.OnClickListener onClickEvent);
    @Nullable
    public android.view.View.OnClickListener getOnClickEvent() {
        return mOnClickEvent;
    }
    public abstract void setOrderInfo(@Nullable com.garnevan.nt.data.entities.user.MyHistoryOrderListInfo orderInfo);
    @Nullable
    public com.garnevan.nt.data.entities.user.MyHistoryOrderListInfo getOrderInfo() {
        return mOrderInfo;
    }
    @NonNull
    public static ItemForMyHistoryOrderListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with DataBindingUtil.getDefaultComponent() supplied as
        // the component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemForMyHistoryOrderListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the fixed row layout and returns its binding. With attachToRoot
        // false, a non-null parent is used only for layout parameters, following LayoutInflater's
        // rules.
        return androidx.databinding.ViewDataBinding.<ItemForMyHistoryOrderListBinding>inflateInternal(inflater, com.garnevan.nt.R.layout.item_for_my_history_order_list, root, attachToRoot, component);
    }
    @NonNull
    public static ItemForMyHistoryOrderListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemForMyHistoryOrderListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the row's root gets no parent layout
        // parameters.
        return androidx.databinding.ViewDataBinding.<ItemForMyHistoryOrderListBinding>inflateInternal(inflater, com.garnevan.nt.R.layout.item_for_my_history_order_list, null, false, component);
    }
    @NonNull
    public static ItemForMyHistoryOrderListBinding bind(@NonNull android.view.View view) {
        // Binds a view that was already inflated from this layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemForMyHistoryOrderListBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast relies on the view coming from item_for_my_history_order_list. The layout id is
        // passed so the lookup returns this layout's binding type.
        return (ItemForMyHistoryOrderListBinding)bind(component, view, com.garnevan.nt.R.layout.item_for_my_history_order_list);
    }
}
