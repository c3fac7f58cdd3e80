/*
 * Binds the set-meal trade confirmation screen's views to a view model, a pair of check-state
 * drawables and a click listener. Each setter and each observable-field callback ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings later snapshots and clears those bits, then
 * updates only the views whose inputs changed. The view model's orderInfo field drives the name,
 * price, type and validity texts, while its payTag integer picks which payment option shows the
 * checked drawable. The constructor must end with invalidateAll so the first pass sets every view,
 * including the strike-through on the goods price.
 */
package com.garnevan.nt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garnevan.nt.R;

public class ActivityCourseSetMealTradeConfirmBindingImpl extends ActivityCourseSetMealTradeConfirmBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 11–24 of the bindings array filled by mapBindings; slots 0–10
        // hold the views that carry binding tags and get data written to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.confirm_nested_scroller, 12);
        sViewsWithIds.put(R.id.lbSetMeal, 13);
        sViewsWithIds.put(R.id.lbBuyPrice, 14);
        sViewsWithIds.put(R.id.lbGoodsPrice, 15);
        sViewsWithIds.put(R.id.lbPayPrice, 16);
        sViewsWithIds.put(R.id.lbPayWay, 17);
        sViewsWithIds.put(R.id.imgWechatPay, 18);
        sViewsWithIds.put(R.id.vHDivider, 19);
        sViewsWithIds.put(R.id.imgAliPay, 20);
        sViewsWithIds.put(R.id.lbAgreement, 21);
        sViewsWithIds.put(R.id.confirm_visible_agreements, 22);
        sViewsWithIds.put(R.id.llSubmitContainer, 23);
        sViewsWithIds.put(R.id.cb_read_agreement, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCourseSetMealTradeConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 25 must be one more than the highest index used here (24), or mapBindings
        // has no room for the last id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityCourseSetMealTradeConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields (orderInfo, payTag, viewModel), addressed
        // as ids 0–2 in onFieldChange; the cast slots must follow the base constructor's parameter
        // order exactly.
        super(bindingComponent, root, 3
            , (com.garnevan.nt.core.widget.ScrollerWebView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.CheckBox) bindings[24]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.ScrollView) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[19]
            );
        // The tags served only to locate these views during mapping and are cleared once the views
        // are stored in fields.
        this.btnChooseAliPay.setTag(null);
        this.btnChooseWechatPay.setTag(null);
        this.btnPayNow.setTag(null);
        this.cbAliPay.setTag(null);
        this.cbWechatPay.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtGoodsPrice.setTag(null);
        this.txtPayPrice.setTag(null);
        this.txtSetMealName.setTag(null);
        this.txtSetMealType.setTag(null);
        this.txtTermOfValidity.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flag value with the full-refresh bit and schedules the
        // first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask tested in executeBindings, so this single bit forces
                // texts, icons, listeners and the strike-through to be recomputed.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any requested change has not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setCheckedDrawable((android.graphics.drawable.Drawable) variable);
        }
        else if (12 == variableId) {
            setUncheckDrawable((android.graphics.drawable.Drawable) variable);
        }
        else if (7 == variableId) {
            setOnClickEvent((android.view.View.OnClickListener) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.garnevan.nt.umodel.main.mine.set_meal.CourseSetMealTradeConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckedDrawable(@Nullable android.graphics.drawable.Drawable CheckedDrawable) {
        this.mCheckedDrawable = CheckedDrawable;
        synchronized(this) {
            // Bit 0x8 falls within the 0x5e mask, so both payment check icons are rechosen on the
            // next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setUncheckDrawable(@Nullable android.graphics.drawable.Drawable UncheckDrawable) {
        this.mUncheckDrawable = UncheckDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setOnClickEvent(@Nullable android.view.View.OnClickListener OnClickEvent) {
        this.mOnClickEvent = OnClickEvent;
        synchronized(this) {
            // Bit 0x20 is only in the 0x60 mask, so a new listener reattaches the three buttons
            // without re-reading the view model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.garnevan.nt.umodel.main.mine.set_meal.CourseSetMealTradeConfirmViewModel ViewModel) {
        // Ties local field 2 to the new model, replacing any earlier registration, so whole-model
        // change notifications reach onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both the 0x45 and 0x5e masks, so a new model refreshes the order texts
            // and the payment icons.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; any other slot returns false,
        // which asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOrderInfo((androidx.databinding.ObservableField<com.garnevan.nt.data.entities.user.OrderCreatedCallbackInfo>) object, fieldId);
            case 1 :
                return onChangeViewModelPayTag((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModel((com.garnevan.nt.umodel.main.mine.set_meal.CourseSetMealTradeConfirmViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOrderInfo(androidx.databinding.ObservableField<com.garnevan.nt.data.entities.user.OrderCreatedCallbackInfo> ViewModelOrderInfo, int fieldId) {
        // ObservableField reports a replaced value with property id 0, so only that id marks the
        // order texts dirty; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPayTag(androidx.databinding.ObservableInt ViewModelPayTag, int fieldId) {
        // A changed ObservableInt value arrives as id 0 and sets 0x2, which lies only in the 0x5e
        // icon mask.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.garnevan.nt.umodel.main.mine.set_meal.CourseSetMealTradeConfirmViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter that runs during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelOrderInfoSalePrice = null;
        boolean viewModelOrderInfoSalePriceIsNull = false;
        java.lang.String viewModelOrderInfoAmount = null;
        boolean viewModelOrderInfoAmountIsNull = false;
        java.lang.Integer viewModelOrderInfoEffectiveDay = null;
        boolean viewModelOrderInfoEffectiveDayIsNull = false;
        java.lang.Integer viewModelOrderInfoType = null;
        boolean viewModelOrderInfoTypeIsNull = false;
        java.lang.String viewModelOrderInfoName = null;
        androidx.databinding.ObservableField<com.garnevan.nt.data.entities.user.OrderCreatedCallbackInfo> viewModelOrderInfo = null;
        com.garnevan.nt.data.entities.user.OrderCreatedCallbackInfo viewModelOrderInfoGet = null;
        androidx.databinding.ObservableInt viewModelPayTag = null;
        int viewModelPayTagGet = 0;
        boolean viewModelPayTagInt1 = false;
        boolean viewModelPayTagInt2 = false;
        java.lang.String goodsPriceText = null;
        java.lang.String payPriceText = null;
        java.lang.String setMealTypeText = null;
        java.lang.String termOfValidityText = null;
        android.graphics.drawable.Drawable cbAliPayDrawable = null;
        android.graphics.drawable.Drawable cbWechatPayDrawable = null;
        android.graphics.drawable.Drawable checkedDrawable = mCheckedDrawable;
        android.graphics.drawable.Drawable uncheckDrawable = mUncheckDrawable;
        android.view.View.OnClickListener onClickEvent = mOnClickEvent;
        com.garnevan.nt.umodel.main.mine.set_meal.CourseSetMealTradeConfirmViewModel viewModel = mViewModel;

        // 0x5f is the union of the text mask 0x45 and the icon mask 0x5e; when only the listener
        // bit 0x20 is set, the view model is not read at all.
        if ((dirtyFlags & 0x5fL) != 0) {


            if ((dirtyFlags & 0x45L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.orderInfo
                        viewModelOrderInfo = viewModel.getOrderInfo();
                    }
                    // Re-registering on every pass keeps the listener on whatever field instance
                    // the current model returns; with a null model this passes null for slot 0.
                    updateRegistration(0, viewModelOrderInfo);


                    if (viewModelOrderInfo != null) {
                        // read viewModel.orderInfo.get()
                        viewModelOrderInfoGet = viewModelOrderInfo.get();
                    }


                    if (viewModelOrderInfoGet != null) {
                        // read viewModel.orderInfo.get().name
                        viewModelOrderInfoName = viewModelOrderInfoGet.getName();
                        // read viewModel.orderInfo.get().effectiveDay
                        viewModelOrderInfoEffectiveDay = viewModelOrderInfoGet.getEffectiveDay();
                        // read viewModel.orderInfo.get().type
                        viewModelOrderInfoType = viewModelOrderInfoGet.getType();
                        // read viewModel.orderInfo.get().amount
                        viewModelOrderInfoAmount = viewModelOrderInfoGet.getAmount();
                        // read viewModel.orderInfo.get().salePrice
                        viewModelOrderInfoSalePrice = viewModelOrderInfoGet.getSalePrice();
                    }


                    // The null results are kept so defaults can be substituted below; a missing
                    // model or order leaves all four as true.
                    viewModelOrderInfoEffectiveDayIsNull = (viewModelOrderInfoEffectiveDay) == (null);
                    viewModelOrderInfoTypeIsNull = (viewModelOrderInfoType) == (null);
                    viewModelOrderInfoAmountIsNull = (viewModelOrderInfoAmount) == (null);
                    viewModelOrderInfoSalePriceIsNull = (viewModelOrderInfoSalePrice) == (null);
                if((dirtyFlags & 0x45L) != 0) {
                    if(viewModelOrderInfoEffectiveDayIsNull) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x45L) != 0) {
                    if(viewModelOrderInfoTypeIsNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x45L) != 0) {
                    if(viewModelOrderInfoAmountIsNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x45L) != 0) {
                    if(viewModelOrderInfoSalePriceIsNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x5eL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.payTag
                        viewModelPayTag = viewModel.getPayTag();
                    }
                    updateRegistration(1, viewModelPayTag);


                    if (viewModelPayTag != null) {
                        // read viewModel.payTag.get()
                        viewModelPayTagGet = viewModelPayTag.get();
                    }


                    // With no model or no payTag the value stays 0, so both comparisons are false.
                    viewModelPayTagInt2 = (viewModelPayTagGet) == (2);
                    viewModelPayTagInt1 = (viewModelPayTagGet) == (1);
                if((dirtyFlags & 0x5eL) != 0) {
                    if(viewModelPayTagInt2) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x5eL) != 0) {
                    if(viewModelPayTagInt1) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x45L) != 0) {

                // Null prices fall back to "0.00" before formatting; for example, a null salePrice
                // and an amount of "99" give "￥" plus toReservedDecimal("0.00", 2) for the goods
                // price and "￥" plus toReservedDecimal("99", 2) for the pay price.
                java.lang.String salePriceOrDefault = viewModelOrderInfoSalePriceIsNull ? "0.00" : viewModelOrderInfoSalePrice;
                java.lang.String amountOrDefault = viewModelOrderInfoAmountIsNull ? "0.00" : viewModelOrderInfoAmount;
                int typeOrDefault;
                if (viewModelOrderInfoTypeIsNull) {
                    typeOrDefault = 0;
                }
                else {
                    // Unboxing is reached only after the null check, so a missing type becomes 0
                    // instead of throwing.
                    typeOrDefault = viewModelOrderInfoType;
                }
                int effectiveDayOrDefault = viewModelOrderInfoEffectiveDayIsNull ? 0 : viewModelOrderInfoEffectiveDay.intValue();
                // read com.telvilia.utils.common.NumberUtilsKt.toReservedDecimal(viewModel.orderInfo.get().salePrice, 2)
                java.lang.String salePriceDecimal = com.telvilia.utils.common.NumberUtilsKt.toReservedDecimal(salePriceOrDefault, 2);
                // read com.telvilia.utils.common.NumberUtilsKt.toReservedDecimal(viewModel.orderInfo.get().amount, 2)
                java.lang.String amountDecimal = com.telvilia.utils.common.NumberUtilsKt.toReservedDecimal(amountOrDefault, 2);
                // type 1 is a monthly card, anything else a per-use card
                boolean typeIsMonthly = typeOrDefault == 1;
                // With effectiveDay 30 this gives "有效期：30", and "天" is appended below; a missing
                // day count shows 0.
                java.lang.String termOfValidityPrefix = ("有效期：") + (effectiveDayOrDefault);
            if((dirtyFlags & 0x45L) != 0) {
                if(typeIsMonthly) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                goodsPriceText = ("￥") + (salePriceDecimal);
                payPriceText = ("￥") + (amountDecimal);
                // Any type other than 1, including the default 0 for a missing type, yields "次卡".
                java.lang.String setMealTypeUnit = typeIsMonthly ? "月" : "次";
                termOfValidityText = (termOfValidityPrefix) + ("天");
                setMealTypeText = (setMealTypeUnit) + ("卡");
        }
        // payTag 2 checks AliPay and unchecks WeChat Pay, and 1 does the reverse; any other value
        // leaves both showing uncheckDrawable, and unset drawables are passed on as null.
        if ((dirtyFlags & 0x5eL) != 0) {

                // read viewModel.payTag.get() == 2 ? checkedDrawable : uncheckDrawable
                cbAliPayDrawable = ((viewModelPayTagInt2) ? checkedDrawable : uncheckDrawable);
                // read viewModel.payTag.get() == 1 ? checkedDrawable : uncheckDrawable
                cbWechatPayDrawable = ((viewModelPayTagInt1) ? checkedDrawable : uncheckDrawable);
        }
        if ((dirtyFlags & 0x60L) != 0) {

                // All three buttons share one listener, so the handler must tell them apart by the
                // view it receives.
                com.telvilia.utils.binding.ViewBinding.setSingleTapListener(this.btnPayNow, onClickEvent);
                com.telvilia.utils.binding.ViewBinding.setSingleTapListener(this.btnChooseWechatPay, onClickEvent);
                com.telvilia.utils.binding.ViewBinding.setSingleTapListener(this.btnChooseAliPay, onClickEvent);
        }
            if ((dirtyFlags & 0x5eL) != 0) {

                    androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cbAliPay, cbAliPayDrawable);
                    androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cbWechatPay, cbWechatPayDrawable);
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtGoodsPrice, goodsPriceText);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPayPrice, payPriceText);
                    // The name goes to the view without formatting and is null when there is no
                    // order info.
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSetMealName, viewModelOrderInfoName);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSetMealType, setMealTypeText);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTermOfValidity, termOfValidityText);
            }
            // Only invalidateAll sets 0x40, so the strike-through is applied on the first bind and
            // on later full invalidations, never on plain data changes.
            if ((dirtyFlags & 0x40L) != 0) {

                    com.telvilia.utils.binding.TextViewBinding.showStrikeThrough(this.txtGoodsPrice, true);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
