/*
 * Finds the five input and text views of a NewjihuadetailsActivity by id, fills the matching
 * fields, and clears them again on unbind.
 */
package com.solravan.gamerepurchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravan.gamerepurchase.R;

public class NewjihuadetailsActivity_ViewBinding implements Unbinder {
  private NewjihuadetailsActivity target;

  @UiThread
  public NewjihuadetailsActivity_ViewBinding(NewjihuadetailsActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set before this
    // binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewjihuadetailsActivity_ViewBinding(NewjihuadetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view is of a
    // different type.
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'et1'", EditText.class);
    target.et2 = Utils.findRequiredViewAsType(source, R.id.et2, "field 'et2'", EditText.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.et3 = Utils.findRequiredViewAsType(source, R.id.et3, "field 'et3'", EditText.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewjihuadetailsActivity target = this.target;
    // A second unbind throws here, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et1 = null;
    target.et2 = null;
    target.date = null;
    target.et3 = null;
    target.commit = null;
  }
}
