/*
 * Binds the four views of CczrActivity. The constructor looks each one up by id under the given
 * root and stores it in the activity's field, and unbind sets those fields and its own target
 * reference back to null. findRequiredViewAsType fails at once if a view is missing or is of
 * another type.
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

public class CczrActivity_ViewBinding implements Unbinder {
  private CczrActivity target;

  @UiThread
  public CczrActivity_ViewBinding(CczrActivity target) {
    // With no root given, the lookup starts at the window's decor view, which holds the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CczrActivity_ViewBinding(CczrActivity target, View source) {
    this.target = target;

    target.mShouru = Utils.findRequiredViewAsType(source, R.id.shouru, "field 'mShouru'", EditText.class);
    target.mYuanzhi = Utils.findRequiredViewAsType(source, R.id.yuanzhi, "field 'mYuanzhi'", EditText.class);
    target.mHelifeiyong = Utils.findRequiredViewAsType(source, R.id.helifeiyong, "field 'mHelifeiyong'", EditText.class);
    target.mCommit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'mCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CczrActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShouru = null;
    target.mYuanzhi = null;
    target.mHelifeiyong = null;
    target.mCommit = null;
  }
}
