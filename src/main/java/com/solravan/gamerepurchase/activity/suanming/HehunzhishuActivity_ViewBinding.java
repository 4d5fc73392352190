/*
 * Connects HehunzhishuActivity's twelve @BindView fields to views looked up by id under a root
 * view, and nulls the same twelve fields in unbind. The activity reads these fields in initView
 * and in the request callback, so this binding must run before those.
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

public class HehunzhishuActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  private HehunzhishuActivity target;

  @UiThread
  public HehunzhishuActivity_ViewBinding(HehunzhishuActivity target) {
    // The single-argument form searches from the window's decor view. The activity's layout must
    // already be inflated there, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HehunzhishuActivity_ViewBinding(HehunzhishuActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not of the given type. The
    // four header views must therefore exist in activity_hehunzhishu even though the activity
    // hides the base header.
    target.mHeaderLeftImg = Utils.findRequiredViewAsType(source, R.id.header_left_img, "field 'mHeaderLeftImg'", ImageView.class);
    target.mHeaderBackBtn = Utils.findRequiredViewAsType(source, R.id.header_back_btn, "field 'mHeaderBackBtn'", RelativeLayout.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mBaseHeaderLayout = Utils.findRequiredViewAsType(source, R.id.base_header_layout, "field 'mBaseHeaderLayout'", RelativeLayout.class);
    target.mNamenan = Utils.findRequiredViewAsType(source, R.id.namenan, "field 'mNamenan'", TextView.class);
    target.mIvfenge = Utils.findRequiredViewAsType(source, R.id.ivfenge, "field 'mIvfenge'", ImageView.class);
    target.mDescriptionnan = Utils.findRequiredViewAsType(source, R.id.descriptionnan, "field 'mDescriptionnan'", TextView.class);
    target.mNamenv = Utils.findRequiredViewAsType(source, R.id.namenv, "field 'mNamenv'", TextView.class);
    target.mIvfengev = Utils.findRequiredViewAsType(source, R.id.ivfengev, "field 'mIvfengev'", ImageView.class);
    target.mDescriptionnv = Utils.findRequiredViewAsType(source, R.id.descriptionnv, "field 'mDescriptionnv'", TextView.class);
    // The score and summary views are bound last. A failure on either leaves the earlier fields
    // assigned before the exception propagates.
    target.mFen = Utils.findRequiredViewAsType(source, R.id.fen, "field 'mFen'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HehunzhishuActivity target = this.target;
    // Calling unbind twice throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to its views. Any later use of them,
    // such as a network callback that arrives after unbind, would see null.
    target.mHeaderLeftImg = null;
    target.mHeaderBackBtn = null;
    target.mHeaderTitle = null;
    target.mBaseHeaderLayout = null;
    target.mNamenan = null;
    target.mIvfenge = null;
    target.mDescriptionnan = null;
    target.mNamenv = null;
    target.mIvfengev = null;
    target.mDescriptionnv = null;
    target.mFen = null;
    target.mDescription = null;
  }
}
