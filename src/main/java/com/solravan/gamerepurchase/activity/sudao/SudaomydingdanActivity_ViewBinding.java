/*
 * Binds the order-list screen's RecyclerView, home TextView and empty-state layout into the
 * activity's fields, failing if any id is missing or of the wrong type. unbind nulls those three
 * fields once and throws on any later call.
 */
package com.solravan.gamerepurchase.activity.sudao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravan.gamerepurchase.R;

public class SudaomydingdanActivity_ViewBinding implements Unbinder {
  private SudaomydingdanActivity target;

  @UiThread
  public SudaomydingdanActivity_ViewBinding(SudaomydingdanActivity target) {
    // Searches from the window's decor view, so the ids must exist somewhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SudaomydingdanActivity_ViewBinding(SudaomydingdanActivity target, View source) {
    this.target = target;

    target.mRy = Utils.findRequiredViewAsType(source, R.id.ry, "field 'mRy'", RecyclerView.class);
    target.mShouye = Utils.findRequiredViewAsType(source, R.id.shouye, "field 'mShouye'", TextView.class);
    target.mLlListempty = Utils.findRequiredViewAsType(source, R.id.llListempty, "field 'mLlListempty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SudaomydingdanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeat call hits the guard above.
    this.target = null;

    target.mRy = null;
    target.mShouye = null;
    target.mLlListempty = null;
  }
}
