/*
 * Binds the profile-entry form of ZiliaoActivity: a name EditText, a sex RadioGroup with its two
 * buttons, a born TextView and a commit TextView. Construction looks each one up by id and throws
 * if one is absent or of another type. unbind nulls the fields and may run only once.
 */
package com.solravan.gamerepurchase.activity.suanming;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravan.gamerepurchase.R;

public class ZiliaoActivity_ViewBinding implements Unbinder {
  private ZiliaoActivity target;

  @UiThread
  public ZiliaoActivity_ViewBinding(ZiliaoActivity target) {
    // The decor view covers the whole window, so the views placed by the content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZiliaoActivity_ViewBinding(ZiliaoActivity target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mMaleRb = Utils.findRequiredViewAsType(source, R.id.male_rb, "field 'mMaleRb'", RadioButton.class);
    target.mFamaleRb = Utils.findRequiredViewAsType(source, R.id.famale_rb, "field 'mFamaleRb'", RadioButton.class);
    target.mSexRg = Utils.findRequiredViewAsType(source, R.id.sex_rg, "field 'mSexRg'", RadioGroup.class);
    target.mBorn = Utils.findRequiredViewAsType(source, R.id.born, "field 'mBorn'", TextView.class);
    target.mCommit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'mCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZiliaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the null check above catches any repeated call.
    this.target = null;

    target.mName = null;
    target.mMaleRb = null;
    target.mFamaleRb = null;
    target.mSexRg = null;
    target.mBorn = null;
    target.mCommit = null;
  }
}
