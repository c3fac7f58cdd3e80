/*
 * Keeps a bit set of pending changes and turns it into view updates in executeBindings. Setters
 * and observable callbacks only OR bits into mDirtyFlags and request a rebind; executeBindings
 * then takes and clears the bits under a lock and recomputes only the groups whose masks intersect
 * them. Three observable slots are tracked: slot 0 the view model's payTag, slot 1 the view model
 * itself, slot 2 its payMoney. The payTag value picks the checked or unchecked drawable for two
 * indicator images, payMoney becomes the amount text, and the click listener is attached to five
 * views.
 */
package com.garnevan.nt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnevan.nt.R;

public class ActivityOrderRepayBindingImpl extends ActivityOrderRepayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that carry an id but no expression sit after the bound views, at indexes 8 to 10,
        // so mapBindings fills all 11 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgWechatPay, 8);
        sViewsWithIds.put(R.id.vHDivider, 9);
        sViewsWithIds.put(R.id.imgAliPay, 10);
    }
    /**
     * Created on the first listener bind and reused afterwards; later binds only swap the listener
     * it wraps.
     */
    private com.garnevan.nt.databinding.ActivityOrderRepayBindingImpl.OnClickListenerImpl mOnClickListener;

    public ActivityOrderRepayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns 11 views by index; index 0 is the root
        // LinearLayoutCompat.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityOrderRepayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes follow the layout's binding order, e.g. btnPayNow is slot 7 and txtPayMoney
        // slot 2, and 3 is the number of observable slots.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[9]
            );
        // The tags on bound views are cleared once each view has been captured into its field.
        this.btnChooseAliPay.setTag(null);
        this.btnChooseWechatPay.setTag(null);
        this.btnPayNow.setTag(null);
        this.btnWinClose.setTag(null);
        this.cbAliPay.setTag(null);
        this.cbWechatPay.setTag(null);
        this.llcCover.setTag(null);
        this.txtPayMoney.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the root.
        setRootTag(root);
        // Forces the first full binding pass so every view gets its initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x40 appears in every group mask (0x50, 0x6b, 0x46,
                // 0x6f), so this one bit makes executeBindings recompute everything.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means changes still wait for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known variable id goes to its setter; an unknown id returns false and changes
        // nothing, and a value of the wrong type throws ClassCastException from the cast.
        if (12 == variableId) {
            setUncheckDrawable((android.graphics.drawable.Drawable) variable);
        }
        else if (7 == variableId) {
            setOnClickEvent((android.view.View.OnClickListener) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.garnevan.nt.umodel.main.mine.set_meal.OrderRepayViewModel) variable);
        }
        else if (1 == variableId) {
            setCheckedDrawable((android.graphics.drawable.Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUncheckDrawable(@Nullable android.graphics.drawable.Drawable UncheckDrawable) {
        this.mUncheckDrawable = UncheckDrawable;
        synchronized(this) {
            // 0x8 lies in the 0x6b group, so both indicator images are redrawn with the new
            // drawable.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setOnClickEvent(@Nullable android.view.View.OnClickListener OnClickEvent) {
        this.mOnClickEvent = OnClickEvent;
        synchronized(this) {
            // 0x10 lies only in the 0x50 mask, so just the listeners are rebound.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.garnevan.nt.umodel.main.mine.set_meal.OrderRepayViewModel ViewModel) {
        // Moves the slot-1 observer from the previous view model to this one before storing it, so
        // whole-object changes on the new one reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies in both 0x6b and 0x46, so the indicators and the amount text are
            // recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setCheckedDrawable(@Nullable android.graphics.drawable.Drawable CheckedDrawable) {
        this.mCheckedDrawable = CheckedDrawable;
        synchronized(this) {
            // 0x20 lies in the 0x6b group, like the unchecked drawable's bit.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls; the return tells the base class whether
        // a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPayTag((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModel((com.garnevan.nt.umodel.main.mine.set_meal.OrderRepayViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelPayMoney((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPayTag(androidx.databinding.ObservableInt ViewModelPayTag, int fieldId) {
        // Only fieldId 0 marks payTag dirty (0x1); any other id returns false and schedules
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.garnevan.nt.umodel.main.mine.set_meal.OrderRepayViewModel ViewModel, int fieldId) {
        // Marks 0x2, the same bit setViewModel sets, so indicators and amount are both recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPayMoney(androidx.databinding.ObservableField<java.lang.String> ViewModelPayMoney, int fieldId) {
        // Marks 0x4, which only the 0x46 group reads, so just the amount text is redone.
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
        synchronized(this) {
            // Copying and clearing under the lock means a setter running during this pass sets
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelPayTagInt2CheckedDrawableUncheckDrawable = null;
        boolean viewModelPayTagInt2 = false;
        android.graphics.drawable.Drawable UncheckDrawable = mUncheckDrawable;
        android.view.View.OnClickListener onClickEventOnClickListener = null;
        android.view.View.OnClickListener onClickEvent = mOnClickEvent;
        androidx.databinding.ObservableInt viewModelPayTag = null;
        boolean viewModelPayTagInt1 = false;
        boolean viewModelPayMoneyIsNull = false;
        android.graphics.drawable.Drawable viewModelPayTagInt1CheckedDrawableUncheckDrawable = null;
        int viewModelPayTagInt = 0;
        com.garnevan.nt.umodel.main.mine.set_meal.OrderRepayViewModel viewModel = mViewModel;
        java.lang.String viewModelPayMoneyText = null;
        android.graphics.drawable.Drawable CheckedDrawable = mCheckedDrawable;
        androidx.databinding.ObservableField<java.lang.String> viewModelPayMoney = null;
        java.lang.String viewModelPayMoneyGet = null;

        // With a null onClickEvent the wrapper is skipped, leaving onClickEventOnClickListener
        // null, so the three plain listeners below are cleared.
        if ((dirtyFlags & 0x50L) != 0 && onClickEvent != null) {
            // wrap onClickEvent in a reusable listener
            if (this.mOnClickListener == null) {
                this.mOnClickListener = new OnClickListenerImpl();
            }
            // For a non-null listener, setValue returns the wrapper itself.
            onClickEventOnClickListener = this.mOnClickListener.setValue(onClickEvent);
        }
        if ((dirtyFlags & 0x6fL) != 0) {


            if ((dirtyFlags & 0x6bL) != 0) {
                    // read viewModel != null ? viewModel.payTag : null
                    viewModelPayTag = ((viewModel) != (null) ? (viewModel.getPayTag()) : (null));
                    // Re-registering slot 0 on each pass moves the observer to the current view
                    // model's payTag, or drops it when the view model is null.
                    updateRegistration(0, viewModelPayTag);


                    if((dirtyFlags & 0x6bL) != 0) {
                        // With no view model or no payTag, the tag stays 0, so neither indicator
                        // counts as selected.
                        if(viewModelPayTag != null) {
                            // read viewModel.payTag.get()
                            viewModelPayTagInt = viewModelPayTag.get();
                        }
                    }

                    // read viewModel.payTag.get() == 2
                    viewModelPayTagInt2 = ((viewModelPayTagInt) == (2));
                    // read viewModel.payTag.get() == 1
                    viewModelPayTagInt1 = ((viewModelPayTagInt) == (1));
                if((dirtyFlags & 0x6bL) != 0) {
                    if(viewModelPayTagInt2) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x6bL) != 0) {
                    if(viewModelPayTagInt1) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x46L) != 0) {


                    // read viewModel != null ? viewModel.payMoney : null
                    viewModelPayMoney = ((viewModel) != (null) ? (viewModel.getPayMoney()) : (null));
                    // Slot 2 is re-registered the same way, so amount changes on the current view
                    // model trigger onChangeViewModelPayMoney.
                    updateRegistration(2, viewModelPayMoney);


                    if(viewModelPayMoney != null) {
                        // read viewModel.payMoney.get()
                        viewModelPayMoneyGet = viewModelPayMoney.get();
                    }


                    // read viewModel.payMoney.get() == null
                    viewModelPayMoneyIsNull = (viewModelPayMoneyGet) == (null);
                if((dirtyFlags & 0x46L) != 0) {
                    if(viewModelPayMoneyIsNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
        }
        // Example: payMoney holding null, or a null view model, passes "0" to toReservedDecimal,
        // and the yuan sign is prefixed to its result.
        if ((dirtyFlags & 0x46L) != 0) {
                // read "￥" + NumberUtilsKt.toReservedDecimal(viewModel.payMoney.get() == null ? "0" : viewModel.payMoney.get())
                viewModelPayMoneyText = ("￥"+(com.telvilia.utils.common.NumberUtilsKt.toReservedDecimal((viewModelPayMoneyIsNull) ? ("0") : (viewModelPayMoneyGet))));
        }
        // Example: payTag 2 gives cbAliPay the checked drawable and cbWechatPay the unchecked one,
        // payTag 1 reverses them, and any other value leaves both unchecked.
        if ((dirtyFlags & 0x6bL) != 0) {
                // read viewModel.payTag.get() == 2 ? checkedDrawable : uncheckDrawable
                viewModelPayTagInt2CheckedDrawableUncheckDrawable = ((viewModelPayTagInt2) ? (CheckedDrawable) : (UncheckDrawable));
                // read viewModel.payTag.get() == 1 ? checkedDrawable : uncheckDrawable
                viewModelPayTagInt1CheckedDrawableUncheckDrawable = ((viewModelPayTagInt1) ? (CheckedDrawable) : (UncheckDrawable));
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // The two choice rows receive the raw listener through the single-tap adapter, while
            // the pay button, close button and cover receive the wrapper.
            com.telvilia.utils.binding.ViewBinding.setSingleTapListener(this.btnChooseAliPay, onClickEvent);
            com.telvilia.utils.binding.ViewBinding.setSingleTapListener(this.btnChooseWechatPay, onClickEvent);
            this.btnPayNow.setOnClickListener(onClickEventOnClickListener);
            this.btnWinClose.setOnClickListener(onClickEventOnClickListener);
            this.llcCover.setOnClickListener(onClickEventOnClickListener);
        }
        if ((dirtyFlags & 0x6bL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cbAliPay, viewModelPayTagInt2CheckedDrawableUncheckDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cbWechatPay, viewModelPayTagInt1CheckedDrawableUncheckDrawable);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPayMoney, viewModelPayMoneyText);
        }
    }
    /**
     * Forwards clicks to whichever listener was set last, so one instance can stay attached to the
     * views across rebinds.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null value lets callers clear a view's listener instead of
            // installing a wrapper with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    /**
     * Starts as all ones; the constructor's invalidateAll then replaces it with 0x40.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
