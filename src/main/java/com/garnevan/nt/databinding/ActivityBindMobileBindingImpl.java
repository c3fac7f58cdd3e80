/*
 * Keeps the phone-binding form in two-way sync with a BindMobileViewModel and forwards one click
 * listener to both buttons. Setters and LiveData callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes those bits, re-reads only the affected values and
 * writes them into the views. In the other direction, the two inverse listeners copy text typed
 * into etAccount and etVCode back into the view model's userAccount and verifyCode LiveData, which
 * sets dirty bits again. mDirtyFlags is shared between these paths and is always read or changed
 * under a lock on this.
 */
package com.garnevan.nt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.garnevan.nt.R;
import com.garnevan.nt.umodel.login.BindMobileViewModel;

public class ActivityBindMobileBindingImpl extends ActivityBindMobileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 and 6 are located by id; the remaining slots of the seven that mapBindings fills
        // come from the layout itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.clVCodeContainer, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etAccountandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userAccount.getValue()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etAccount);
            // mViewModel is read when the text changes, so edits made before a view model is set,
            // or while it has no userAccount LiveData, are dropped. Writing the LiveData sets flag
            // 0x2, and the next pass calls setText on this same EditText. The library's setText
            // adapter skips the call when the text is unchanged, which ends the round trip.
            BindMobileViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelUserAccount = viewModel.getUserAccount();
                if (viewModelUserAccount != null) {
                    viewModelUserAccount.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener etVCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCode.getValue()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etVCode);
            // Mirrors the account listener for verifyCode; the write sets flag 0x1 and leads back
            // to setText on etVCode.
            BindMobileViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelVerifyCode = viewModel.getVerifyCode();
                if (viewModelVerifyCode != null) {
                    viewModelVerifyCode.setValue(callbackArg_0);
                }
            }
        }
    };

    public ActivityBindMobileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns an array of 7 views, indexed as the casts in
        // the private constructor expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityBindMobileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two LiveData observation slots: slot 0 for verifyCode and slot 1 for
        // userAccount, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // Clearing the tags after the views have been mapped leaves them free for other use.
        this.btnSendCode.setTag(null);
        this.btnSubmit.setTag(null);
        this.etAccount.setTag(null);
        this.etVCode.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This replaces the initial all-ones flags with 0x10, so the first pass runs every branch
        // of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 appears in every mask that executeBindings tests, so this forces a full
                // rebind, including the one-time install of the text watchers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 7 and 13 are the same ones the setters pass to notifyPropertyChanged. Any other id
        // returns false, which tells the caller that this layout has no such variable.
        if (7 == variableId) {
            setOnClickEvent((android.view.View.OnClickListener) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.garnevan.nt.umodel.login.BindMobileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickEvent(@Nullable android.view.View.OnClickListener OnClickEvent) {
        this.mOnClickEvent = OnClickEvent;
        synchronized(this) {
            // For example, a new listener sets only 0x4. On the next pass only the 0x14 mask
            // matches, so both buttons get the listener again and the text fields are left alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.garnevan.nt.umodel.login.BindMobileViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is part of both 0x19 and 0x1a, so a new view model makes the next pass
            // re-read and re-register both LiveData and refresh both EditTexts.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, so the cast to a String
        // LiveData holds for both cases. Unknown slots return false and do not mark anything
        // dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVerifyCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUserAccount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVerifyCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVerifyCode, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the binding dirty. Returning true lets the base class schedule
            // a rebind, while other ids return false and change nothing.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelUserAccount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserAccount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared in one locked step. A change that arrives during this
            // pass sets fresh bits and is handled by a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVerifyCode = null;
        java.lang.String viewModelUserAccountGetValue = null;
        android.view.View.OnClickListener onClickEvent = mOnClickEvent;
        java.lang.String viewModelVerifyCodeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserAccount = null;
        com.garnevan.nt.umodel.login.BindMobileViewModel viewModel = mViewModel;

        // 0x1b is the union of the masks for the two LiveData branches, so the view-model reads
        // are skipped when only the click listener changed.
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.verifyCode
                    viewModelVerifyCode = viewModel.getVerifyCode();
                }
                // When viewModel is null, the null LiveData passed here removes the previous
                // observer from slot 0, so an old view model stops driving etVCode.
                updateLiveDataRegistration(0, viewModelVerifyCode);


                if (viewModelVerifyCode != null) {
                    // read viewModel.verifyCode.getValue()
                    viewModelVerifyCodeGetValue = viewModelVerifyCode.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.userAccount
                    viewModelUserAccount = viewModel.getUserAccount();
                }
                // Same as above for slot 1 and userAccount; with no value,
                // viewModelUserAccountGetValue stays null when it is passed to setText.
                updateLiveDataRegistration(1, viewModelUserAccount);


                if (viewModelUserAccount != null) {
                    // read viewModel.userAccount.getValue()
                    viewModelUserAccountGetValue = viewModelUserAccount.getValue();
                }
            }
        }
        // 0x14 matches a listener change or a full invalidate; a null listener is passed through
        // as is.
        if ((dirtyFlags & 0x14L) != 0) {

            com.telvilia.utils.binding.ViewBinding.setSingleTapListener(this.btnSendCode, onClickEvent);
            com.telvilia.utils.binding.ViewBinding.setSingleTapListener(this.btnSubmit, onClickEvent);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, viewModelUserAccountGetValue);
        }
        // Only a full invalidate reinstalls the watchers, so they are attached once and not added
        // again on every text update.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAccountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etVCodeandroidTextAttrChanged);
        }
        // This is the same mask used when verifyCode was read above, so
        // viewModelVerifyCodeGetValue is always computed before it is used here.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etVCode, viewModelVerifyCodeGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.verifyCode
        flag 1 (0x2L): viewModel.userAccount
        flag 2 (0x4L): OnClickEvent
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
