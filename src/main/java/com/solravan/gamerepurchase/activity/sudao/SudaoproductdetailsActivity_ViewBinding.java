/*
 * Binds every view of the product-details screen into its activity. The constructor fills the
 * header views, product summary texts, two form sections, two RecyclerViews and the bottom tip and
 * button. Each is looked up by id under a root view and must be of the stated class. unbind nulls
 * the same fields in the same order and works only once, because it clears its target reference
 * first.
 */
package com.solravan.gamerepurchase.activity.sudao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.shizhefei.view.cardview.RoundImageView;

/**
 * Each field assigned here must be non-private in the activity, because this class writes to it
 * directly.
 */
public class SudaoproductdetailsActivity_ViewBinding implements Unbinder {
  private SudaoproductdetailsActivity target;

  @UiThread
  public SudaoproductdetailsActivity_ViewBinding(SudaoproductdetailsActivity target) {
    // Delegates with the window's decor view, so the ids are resolved against the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SudaoproductdetailsActivity_ViewBinding(SudaoproductdetailsActivity target, View source) {
    this.target = target;

    // These header views must exist in every layout bound this way. A missing id makes
    // findRequiredViewAsType fail the whole binding.
    target.mHeaderLeftImg = Utils.findRequiredViewAsType(source, R.id.header_left_img, "field 'mHeaderLeftImg'", ImageView.class);
    target.mHeaderBackBtn = Utils.findRequiredViewAsType(source, R.id.header_back_btn, "field 'mHeaderBackBtn'", RelativeLayout.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mHeaderRightImg = Utils.findRequiredViewAsType(source, R.id.header_right_img, "field 'mHeaderRightImg'", ImageView.class);
    target.mBaseHeaderLayout = Utils.findRequiredViewAsType(source, R.id.base_header_layout, "field 'mBaseHeaderLayout'", RelativeLayout.class);
    // The icon must be the project's RoundImageView. A plain ImageView with this id would fail the
    // type check.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", RoundImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.mNumbertext = Utils.findRequiredViewAsType(source, R.id.numbertext, "field 'mNumbertext'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mPricetext = Utils.findRequiredViewAsType(source, R.id.pricetext, "field 'mPricetext'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mTimetext = Utils.findRequiredViewAsType(source, R.id.timetext, "field 'mTimetext'", TextView.class);
    target.mFormtitleimg = Utils.findRequiredViewAsType(source, R.id.formtitleimg, "field 'mFormtitleimg'", ImageView.class);
    // mText1 and mText2 are bound as EditText, while mText3 and mText4 are bound as TextView.
    // Changing a view's type in the layout requires changing the class passed here and in the
    // activity.
    target.mText1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'mText1'", EditText.class);
    target.mText2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'mText2'", EditText.class);
    target.mText3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'mText3'", TextView.class);
    target.mText4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'mText4'", TextView.class);
    target.mFormtitleimg2 = Utils.findRequiredViewAsType(source, R.id.formtitleimg2, "field 'mFormtitleimg2'", ImageView.class);
    // There are two RecyclerViews, rv and rvZhiye, each bound separately. Renaming either id
    // breaks only its own lookup.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mTipbottom = Utils.findRequiredViewAsType(source, R.id.tipbottom, "field 'mTipbottom'", TextView.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", TextView.class);
    target.mT1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 'mT1'", TextView.class);
    // textname and idcard are bound as EditText, so the activity can read the text typed into
    // them.
    target.mTextname = Utils.findRequiredViewAsType(source, R.id.textname, "field 'mTextname'", EditText.class);
    target.mT2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 'mT2'", TextView.class);
    target.mIdcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'mIdcard'", EditText.class);
    target.mRvZhiye = Utils.findRequiredViewAsType(source, R.id.rvZhiye, "field 'mRvZhiye'", RecyclerView.class);
    target.mT3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 'mT3'", TextView.class);
    // etedu is bound as a TextView, so the view with this id need not be editable.
    target.mEtedu = Utils.findRequiredViewAsType(source, R.id.etedu, "field 'mEtedu'", TextView.class);
    target.mT4 = Utils.findRequiredViewAsType(source, R.id.t4, "field 'mT4'", TextView.class);
    target.mZhiyexinxi = Utils.findRequiredViewAsType(source, R.id.zhiyexinxi, "field 'mZhiyexinxi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SudaoproductdetailsActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the fields of an activity that is
    // no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order they were assigned. A view added to the constructor
    // also needs a matching line here.
    target.mHeaderLeftImg = null;
    target.mHeaderBackBtn = null;
    target.mHeaderTitle = null;
    target.mHeaderRightImg = null;
    target.mBaseHeaderLayout = null;
    target.mIcon = null;
    target.mTitle = null;
    target.mTip = null;
    target.mNumber = null;
    target.mNumbertext = null;
    target.mPrice = null;
    target.mPricetext = null;
    target.mTime = null;
    target.mTimetext = null;
    target.mFormtitleimg = null;
    target.mText1 = null;
    target.mText2 = null;
    target.mText3 = null;
    target.mText4 = null;
    target.mFormtitleimg2 = null;
    target.mRv = null;
    target.mTipbottom = null;
    target.mBtn = null;
    target.mT1 = null;
    target.mTextname = null;
    target.mT2 = null;
    target.mIdcard = null;
    target.mRvZhiye = null;
    target.mT3 = null;
    target.mEtedu = null;
    target.mT4 = null;
    target.mZhiyexinxi = null;
  }
}
