/*
 * Connects a PassWordDialog to its view tree. The title text, the message EditText and the share
 * CheckBox are bound for reading, and the confirm and cancel texts are bound and wired to the
 * dialog's one onClick. The two clickable views are also kept here so that unbind, which can run
 * only once, can remove their listeners after nulling the five fields.
 */
package com.ralrora.certification.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrora.certification.R;

/**
 * Binds PassWordDialog's views from source and sends confirm and cancel to target.onClick.
 */
public class PassWordDialog_ViewBinding<T extends PassWordDialog> implements Unbinder {
  protected T target;

  private View view2131493004;

  private View view2131493213;

  /**
   * Every id is required: a missing view, or one that is not of the field's type, throws
   * IllegalStateException naming the field.
   */
  @UiThread
  public PassWordDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.dialogMessage = Utils.findRequiredViewAsType(source, R.id.dialog_message, "field 'dialogMessage'", EditText.class);
    target.dialogShare = Utils.findRequiredViewAsType(source, R.id.dialog_share, "field 'dialogShare'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.dialog_confirm, "field 'dialogConfirm' and method 'onClick'");
    target.dialogConfirm = Utils.castView(view, R.id.dialog_confirm, "field 'dialogConfirm'", TextView.class);
    view2131493004 = view;
    // Confirm and cancel share onClick, which tells them apart by the view passed in; a rapid
    // repeat click is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'dialogCancel' and method 'onClick'");
    target.dialogCancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialogCancel'", TextView.class);
    view2131493213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialogTitle = null;
    target.dialogMessage = null;
    target.dialogShare = null;
    target.dialogConfirm = null;
    target.dialogCancel = null;

    view2131493004.setOnClickListener(null);
    view2131493004 = null;
    view2131493213.setOnClickListener(null);
    view2131493213 = null;

    this.target = null;
  }
}
