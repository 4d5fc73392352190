/*
 * Binds CesuanjiluActivity's record list, empty panel and two ad images to their fields, and
 * clears them on unbind. Lookups run under the window's decor view unless a root view is passed.
 * Each lookup throws, naming the field, if its id is missing or the view is of the wrong type.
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

public class CesuanjiluActivity_ViewBinding implements Unbinder {
  private CesuanjiluActivity target;

  @UiThread
  public CesuanjiluActivity_ViewBinding(CesuanjiluActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CesuanjiluActivity_ViewBinding(CesuanjiluActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mLlempty = Utils.findRequiredViewAsType(source, R.id.llempty, "field 'mLlempty'", LinearLayout.class);
    target.mAd1 = Utils.findRequiredViewAsType(source, R.id.ad1, "field 'mAd1'", ImageView.class);
    target.mAd2 = Utils.findRequiredViewAsType(source, R.id.ad2, "field 'mAd2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CesuanjiluActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail here rather than repeat
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mLlempty = null;
    target.mAd1 = null;
    target.mAd2 = null;
  }
}
