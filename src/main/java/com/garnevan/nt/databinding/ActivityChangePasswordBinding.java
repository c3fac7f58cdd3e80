/*
 * Binding for the change-password screen. It keeps final references to the submit button, the
 * three password fields with their labels and the toolbar, and it holds the click-listener and
 * ChangePasswordViewModel variables. The getters read mOnClickEvent and mViewModel directly, so
 * they return null until something assigns those fields. The two setters are abstract and left to
 * a concrete subclass.
 */
package com.garnevan.nt.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garnevan.nt.umodel.main.mine.settings.ChangePasswordViewModel;

/**
 * Holds the views and the two variables of activity_change_password. The setters are implemented
 * in the subclass.
 */
public abstract class ActivityChangePasswordBinding extends ViewDataBinding {

    @Bindable
    protected View.OnClickListener mOnClickEvent;
    @Bindable
    protected ChangePasswordViewModel mViewModel;
    public final Button btnSubmit;
    public final EditText etNewPassword;
    public final EditText etOriginPassword;
    public final EditText etPasswordAgain;
    public final TextView lbNewPassword;
    public final TextView lbOriginPassword;
    public final TextView lbPasswordAgain;
    public final Toolbar toolbar;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observed fields. The view
     * arguments are stored exactly as passed, with no lookup or null check here.
     */
    protected ActivityChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnSubmit, EditText etNewPassword, EditText etOriginPassword, EditText etPasswordAgain,
            TextView lbNewPassword, TextView lbOriginPassword, TextView lbPasswordAgain, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etNewPassword = etNewPassword;
        this.etOriginPassword = etOriginPassword;
        this.etPasswordAgain = etPasswordAgain;
        this.lbNewPassword = lbNewPassword;
        this.lbOriginPassword = lbOriginPassword;
        this.lbPasswordAgain = lbPasswordAgain;
        this.toolbar = toolbar;
    }

    public abstract void setOnClickEvent(@Nullable View.OnClickListener OnClickEvent);

    public View.OnClickListener getOnClickEvent() {
        return mOnClickEvent;
    }

    public abstract void setViewModel(@Nullable ChangePasswordViewModel viewModel);

    public ChangePasswordViewModel getViewModel() {
        return mViewModel;
    }
}
