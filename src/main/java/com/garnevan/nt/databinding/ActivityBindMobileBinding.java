/*
 * Describes the views and bindable variables of the activity_bind_mobile layout: account and code
 * inputs, send-code and submit buttons, a code container and a toolbar. A caller creates it
 * through inflate or bind and then supplies a click listener and a BindMobileViewModel. The
 * setters are abstract, so tracking changes and updating the views happens in a subclass.
 */
package com.garnevan.nt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnevan.nt.R;
import com.garnevan.nt.umodel.login.BindMobileViewModel;

public abstract class ActivityBindMobileBinding extends ViewDataBinding {

    /**
     * The getters return these fields as stored, so each is null until its setter has run.
     */
    @Bindable
    protected View.OnClickListener mOnClickEvent;
    @Bindable
    protected BindMobileViewModel mViewModel;
    public final TextView btnSendCode;
    public final Button btnSubmit;
    public final ConstraintLayout clVCodeContainer;
    public final EditText etAccount;
    public final EditText etVCode;
    public final Toolbar toolbar;

    /**
     * Stores the views in order; _localFieldCount tells the base class how many observed fields to
     * track.
     */
    protected ActivityBindMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnSendCode, Button btnSubmit, ConstraintLayout clVCodeContainer,
            EditText etAccount, EditText etVCode, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSendCode = btnSendCode;
        this.btnSubmit = btnSubmit;
        this.clVCodeContainer = clVCodeContainer;
        this.etAccount = etAccount;
        this.etVCode = etVCode;
        this.toolbar = toolbar;
    }

    public abstract void setOnClickEvent(@Nullable View.OnClickListener OnClickEvent);

    public View.OnClickListener getOnClickEvent() {
        return mOnClickEvent;
    }

    public abstract void setViewModel(@Nullable BindMobileViewModel viewModel);

    public BindMobileViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths use the same layout id, so the returned binding always matches
        // activity_bind_mobile.
        return ViewDataBinding.<ActivityBindMobileBinding>inflateInternal(inflater, R.layout.activity_bind_mobile, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the caller must attach the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityBindMobileBinding>inflateInternal(inflater, R.layout.activity_bind_mobile, null, false, component);
    }

    public static ActivityBindMobileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBindMobileBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view came from activity_bind_mobile.
        return (ActivityBindMobileBinding)bind(component, view, R.layout.activity_bind_mobile);
    }
}
