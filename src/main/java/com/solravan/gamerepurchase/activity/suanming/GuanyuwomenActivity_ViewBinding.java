/*
 * ButterKnife view binding for GuanyuwomenActivity. The constructor finds the three row layouts by
 * id under the given root, or under the window's decor view, and stores them on the activity;
 * unbind nulls them.
 */
package com.solravan.gamerepurchase.activity.suanming;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravan.gamerepurchase.R;

public class GuanyuwomenActivity_ViewBinding implements Unbinder {
  private GuanyuwomenActivity target;

  @UiThread
  public GuanyuwomenActivity_ViewBinding(GuanyuwomenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuanyuwomenActivity_ViewBinding(GuanyuwomenActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RelativeLayout.
    target.mXieyi = Utils.findRequiredViewAsType(source, R.id.xieyi, "field 'mXieyi'", RelativeLayout.class);
    target.mMianze = Utils.findRequiredViewAsType(source, R.id.mianze, "field 'mMianze'", RelativeLayout.class);
    target.mLoginout = Utils.findRequiredViewAsType(source, R.id.loginout, "field 'mLoginout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuanyuwomenActivity target = this.target;
    // A repeated unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXieyi = null;
    target.mMianze = null;
    target.mLoginout = null;
  }
}
