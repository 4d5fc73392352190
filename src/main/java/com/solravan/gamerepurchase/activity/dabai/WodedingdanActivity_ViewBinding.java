/*
 * Binds WodedingdanActivity's four @BindView fields to views in its layout. The constructor looks
 * up each id under the source view (the window's decor view by default) and casts it, failing if a
 * view is missing or has another type; unbind sets the fields back to null.
 */
package com.solravan.gamerepurchase.activity.dabai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravan.gamerepurchase.R;

public class WodedingdanActivity_ViewBinding implements Unbinder {
  private WodedingdanActivity target;

  @UiThread
  public WodedingdanActivity_ViewBinding(WodedingdanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WodedingdanActivity_ViewBinding(WodedingdanActivity target, View source) {
    this.target = target;

    target.chulizhong = Utils.findRequiredViewAsType(source, R.id.chulizhong, "field 'chulizhong'", TextView.class);
    target.yiwancheng = Utils.findRequiredViewAsType(source, R.id.yiwancheng, "field 'yiwancheng'", TextView.class);
    target.yiquxiao = Utils.findRequiredViewAsType(source, R.id.yiquxiao, "field 'yiquxiao'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WodedingdanActivity target = this.target;
    // The first call clears target, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chulizhong = null;
    target.yiwancheng = null;
    target.yiquxiao = null;
    target.rv = null;
  }
}
