/*
 * Binds GzxjActivity's eight views by id: the salary and insurance fields, five deduction check
 * boxes and the commit button. The constructor starts from the window's decor view unless a root
 * is given. findRequiredViewAsType fails at once if an id is missing or the view has another type.
 * unbind sets every bound field and its own target back to null.
 */
package com.solravan.gamerepurchase.activity.rongshu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravan.gamerepurchase.R;

public class GzxjActivity_ViewBinding implements Unbinder {
  private GzxjActivity target;

  @UiThread
  public GzxjActivity_ViewBinding(GzxjActivity target) {
    // Delegates to the two-argument constructor, so all the lookups happen in one place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GzxjActivity_ViewBinding(GzxjActivity target, View source) {
    this.target = target;

    target.mGz = Utils.findRequiredViewAsType(source, R.id.gz, "field 'mGz'", EditText.class);
    target.mBaoxian = Utils.findRequiredViewAsType(source, R.id.baoxian, "field 'mBaoxian'", EditText.class);
    target.mCbZinv = Utils.findRequiredViewAsType(source, R.id.cbZinv, "field 'mCbZinv'", CheckBox.class);
    target.mCbLaoren = Utils.findRequiredViewAsType(source, R.id.cbLaoren, "field 'mCbLaoren'", CheckBox.class);
    target.mCbZufang = Utils.findRequiredViewAsType(source, R.id.cbZufang, "field 'mCbZufang'", CheckBox.class);
    target.mCbJiaoyu = Utils.findRequiredViewAsType(source, R.id.cbJiaoyu, "field 'mCbJiaoyu'", CheckBox.class);
    target.mCbLixi = Utils.findRequiredViewAsType(source, R.id.cbLixi, "field 'mCbLixi'", CheckBox.class);
    target.mCommit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'mCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GzxjActivity target = this.target;
    // Reading and clearing target first makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGz = null;
    target.mBaoxian = null;
    target.mCbZinv = null;
    target.mCbLaoren = null;
    target.mCbZufang = null;
    target.mCbJiaoyu = null;
    target.mCbLixi = null;
    target.mCommit = null;
  }
}
