/*
 * Binds six views of XiantianmingpanActivity's layout to its fields when constructed, and sets
 * them back to null on unbind. Each lookup throws if an id is missing or holds a different view
 * type, so the layout must contain a RecyclerView rv, a TextView next and the header views. One
 * instance binds one activity, once.
 */
package com.solravan.gamerepurchase.activity.suanming;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravan.gamerepurchase.R;

public class XiantianmingpanActivity_ViewBinding implements Unbinder {
  private XiantianmingpanActivity target;

  @UiThread
  public XiantianmingpanActivity_ViewBinding(XiantianmingpanActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiantianmingpanActivity_ViewBinding(XiantianmingpanActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'mNext'", TextView.class);
    target.mHeaderLeftImg = Utils.findRequiredViewAsType(source, R.id.header_left_img, "field 'mHeaderLeftImg'", ImageView.class);
    target.mHeaderBackBtn = Utils.findRequiredViewAsType(source, R.id.header_back_btn, "field 'mHeaderBackBtn'", RelativeLayout.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mBaseHeaderLayout = Utils.findRequiredViewAsType(source, R.id.base_header_layout, "field 'mBaseHeaderLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiantianmingpanActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mNext = null;
    target.mHeaderLeftImg = null;
    target.mHeaderBackBtn = null;
    target.mHeaderTitle = null;
    target.mBaseHeaderLayout = null;
  }
}
