/*
 * Binds the address-edit screen's views for ButterKnife. The constructor finds each view by id
 * under a root view and stores it in the matching field of the activity. unbind clears those
 * fields and its own reference, which makes it usable once.
 */
package com.solravan.gamerepurchase.activity.sudao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravan.gamerepurchase.R;

public class SudaomodifyaddressActivity_ViewBinding implements Unbinder {
  private SudaomodifyaddressActivity target;

  @UiThread
  public SudaomodifyaddressActivity_ViewBinding(SudaomodifyaddressActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SudaomodifyaddressActivity_ViewBinding(SudaomodifyaddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails binding if an id is missing from the layout or the view is not
    // of the given class. The quoted field name appears in that error.
    target.mHeaderLeftImg = Utils.findRequiredViewAsType(source, R.id.header_left_img, "field 'mHeaderLeftImg'", ImageView.class);
    target.mHeaderBackBtn = Utils.findRequiredViewAsType(source, R.id.header_back_btn, "field 'mHeaderBackBtn'", RelativeLayout.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mHeaderRightImg = Utils.findRequiredViewAsType(source, R.id.header_right_img, "field 'mHeaderRightImg'", ImageView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDelete'", TextView.class);
    target.mBaseHeaderLayout = Utils.findRequiredViewAsType(source, R.id.base_header_layout, "field 'mBaseHeaderLayout'", RelativeLayout.class);
    target.mDizhi = Utils.findRequiredViewAsType(source, R.id.dizhi, "field 'mDizhi'", TextView.class);
    target.mRlQuyu = Utils.findRequiredViewAsType(source, R.id.rlQuyu, "field 'mRlQuyu'", RelativeLayout.class);
    target.mXiangxidizhi = Utils.findRequiredViewAsType(source, R.id.xiangxidizhi, "field 'mXiangxidizhi'", EditText.class);
    target.mCommit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'mCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SudaomodifyaddressActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, and the fields are then nulled through the local copy, so
    // the views can be released along with the activity.
    this.target = null;

    target.mHeaderLeftImg = null;
    target.mHeaderBackBtn = null;
    target.mHeaderTitle = null;
    target.mHeaderRightImg = null;
    target.mDelete = null;
    target.mBaseHeaderLayout = null;
    target.mDizhi = null;
    target.mRlQuyu = null;
    target.mXiangxidizhi = null;
    target.mCommit = null;
  }
}
