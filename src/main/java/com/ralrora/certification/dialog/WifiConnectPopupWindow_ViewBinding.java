package com.ralrora.certification.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrora.certification.R;

/**
 * Binds WifiConnectPopupWindow's three views from a source view into the target's fields, and
 * construction fails if any id is missing or has the wrong type. unbind nulls those fields and
 * forgets the target.
 */
public class WifiConnectPopupWindow_ViewBinding<T extends WifiConnectPopupWindow> implements Unbinder {
  protected T target;

  @UiThread
  public WifiConnectPopupWindow_ViewBinding(T target, View source) {
    this.target = target;

    // The string names the field in the error message when the lookup fails.
    target.stateImage = Utils.findRequiredViewAsType(source, R.id.view_pop_iv_state, "field 'stateImage'", ImageView.class);
    target.ssidText = Utils.findRequiredViewAsType(source, R.id.view_pop_tv_ssid, "field 'ssidText'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.view_pop_gv, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, after the target has been cleared below, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stateImage = null;
    target.ssidText = null;
    target.gridView = null;

    this.target = null;
  }
}
