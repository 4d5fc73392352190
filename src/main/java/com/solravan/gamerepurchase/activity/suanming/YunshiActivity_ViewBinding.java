/*
 * Connects the 34 views of YunshiActivity's layout to its fields and releases them again. The
 * two-argument constructor looks up each id under a root view and stores the view in the matching
 * activity field. It throws on the first id that is missing or whose view is not of the requested
 * class. The one-argument constructor supplies the window's decor view as that root. unbind
 * reverses this exactly once: it drops the target, then nulls every field the constructor set, so
 * the activity no longer holds its views.
 */
package com.solravan.gamerepurchase.activity.suanming;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravan.gamerepurchase.R;

public class YunshiActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and it is also the marker that tells unbind whether
   * it has already run.
   */
  private YunshiActivity target;

  @UiThread
  public YunshiActivity_ViewBinding(YunshiActivity target) {
    // Passes the decor view so lookups cover the full window, both the header bar and the content
    // area.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YunshiActivity_ViewBinding(YunshiActivity target, View source) {
    // Stored first so that unbind can later reach the same activity.
    this.target = target;

    // The description string names the field in the exception raised when a view is absent or of
    // another class. A layout change that drops or retypes an id therefore fails here at bind
    // time, not when the field is first used.
    target.mHeaderLeftImg = Utils.findRequiredViewAsType(source, R.id.header_left_img, "field 'mHeaderLeftImg'", ImageView.class);
    target.mHeaderBackBtn = Utils.findRequiredViewAsType(source, R.id.header_back_btn, "field 'mHeaderBackBtn'", RelativeLayout.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mHeaderRightImg = Utils.findRequiredViewAsType(source, R.id.header_right_img, "field 'mHeaderRightImg'", ImageView.class);
    target.mBaseHeaderLayout = Utils.findRequiredViewAsType(source, R.id.base_header_layout, "field 'mBaseHeaderLayout'", RelativeLayout.class);
    target.mTouxiang = Utils.findRequiredViewAsType(source, R.id.touxiang, "field 'mTouxiang'", ImageView.class);
    target.mXingmingxingbie = Utils.findRequiredViewAsType(source, R.id.xingmingxingbie, "field 'mXingmingxingbie'", TextView.class);
    target.mShengri = Utils.findRequiredViewAsType(source, R.id.shengri, "field 'mShengri'", TextView.class);
    target.mRiqi = Utils.findRequiredViewAsType(source, R.id.riqi, "field 'mRiqi'", TextView.class);
    target.mGanzhi = Utils.findRequiredViewAsType(source, R.id.ganzhi, "field 'mGanzhi'", TextView.class);
    target.mJishi = Utils.findRequiredViewAsType(source, R.id.jishi, "field 'mJishi'", TextView.class);
    // fenshu receives the total score text, element 0 of the fen array.
    target.mFenshu = Utils.findRequiredViewAsType(source, R.id.fenshu, "field 'mFenshu'", TextView.class);
    target.mRlFen = Utils.findRequiredViewAsType(source, R.id.rlFen, "field 'mRlFen'", RelativeLayout.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
    // Each pb/defen pair shows one sub-score, taken in order from fen elements 1 through 4.
    target.mPb1 = Utils.findRequiredViewAsType(source, R.id.pb1, "field 'mPb1'", ProgressBar.class);
    target.mDefen1 = Utils.findRequiredViewAsType(source, R.id.defen1, "field 'mDefen1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
    target.mPb2 = Utils.findRequiredViewAsType(source, R.id.pb2, "field 'mPb2'", ProgressBar.class);
    target.mDefen2 = Utils.findRequiredViewAsType(source, R.id.defen2, "field 'mDefen2'", TextView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'mTv3'", TextView.class);
    target.mPb3 = Utils.findRequiredViewAsType(source, R.id.pb3, "field 'mPb3'", ProgressBar.class);
    target.mDefen3 = Utils.findRequiredViewAsType(source, R.id.defen3, "field 'mDefen3'", TextView.class);
    target.mTv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'mTv4'", TextView.class);
    target.mPb4 = Utils.findRequiredViewAsType(source, R.id.pb4, "field 'mPb4'", ProgressBar.class);
    target.mDefen4 = Utils.findRequiredViewAsType(source, R.id.defen4, "field 'mDefen4'", TextView.class);
    target.mMeirizhenyan = Utils.findRequiredViewAsType(source, R.id.meirizhenyan, "field 'mMeirizhenyan'", TextView.class);
    target.mJianyi = Utils.findRequiredViewAsType(source, R.id.jianyi, "field 'mJianyi'", TextView.class);
    // tvyi and tvji receive the yi and ji lists, each capped at three entries.
    target.mTvyi = Utils.findRequiredViewAsType(source, R.id.tvyi, "field 'mTvyi'", TextView.class);
    target.mTvji = Utils.findRequiredViewAsType(source, R.id.tvji, "field 'mTvji'", TextView.class);
    target.mKaiyun1 = Utils.findRequiredViewAsType(source, R.id.kaiyun1, "field 'mKaiyun1'", TextView.class);
    target.mKaiyun2 = Utils.findRequiredViewAsType(source, R.id.kaiyun2, "field 'mKaiyun2'", TextView.class);
    target.mKaiyun3 = Utils.findRequiredViewAsType(source, R.id.kaiyun3, "field 'mKaiyun3'", TextView.class);
    target.mKaiyun4 = Utils.findRequiredViewAsType(source, R.id.kaiyun4, "field 'mKaiyun4'", TextView.class);
    target.mKaiyun5 = Utils.findRequiredViewAsType(source, R.id.kaiyun5, "field 'mKaiyun5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared before the fields are nulled.
    YunshiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later call fail the check above.
    this.target = null;

    // Every field the constructor sets is nulled here, so a field added to one list must also be
    // added to the other.
    target.mHeaderLeftImg = null;
    target.mHeaderBackBtn = null;
    target.mHeaderTitle = null;
    target.mHeaderRightImg = null;
    target.mBaseHeaderLayout = null;
    target.mTouxiang = null;
    target.mXingmingxingbie = null;
    target.mShengri = null;
    target.mRiqi = null;
    target.mGanzhi = null;
    target.mJishi = null;
    target.mFenshu = null;
    target.mRlFen = null;
    target.mTv1 = null;
    target.mPb1 = null;
    target.mDefen1 = null;
    target.mTv2 = null;
    target.mPb2 = null;
    target.mDefen2 = null;
    target.mTv3 = null;
    target.mPb3 = null;
    target.mDefen3 = null;
    target.mTv4 = null;
    target.mPb4 = null;
    target.mDefen4 = null;
    target.mMeirizhenyan = null;
    target.mJianyi = null;
    target.mTvyi = null;
    target.mTvji = null;
    target.mKaiyun1 = null;
    target.mKaiyun2 = null;
    target.mKaiyun3 = null;
    target.mKaiyun4 = null;
    target.mKaiyun5 = null;
  }
}
