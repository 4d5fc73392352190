/*
 * Binds FcActivity's amount field and commit button by id, starting from the window's decor view
 * unless another root is passed. unbind clears both fields and the target. A missing view, or one
 * of the wrong type, makes the lookup fail straight away.
 */
package com.solravan.gamerepurchase.activity.rongshu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravan.gamerepurchase.R;

public class FcActivity_ViewBinding implements Unbinder {
  private FcActivity target;

  @UiThread
  public FcActivity_ViewBinding(FcActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FcActivity_ViewBinding(FcActivity target, View source) {
    this.target = target;

    target.mZl = Utils.findRequiredViewAsType(source, R.id.zl, "field 'mZl'", EditText.class);
    target.mCommit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'mCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FcActivity target = this.target;
    // A second unbind call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZl = null;
    target.mCommit = null;
  }
}
