/*
 * Looks up sixteen views of an Editplan2Activity by id and stores each one in the matching field
 * of that activity, then clears those fields again on unbind. One binding serves one activity: the
 * constructor fills every field, and unbind may run only once afterwards.
 */
package com.solravan.gamerepurchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravan.gamerepurchase.R;

public class Editplan2Activity_ViewBinding implements Unbinder {
  private Editplan2Activity target;

  @UiThread
  public Editplan2Activity_ViewBinding(Editplan2Activity target) {
    // With no view given, the search runs over the whole window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Editplan2Activity_ViewBinding(Editplan2Activity target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    target.headerBackBtn = Utils.findRequiredViewAsType(source, R.id.header_back_btn, "field 'headerBackBtn'", RelativeLayout.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.tvOnce = Utils.findRequiredViewAsType(source, R.id.tvOnce, "field 'tvOnce'", TextView.class);
    target.tvAmout = Utils.findRequiredViewAsType(source, R.id.tvAmout, "field 'tvAmout'", TextView.class);
    target.tvBaifenbi = Utils.findRequiredViewAsType(source, R.id.tvBaifenbi, "field 'tvBaifenbi'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl3, "field 'rl3'", TextView.class);
    target.ry = Utils.findRequiredViewAsType(source, R.id.ry, "field 'ry'", RecyclerView.class);
    target.jiyibi = Utils.findRequiredViewAsType(source, R.id.jiyibi, "field 'jiyibi'", TextView.class);
    target.headerLeftImg = Utils.findRequiredViewAsType(source, R.id.header_left_img, "field 'headerLeftImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Editplan2Activity target = this.target;
    // target is nulled before the fields are cleared, so a second call hits this check and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be freed once the activity no longer shows them; the
    // activity must not use these fields after unbind.
    target.tvText = null;
    target.headerBackBtn = null;
    target.rl1 = null;
    target.iv = null;
    target.name = null;
    target.money = null;
    target.edit = null;
    target.rl2 = null;
    target.tvOnce = null;
    target.tvAmout = null;
    target.tvBaifenbi = null;
    target.progressBar = null;
    target.rl3 = null;
    target.ry = null;
    target.jiyibi = null;
    target.headerLeftImg = null;
  }
}
