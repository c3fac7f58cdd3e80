/*
 * Binds a login screen's views to a LoginViewModel and a click listener, and keeps the account and
 * password fields in two-way sync with the view model's observable strings. Setters and observable
 * callbacks set bits in mDirtyFlags and request a rebind; executeBindings snapshots and clears
 * those bits and updates only the affected views. The login button receives the click listener
 * through setSingleTapListener. Four other buttons share one reusable OnClickListenerImpl wrapper
 * that forwards to that listener.
 */
package com.garnevan.nt.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garnevan.nt.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    /**
     * No included layouts, so mapBindings has none to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no binding expression take slots 8 to 13 of the bindings array,
        // after the tagged views in slots 0 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgBgPart2, 8);
        sViewsWithIds.put(R.id.imgBgPart4, 9);
        sViewsWithIds.put(R.id.imgBgPart3, 10);
        sViewsWithIds.put(R.id.flContainer, 11);
        sViewsWithIds.put(R.id.barrierLoginButton, 12);
        sViewsWithIds.put(R.id.imgBgPart6, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mOnClickEventOnClickAndroidViewViewOnClickListener;
    /**
     * When the user edits etAccount, copies its text into viewModel.accountName, reading
     * mViewModel at that moment. A null view model or field drops the edit.
     */
    private InverseBindingListener etAccountandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.accountName.get()
            //         is viewModel.accountName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etAccount);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.accountName != null
            boolean viewModelAccountNameJavaLangObjectNull = false;
            // viewModel.accountName
            androidx.databinding.ObservableField<java.lang.String> viewModelAccountName = null;
            // viewModel
            com.garnevan.nt.umodel.login.LoginViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAccountName = viewModel.getAccountName();

                viewModelAccountNameJavaLangObjectNull = (viewModelAccountName) != (null);
                if (viewModelAccountNameJavaLangObjectNull) {

                    viewModelAccountName.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same pattern, copying etPassword's text into viewModel.password.
     */
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPassword);
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel
            com.garnevan.nt.umodel.login.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {

                    viewModelPassword.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Bits for pending changes: 0x1 accountName, 0x2 view model, 0x4 password, 0x8 click listener,
     * 0x10 full invalidation. Starting at -1 keeps hasPendingBindings true until the constructor
     * sets 0x10.
     */
    private long mDirtyFlags = -1;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Fills 14 slots: tagged views in slots 0 to 7 and the sViewsWithIds views in slots 8 to
        // 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 3 is the number of registration slots (0 to 2) that onFieldChange handles.
        super(bindingComponent, root, 3
                , (androidx.constraintlayout.widget.Barrier) bindings[12]
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.EditText) bindings[1]
                , (android.widget.EditText) bindings[2]
                , (android.widget.FrameLayout) bindings[11]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[13]
        );
        // mapBindings has already found these views by their layout tags, so the tags are cleared
        // now.
        this.btnForgotPassword.setTag(null);
        this.btnLogin.setTag(null);
        this.btnQQLogin.setTag(null);
        this.btnRegister.setTag(null);
        this.btnWechatLogin.setTag(null);
        this.etAccount.setTag(null);
        this.etPassword.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every view field is set, since it schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings. This alone rebinds all views,
            // rebuilds the click wiring and attaches the text watchers.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 7 selects the click listener and 13 the view model. Other ids return false and change
        // nothing.
        if (7 == variableId) {
            setOnClickEvent((android.view.View.OnClickListener) variable);
        } else if (13 == variableId) {
            setViewModel((com.garnevan.nt.umodel.login.LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnClickEvent(@Nullable android.view.View.OnClickListener OnClickEvent) {
        this.mOnClickEvent = OnClickEvent;
        synchronized (this) {
            // 0x8 feeds only the 0x18 mask, so a new listener rewires the five buttons without
            // rereading the view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.garnevan.nt.umodel.login.LoginViewModel ViewModel) {
        // Moves the slot 1 observer to the new view model so its whole-object changes reach
        // onFieldChange case 1. A null view model leaves slot 1 unobserved.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x2 lies in both field masks (0x13 and 0x16), so both fields are reread and
            // re-registered.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 accountName, 1 view model, 2 password. Returning true asks the caller for a
        // rebind; unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAccountName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModel((com.garnevan.nt.umodel.login.LoginViewModel) object, fieldId);
            case 2:
                return onChangeViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelAccountName(androidx.databinding.ObservableField<java.lang.String> ViewModelAccountName, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableField.set reports. Other ids are
        // ignored and trigger no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(com.garnevan.nt.umodel.login.LoginViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears under the lock, so changes that arrive during the pass schedule
        // another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPasswordGet = null;
        android.view.View.OnClickListener onClickEventOnClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelAccountNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAccountName = null;
        android.view.View.OnClickListener onClickEvent = mOnClickEvent;
        com.garnevan.nt.umodel.login.LoginViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;

        // 0x18 is 0x10 | 0x8. A null listener yields null, which clears the four buttons.
        // Otherwise one wrapper is created on first use and then reused, with only its target
        // replaced. Example: setting L creates wrapper W pointing at L; later setting L2 keeps W
        // and points it at L2.
        if ((dirtyFlags & 0x18L) != 0) {

                // read onClickEvent != null ? (mOnClickEventOnClickAndroidViewViewOnClickListener, created on first use).setValue(onClickEvent) : null
                onClickEventOnClickAndroidViewViewOnClickListener = ((onClickEvent) != (null)) ? ((mOnClickEventOnClickAndroidViewViewOnClickListener == null) ? (mOnClickEventOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mOnClickEventOnClickAndroidViewViewOnClickListener).setValue(onClickEvent) : (null);
        }
        // 0x17 covers every view model bit plus 0x10, so a change to the click listener alone
        // (0x8) skips these reads.
        if ((dirtyFlags & 0x17L) != 0) {


                // 0x13 is 0x10 | 0x2 | 0x1, so accountName is reread on a full bind, a new view
                // model, or a change to the field itself.
                if ((dirtyFlags & 0x13L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.accountName
                            viewModelAccountName = viewModel.getAccountName();
                        }
                        // Called even with null, so the slot 0 observer always tracks the current
                        // field object or is dropped.
                        updateRegistration(0, viewModelAccountName);


                        if (viewModelAccountName != null) {
                            // read viewModel.accountName.get()
                            viewModelAccountNameGet = viewModelAccountName.get();
                        }
                }
                // 0x16 is 0x10 | 0x4 | 0x2: the same rule for password, registered in slot 2.
                if ((dirtyFlags & 0x16L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.password
                            viewModelPassword = viewModel.getPassword();
                        }
                        updateRegistration(2, viewModelPassword);


                        if (viewModelPassword != null) {
                            // read viewModel.password.get()
                            viewModelPasswordGet = viewModelPassword.get();
                        }
                }
        }
        // The login button gets the raw listener through setSingleTapListener, while the other
        // four share the wrapper built above.
        if ((dirtyFlags & 0x18L) != 0) {

            this.btnForgotPassword.setOnClickListener(onClickEventOnClickAndroidViewViewOnClickListener);
            com.telvilia.utils.binding.ViewBinding.setSingleTapListener(this.btnLogin, (android.view.View.OnClickListener) onClickEvent);
            this.btnQQLogin.setOnClickListener(onClickEventOnClickAndroidViewViewOnClickListener);
            this.btnRegister.setOnClickListener(onClickEventOnClickAndroidViewViewOnClickListener);
            this.btnWechatLogin.setOnClickListener(onClickEventOnClickAndroidViewViewOnClickListener);
        }
        // TextViewBindingAdapter.setText skips an unchanged value, so text that just came from the
        // field's watcher is not written back. A null value clears the field.
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, viewModelAccountNameGet);
        }
        // Attached only on a full invalidation. The watchers read mViewModel when they fire, so a
        // new view model needs no re-attachment.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAccountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
        }
        // Same mask as the password read above.
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGet);
        }
    }
    /**
     * Holds one target listener, so the same object can stay on the buttons while its target
     * changes.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Returns this for a non-null value and null otherwise, so the expression in
         * executeBindings yields null when there is nothing to forward to.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this wrapper has been handed out, since executeBindings
            // calls setValue only with a non-null listener.
            this.value.onClick(arg0);
        }
    }
}
