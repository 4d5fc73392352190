/*
 * Connects the views in the activity's layout to the activity's fields by resource id, and
 * disconnects them again. The one-argument constructor uses the window's decor view as the root
 * and passes it to the two-argument constructor. That constructor looks up each id under the root,
 * checks that the view has the declared widget type, and assigns it to the matching field.
 * unbind() reverses this and can succeed only once per binding.
 */
package com.solravan.gamerepurchase.activity.suanming;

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

public class SuanminginfoActivity_ViewBinding implements Unbinder {
  private SuanminginfoActivity target;

  @UiThread
  public SuanminginfoActivity_ViewBinding(SuanminginfoActivity target) {
    // The decor view is the top of the window's view tree, so every id below must already be
    // inflated under it when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuanminginfoActivity_ViewBinding(SuanminginfoActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent under source or the view is not of
    // the given class. The quoted text names the field in that error.
    target.mSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'mSave'", TextView.class);
    target.mHeaderLeftImg = Utils.findRequiredViewAsType(source, R.id.header_left_img, "field 'mHeaderLeftImg'", ImageView.class);
    target.mHeaderBackBtn = Utils.findRequiredViewAsType(source, R.id.header_back_btn, "field 'mHeaderBackBtn'", RelativeLayout.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mHeaderRightImg = Utils.findRequiredViewAsType(source, R.id.header_right_img, "field 'mHeaderRightImg'", ImageView.class);
    target.mBaseHeaderLayout = Utils.findRequiredViewAsType(source, R.id.base_header_layout, "field 'mBaseHeaderLayout'", RelativeLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mXingbie = Utils.findRequiredViewAsType(source, R.id.xingbie, "field 'mXingbie'", TextView.class);
    target.mShengri = Utils.findRequiredViewAsType(source, R.id.shengri, "field 'mShengri'", TextView.class);
    target.mHunyin = Utils.findRequiredViewAsType(source, R.id.hunyin, "field 'mHunyin'", TextView.class);
    target.mGongzuo = Utils.findRequiredViewAsType(source, R.id.gongzuo, "field 'mGongzuo'", TextView.class);
    target.mZhanghao = Utils.findRequiredViewAsType(source, R.id.zhanghao, "field 'mZhanghao'", TextView.class);
    target.mRlXingbie = Utils.findRequiredViewAsType(source, R.id.rlXingbie, "field 'mRlXingbie'", RelativeLayout.class);
    target.mRlShengri = Utils.findRequiredViewAsType(source, R.id.rlShengri, "field 'mRlShengri'", RelativeLayout.class);
    target.mRlHunyin = Utils.findRequiredViewAsType(source, R.id.rlHunyin, "field 'mRlHunyin'", RelativeLayout.class);
    target.mRlGongzuo = Utils.findRequiredViewAsType(source, R.id.rlGongzuo, "field 'mRlGongzuo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuanminginfoActivity target = this.target;
    // A second unbind() on the same binding reaches this throw, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity even while the nulling below is running.
    this.target = null;

    // All sixteen fields assigned in the constructor are reset here. Any view field added to the
    // constructor needs a matching line in this list.
    target.mSave = null;
    target.mHeaderLeftImg = null;
    target.mHeaderBackBtn = null;
    target.mHeaderTitle = null;
    target.mHeaderRightImg = null;
    target.mBaseHeaderLayout = null;
    target.mName = null;
    target.mXingbie = null;
    target.mShengri = null;
    target.mHunyin = null;
    target.mGongzuo = null;
    target.mZhanghao = null;
    target.mRlXingbie = null;
    target.mRlShengri = null;
    target.mRlHunyin = null;
    target.mRlGongzuo = null;
  }
}
