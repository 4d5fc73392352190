/*
 * Binds LoginActivity's view fields to views in its layout and clears them again. The constructor
 * looks up each id under a root view and writes the result straight into the activity's
 * package-private fields. unbind nulls all of them and can run only once per binding object.
 */
package com.solravan.gamerepurchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravan.gamerepurchase.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The one-argument form uses the window's decor view as the root, so ids are searched across
    // the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the given class. The quoted field description is what
    // identifies the field in the error when it is missing or of the wrong type.
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.ivYan = Utils.findRequiredViewAsType(source, R.id.iv_yan, "field 'ivYan'", ImageView.class);
    target.yan = Utils.findRequiredViewAsType(source, R.id.yan, "field 'yan'", EditText.class);
    target.getCode = Utils.findRequiredViewAsType(source, R.id.getCode, "field 'getCode'", TextView.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
    target.rltop = Utils.findRequiredViewAsType(source, R.id.rltop, "field 'rltop'", RelativeLayout.class);
    target.rlYzm = Utils.findRequiredViewAsType(source, R.id.rl_yzm, "field 'rlYzm'", RelativeLayout.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
    target.numberCode = Utils.findRequiredViewAsType(source, R.id.number_code, "field 'numberCode'", TextView.class);
    target.numberRefresh = Utils.findRequiredViewAsType(source, R.id.number_refresh, "field 'numberRefresh'", TextView.class);
    target.numberEt = Utils.findRequiredViewAsType(source, R.id.number_et, "field 'numberEt'", EditText.class);
    target.numberCancel = Utils.findRequiredViewAsType(source, R.id.number_cancel, "field 'numberCancel'", TextView.class);
    target.numberConfirm = Utils.findRequiredViewAsType(source, R.id.number_confirm, "field 'numberConfirm'", TextView.class);
    target.loginNumberCode = Utils.findRequiredViewAsType(source, R.id.login_number_code, "field 'loginNumberCode'", FrameLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.mHeaderLeftImg = Utils.findRequiredViewAsType(source, R.id.header_left_img, "field 'mHeaderLeftImg'", ImageView.class);
    target.mHeaderBackBtn = Utils.findRequiredViewAsType(source, R.id.header_back_btn, "field 'mHeaderBackBtn'", RelativeLayout.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mHeaderRightImg = Utils.findRequiredViewAsType(source, R.id.header_right_img, "field 'mHeaderRightImg'", ImageView.class);
    target.mBaseHeaderLayout = Utils.findRequiredViewAsType(source, R.id.base_header_layout, "field 'mBaseHeaderLayout'", RelativeLayout.class);
    target.mTuxx = Utils.findRequiredViewAsType(source, R.id.tuxx, "field 'mTuxx'", ImageView.class);
    target.mEttuxing = Utils.findRequiredViewAsType(source, R.id.ettuxing, "field 'mEttuxing'", EditText.class);
    target.mTvtuxing = Utils.findRequiredViewAsType(source, R.id.tvtuxing, "field 'mTvtuxing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are reset, so a repeat call is detected even
    // though the fields are reset through the local copy.
    this.target = null;

    // All 26 view fields assigned in the constructor are reset here, one for one.
    target.background = null;
    target.ivPhone = null;
    target.phone = null;
    target.ivYan = null;
    target.yan = null;
    target.getCode = null;
    target.login = null;
    target.rltop = null;
    target.rlYzm = null;
    target.rlAll = null;
    target.numberCode = null;
    target.numberRefresh = null;
    target.numberEt = null;
    target.numberCancel = null;
    target.numberConfirm = null;
    target.loginNumberCode = null;
    target.tv1 = null;
    target.tv2 = null;
    target.mHeaderLeftImg = null;
    target.mHeaderBackBtn = null;
    target.mHeaderTitle = null;
    target.mHeaderRightImg = null;
    target.mBaseHeaderLayout = null;
    target.mTuxx = null;
    target.mEttuxing = null;
    target.mTvtuxing = null;
  }
}
