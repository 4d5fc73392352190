/*
 * Connects a RizhupeiouActivity's header, the four text lines, the lock icon and the commit row to
 * views in its layout, then releases them. Construction looks up each id under a root view and
 * assigns the typed result. unbind nulls every one of those fields, and calling it again throws.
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

public class RizhupeiouActivity_ViewBinding implements Unbinder {
  private RizhupeiouActivity target;

  @UiThread
  public RizhupeiouActivity_ViewBinding(RizhupeiouActivity target) {
    // Without an explicit root, views are searched under the window's decor view, so this needs
    // the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RizhupeiouActivity_ViewBinding(RizhupeiouActivity target, View source) {
    this.target = target;

    // Binding throws, naming the field in the quoted text, if an id is absent from the layout or
    // its view is not of the requested class. Every id listed here must therefore exist in the
    // activity's layout.
    target.mHeaderLeftImg = Utils.findRequiredViewAsType(source, R.id.header_left_img, "field 'mHeaderLeftImg'", ImageView.class);
    target.mHeaderBackBtn = Utils.findRequiredViewAsType(source, R.id.header_back_btn, "field 'mHeaderBackBtn'", RelativeLayout.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mBaseHeaderLayout = Utils.findRequiredViewAsType(source, R.id.base_header_layout, "field 'mBaseHeaderLayout'", RelativeLayout.class);
    target.mLine1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'mLine1'", TextView.class);
    target.mLine2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'mLine2'", TextView.class);
    target.mLine3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'mLine3'", TextView.class);
    target.mLine4 = Utils.findRequiredViewAsType(source, R.id.line4, "field 'mLine4'", TextView.class);
    target.mLock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'mLock'", ImageView.class);
    target.mRlCommit = Utils.findRequiredViewAsType(source, R.id.rlCommit, "field 'mRlCommit'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RizhupeiouActivity target = this.target;
    // target is cleared before the fields are, so only the first unbind releases the views; a
    // later call throws instead of acting on the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftImg = null;
    target.mHeaderBackBtn = null;
    target.mHeaderTitle = null;
    target.mBaseHeaderLayout = null;
    target.mLine1 = null;
    target.mLine2 = null;
    target.mLine3 = null;
    target.mLine4 = null;
    target.mLock = null;
    target.mRlCommit = null;
  }
}
