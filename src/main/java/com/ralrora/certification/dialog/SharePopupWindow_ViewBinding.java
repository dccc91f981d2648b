/*
 * Connects a SharePopupWindow to its four text choices. Each is found in source, stored in the
 * popup's field of the same name and given a listener that forwards to the popup's one onClick.
 * The binding keeps its own reference to each, so unbind can detach the listeners after nulling
 * the fields, and it refuses a second unbind.
 */
package com.ralrora.certification.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrora.certification.R;

/**
 * Binds SharePopupWindow's four choices from source and sends their clicks to target.onClick.
 */
public class SharePopupWindow_ViewBinding<T extends SharePopupWindow> implements Unbinder {
  protected T target;

  private View view2131493225;

  private View view2131493226;

  private View view2131493227;

  private View view2131493228;

  /**
   * All four views are required, so the popup's layout must hold all four; a missing id or a
   * non-TextView throws IllegalStateException naming the field.
   */
  @UiThread
  public SharePopupWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_share_tv_weiChat, "field 'weiChat' and method 'onClick'");
    target.weiChat = Utils.castView(view, R.id.view_share_tv_weiChat, "field 'weiChat'", TextView.class);
    view2131493225 = view;
    // Every choice, cancel included, lands in the same onClick, which must switch on the view.
    // Clicks repeated in quick succession are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_share_tv_friends, "field 'friends' and method 'onClick'");
    target.friends = Utils.castView(view, R.id.view_share_tv_friends, "field 'friends'", TextView.class);
    view2131493226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_share_tv_qq, "field 'qq' and method 'onClick'");
    target.qq = Utils.castView(view, R.id.view_share_tv_qq, "field 'qq'", TextView.class);
    view2131493227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_share_tv_cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.view_share_tv_cancel, "field 'cancel'", TextView.class);
    view2131493228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners are removed through the kept references rather than the fields, which are already
   * null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.weiChat = null;
    target.friends = null;
    target.qq = null;
    target.cancel = null;

    view2131493225.setOnClickListener(null);
    view2131493225 = null;
    view2131493226.setOnClickListener(null);
    view2131493226 = null;
    view2131493227.setOnClickListener(null);
    view2131493227 = null;
    view2131493228.setOnClickListener(null);
    view2131493228 = null;

    this.target = null;
  }
}
