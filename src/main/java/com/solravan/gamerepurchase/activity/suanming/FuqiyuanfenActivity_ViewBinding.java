/*
 * ButterKnife view binding for FuqiyuanfenActivity. The two-argument constructor finds each
 * required view by id under the given root, casts it to the field's type and stores it on the
 * activity, including the RecyclerView rv; unbind clears them again. The one-argument form uses
 * the activity window's decor view as the root.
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

public class FuqiyuanfenActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind nulls it and uses that to detect a
   * repeat call.
   */
  private FuqiyuanfenActivity target;

  @UiThread
  public FuqiyuanfenActivity_ViewBinding(FuqiyuanfenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FuqiyuanfenActivity_ViewBinding(FuqiyuanfenActivity target, View source) {
    this.target = target;

    target.mHeaderLeftImg = Utils.findRequiredViewAsType(source, R.id.header_left_img, "field 'mHeaderLeftImg'", ImageView.class);
    target.mHeaderBackBtn = Utils.findRequiredViewAsType(source, R.id.header_back_btn, "field 'mHeaderBackBtn'", RelativeLayout.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mBaseHeaderLayout = Utils.findRequiredViewAsType(source, R.id.base_header_layout, "field 'mBaseHeaderLayout'", RelativeLayout.class);
    // Fails at bind time if rv is absent or not a RecyclerView, before FuqiyuanfenActivity can set
    // its layout manager or adapter.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mLock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'mLock'", ImageView.class);
    target.mRlCommit = Utils.findRequiredViewAsType(source, R.id.rlCommit, "field 'mRlCommit'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuqiyuanfenActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftImg = null;
    target.mHeaderBackBtn = null;
    target.mHeaderTitle = null;
    target.mBaseHeaderLayout = null;
    target.mRv = null;
    target.mLock = null;
    target.mRlCommit = null;
  }
}
