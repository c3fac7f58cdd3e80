/*
 * Binding for the registration screen. It keeps final references to the account, password,
 * repeat-password and verification-code fields, the send-code and submit controls, a checkbox, the
 * agreement text and the toolbar, and it holds the click-listener and RegisterViewModel variables.
 * The getters return the protected fields directly, so they yield null until assigned. The setters
 * are abstract and left to a concrete subclass.
 */
package com.garnevan.nt.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garnevan.nt.umodel.login.RegisterViewModel;

/**
 * Holds the views and the two variables of activity_register. The setters are implemented in the
 * subclass.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {

    @Bindable
    protected View.OnClickListener mOnClickEvent;
    @Bindable
    protected RegisterViewModel mViewModel;
    public final TextView btnSendCode;
    public final Button btnSubmit;
    public final CheckBox checkbox;
    public final ConstraintLayout clVCodeContainer;
    public final EditText etAccount;
    public final EditText etPassword;
    public final EditText etPasswordAgain;
    public final EditText etVCode;
    public final Toolbar toolbar;
    public final TextView tvAgreement;

    /**
     * _localFieldCount is handed unchanged to ViewDataBinding. The ten view arguments are stored
     * exactly as passed, with no lookup or null check.
     */
    protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnSendCode, Button btnSubmit, CheckBox checkbox, ConstraintLayout clVCodeContainer,
            EditText etAccount, EditText etPassword, EditText etPasswordAgain, EditText etVCode,
            Toolbar toolbar, TextView tvAgreement) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSendCode = btnSendCode;
        this.btnSubmit = btnSubmit;
        this.checkbox = checkbox;
        this.clVCodeContainer = clVCodeContainer;
        this.etAccount = etAccount;
        this.etPassword = etPassword;
        this.etPasswordAgain = etPasswordAgain;
        this.etVCode = etVCode;
        this.toolbar = toolbar;
        this.tvAgreement = tvAgreement;
    }

    public abstract void setOnClickEvent(@Nullable View.OnClickListener OnClickEvent);

    public View.OnClickListener getOnClickEvent() {
        return mOnClickEvent;
    }

    public abstract void setViewModel(@Nullable RegisterViewModel viewModel);

    public RegisterViewModel getViewModel() {
        return mViewModel;
    }
}
