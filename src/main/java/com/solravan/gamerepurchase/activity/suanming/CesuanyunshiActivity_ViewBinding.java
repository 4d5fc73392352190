/*
 * Connects CesuanyunshiActivity's header views and four section TextViews to its fields, and
 * releases them on unbind. The one-argument constructor searches the window's decor view, and the
 * other searches a root it is given. The constructor sets all eight fields, and unbind nulls all
 * eight, so the activity no longer references those views.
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

public class CesuanyunshiActivity_ViewBinding implements Unbinder {
  private CesuanyunshiActivity target;

  @UiThread
  public CesuanyunshiActivity_ViewBinding(CesuanyunshiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CesuanyunshiActivity_ViewBinding(CesuanyunshiActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException if the id is absent under source or
    // the view cannot be cast to the requested class. The error includes the quoted field
    // description.
    target.mHeaderLeftImg = Utils.findRequiredViewAsType(source, R.id.header_left_img, "field 'mHeaderLeftImg'", ImageView.class);
    target.mHeaderBackBtn = Utils.findRequiredViewAsType(source, R.id.header_back_btn, "field 'mHeaderBackBtn'", RelativeLayout.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mBaseHeaderLayout = Utils.findRequiredViewAsType(source, R.id.base_header_layout, "field 'mBaseHeaderLayout'", RelativeLayout.class);
    target.mZhengti = Utils.findRequiredViewAsType(source, R.id.zhengti, "field 'mZhengti'", TextView.class);
    target.mAiqing = Utils.findRequiredViewAsType(source, R.id.aiqing, "field 'mAiqing'", TextView.class);
    target.mShiye = Utils.findRequiredViewAsType(source, R.id.shiye, "field 'mShiye'", TextView.class);
    target.mCaifu = Utils.findRequiredViewAsType(source, R.id.caifu, "field 'mCaifu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CesuanyunshiActivity target = this.target;
    // Only the first unbind gets past this check, because target is cleared right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftImg = null;
    target.mHeaderBackBtn = null;
    target.mHeaderTitle = null;
    target.mBaseHeaderLayout = null;
    target.mZhengti = null;
    target.mAiqing = null;
    target.mShiye = null;
    target.mCaifu = null;
  }
}
