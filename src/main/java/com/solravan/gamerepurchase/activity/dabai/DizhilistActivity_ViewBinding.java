/*
 * Connects DizhilistActivity's annotated view fields to a view tree and clears them again. The
 * constructor looks up each id in the source view and assigns the typed view to its field, and
 * unbind nulls every field once.
 */
package com.solravan.gamerepurchase.activity.dabai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravan.gamerepurchase.R;

public class DizhilistActivity_ViewBinding implements Unbinder {
  private DizhilistActivity target;

  @UiThread
  public DizhilistActivity_ViewBinding(DizhilistActivity target) {
    // The one-argument form searches the activity window's decor view, which holds the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DizhilistActivity_ViewBinding(DizhilistActivity target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing or the view has another type, and the quoted field
    // name is used in that error.
    target.headerLeftImg = Utils.findRequiredViewAsType(source, R.id.header_left_img, "field 'headerLeftImg'", ImageView.class);
    target.headerBackBtn = Utils.findRequiredViewAsType(source, R.id.header_back_btn, "field 'headerBackBtn'", RelativeLayout.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRightImg = Utils.findRequiredViewAsType(source, R.id.header_right_img, "field 'headerRightImg'", ImageView.class);
    target.baseHeaderLayout = Utils.findRequiredViewAsType(source, R.id.base_header_layout, "field 'baseHeaderLayout'", RelativeLayout.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.add2 = Utils.findRequiredViewAsType(source, R.id.add2, "field 'add2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DizhilistActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerLeftImg = null;
    target.headerBackBtn = null;
    target.headerTitle = null;
    target.headerRightImg = null;
    target.baseHeaderLayout = null;
    target.add = null;
    target.rv = null;
    target.empty = null;
    target.add2 = null;
  }
}
