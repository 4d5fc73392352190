/*
 * Connects DabaidetailsActivity's annotated view fields to a view tree and clears them again. The
 * two-argument constructor looks up each id in the source view and assigns the typed result to the
 * matching field, and the one-argument form uses the activity window's decor view as the source.
 * unbind sets every field to null and can run only once per binding.
 */
package com.solravan.gamerepurchase.activity.dabai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.view.TextviewNopadding;

public class DabaidetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, and null afterwards marks the binding as cleared.
   */
  private DabaidetailsActivity target;

  @UiThread
  public DabaidetailsActivity_ViewBinding(DabaidetailsActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DabaidetailsActivity_ViewBinding(DabaidetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted field name is used in that error.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.money1 = Utils.findRequiredViewAsType(source, R.id.money1, "field 'money1'", TextView.class);
    target.money2 = Utils.findRequiredViewAsType(source, R.id.money2, "field 'money2'", TextView.class);
    target.reduce = Utils.findRequiredViewAsType(source, R.id.reduce, "field 'reduce'", ImageView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
    target.numBottom = Utils.findRequiredViewAsType(source, R.id.numBottom, "field 'numBottom'", TextView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
    // line and mWhiteline are plain Views, so they are looked up without a type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.heji = Utils.findRequiredViewAsType(source, R.id.heji, "field 'heji'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.jiesuan = Utils.findRequiredViewAsType(source, R.id.jiesuan, "field 'jiesuan'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.mCoordinatorLayout, "field 'mCoordinatorLayout'", RelativeLayout.class);
    target.guige = Utils.findRequiredViewAsType(source, R.id.guige, "field 'guige'", TextView.class);
    target.zhifu = Utils.findRequiredViewAsType(source, R.id.zhifu, "field 'zhifu'", TextView.class);
    target.peisong = Utils.findRequiredViewAsType(source, R.id.peisong, "field 'peisong'", TextView.class);
    // The field names differ from their ids here (mJianshu from jianshu), so the id and not the
    // field name decides which view is bound.
    target.mJianshu = Utils.findRequiredViewAsType(source, R.id.jianshu, "field 'mJianshu'", TextView.class);
    target.mYueshou = Utils.findRequiredViewAsType(source, R.id.yueshou, "field 'mYueshou'", TextView.class);
    // These two fields take the custom TextviewNopadding type, so the layout must declare that
    // class at these ids.
    target.mDetailsmoney = Utils.findRequiredViewAsType(source, R.id.detailsmoney, "field 'mDetailsmoney'", TextviewNopadding.class);
    target.mWhiteline = Utils.findRequiredView(source, R.id.whiteline, "field 'mWhiteline'");
    target.mDetailsyuan = Utils.findRequiredViewAsType(source, R.id.detailsyuan, "field 'mDetailsyuan'", TextviewNopadding.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DabaidetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first and then nulls each field on the saved local.
    this.target = null;

    target.webview = null;
    target.iv = null;
    target.title = null;
    target.money1 = null;
    target.money2 = null;
    target.reduce = null;
    target.num = null;
    target.add = null;
    target.numBottom = null;
    target.rlLeft = null;
    target.line = null;
    target.heji = null;
    target.money = null;
    target.jiesuan = null;
    target.rlBottom = null;
    target.mCoordinatorLayout = null;
    target.guige = null;
    target.zhifu = null;
    target.peisong = null;
    target.mJianshu = null;
    target.mYueshou = null;
    target.mDetailsmoney = null;
    target.mWhiteline = null;
    target.mDetailsyuan = null;
  }
}
