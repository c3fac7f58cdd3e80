/*
 * Connects the registration screen's layout to a RegisterViewModel in both directions. Four
 * EditTexts show the view model's account, password, repeated-password and verify-code
 * ObservableFields, and each has an InverseBindingListener that copies typed text back into its
 * field. Setters and field notifications only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose bits are set. The send-code and submit buttons share one click listener, and the text
 * watchers are attached only on a full invalidation.
 */
package com.garnevan.nt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.luck.picture.lib.R;
import com.garnevan.nt.umodel.login.RegisterViewModel;
import com.telvilia.utils.binding.ViewBinding;

/**
 * Every dirty-check mask in executeBindings is the OR of the bits a view depends on plus 0x40, so
 * a full invalidation refreshes everything.
 */
public class ActivityRegisterBindingImpl extends ActivityRegisterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expression get fixed slots 7–10 in the array that
        // mapBindings fills. Slot 0 is the root, and slots 1–6 are the views the bindings write
        // to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(com.garnevan.nt.R.id.clVCodeContainer, 8);
        sViewsWithIds.put(com.garnevan.nt.R.id.checkbox, 9);
        sViewsWithIds.put(com.garnevan.nt.R.id.tvAgreement, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etAccountandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the account EditText's text changes, through the watcher installed in
        // executeBindings. It writes the text into viewModel.userAccount and does nothing if the
        // view model or that field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.userAccount.get()
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etAccount);
            // Copying mViewModel into a local keeps the null check and the use on the same
            // reference even if setViewModel runs meanwhile.
            RegisterViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<java.lang.String> viewModelUserAccount = viewModel.getUserAccount();
                if (viewModelUserAccount != null) {
                    viewModelUserAccount.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern for the password box: the typed text goes to viewModel.password unless the view
     * model or the field is null.
     */
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPassword);
            RegisterViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<java.lang.String> viewModelPassword = viewModel.getPassword();
                if (viewModelPassword != null) {
                    viewModelPassword.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Repeated-password box: the text goes to viewModel.passwordAgain under the same null checks.
     */
    private InverseBindingListener etPasswordAgainandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.passwordAgain.get()
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPasswordAgain);
            RegisterViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<java.lang.String> viewModelPasswordAgain = viewModel.getPasswordAgain();
                if (viewModelPasswordAgain != null) {
                    viewModelPasswordAgain.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Verify-code box: the text goes to viewModel.verifyCode under the same null checks.
     */
    private InverseBindingListener etVCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCode.get()
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etVCode);
            RegisterViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<java.lang.String> viewModelVerifyCode = viewModel.getVerifyCode();
                if (viewModelVerifyCode != null) {
                    viewModelVerifyCode.set(callbackArg_0);
                }
            }
        }
    };

    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 11 covers slots 0–10, which is the highest index used by sViewsWithIds
        // and by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable local slots, ids 0–4, that onFieldChange handles. The
        // casts must follow the base constructor's parameter order.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[6]
            , (android.widget.CheckBox) bindings[9]
            , (ConstraintLayout) bindings[8]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        // Tags are reset only on the views the bindings write to and on the root. The toolbar,
        // checkbox, code container and agreement text are left as they are.
        this.btnSendCode.setTag(null);
        this.btnSubmit.setTag(null);
        this.etAccount.setTag(null);
        this.etPassword.setTag(null);
        this.etPasswordAgain.setTag(null);
        this.etVCode.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind with only bit 0x40 set, and every mask in executeBindings
        // includes that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x40 alone already selects every branch of
                // executeBindings, so any other pending bits would add nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a field notification, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 7 routes to the click listener and 13 to the view model. Any other id sets
        // nothing and returns false.
        if (7 == variableId) {
            setOnClickEvent((View.OnClickListener) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.garnevan.nt.umodel.login.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is checked only by the button branch (mask 0x60), so a new listener does not
     * rewrite the EditTexts.
     */
    public void setOnClickEvent(@Nullable View.OnClickListener OnClickEvent) {
        this.mOnClickEvent = OnClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.garnevan.nt.umodel.login.RegisterViewModel ViewModel) {
        // Registers the view model as local slot 0 so that its own change notifications reach
        // onFieldChange. This is done before the field is stored.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of all four text masks, so a new view model re-reads and rewrites
            // every EditText.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the view model and 1–4 for
        // the ObservableFields read in executeBindings. A true result reports that a dirty bit was
        // set, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.garnevan.nt.umodel.login.RegisterViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelVerifyCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelUserAccount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPasswordAgain((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.garnevan.nt.umodel.login.RegisterViewModel ViewModel, int fieldId) {
        // Only a notification with fieldId 0 sets bit 0x1. Any other property id is ignored and
        // returns false.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                return true;
        }
        return false;
    }
    /**
     * Each ObservableField handler sets its own bit (password 0x2, verifyCode 0x4, userAccount
     * 0x8, passwordAgain 0x10), and again only fieldId 0 counts.
     */
    private boolean onChangeViewModelPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeViewModelVerifyCode(androidx.databinding.ObservableField<java.lang.String> ViewModelVerifyCode, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeViewModelUserAccount(androidx.databinding.ObservableField<java.lang.String> ViewModelUserAccount, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeViewModelPasswordAgain(androidx.databinding.ObservableField<java.lang.String> ViewModelPasswordAgain, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The pending bits are taken and cleared together under the lock, so a change arriving
        // during this pass sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPasswordGet = null;
        android.view.View.OnClickListener onClickEvent = mOnClickEvent;
        java.lang.String userAccountGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        java.lang.String viewModelVerifyCodeGet = null;
        java.lang.String viewModelPasswordAgainGet = null;
        com.garnevan.nt.umodel.login.RegisterViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelPasswordAgain = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVerifyCode = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserAccount = null;

        // 0x5f is bits 0–4 plus 0x40, so a view-model change, a field change or a full refresh
        // needs some field read. A change to the click listener alone (0x20) skips every read.
        if ((dirtyFlags & 0x5fL) != 0) {


            // Example: 0x43 = 0x40 | 0x2 | 0x1, so the password is re-read on a full refresh, a
            // password change or a new view model. A change to verifyCode alone (0x4) skips this
            // block.
            if ((dirtyFlags & 0x43L) != 0) {
                    // read viewModel.password
                    viewModelPassword = viewModel != null ? viewModel.getPassword() : null;
                    // Slot 1 is re-registered on every read, so notifications come from whichever
                    // ObservableField the current view model returns. The call runs even when that
                    // field is null.
                    updateRegistration(1, viewModelPassword);


                    // A null view model or field leaves viewModelPasswordGet null, and that null
                    // is what gets set on etPassword below.
                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelPasswordGet = viewModelPassword.get();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                    // read viewModel.verifyCode
                    viewModelVerifyCode = viewModel != null ? viewModel.getVerifyCode() : null;
                    updateRegistration(2, viewModelVerifyCode);


                    if (viewModelVerifyCode != null) {
                        // read viewModel.verifyCode.get()
                        viewModelVerifyCodeGet = viewModelVerifyCode.get();
                    }
            }
            // 0x49 = 0x40 | 0x8 | 0x1, which covers a full refresh, a userAccount change or a new
            // view model.
            if ((dirtyFlags & 0x49L) != 0) {
                    // read viewModel.userAccount
                    viewModelUserAccount = viewModel != null ? viewModel.getUserAccount() : null;
                    updateRegistration(3, viewModelUserAccount);


                    if (viewModelUserAccount != null) {
                        // read viewModel.userAccount.get()
                        userAccountGet = viewModelUserAccount.get();
                    }
            }
            // 0x51 uses bit 0x10 for passwordAgain, together with the view-model and full-refresh
            // bits.
            if ((dirtyFlags & 0x51L) != 0) {
                    // read viewModel.passwordAgain
                    viewModelPasswordAgain = viewModel != null ? viewModel.getPasswordAgain() : null;
                    updateRegistration(4, viewModelPasswordAgain);


                    if (viewModelPasswordAgain != null) {
                        // read viewModel.passwordAgain.get()
                        viewModelPasswordAgainGet = viewModelPasswordAgain.get();
                    }
            }
        }
        // 0x60 = 0x40 | 0x20. Both buttons get the same listener on a full refresh or after
        // setOnClickEvent, and a view-model change leaves them alone.
        if ((dirtyFlags & 0x60L) != 0) {

            ViewBinding.setSingleTapListener(this.btnSendCode, onClickEvent);
            ViewBinding.setSingleTapListener(this.btnSubmit, onClickEvent);
        }
        // Each setText uses the same mask as the read block that produced its value, so a value is
        // written only if it was read in this pass.
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, userAccountGet);
        }
        // No setter sets 0x40; only invalidateAll does. So the watchers are attached on a full
        // refresh and not on each field change.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAccountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPasswordAgain, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordAgainandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etVCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPasswordAgain, viewModelPasswordAgainGet);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etVCode, viewModelVerifyCodeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.password
        flag 2 (0x4L): viewModel.verifyCode
        flag 3 (0x8L): viewModel.userAccount
        flag 4 (0x10L): viewModel.passwordAgain
        flag 5 (0x20L): onClickEvent
        flag 6 (0x40L): null
    flag mapping end*/
}
