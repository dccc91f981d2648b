/*
 * Binds FragmentConnect's view fields to views looked up by id inside the given source view, and
 * routes clicks on three of those views to target.onClick. The constructor fills the target's
 * fields and attaches the listeners. unbind must then be called exactly once; it nulls the
 * target's fields and detaches the listeners so the views and fragment are no longer reachable
 * through this object. The three clickable views are kept in their own fields because they are the
 * only ones that need listener cleanup in unbind.
 */
package com.ralrora.certification.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branezo.dialog_library.view.MultiStateView;
import com.ralrora.certification.R;

public class FragmentConnect_ViewBinding<T extends FragmentConnect> implements Unbinder {
  protected T target;

  /**
   * Each of view2131493035, view2131493032 and view2131493092 holds a view that gets a click
   * listener, so unbind can remove that listener later.
   */
  private View view2131493035;

  private View view2131493032;

  private View view2131493092;

  @UiThread
  public FragmentConnect_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type.
    // Binding stops at the first such view, and the error message names the field.
    target.stateView = Utils.findRequiredViewAsType(source, R.id.frame_stateView, "field 'stateView'", MultiStateView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.connect_recylerView, "field 'recyclerView'", RecyclerView.class);
    target.frameTvState = Utils.findRequiredViewAsType(source, R.id.frame_tv_state, "field 'frameTvState'", TextView.class);
    target.frameConnectTvSsid = Utils.findRequiredViewAsType(source, R.id.frame_connect_tv_ssid, "field 'frameConnectTvSsid'", TextView.class);
    target.frameConnectIvState = Utils.findRequiredViewAsType(source, R.id.frame_connect_iv_state, "field 'frameConnectIvState'", ImageView.class);
    target.frameConnectTvState = Utils.findRequiredViewAsType(source, R.id.frame_connect_tv_state, "field 'frameConnectTvState'", TextView.class);
    target.frameConnectConnectLayout = Utils.findRequiredViewAsType(source, R.id.frame_connect_connect_layout, "field 'frameConnectConnectLayout'", LinearLayout.class);
    target.showStateLayout = Utils.findRequiredView(source, R.id.frame_connect_showState_layout, "field 'showStateLayout'");
    target.frameConnectAnimation = Utils.findRequiredView(source, R.id.frame_connect_animation, "field 'frameConnectAnimation'");
    // The share layout is both a target field and a click source. The same view object goes into
    // target.shareLayout and into view2131493035.
    view = Utils.findRequiredView(source, R.id.frame_connect_share_layout, "field 'shareLayout' and method 'onClick'");
    target.shareLayout = view;
    view2131493035 = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double tap
    // reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.frameConnectStateLayout = Utils.findRequiredView(source, R.id.frame_connect_state_layout, "field 'frameConnectStateLayout'");
    target.stateSsid = Utils.findRequiredViewAsType(source, R.id.frame_connect_state_tv_ssid, "field 'stateSsid'", TextView.class);
    target.stateLogo = Utils.findRequiredViewAsType(source, R.id.frame_connect_state_iv_logo, "field 'stateLogo'", ImageView.class);
    // findRequiredView and then castView are used instead of one typed lookup. The untyped view is
    // still needed for the listener field, while the field on the target must be a TextView.
    view = Utils.findRequiredView(source, R.id.frame_connect_tv_reConnect, "field 'startConnect' and method 'onClick'");
    target.startConnect = Utils.castView(view, R.id.frame_connect_tv_reConnect, "field 'startConnect'", TextView.class);
    view2131493032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.frameConnectAlreadyLayout = Utils.findRequiredViewAsType(source, R.id.frame_connect_already_layout, "field 'frameConnectAlreadyLayout'", LinearLayout.class);
    // This view gets only a click listener and no target field, so unbind does not null anything
    // on the target for it.
    view = Utils.findRequiredView(source, R.id.wifi_open, "method 'onClick'");
    view2131493092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stateView = null;
    target.recyclerView = null;
    target.frameTvState = null;
    target.frameConnectTvSsid = null;
    target.frameConnectIvState = null;
    target.frameConnectTvState = null;
    target.frameConnectConnectLayout = null;
    target.showStateLayout = null;
    target.frameConnectAnimation = null;
    target.shareLayout = null;
    target.frameConnectStateLayout = null;
    target.stateSsid = null;
    target.stateLogo = null;
    target.startConnect = null;
    target.frameConnectAlreadyLayout = null;

    // Listeners are removed after the target's fields are nulled. These three views are still held
    // here, so removing the listeners does not depend on the target.
    view2131493035.setOnClickListener(null);
    view2131493035 = null;
    view2131493032.setOnClickListener(null);
    view2131493032 = null;
    view2131493092.setOnClickListener(null);
    view2131493092 = null;

    // Clearing target is what marks these bindings as cleared for the check at the top of unbind.
    this.target = null;
  }
}
