/*
 * Connects a LoginActivity to its layout. The constructor finds each required view in source,
 * stores it in the activity's field, and hooks the send-code and next views to the activity's
 * single onClick; unbind undoes all of that once. The two clickable views are also kept here so
 * unbind can remove their listeners.
 */
package com.ralrora.certification.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrora.certification.R;

/**
 * Binds LoginActivity's views from source and sends two clicks to target.onClick.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View view2131493164;

  private View view2131493165;

  /**
   * Throws IllegalStateException, naming the field in its message, if any id is missing from
   * source or has the wrong type. onClick must tell the two clicks apart by the view it receives.
   */
  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loginPhoneEdit = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'loginPhoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_tv_sendCode, "field 'loginSendCodeText' and method 'onClick'");
    target.loginSendCodeText = Utils.castView(view, R.id.login_tv_sendCode, "field 'loginSendCodeText'", TextView.class);
    view2131493164 = view;
    // The listener is debounced, so a rapid repeat click is dropped before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_next, "field 'loginNextText' and method 'onClick'");
    target.loginNextText = Utils.castView(view, R.id.login_tv_next, "field 'loginNextText'", TextView.class);
    view2131493165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Can run only once, since a second call finds target null and throws. Nulling the fields
   * releases the views from the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.loginPhoneEdit = null;
    target.loginSendCodeText = null;
    target.loginNextText = null;

    view2131493164.setOnClickListener(null);
    view2131493164 = null;
    view2131493165.setOnClickListener(null);
    view2131493165 = null;

    this.target = null;
  }
}
