/*
 * Connects a FragmentMine to its profile screen. The phone text, login text and head image are
 * bound as fields, and seven views, the login text plus six rows, forward clicks to the fragment's
 * one onClick. Only the login text is both a field and clickable; the six rows exist here only as
 * this binding's references, which are the only way unbind can later detach their listeners.
 * unbind nulls the three fields, clears all seven listeners and may run only once.
 */
package com.ralrora.certification.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrora.certification.R;

/**
 * Binds FragmentMine's views from source and sends the rows' clicks to target.onClick.
 */
public class FragmentMine_ViewBinding<T extends FragmentMine> implements Unbinder {
  protected T target;

  private View view2131493189;

  private View view2131493188;

  private View view2131493190;

  private View view2131493191;

  private View view2131493193;

  private View view2131493194;

  private View view2131493192;

  /**
   * Every lookup is required, so every id must be in the fragment's layout. A missing view throws
   * IllegalStateException whose message names the field, or only the method for the six rows.
   */
  @UiThread
  public FragmentMine_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.frameMineTvPhone = Utils.findRequiredViewAsType(source, R.id.frame_mine_tv_phone, "field 'frameMineTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame_mine_tv_login, "field 'frameMineTvLogin' and method 'onClick'");
    target.frameMineTvLogin = Utils.castView(view, R.id.frame_mine_tv_login, "field 'frameMineTvLogin'", TextView.class);
    view2131493188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.frameMineIvHead = Utils.findRequiredViewAsType(source, R.id.frame_mine_iv_head, "field 'frameMineIvHead'", ImageView.class);
    // Bound for its click alone. The fragment keeps no field for it, so onClick must recognise it
    // by the view it is given, as with the rows that follow.
    view = Utils.findRequiredView(source, R.id.frame_mine_clear, "method 'onClick'");
    view2131493189 = view;
    // Debounced like every listener here, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_mine_faq, "method 'onClick'");
    view2131493190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_mine_Inviting, "method 'onClick'");
    view2131493191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_mine_about, "method 'onClick'");
    view2131493193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_mine_exit, "method 'onClick'");
    view2131493194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_mine_share, "method 'onClick'");
    view2131493192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners are detached through the kept references in a different order from binding; each is
   * cleared exactly once, so the order has no effect.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frameMineTvPhone = null;
    target.frameMineTvLogin = null;
    target.frameMineIvHead = null;

    view2131493189.setOnClickListener(null);
    view2131493189 = null;
    view2131493188.setOnClickListener(null);
    view2131493188 = null;
    view2131493190.setOnClickListener(null);
    view2131493190 = null;
    view2131493191.setOnClickListener(null);
    view2131493191 = null;
    view2131493193.setOnClickListener(null);
    view2131493193 = null;
    view2131493194.setOnClickListener(null);
    view2131493194 = null;
    view2131493192.setOnClickListener(null);
    view2131493192 = null;

    // Once target is null the binding is spent, and a later unbind throws.
    this.target = null;
  }
}
