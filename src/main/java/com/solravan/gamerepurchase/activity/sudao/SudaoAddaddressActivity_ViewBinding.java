/*
 * Connects four fields of SudaoAddaddressActivity to views by id and clears them on unbind. Each
 * lookup at construction is required and type-checked, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.solravan.gamerepurchase.activity.sudao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravan.gamerepurchase.R;

public class SudaoAddaddressActivity_ViewBinding implements Unbinder {
  private SudaoAddaddressActivity target;

  @UiThread
  public SudaoAddaddressActivity_ViewBinding(SudaoAddaddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SudaoAddaddressActivity_ViewBinding(SudaoAddaddressActivity target, View source) {
    this.target = target;

    target.mDizhi = Utils.findRequiredViewAsType(source, R.id.dizhi, "field 'mDizhi'", TextView.class);
    target.mRlQuyu = Utils.findRequiredViewAsType(source, R.id.rlQuyu, "field 'mRlQuyu'", RelativeLayout.class);
    // The xiangxidizhi id must resolve to an EditText, so a plain TextView under that id fails the
    // type check when binding.
    target.mXiangxidizhi = Utils.findRequiredViewAsType(source, R.id.xiangxidizhi, "field 'mXiangxidizhi'", EditText.class);
    target.mCommit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'mCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SudaoAddaddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDizhi = null;
    target.mRlQuyu = null;
    target.mXiangxidizhi = null;
    target.mCommit = null;
  }
}
