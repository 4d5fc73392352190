/*
 * Connects HehunjiluActivity's four @BindView fields to views looked up by id under a root view,
 * and clears them again in unbind.
 */
package com.solravan.gamerepurchase.activity.suanming;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravan.gamerepurchase.R;

public class HehunjiluActivity_ViewBinding implements Unbinder {
  private HehunjiluActivity target;

  @UiThread
  public HehunjiluActivity_ViewBinding(HehunjiluActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HehunjiluActivity_ViewBinding(HehunjiluActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type. A layout mismatch therefore fails at bind time rather than later.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mAd1 = Utils.findRequiredViewAsType(source, R.id.ad1, "field 'mAd1'", ImageView.class);
    target.mAd2 = Utils.findRequiredViewAsType(source, R.id.ad2, "field 'mAd2'", ImageView.class);
    target.mLlempty = Utils.findRequiredViewAsType(source, R.id.llempty, "field 'mLlempty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HehunjiluActivity target = this.target;
    // unbind may be called only once. The target reference is cleared first, so a second call hits
    // this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mAd1 = null;
    target.mAd2 = null;
    target.mLlempty = null;
  }
}
