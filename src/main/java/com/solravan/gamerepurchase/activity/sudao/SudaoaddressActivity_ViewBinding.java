/*
 * Connects SudaoaddressActivity's nine bound fields to views found by id and clears them on
 * unbind. The one-argument constructor searches the activity's decor view, and the two-argument
 * one accepts any containing view. Every lookup is required and type-checked, so the layout must
 * contain each id with a compatible view class. unbind may be called only once.
 */
package com.solravan.gamerepurchase.activity.sudao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravan.gamerepurchase.R;

public class SudaoaddressActivity_ViewBinding implements Unbinder {
  private SudaoaddressActivity target;

  @UiThread
  public SudaoaddressActivity_ViewBinding(SudaoaddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SudaoaddressActivity_ViewBinding(SudaoaddressActivity target, View source) {
    this.target = target;

    target.mAdd = Utils.findRequiredViewAsType(source, R.id.add, "field 'mAdd'", TextView.class);
    target.mLlempty = Utils.findRequiredViewAsType(source, R.id.llempty, "field 'mLlempty'", LinearLayout.class);
    // Must resolve to a support-library RecyclerView. The activity sets its layout manager and
    // adapter after each non-empty load.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mHeaderLeftImg = Utils.findRequiredViewAsType(source, R.id.header_left_img, "field 'mHeaderLeftImg'", ImageView.class);
    target.mHeaderBackBtn = Utils.findRequiredViewAsType(source, R.id.header_back_btn, "field 'mHeaderBackBtn'", RelativeLayout.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mHeaderRightImg = Utils.findRequiredViewAsType(source, R.id.header_right_img, "field 'mHeaderRightImg'", ImageView.class);
    target.mAddTop = Utils.findRequiredViewAsType(source, R.id.addTop, "field 'mAddTop'", TextView.class);
    target.mBaseHeaderLayout = Utils.findRequiredViewAsType(source, R.id.base_header_layout, "field 'mBaseHeaderLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SudaoaddressActivity target = this.target;
    // Throws on a second call: target is nulled before the fields are cleared, so this check sees
    // null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdd = null;
    target.mLlempty = null;
    target.mRv = null;
    target.mHeaderLeftImg = null;
    target.mHeaderBackBtn = null;
    target.mHeaderTitle = null;
    target.mHeaderRightImg = null;
    target.mAddTop = null;
    target.mBaseHeaderLayout = null;
  }
}
