/*
 * ButterKnife view binding for GanqingfenxiActivity. The constructor resolves each view by id
 * under the given root and writes it into the activity's field, and unbind sets those fields back
 * to null and drops the activity. Without an explicit root, the window's decor view is searched.
 */
package com.solravan.gamerepurchase.activity.suanming;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravan.gamerepurchase.R;

public class GanqingfenxiActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private GanqingfenxiActivity target;

  @UiThread
  public GanqingfenxiActivity_ViewBinding(GanqingfenxiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GanqingfenxiActivity_ViewBinding(GanqingfenxiActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // is used in that message.
    target.mHeaderLeftImg = Utils.findRequiredViewAsType(source, R.id.header_left_img, "field 'mHeaderLeftImg'", ImageView.class);
    target.mHeaderBackBtn = Utils.findRequiredViewAsType(source, R.id.header_back_btn, "field 'mHeaderBackBtn'", RelativeLayout.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mBaseHeaderLayout = Utils.findRequiredViewAsType(source, R.id.base_header_layout, "field 'mBaseHeaderLayout'", RelativeLayout.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    target.mLock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'mLock'", ImageView.class);
    target.mRlCommit = Utils.findRequiredViewAsType(source, R.id.rlCommit, "field 'mRlCommit'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GanqingfenxiActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftImg = null;
    target.mHeaderBackBtn = null;
    target.mHeaderTitle = null;
    target.mBaseHeaderLayout = null;
    target.mText = null;
    target.mLock = null;
    target.mRlCommit = null;
  }
}
