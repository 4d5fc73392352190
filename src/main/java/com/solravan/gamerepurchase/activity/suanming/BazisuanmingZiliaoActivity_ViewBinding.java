/*
 * Fills the nine view fields of a BazisuanmingZiliaoActivity from a root view and clears them on
 * unbind. Binding and unbinding pair one to one, and a repeated unbind throws.
 */
package com.solravan.gamerepurchase.activity.suanming;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravan.gamerepurchase.R;

public class BazisuanmingZiliaoActivity_ViewBinding implements Unbinder {
  private BazisuanmingZiliaoActivity target;

  @UiThread
  public BazisuanmingZiliaoActivity_ViewBinding(BazisuanmingZiliaoActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before
    // construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BazisuanmingZiliaoActivity_ViewBinding(BazisuanmingZiliaoActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different
    // class. A broken layout therefore fails at bind time.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mMaleRb = Utils.findRequiredViewAsType(source, R.id.male_rb, "field 'mMaleRb'", RadioButton.class);
    target.mFamaleRb = Utils.findRequiredViewAsType(source, R.id.famale_rb, "field 'mFamaleRb'", RadioButton.class);
    target.mSexRg = Utils.findRequiredViewAsType(source, R.id.sex_rg, "field 'mSexRg'", RadioGroup.class);
    target.mBorn = Utils.findRequiredViewAsType(source, R.id.born, "field 'mBorn'", TextView.class);
    target.mCommit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'mCommit'", TextView.class);
    target.mShuoming = Utils.findRequiredViewAsType(source, R.id.shuoming, "field 'mShuoming'", ImageView.class);
    target.mShuoming2 = Utils.findRequiredViewAsType(source, R.id.shuoming2, "field 'mShuoming2'", TextView.class);
    target.mAd1 = Utils.findRequiredViewAsType(source, R.id.ad1, "field 'mAd1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BazisuanmingZiliaoActivity target = this.target;
    // The null target is how a second unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the view hierarchy be released. The activity must not use these
    // fields after this point.
    target.mName = null;
    target.mMaleRb = null;
    target.mFamaleRb = null;
    target.mSexRg = null;
    target.mBorn = null;
    target.mCommit = null;
    target.mShuoming = null;
    target.mShuoming2 = null;
    target.mAd1 = null;
  }
}
