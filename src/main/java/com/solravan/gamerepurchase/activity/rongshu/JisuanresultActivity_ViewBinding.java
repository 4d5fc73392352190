/*
 * Binds JisuanresultActivity's views by id: four header views and seven TextViews with ids text1
 * to text7, names that match the extra keys the calculator screens send. Lookups start at the
 * window's decor view unless a root is given. unbind nulls every bound field and its own target.
 */
package com.solravan.gamerepurchase.activity.rongshu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravan.gamerepurchase.R;

public class JisuanresultActivity_ViewBinding implements Unbinder {
  private JisuanresultActivity target;

  @UiThread
  public JisuanresultActivity_ViewBinding(JisuanresultActivity target) {
    // The decor view is the top of the window, so views anywhere in the layout, header included,
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JisuanresultActivity_ViewBinding(JisuanresultActivity target, View source) {
    this.target = target;

    // The header views are looked up in the same layout as the result fields. That layout must
    // include every one of these ids, or binding fails on the first missing one.
    target.mHeaderLeftImg = Utils.findRequiredViewAsType(source, R.id.header_left_img, "field 'mHeaderLeftImg'", ImageView.class);
    target.mHeaderBackBtn = Utils.findRequiredViewAsType(source, R.id.header_back_btn, "field 'mHeaderBackBtn'", RelativeLayout.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mBaseHeaderLayout = Utils.findRequiredViewAsType(source, R.id.base_header_layout, "field 'mBaseHeaderLayout'", RelativeLayout.class);
    // The result fields are bound out of numeric order. The order has no effect, since each lookup
    // is independent.
    target.mText5 = Utils.findRequiredViewAsType(source, R.id.text5, "field 'mText5'", TextView.class);
    target.mText6 = Utils.findRequiredViewAsType(source, R.id.text6, "field 'mText6'", TextView.class);
    target.mText7 = Utils.findRequiredViewAsType(source, R.id.text7, "field 'mText7'", TextView.class);
    target.mText1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'mText1'", TextView.class);
    target.mText2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'mText2'", TextView.class);
    target.mText3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'mText3'", TextView.class);
    target.mText4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'mText4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JisuanresultActivity target = this.target;
    // A second unbind throws here instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftImg = null;
    target.mHeaderBackBtn = null;
    target.mHeaderTitle = null;
    target.mBaseHeaderLayout = null;
    target.mText5 = null;
    target.mText6 = null;
    target.mText7 = null;
    target.mText1 = null;
    target.mText2 = null;
    target.mText3 = null;
    target.mText4 = null;
  }
}
