/*
 * Binds the list view and the empty-state layout of a SuanmingdingdanActivity to mRv and mLlempty,
 * and clears them on unbind.
 */
package com.solravan.gamerepurchase.activity.suanming;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravan.gamerepurchase.R;

public class SuanmingdingdanActivity_ViewBinding implements Unbinder {
  private SuanmingdingdanActivity target;

  @UiThread
  public SuanmingdingdanActivity_ViewBinding(SuanmingdingdanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuanmingdingdanActivity_ViewBinding(SuanmingdingdanActivity target, View source) {
    this.target = target;

    // Field names differ from the ids: rv fills mRv and llempty fills mLlempty, and any error
    // message names the field.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mLlempty = Utils.findRequiredViewAsType(source, R.id.llempty, "field 'mLlempty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuanmingdingdanActivity target = this.target;
    // A second unbind throws here, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mLlempty = null;
  }
}
