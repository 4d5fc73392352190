/*
 * Connects twenty-three of HehunresultActivity's view fields to views looked up by id under a root
 * view, and sets them all back to null in unbind. The fields cover the shared header, the score
 * and name/birth text views, several RelativeLayout rows, the ivLock1 to ivLock5 image views, and
 * the pay text view. Each assignment line in unbind matches one assignment in the constructor, so
 * adding a bound view means changing both places.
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

public class HehunresultActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind. A null value here means the bindings were
   * already cleared.
   */
  private HehunresultActivity target;

  @UiThread
  public HehunresultActivity_ViewBinding(HehunresultActivity target) {
    // The decor view serves as the search root, so the activity's content view must be in place
    // before this constructor runs. Otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HehunresultActivity_ViewBinding(HehunresultActivity target, View source) {
    this.target = target;

    // Each lookup needs a view with the given id and type. If one is missing or of another type,
    // the call throws at bind time, and the message names the field.
    target.mHeaderLeftImg = Utils.findRequiredViewAsType(source, R.id.header_left_img, "field 'mHeaderLeftImg'", ImageView.class);
    target.mHeaderBackBtn = Utils.findRequiredViewAsType(source, R.id.header_back_btn, "field 'mHeaderBackBtn'", RelativeLayout.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mBaseHeaderLayout = Utils.findRequiredViewAsType(source, R.id.base_header_layout, "field 'mBaseHeaderLayout'", RelativeLayout.class);
    target.mFen = Utils.findRequiredViewAsType(source, R.id.fen, "field 'mFen'", TextView.class);
    target.mNamenan = Utils.findRequiredViewAsType(source, R.id.namenan, "field 'mNamenan'", TextView.class);
    target.mBornnan = Utils.findRequiredViewAsType(source, R.id.bornnan, "field 'mBornnan'", TextView.class);
    target.mNamenv = Utils.findRequiredViewAsType(source, R.id.namenv, "field 'mNamenv'", TextView.class);
    target.mBornnv = Utils.findRequiredViewAsType(source, R.id.bornnv, "field 'mBornnv'", TextView.class);
    target.mMinggongjiexi = Utils.findRequiredViewAsType(source, R.id.minggongjiexi, "field 'mMinggongjiexi'", RelativeLayout.class);
    target.mZinvtongbu = Utils.findRequiredViewAsType(source, R.id.zinvtongbu, "field 'mZinvtongbu'", RelativeLayout.class);
    target.mRizhupeiou = Utils.findRequiredViewAsType(source, R.id.rizhupeiou, "field 'mRizhupeiou'", RelativeLayout.class);
    // In the layout, the five ivLock image views are bound between the RelativeLayout rows, in the
    // same order as their fields. The pairing by position exists only here; nothing in this class
    // connects a lock to a row.
    target.mIvLock1 = Utils.findRequiredViewAsType(source, R.id.ivLock1, "field 'mIvLock1'", ImageView.class);
    target.mFuqiyuanfen = Utils.findRequiredViewAsType(source, R.id.fuqiyuanfen, "field 'mFuqiyuanfen'", RelativeLayout.class);
    target.mIvLock2 = Utils.findRequiredViewAsType(source, R.id.ivLock2, "field 'mIvLock2'", ImageView.class);
    target.mFuqixiangwang = Utils.findRequiredViewAsType(source, R.id.fuqixiangwang, "field 'mFuqixiangwang'", RelativeLayout.class);
    target.mIvLock3 = Utils.findRequiredViewAsType(source, R.id.ivLock3, "field 'mIvLock3'", ImageView.class);
    target.mFuqitezhi = Utils.findRequiredViewAsType(source, R.id.fuqitezhi, "field 'mFuqitezhi'", RelativeLayout.class);
    target.mIvLock4 = Utils.findRequiredViewAsType(source, R.id.ivLock4, "field 'mIvLock4'", ImageView.class);
    target.mFuqimoqi = Utils.findRequiredViewAsType(source, R.id.fuqimoqi, "field 'mFuqimoqi'", RelativeLayout.class);
    target.mIvLock5 = Utils.findRequiredViewAsType(source, R.id.ivLock5, "field 'mIvLock5'", ImageView.class);
    target.mHehunzhishu = Utils.findRequiredViewAsType(source, R.id.hehunzhishu, "field 'mHehunzhishu'", RelativeLayout.class);
    // The pay text view is the last required binding. If a layout lacks the pay id, every earlier
    // field has already been assigned when this call throws.
    target.mPay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'mPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HehunresultActivity target = this.target;
    // The target is captured and then cleared before any field is nulled, so a second unbind
    // throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null so the activity no longer refers to its views after
    // unbind. Code that reads these fields afterwards gets null.
    target.mHeaderLeftImg = null;
    target.mHeaderBackBtn = null;
    target.mHeaderTitle = null;
    target.mBaseHeaderLayout = null;
    target.mFen = null;
    target.mNamenan = null;
    target.mBornnan = null;
    target.mNamenv = null;
    target.mBornnv = null;
    target.mMinggongjiexi = null;
    target.mZinvtongbu = null;
    target.mRizhupeiou = null;
    target.mIvLock1 = null;
    target.mFuqiyuanfen = null;
    target.mIvLock2 = null;
    target.mFuqixiangwang = null;
    target.mIvLock3 = null;
    target.mFuqitezhi = null;
    target.mIvLock4 = null;
    target.mFuqimoqi = null;
    target.mIvLock5 = null;
    target.mHehunzhishu = null;
    target.mPay = null;
  }
}
