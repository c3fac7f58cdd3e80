/*
 * Wires the privacy dialog's disagree and agree buttons to the dialog's single onClick handler,
 * which receives the tapped view, and removes that wiring on unbind. Each listener is a
 * DebouncingOnClickListener, so rapid repeated taps are dropped before they reach onClick. unbind
 * may run only once: a second call throws IllegalStateException because target is already null.
 */
package com.garnevan.nt.core.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevan.nt.R;

public final class UserPrivacyPolicyDialog_ViewBinding implements Unbinder {
  private UserPrivacyPolicyDialog target;

  private View btnDisagreeView;

  private View btnAgreeView;

  public UserPrivacyPolicyDialog_ViewBinding(UserPrivacyPolicyDialog target) {
    // Searches from the window's decor view, so the dialog must already have a window when it is
    // bound.
    this(target, target.getWindow().getDecorView());
  }

  public UserPrivacyPolicyDialog_ViewBinding(final UserPrivacyPolicyDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the view tree, and the description names
    // the method that needed it.
    view = Utils.findRequiredView(source, R.id.btnDisagree, "method 'onClick'");
    btnDisagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAgree, "method 'onClick'");
    btnAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnDisagreeView.setOnClickListener(null);
    btnDisagreeView = null;
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
  }
}
