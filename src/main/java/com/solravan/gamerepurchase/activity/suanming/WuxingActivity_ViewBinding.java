/*
 * Connects the layout views of the results activity to its fields, and clears them on unbind.
 * There are header views, a Next button, five score fields, a count field, and six title/text
 * pairs plus one more text field. With a single activity argument, the decor view is the root for
 * the search. The second constructor does the actual lookups and writes each view straight into
 * the activity's field. unbind() nulls the stored activity, then nulls every field.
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

public class WuxingActivity_ViewBinding implements Unbinder {
  private WuxingActivity target;

  @UiThread
  public WuxingActivity_ViewBinding(WuxingActivity target) {
    // The decor view holds the inflated content, so this form only works once the activity's
    // layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WuxingActivity_ViewBinding(WuxingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the tree under source or the view
    // has a different class. The "field '...'" text names which field failed.
    target.mHeaderLeftImg = Utils.findRequiredViewAsType(source, R.id.header_left_img, "field 'mHeaderLeftImg'", ImageView.class);
    target.mHeaderBackBtn = Utils.findRequiredViewAsType(source, R.id.header_back_btn, "field 'mHeaderBackBtn'", RelativeLayout.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mBaseHeaderLayout = Utils.findRequiredViewAsType(source, R.id.base_header_layout, "field 'mBaseHeaderLayout'", RelativeLayout.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'mNext'", TextView.class);
    target.mFenshu1 = Utils.findRequiredViewAsType(source, R.id.fenshu1, "field 'mFenshu1'", TextView.class);
    target.mFenshu2 = Utils.findRequiredViewAsType(source, R.id.fenshu2, "field 'mFenshu2'", TextView.class);
    target.mFenshu3 = Utils.findRequiredViewAsType(source, R.id.fenshu3, "field 'mFenshu3'", TextView.class);
    target.mFenshu4 = Utils.findRequiredViewAsType(source, R.id.fenshu4, "field 'mFenshu4'", TextView.class);
    target.mFenshu5 = Utils.findRequiredViewAsType(source, R.id.fenshu5, "field 'mFenshu5'", TextView.class);
    target.mWuxinggeshu = Utils.findRequiredViewAsType(source, R.id.wuxinggeshu, "field 'mWuxinggeshu'", TextView.class);
    target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'mTitle1'", TextView.class);
    target.mText1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'mText1'", TextView.class);
    target.mTitle2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'mTitle2'", TextView.class);
    target.mText2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'mText2'", TextView.class);
    target.mTitle3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'mTitle3'", TextView.class);
    target.mText3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'mText3'", TextView.class);
    target.mTitle4 = Utils.findRequiredViewAsType(source, R.id.title4, "field 'mTitle4'", TextView.class);
    target.mText4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'mText4'", TextView.class);
    target.mTitle5 = Utils.findRequiredViewAsType(source, R.id.title5, "field 'mTitle5'", TextView.class);
    target.mText5 = Utils.findRequiredViewAsType(source, R.id.text5, "field 'mText5'", TextView.class);
    target.mTitle6 = Utils.findRequiredViewAsType(source, R.id.title6, "field 'mTitle6'", TextView.class);
    target.mText6 = Utils.findRequiredViewAsType(source, R.id.text6, "field 'mText6'", TextView.class);
    // text7 has no matching title view in this layout, unlike text1 to text6.
    target.mText7 = Utils.findRequiredViewAsType(source, R.id.text7, "field 'mText7'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WuxingActivity target = this.target;
    // Guards against a second unbind(), which would find target already null from the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference first means that this binding holds nothing once the method
    // returns, even though the fields are nulled afterwards.
    this.target = null;

    // The order here mirrors the constructor. Every field assigned there must also be reset here,
    // or the activity keeps that view after unbinding.
    target.mHeaderLeftImg = null;
    target.mHeaderBackBtn = null;
    target.mHeaderTitle = null;
    target.mBaseHeaderLayout = null;
    target.mNext = null;
    target.mFenshu1 = null;
    target.mFenshu2 = null;
    target.mFenshu3 = null;
    target.mFenshu4 = null;
    target.mFenshu5 = null;
    target.mWuxinggeshu = null;
    target.mTitle1 = null;
    target.mText1 = null;
    target.mTitle2 = null;
    target.mText2 = null;
    target.mTitle3 = null;
    target.mText3 = null;
    target.mTitle4 = null;
    target.mText4 = null;
    target.mTitle5 = null;
    target.mText5 = null;
    target.mTitle6 = null;
    target.mText6 = null;
    target.mText7 = null;
  }
}
