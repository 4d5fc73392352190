/*
 * Fills the view fields of a BazicesuanresultActivity and later clears them. The constructor looks
 * up each view by id under a root view and stores it in the matching activity field. unbind nulls
 * every one of those fields and drops the activity reference. The two calls pair one to one: a
 * second unbind finds no target and throws.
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

public class BazicesuanresultActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private BazicesuanresultActivity target;

  @UiThread
  public BazicesuanresultActivity_ViewBinding(BazicesuanresultActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist in the
    // activity's current content. The window must already have its content set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BazicesuanresultActivity_ViewBinding(BazicesuanresultActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent or the view is
    // not of the stated class. A layout change that drops or retypes one of these views therefore
    // fails here at bind time, not later as a null field.
    target.mHeaderLeftImg = Utils.findRequiredViewAsType(source, R.id.header_left_img, "field 'mHeaderLeftImg'", ImageView.class);
    target.mHeaderBackBtn = Utils.findRequiredViewAsType(source, R.id.header_back_btn, "field 'mHeaderBackBtn'", RelativeLayout.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mHeaderRightImg = Utils.findRequiredViewAsType(source, R.id.header_right_img, "field 'mHeaderRightImg'", ImageView.class);
    target.mBaseHeaderLayout = Utils.findRequiredViewAsType(source, R.id.base_header_layout, "field 'mBaseHeaderLayout'", RelativeLayout.class);
    target.mTouxiang = Utils.findRequiredViewAsType(source, R.id.touxiang, "field 'mTouxiang'", ImageView.class);
    target.mXingmingxingbie = Utils.findRequiredViewAsType(source, R.id.xingmingxingbie, "field 'mXingmingxingbie'", TextView.class);
    target.mShengri = Utils.findRequiredViewAsType(source, R.id.shengri, "field 'mShengri'", TextView.class);
    target.mLine1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'mLine1'", TextView.class);
    target.mLine2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'mLine2'", TextView.class);
    target.mLine3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'mLine3'", TextView.class);
    target.mXiantianmingpan = Utils.findRequiredViewAsType(source, R.id.xiantianmingpan, "field 'mXiantianmingpan'", RelativeLayout.class);
    target.mWuxingfenxi = Utils.findRequiredViewAsType(source, R.id.wuxingfenxi, "field 'mWuxingfenxi'", RelativeLayout.class);
    target.mBazimingyun = Utils.findRequiredViewAsType(source, R.id.bazimingyun, "field 'mBazimingyun'", RelativeLayout.class);
    target.mIvLock1 = Utils.findRequiredViewAsType(source, R.id.ivLock1, "field 'mIvLock1'", ImageView.class);
    target.mGanqingfenxi = Utils.findRequiredViewAsType(source, R.id.ganqingfenxi, "field 'mGanqingfenxi'", RelativeLayout.class);
    target.mIvLock2 = Utils.findRequiredViewAsType(source, R.id.ivLock2, "field 'mIvLock2'", ImageView.class);
    target.mShiyefenxi = Utils.findRequiredViewAsType(source, R.id.shiyefenxi, "field 'mShiyefenxi'", RelativeLayout.class);
    target.mIvLock3 = Utils.findRequiredViewAsType(source, R.id.ivLock3, "field 'mIvLock3'", ImageView.class);
    target.mCaiyunfenxi = Utils.findRequiredViewAsType(source, R.id.caiyunfenxi, "field 'mCaiyunfenxi'", RelativeLayout.class);
    target.mIvLock4 = Utils.findRequiredViewAsType(source, R.id.ivLock4, "field 'mIvLock4'", ImageView.class);
    target.mYunshifenxi = Utils.findRequiredViewAsType(source, R.id.yunshifenxi, "field 'mYunshifenxi'", RelativeLayout.class);
    // The pay text view is the last binding. unbind clears the same fields in the same order, so a
    // field added to one list must also be added to the other.
    target.mPay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'mPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BazicesuanresultActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference first marks this binding as used up before any field is
    // touched.
    this.target = null;

    // Nulling each view field lets the activity release its view hierarchy after unbinding. None
    // of these fields may be read afterwards.
    target.mHeaderLeftImg = null;
    target.mHeaderBackBtn = null;
    target.mHeaderTitle = null;
    target.mHeaderRightImg = null;
    target.mBaseHeaderLayout = null;
    target.mTouxiang = null;
    target.mXingmingxingbie = null;
    target.mShengri = null;
    target.mLine1 = null;
    target.mLine2 = null;
    target.mLine3 = null;
    target.mXiantianmingpan = null;
    target.mWuxingfenxi = null;
    target.mBazimingyun = null;
    target.mIvLock1 = null;
    target.mGanqingfenxi = null;
    target.mIvLock2 = null;
    target.mShiyefenxi = null;
    target.mIvLock3 = null;
    target.mCaiyunfenxi = null;
    target.mIvLock4 = null;
    target.mYunshifenxi = null;
    target.mPay = null;
  }
}
