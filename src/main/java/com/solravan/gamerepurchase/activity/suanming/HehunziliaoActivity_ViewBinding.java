/*
 * Binds the eight view fields of HehunziliaoActivity to their layout views and later clears them.
 * ButterKnife.bind(this) in the activity's onCreate constructs it. unbind nulls each field and may
 * run only once.
 */
package com.solravan.gamerepurchase.activity.suanming;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravan.gamerepurchase.R;

public class HehunziliaoActivity_ViewBinding implements Unbinder {
  private HehunziliaoActivity target;

  @UiThread
  public HehunziliaoActivity_ViewBinding(HehunziliaoActivity target) {
    // For an activity, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HehunziliaoActivity_ViewBinding(HehunziliaoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not the expected type. The
    // message names the field.
    target.mNamenan = Utils.findRequiredViewAsType(source, R.id.namenan, "field 'mNamenan'", EditText.class);
    target.mBornnan = Utils.findRequiredViewAsType(source, R.id.bornnan, "field 'mBornnan'", TextView.class);
    target.mNamenv = Utils.findRequiredViewAsType(source, R.id.namenv, "field 'mNamenv'", EditText.class);
    target.mBornnv = Utils.findRequiredViewAsType(source, R.id.bornnv, "field 'mBornnv'", TextView.class);
    target.mCommit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'mCommit'", TextView.class);
    target.mShuoming = Utils.findRequiredViewAsType(source, R.id.shuoming, "field 'mShuoming'", ImageView.class);
    target.mShuoming2 = Utils.findRequiredViewAsType(source, R.id.shuoming2, "field 'mShuoming2'", TextView.class);
    target.mAd1 = Utils.findRequiredViewAsType(source, R.id.ad1, "field 'mAd1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HehunziliaoActivity target = this.target;
    // A second unbind call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that a repeated call hits the check above.
    this.target = null;

    target.mNamenan = null;
    target.mBornnan = null;
    target.mNamenv = null;
    target.mBornnv = null;
    target.mCommit = null;
    target.mShuoming = null;
    target.mShuoming2 = null;
    target.mAd1 = null;
  }
}
