/*
 * Binds the confirmation screen's single tip TextView into its activity. unbind clears it and may
 * be called only once.
 */
package com.solravan.gamerepurchase.activity.sudao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravan.gamerepurchase.R;

public class SudaosuccessActivity_ViewBinding implements Unbinder {
  private SudaosuccessActivity target;

  @UiThread
  public SudaosuccessActivity_ViewBinding(SudaosuccessActivity target) {
    // Uses the decor view as the lookup root, so R.id.tip is found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SudaosuccessActivity_ViewBinding(SudaosuccessActivity target, View source) {
    this.target = target;

    target.mTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SudaosuccessActivity target = this.target;
    // Throws on a second unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTip = null;
  }
}
