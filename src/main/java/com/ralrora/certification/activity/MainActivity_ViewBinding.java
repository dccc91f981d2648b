/*
 * Connects a MainActivity to its tab views. Three tab containers go into the activity's fields as
 * plain View objects, and all of them route clicks to its one onClick. The find tab's icon and
 * label are bound for display only. unbind clears the five fields and the three listeners and can
 * be called only once.
 */
package com.ralrora.certification.activity;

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
 * Binds MainActivity's tabs from source and sends their clicks to target.onClick.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View view2131493167;

  private View view2131493168;

  private View view2131493171;

  /**
   * Any missing id throws IllegalStateException with the field's name in the message. All three
   * listeners call the same onClick, which has to switch on the clicked view.
   */
  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_connect, "field 'mainConnect' and method 'onClick'");
    // Stored without a cast, unlike the typed lookups below, so the field takes any View.
    target.mainConnect = view;
    view2131493167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_find, "field 'mainFind' and method 'onClick'");
    target.mainFind = view;
    view2131493168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_mine, "field 'mainMine' and method 'onClick'");
    target.mainMine = view;
    view2131493171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound last but required like the rest, so if either is absent the whole binding fails.
    target.mainIvFind = Utils.findRequiredViewAsType(source, R.id.main_iv_find, "field 'mainIvFind'", ImageView.class);
    target.mainTvFind = Utils.findRequiredViewAsType(source, R.id.main_tv_find, "field 'mainTvFind'", TextView.class);
  }

  /**
   * Keeps target in a local so the null check and the clearing use one read; after this the
   * binding cannot be reused.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainConnect = null;
    target.mainFind = null;
    target.mainMine = null;
    target.mainIvFind = null;
    target.mainTvFind = null;

    view2131493167.setOnClickListener(null);
    view2131493167 = null;
    view2131493168.setOnClickListener(null);
    view2131493168 = null;
    view2131493171.setOnClickListener(null);
    view2131493171 = null;

    this.target = null;
  }
}
