/*
 * Connects ZinvtongbuActivity's bound fields to the views in a layout and clears them again. The
 * constructor looks up each id in the source view and checks the view's type where the field is
 * not a plain View. It writes each result straight into the activity's package-visible fields.
 * unbind later sets the same fields to null and drops the target reference, so a binding is
 * single-use and a second unbind fails.
 */
package com.solravan.gamerepurchase.activity.suanming;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravan.gamerepurchase.R;

public class ZinvtongbuActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private ZinvtongbuActivity target;

  /**
   * Searches the window's decor view, so every id is looked up in the activity's whole view tree.
   * The content view must already be set, or the required lookups fail.
   */
  @UiThread
  public ZinvtongbuActivity_ViewBinding(ZinvtongbuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains the ids. Each lookup is required: a missing id, or a view
   * of the wrong class for the typed lookups, raises an error whose message includes the quoted
   * field name passed as the third argument.
   */
  @UiThread
  public ZinvtongbuActivity_ViewBinding(ZinvtongbuActivity target, View source) {
    this.target = target;

    target.mHeaderLeftImg = Utils.findRequiredViewAsType(source, R.id.header_left_img, "field 'mHeaderLeftImg'", ImageView.class);
    target.mHeaderBackBtn = Utils.findRequiredViewAsType(source, R.id.header_back_btn, "field 'mHeaderBackBtn'", RelativeLayout.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mBaseHeaderLayout = Utils.findRequiredViewAsType(source, R.id.base_header_layout, "field 'mBaseHeaderLayout'", RelativeLayout.class);
    // Fields declared as plain View use findRequiredView with no type check, so any view class is
    // accepted for these ids.
    target.mV1 = Utils.findRequiredView(source, R.id.v1, "field 'mV1'");
    target.mNamenan = Utils.findRequiredViewAsType(source, R.id.namenan, "field 'mNamenan'", TextView.class);
    target.mV2 = Utils.findRequiredView(source, R.id.v2, "field 'mV2'");
    target.mL1 = Utils.findRequiredViewAsType(source, R.id.l1, "field 'mL1'", LinearLayout.class);
    target.mLine2nan = Utils.findRequiredViewAsType(source, R.id.line2nan, "field 'mLine2nan'", TextView.class);
    target.mV22 = Utils.findRequiredView(source, R.id.v22, "field 'mV22'");
    target.mL2 = Utils.findRequiredViewAsType(source, R.id.l2, "field 'mL2'", LinearLayout.class);
    target.mLine3nan = Utils.findRequiredViewAsType(source, R.id.line3nan, "field 'mLine3nan'", TextView.class);
    target.mV23 = Utils.findRequiredView(source, R.id.v23, "field 'mV23'");
    target.mV1S = Utils.findRequiredView(source, R.id.v1S, "field 'mV1S'");
    target.mNamenanS = Utils.findRequiredViewAsType(source, R.id.namenanS, "field 'mNamenanS'", TextView.class);
    target.mV2S = Utils.findRequiredView(source, R.id.v2S, "field 'mV2S'");
    target.mL1S = Utils.findRequiredViewAsType(source, R.id.l1S, "field 'mL1S'", LinearLayout.class);
    target.mLine2nanS = Utils.findRequiredViewAsType(source, R.id.line2nanS, "field 'mLine2nanS'", TextView.class);
    target.mV22S = Utils.findRequiredView(source, R.id.v22S, "field 'mV22S'");
    target.mL2S = Utils.findRequiredViewAsType(source, R.id.l2S, "field 'mL2S'", LinearLayout.class);
    target.mLine3nanS = Utils.findRequiredViewAsType(source, R.id.line3nanS, "field 'mLine3nanS'", TextView.class);
    target.mV23S = Utils.findRequiredView(source, R.id.v23S, "field 'mV23S'");
    target.mLock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'mLock'", ImageView.class);
    target.mRlCommit = Utils.findRequiredViewAsType(source, R.id.rlCommit, "field 'mRlCommit'", RelativeLayout.class);
  }

  /**
   * CallSuper makes overriding subclasses call this, so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ZinvtongbuActivity target = this.target;
    // target is copied to a local and nulled before the fields are cleared, so a second unbind
    // throws IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any activity code that touches these fields gets null.
    target.mHeaderLeftImg = null;
    target.mHeaderBackBtn = null;
    target.mHeaderTitle = null;
    target.mBaseHeaderLayout = null;
    target.mV1 = null;
    target.mNamenan = null;
    target.mV2 = null;
    target.mL1 = null;
    target.mLine2nan = null;
    target.mV22 = null;
    target.mL2 = null;
    target.mLine3nan = null;
    target.mV23 = null;
    target.mV1S = null;
    target.mNamenanS = null;
    target.mV2S = null;
    target.mL1S = null;
    target.mLine2nanS = null;
    target.mV22S = null;
    target.mL2S = null;
    target.mLine3nanS = null;
    target.mV23S = null;
    target.mLock = null;
    target.mRlCommit = null;
  }
}
