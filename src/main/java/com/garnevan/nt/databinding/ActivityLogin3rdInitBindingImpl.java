/*
 * Binds a screen's views to a Login3rdInitViewModel and a click listener, and keeps four edit
 * texts in two-way sync with the view model's observable string fields. Setters and observable
 * callbacks record each change as a bit in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock, and updates only the views whose bits are set. Text
 * the user types flows back through the four InverseBindingListener fields, which write it into
 * the matching ObservableField. The constructor maps every view before invalidateAll, because the
 * first bind touches all of them.
 */
package com.garnevan.nt.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.luck.picture.lib.R;

public class ActivityLogin3rdInitBindingImpl extends ActivityLogin3rdInitBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the bindings array for views that have an id but no binding
        // expression. They take slots 7 to 13, after the tagged views in slots 0 to 6, and the
        // constructor passes each slot to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(2131296999, 8);
        sViewsWithIds.put(com.garnevan.nt.R.id.txtDescription, 9);
        sViewsWithIds.put(com.garnevan.nt.R.id.clVCodeContainer, 10);
        sViewsWithIds.put(com.garnevan.nt.R.id.clRuleContainer, 11);
        sViewsWithIds.put(com.garnevan.nt.R.id.checkBoxRule, 12);
        sViewsWithIds.put(com.garnevan.nt.R.id.txtRuleTitle, 13);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Runs when the user edits etAccount and writes the current text into viewModel.userAccount,
     * the reverse of the setText in executeBindings. mViewModel is read when the callback fires,
     * so a view model swapped in later is used without re-attaching this listener. If the view
     * model or its field is null, the edit is dropped.
     */
    private InverseBindingListener etAccountandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userAccount.get()
            //         is viewModel.userAccount.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etAccount);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userAccount != null
            boolean viewModelUserAccountJavaLangObjectNull = false;
            // viewModel.userAccount
            androidx.databinding.ObservableField<java.lang.String> viewModelUserAccount = null;
            // viewModel
            com.garnevan.nt.umodel.login.Login3rdInitViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUserAccount = viewModel.getUserAccount();

                viewModelUserAccountJavaLangObjectNull = (viewModelUserAccount) != (null);
                if (viewModelUserAccountJavaLangObjectNull) {

                    viewModelUserAccount.set(((java.lang.String) callbackArg_0));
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
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel
            com.garnevan.nt.umodel.login.Login3rdInitViewModel viewModel = mViewModel;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;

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
     * Same pattern, copying etPasswordAgain's text into viewModel.passwordAgain.
     */
    private InverseBindingListener etPasswordAgainandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.passwordAgain.get()
            //         is viewModel.passwordAgain.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPasswordAgain);
            // viewModel.passwordAgain != null
            boolean viewModelPasswordAgainJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.garnevan.nt.umodel.login.Login3rdInitViewModel viewModel = mViewModel;
            // viewModel.passwordAgain
            androidx.databinding.ObservableField<java.lang.String> viewModelPasswordAgain = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPasswordAgain = viewModel.getPasswordAgain();

                viewModelPasswordAgainJavaLangObjectNull = (viewModelPasswordAgain) != (null);
                if (viewModelPasswordAgainJavaLangObjectNull) {

                    viewModelPasswordAgain.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same pattern, copying etVCode's text into viewModel.verifyCode.
     */
    private InverseBindingListener etVCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCode.get()
            //         is viewModel.verifyCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etVCode);
            // viewModel
            com.garnevan.nt.umodel.login.Login3rdInitViewModel viewModel = mViewModel;
            // viewModel.verifyCode != null
            boolean viewModelVerifyCodeJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.verifyCode
            androidx.databinding.ObservableField<java.lang.String> viewModelVerifyCode = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelVerifyCode = viewModel.getVerifyCode();

                viewModelVerifyCodeJavaLangObjectNull = (viewModelVerifyCode) != (null);
                if (viewModelVerifyCodeJavaLangObjectNull) {

                    viewModelVerifyCode.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Bits for pending changes: 0x1 view model, 0x2 password, 0x4 verifyCode, 0x8 userAccount,
     * 0x10 passwordAgain, 0x20 click listener, 0x40 full invalidation. Starting at -1 keeps
     * hasPendingBindings true until the constructor narrows it to 0x40.
     */
    private long mDirtyFlags = -1;

    public ActivityLogin3rdInitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks the root view and fills 14 slots: tagged views in slots 0 to 6, and
        // the views listed in sViewsWithIds in slots 7 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityLogin3rdInitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 5 is the number of observable registration slots (0 to 4) that onFieldChange dispatches
        // on. The remaining arguments pass the mapped views to the superclass in its parameter
        // order.
        super(bindingComponent, root, 5
                , (android.widget.TextView) bindings[3]
                , (android.widget.Button) bindings[6]
                , (android.widget.CheckBox) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (android.widget.EditText) bindings[1]
                , (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[5]
                , (android.widget.EditText) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[8]
        );
        // mapBindings has already found these views by their layout tags, so the tags are cleared
        // here.
        this.btnSendCode.setTag(null);
        this.btnSubmit.setTag(null);
        this.etAccount.setTag(null);
        this.etPassword.setTag(null);
        this.etPasswordAgain.setTag(null);
        this.etVCode.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // Comes last so every view field above is set before the scheduled full bind can run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Because 0x40 is part of every mask in executeBindings, this
            // bit alone rebinds every view and attaches the text watchers.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no child bindings, so any set bit is the whole answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 7 selects the click listener and 13 the view model. Any other id returns false and
        // changes nothing, and a value of the wrong type fails at the cast.
        if (7 == variableId) {
            setOnClickEvent((android.view.View.OnClickListener) variable);
        } else if (13 == variableId) {
            setViewModel((com.garnevan.nt.umodel.login.Login3rdInitViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnClickEvent(@Nullable android.view.View.OnClickListener OnClickEvent) {
        this.mOnClickEvent = OnClickEvent;
        synchronized (this) {
            // 0x20 is read only by the 0x60 mask, so a new click listener rewires the two buttons
            // and skips every view model read.
            mDirtyFlags |= 0x20L;
        }
        // The field and flag are set before notifying observers and scheduling the rebind, so the
        // scheduled pass sees the new listener.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.garnevan.nt.umodel.login.Login3rdInitViewModel ViewModel) {
        // Moves the slot 0 observer from the old view model to the new one, so its whole-object
        // changes reach onFieldChange case 0. A null view model leaves slot 0 unobserved.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x1 is part of all four field masks, so a new view model makes executeBindings
            // reread every field and re-register each field observer.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 view model, 1 password, 2
        // verifyCode, 3 userAccount, 4 passwordAgain. Returning true asks the caller for a rebind;
        // unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.garnevan.nt.umodel.login.Login3rdInitViewModel) object, fieldId);
            case 1:
                return onChangeViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelVerifyCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelUserAccount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelPasswordAgain((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(com.garnevan.nt.umodel.login.Login3rdInitViewModel ViewModel, int fieldId) {
        // fieldId 0 means the whole object changed, which is what ObservableField.set reports.
        // Notifications for any other property id are ignored and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x2, which the 0x43 mask turns into a reread of password and a new setText on
     * etPassword.
     */
    private boolean onChangeViewModelPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x4, which the 0x45 mask turns into a reread of verifyCode and a setText on etVCode.
     */
    private boolean onChangeViewModelVerifyCode(androidx.databinding.ObservableField<java.lang.String> ViewModelVerifyCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x8, handled by the 0x49 mask for userAccount and etAccount.
     */
    private boolean onChangeViewModelUserAccount(androidx.databinding.ObservableField<java.lang.String> ViewModelUserAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x10, handled by the 0x51 mask for passwordAgain and etPasswordAgain.
     */
    private boolean onChangeViewModelPasswordAgain(androidx.databinding.ObservableField<java.lang.String> ViewModelPasswordAgain, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock. A change that arrives while views are being
        // updated sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelVerifyCodeGet = null;
        java.lang.String viewModelPasswordAgainGet = null;
        android.view.View.OnClickListener onClickEvent = mOnClickEvent;
        com.garnevan.nt.umodel.login.Login3rdInitViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelVerifyCode = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserAccount = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPasswordAgain = null;
        java.lang.String viewModelUserAccountGet = null;
        java.lang.String viewModelPasswordGet = null;

        // 0x5f covers every view model bit (0x1 to 0x10) plus 0x40. When only 0x20 is set, as
        // after setOnClickEvent, all field reads are skipped.
        if ((dirtyFlags & 0x5fL) != 0) {


                // 0x45 is 0x40 | 0x4 | 0x1, so verifyCode is reread on a full bind, a change to
                // that field, or a new view model. Example: flags 0x4 give 0x4 & 0x45 = 0x4, so
                // only this block and the etVCode setText run.
                if ((dirtyFlags & 0x45L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.verifyCode
                            viewModelVerifyCode = viewModel.getVerifyCode();
                        }
                        // Runs even when the field is null, so the slot 2 observer follows the
                        // field object the current view model holds, or is dropped.
                        updateRegistration(2, viewModelVerifyCode);


                        // A null view model or field leaves viewModelVerifyCodeGet null, and the
                        // later setText then clears etVCode.
                        if (viewModelVerifyCode != null) {
                            // read viewModel.verifyCode.get()
                            viewModelVerifyCodeGet = viewModelVerifyCode.get();
                        }
                }
                // 0x51 is 0x40 | 0x10 | 0x1: the same rule for passwordAgain, registered in slot
                // 4.
                if ((dirtyFlags & 0x51L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.passwordAgain
                            viewModelPasswordAgain = viewModel.getPasswordAgain();
                        }
                        updateRegistration(4, viewModelPasswordAgain);


                        if (viewModelPasswordAgain != null) {
                            // read viewModel.passwordAgain.get()
                            viewModelPasswordAgainGet = viewModelPasswordAgain.get();
                        }
                }
                // 0x49 is 0x40 | 0x8 | 0x1: the same rule for userAccount, registered in slot 3.
                if ((dirtyFlags & 0x49L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.userAccount
                            viewModelUserAccount = viewModel.getUserAccount();
                        }
                        updateRegistration(3, viewModelUserAccount);


                        if (viewModelUserAccount != null) {
                            // read viewModel.userAccount.get()
                            viewModelUserAccountGet = viewModelUserAccount.get();
                        }
                }
                // 0x43 is 0x40 | 0x2 | 0x1: the same rule for password, registered in slot 1.
                if ((dirtyFlags & 0x43L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.password
                            viewModelPassword = viewModel.getPassword();
                        }
                        updateRegistration(1, viewModelPassword);


                        if (viewModelPassword != null) {
                            // read viewModel.password.get()
                            viewModelPasswordGet = viewModelPassword.get();
                        }
                }
        }
        // 0x60 is 0x40 | 0x20. Both buttons get the same listener, possibly null, on a full bind
        // or after setOnClickEvent.
        if ((dirtyFlags & 0x60L) != 0) {

            com.telvilia.utils.binding.ViewBinding.setSingleTapListener(this.btnSendCode, (android.view.View.OnClickListener) onClickEvent);
            com.telvilia.utils.binding.ViewBinding.setSingleTapListener(this.btnSubmit, (android.view.View.OnClickListener) onClickEvent);
        }
        // Uses the same mask as the userAccount read, so the local is always filled when this
        // runs. TextViewBindingAdapter.setText returns early when the text is unchanged, so text
        // that just came from this field's own watcher is not written back.
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, viewModelUserAccountGet);
        }
        // Only the full-invalidation bit attaches the watchers, so they are attached on the first
        // bind and again on any later invalidateAll, each time replacing the previous watcher. A
        // new view model needs no re-attachment because the watchers read mViewModel when they
        // fire.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAccountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPasswordAgain, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordAgainandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etVCodeandroidTextAttrChanged);
        }
        // Same mask as the password read above.
        if ((dirtyFlags & 0x43L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGet);
        }
        // Same mask as the passwordAgain read above.
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPasswordAgain, viewModelPasswordAgainGet);
        }
        // Same mask as the verifyCode read above.
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etVCode, viewModelVerifyCodeGet);
        }
    }
}
