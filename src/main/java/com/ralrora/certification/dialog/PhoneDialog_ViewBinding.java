/*
 * Connects a PhoneDialog to its view tree. The send-code, confirm and cancel views all route
 * clicks to the dialog's one onClick, and the phone EditText is bound for reading. The cancel view
 * has no field in the dialog, so this binding's own reference is the only handle unbind has for
 * clearing its listener.
 */
package com.ralrora.certification.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrora.certification.R;

/**
 * Binds PhoneDialog's views from source and sends its three clicks to target.onClick.
 */
public class PhoneDialog_ViewBinding<T extends PhoneDialog> implements Unbinder {
  protected T target;

  private View view2131493215;

  private View view2131493216;

  private View view2131493217;

  /**
   * Binds send code, phone, confirm and then cancel. Any missing or wrongly typed required view
   * throws IllegalStateException naming it.
   */
  @UiThread
  public PhoneDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_phone_sendCode, "field 'sendCodeText' and method 'onClick'");
    target.sendCodeText = Utils.castView(view, R.id.view_phone_sendCode, "field 'sendCodeText'", TextView.class);
    view2131493215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.view_phone_et_phone, "field 'phoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.view_phone_tv_confirm, "field 'confirmText' and method 'onClick'");
    target.confirmText = Utils.castView(view, R.id.view_phone_tv_confirm, "field 'confirmText'", TextView.class);
    view2131493217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Found only for its click, so a missing cancel view throws with a message that names just the
    // method.
    view = Utils.findRequiredView(source, R.id.view_phone_tv_cancel, "method 'onClick'");
    view2131493216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears three fields and three listeners, because cancel has a listener but no field; the
   * method can run only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sendCodeText = null;
    target.phoneEdit = null;
    target.confirmText = null;

    view2131493215.setOnClickListener(null);
    view2131493215 = null;
    view2131493216.setOnClickListener(null);
    view2131493216 = null;
    view2131493217.setOnClickListener(null);
    view2131493217 = null;

    this.target = null;
  }
}
