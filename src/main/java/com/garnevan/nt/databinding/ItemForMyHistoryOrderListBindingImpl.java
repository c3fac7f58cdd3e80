/*
 * Fills one row of an order-history list from a MyHistoryOrderListInfo and a shared click
 * listener. The two setters store their value, set a dirty bit and ask for a rebind.
 * executeBindings later reads and clears the bits under the object lock and pushes only the
 * affected values into the views. Bit 0x1 marks the order, 0x2 the listener and 0x4 a full
 * refresh, so mask 0x5 guards every order-derived view and mask 0x6 guards the button listeners.
 * The order status drives three visibilities: status 1 shows the pay-now button, 3 or 4 shows the
 * re-buy button, and any of 1, 3 or 4 shows the lower divider.
 */
package com.garnevan.nt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnevan.nt.R;

/**
 * Concrete binding; the parent class holds the typed view fields and the mOrderInfo and
 * mOnClickEvent variables that the setters below write.
 */
public class ItemForMyHistoryOrderListBindingImpl extends ItemForMyHistoryOrderListBinding  {

    /**
     * Null because the row includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no expression; mapBindings stores them at slots 12 to 15 of
        // its 16-slot array, after the expression-bound views at slots 0 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llcOrderBaseInfo, 12);
        sViewsWithIds.put(R.id.vHDivider, 13);
        sViewsWithIds.put(R.id.llcSetMealContainer, 14);
        sViewsWithIds.put(R.id.vHDivider1, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemForMyHistoryOrderListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 16 found views by slot index,
        // which the private constructor then casts to their types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemForMyHistoryOrderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched, which is why onFieldChange
        // returns false. The slot order passed here must match the parent constructor's parameter
        // order, or the casts put views in the wrong fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (com.garnevan.nt.core.widget.GeneralListItemView) bindings[6]
            , (com.garnevan.nt.core.widget.GeneralListItemView) bindings[7]
            , (com.garnevan.nt.core.widget.GeneralListItemView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[9]
            );
        // Clears the tags that mapBindings used to locate each bound view.
        this.btnPayNow.setTag(null);
        this.btnReBuy.setTag(null);
        this.gliCardCount.setTag(null);
        this.gliPrice.setTag(null);
        this.gliTermOfValidity.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtCourseSetMeal.setTag(null);
        this.txtCreateTime.setTag(null);
        this.txtOrderNo.setTag(null);
        this.txtOrderState.setTag(null);
        this.txtTypeName.setTag(null);
        this.vHDivider2.setTag(null);
        // Registers this binding on the root view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills all views even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the flags; 0x4 alone is enough because both guard masks,
            // 0x5 and 0x6, include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a setter whose rebind has not
            // run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the two ids handled here, 8 for the order and 7 for the listener;
        // any other id changes nothing and returns false.
        if (8 == variableId) {
            setOrderInfo((com.garnevan.nt.data.entities.user.MyHistoryOrderListInfo) variable);
        }
        else if (7 == variableId) {
            setOnClickEvent((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrderInfo(@Nullable com.garnevan.nt.data.entities.user.MyHistoryOrderListInfo OrderInfo) {
        // Null is accepted; executeBindings then treats every order field as null. The value is
        // stored before the bit is set, so a pass that sees the bit also sees the new value.
        this.mOrderInfo = OrderInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 8, then requestRebind asks for executeBindings to run.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setOnClickEvent(@Nullable android.view.View.OnClickListener OnClickEvent) {
        // Sets only bit 0x2, so a new listener rebinds just the two buttons and leaves the order
        // texts alone.
        this.mOnClickEvent = OnClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a setter running during the pass sets
        // a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean orderInfoStatusIs1 = false;
        java.lang.String orderInfoExpireTime = null;
        java.lang.String orderNoText = null;
        int payNowVisibility = 0;
        boolean orderInfoStatusIs1Or3 = false;
        java.lang.String orderInfoCreateTime = null;
        boolean orderInfoClassNumIsNull = false;
        boolean orderInfoStatusIs4 = false;
        java.lang.String orderInfoClassNum = null;
        int dividerVisibility = 0;
        java.lang.String orderInfoStatusText = null;
        java.lang.String orderInfoOrderNo = null;
        java.lang.Integer orderInfoStatus = null;
        boolean orderInfoStatusIs3 = false;
        int orderInfoStatusValue = 0;
        // Both variables are copied to locals once, so the whole pass works on one consistent pair
        // even if a setter runs meanwhile.
        com.garnevan.nt.data.entities.user.MyHistoryOrderListInfo orderInfo = mOrderInfo;
        boolean orderInfoTypeIsNull = false;
        java.lang.String createTimeText = null;
        java.lang.String typeNameText = null;
        android.view.View.OnClickListener onClickEvent = mOnClickEvent;
        java.lang.Integer orderInfoType = null;
        int reBuyVisibility = 0;
        java.lang.String orderInfoSalePrice = null;
        java.lang.String classNumText = null;
        boolean orderInfoSalePriceIsNull = false;
        java.lang.String orderInfoOpName = null;
        java.lang.String priceText = null;
        // Runs when the order changed or on a full refresh. With a null order every getter result
        // stays null, the text templates receive null arguments and the status unboxes to 0.
        if ((dirtyFlags & 0x5L) != 0) {
                if (orderInfo != null) {
                    // read orderInfo.expireTime
                    orderInfoExpireTime = orderInfo.getExpireTime();
                    // read orderInfo.createTime
                    orderInfoCreateTime = orderInfo.getCreateTime();
                    // read orderInfo.classNum
                    orderInfoClassNum = orderInfo.getClassNum();
                    // read orderInfo.statusText
                    orderInfoStatusText = orderInfo.getStatusText();
                    // read orderInfo.orderNo
                    orderInfoOrderNo = orderInfo.getOrderNo();
                    // read orderInfo.status
                    orderInfoStatus = orderInfo.getStatus();
                    // read orderInfo.type
                    orderInfoType = orderInfo.getType();
                    // read orderInfo.salePrice
                    orderInfoSalePrice = orderInfo.getSalePrice();
                    // read orderInfo.opName
                    orderInfoOpName = orderInfo.getOpName();
                }

                // read @{@string/activity_my_order_history_item_createTime, orderInfo.createTime}
                createTimeText = txtCreateTime.getResources().getString(R.string.activity_my_order_history_item_createTime, orderInfoCreateTime);
                orderInfoClassNumIsNull = (orderInfoClassNum) == (null);
                // read @{@string/activity_my_order_history_item_orderNo, orderInfo.orderNo}
                orderNoText = txtOrderNo.getResources().getString(R.string.activity_my_order_history_item_orderNo, orderInfoOrderNo);
                // read safeUnbox(orderInfo.status)
                orderInfoStatusValue = androidx.databinding.ViewDataBinding.safeUnbox(orderInfoStatus);
                orderInfoTypeIsNull = (orderInfoType) == (null);
                orderInfoSalePriceIsNull = (orderInfoSalePrice) == (null);
                // The branch bits set in this and the following blocks stay local to this pass.
                // Only 0x2000 (status not 3) and 0x80 (status neither 1 nor 3) are read later, to
                // decide whether the status-4 test runs.
                if ((dirtyFlags & 0x5L) != 0) {
                    if (orderInfoClassNumIsNull) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (orderInfoTypeIsNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (orderInfoSalePriceIsNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                // read @{orderInfo.status == 1}
                orderInfoStatusIs1 = orderInfoStatusValue == 1;
                // read @{orderInfo.status == 3}
                orderInfoStatusIs3 = orderInfoStatusValue == 3;
                if ((dirtyFlags & 0x5L) != 0) {
                    if (orderInfoStatusIs1) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (orderInfoStatusIs3) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // read @{orderInfo.status == 1 ? View.VISIBLE : View.GONE}
                payNowVisibility = ((orderInfoStatusIs1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // A null type is read as 0 before intValue is called, so it never unboxes null.
                int orderInfoTypeValue = orderInfoTypeIsNull ? 0 : orderInfoType.intValue();
                orderInfoStatusIs1Or3 = orderInfoStatusIs1 ? true : orderInfoStatusIs3;
                // orderInfo.salePrice ?? "0"
                java.lang.String salePriceOrZero = (orderInfoSalePriceIsNull) ? ("0") : (orderInfoSalePrice);
                // orderInfo.classNum ?? "0"
                classNumText = (orderInfoClassNumIsNull) ? ("0") : (orderInfoClassNum);
                if ((dirtyFlags & 0x5L) != 0) {
                    if (orderInfoStatusIs1Or3) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                boolean orderInfoTypeIs1 = orderInfoTypeValue == 1;
                java.lang.String reservedSalePrice = com.telvilia.utils.common.NumberUtilsKt.toReservedDecimal(salePriceOrZero, 2);
                if ((dirtyFlags & 0x5L) != 0) {
                    if (orderInfoTypeIs1) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                android.content.res.Resources resources;
                int typeNameResId;
                // Only type exactly 1 picks the month-card label; every other value, including a
                // null type read as 0, picks the times label.
                if (orderInfoTypeIs1) {
                    resources = txtTypeName.getResources();
                    typeNameResId = R.string.activity_my_order_history_item_cardType_month;
                }
                else {
                    resources = txtTypeName.getResources();
                    typeNameResId = R.string.activity_my_order_history_item_cardType_times;
                }
                typeNameText = resources.getString(typeNameResId);
                // Prefixes a fixed symbol character to the formatted price.
                priceText = "\uffe5" + reservedSalePrice;
        }
        // Example: status 4 gives is1 false and is3 false, so bit 0x2000 is set and is4 becomes
        // true here, which later makes the re-buy button VISIBLE.
        if ((dirtyFlags & 0x2000L) != 0) {
                // read @{orderInfo.status == 4}
                orderInfoStatusIs4 = orderInfoStatusValue == 4;
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // For status 3 the status-4 result is not needed, because is3 already decides the
                // outcome.
                boolean orderInfoStatusIs3Or4 = orderInfoStatusIs3 ? true : orderInfoStatusIs4;
                if ((dirtyFlags & 0x5L) != 0) {
                    if (orderInfoStatusIs3Or4) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                reBuyVisibility = ((orderInfoStatusIs3Or4) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Bit 0x80 implies bit 0x2000 (a status that is neither 1 nor 3 is also not 3), so this
        // repeats the same test and yields the same value.
        if ((dirtyFlags & 0x80L) != 0) {
                // read @{orderInfo.status == 4}
                orderInfoStatusIs4 = orderInfoStatusValue == 4;
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // Example: status 1 gives pay-now VISIBLE, re-buy GONE and divider VISIBLE; status
                // 2 hides all three.
                boolean orderInfoStatusIs1Or3Or4 = orderInfoStatusIs1Or3 ? true : orderInfoStatusIs4;
                if ((dirtyFlags & 0x5L) != 0) {
                    if (orderInfoStatusIs1Or3Or4) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                dividerVisibility = ((orderInfoStatusIs1Or3Or4) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Uses the same mask that computed the values, so views are never written with the zero or
        // null defaults that skipped branches leave behind.
        if ((dirtyFlags & 0x5L) != 0) {
            this.btnPayNow.setVisibility(payNowVisibility);
            this.btnReBuy.setVisibility(reBuyVisibility);
            this.gliCardCount.setSubTitle(classNumText);
            this.gliPrice.setSubTitle(priceText);
            this.gliTermOfValidity.setSubTitle(orderInfoExpireTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCourseSetMeal, orderInfoOpName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCreateTime, createTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtOrderNo, orderNoText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtOrderState, orderInfoStatusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTypeName, typeNameText);
            this.vHDivider2.setVisibility(dividerVisibility);
        }
        // Runs on a listener change or full refresh; both buttons receive the same listener
        // through setSingleTapListener.
        if ((dirtyFlags & 0x6L) != 0) {
            com.telvilia.utils.binding.ViewBinding.setSingleTapListener(this.btnPayNow, onClickEvent);
            com.telvilia.utils.binding.ViewBinding.setSingleTapListener(this.btnReBuy, onClickEvent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
