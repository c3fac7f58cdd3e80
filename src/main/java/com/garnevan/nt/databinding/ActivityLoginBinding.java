/*
 * Binding for the login screen. It keeps final references to the account and password fields, the
 * login, register and forgot-password controls, two image views for the third-party login buttons,
 * the background images, a container and a barrier, and it holds the click-listener and
 * LoginViewModel variables. The getters return the protected fields directly, so they stay null
 * until assigned. The setters are abstract and left to a concrete subclass.
 */
package com.garnevan.nt.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garnevan.nt.umodel.login.LoginViewModel;

/**
 * Holds the views and the two variables of activity_login. The setters are implemented in the
 * subclass.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

    @Bindable
    protected View.OnClickListener mOnClickEvent;
    @Bindable
    protected LoginViewModel mViewModel;
    /**
     * A ConstraintLayout Barrier is a virtual helper that positions other views and draws nothing
     * itself.
     */
    public final Barrier barrierLoginButton;
    public final TextView btnForgotPassword;
    /**
     * btnLogin is typed ConstraintLayout, not Button, so code using this field gets layout
     * methods, not button methods.
     */
    public final ConstraintLayout btnLogin;
    public final ImageView btnQQLogin;
    public final TextView btnRegister;
    public final ImageView btnWechatLogin;
    public final EditText etAccount;
    public final EditText etPassword;
    public final FrameLayout flContainer;
    public final ImageView imgBgPart2;
    public final ImageView imgBgPart3;
    public final ImageView imgBgPart4;
    public final ImageView imgBgPart6;

    /**
     * _localFieldCount is passed unchanged to ViewDataBinding. Each view argument is stored as
     * given, in the same order as the fields, with no lookup or null check.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Barrier barrierLoginButton, TextView btnForgotPassword, ConstraintLayout btnLogin,
            ImageView btnQQLogin, TextView btnRegister, ImageView btnWechatLogin, EditText etAccount,
            EditText etPassword, FrameLayout flContainer, ImageView imgBgPart2, ImageView imgBgPart3,
            ImageView imgBgPart4, ImageView imgBgPart6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierLoginButton = barrierLoginButton;
        this.btnForgotPassword = btnForgotPassword;
        this.btnLogin = btnLogin;
        this.btnQQLogin = btnQQLogin;
        this.btnRegister = btnRegister;
        this.btnWechatLogin = btnWechatLogin;
        this.etAccount = etAccount;
        this.etPassword = etPassword;
        this.flContainer = flContainer;
        this.imgBgPart2 = imgBgPart2;
        this.imgBgPart3 = imgBgPart3;
        this.imgBgPart4 = imgBgPart4;
        this.imgBgPart6 = imgBgPart6;
    }

    public abstract void setOnClickEvent(@Nullable View.OnClickListener OnClickEvent);

    public View.OnClickListener getOnClickEvent() {
        return mOnClickEvent;
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    public LoginViewModel getViewModel() {
        return mViewModel;
    }
}
