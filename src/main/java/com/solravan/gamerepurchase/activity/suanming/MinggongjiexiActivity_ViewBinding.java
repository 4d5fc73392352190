/*
 * Binds the views of a layout to the view fields of a MinggongjiexiActivity using ButterKnife, and
 * later releases them. A constructor looks up each view id in a source view, checks its type and
 * stores it in the matching activity field. unbind() then sets those same fields back to null and
 * detaches the binding from its activity. Every field the constructor assigns is cleared in
 * unbind, so both lists have to change together.
 */
package com.solravan.gamerepurchase.activity.suanming;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravan.gamerepurchase.R;

/**
 * Holds the activity between binding and unbinding; the field doubles as a flag, since a null
 * target means the bindings were already cleared.
 */
public class MinggongjiexiActivity_ViewBinding implements Unbinder {
    /**
     * Set once by the constructor and reset to null by the first unbind() call, which lets a
     * second call be detected.
     */
    private MinggongjiexiActivity target;

    /**
     * Uses the window's decor view as the root to search, so the activity's content view must be
     * set before this runs; otherwise the required lookups below find nothing and throw.
     */
    @UiThread
    public MinggongjiexiActivity_ViewBinding(MinggongjiexiActivity target) {
        // Delegates to the two-argument constructor, so both entry points share one lookup path.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Annotated for the UI thread because it reads views and writes them into the activity's
     * fields; the source view may be any root that contains every id listed below.
     */
    @UiThread
    public MinggongjiexiActivity_ViewBinding(MinggongjiexiActivity target, View source) {
        // Stored before any lookup, so unbind() works on the same activity the fields were written
        // into.
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing from the source
        // tree or the view is not of the given class. The quoted string names the field in that
        // error message, so a layout change that drops or retypes a view fails here, at bind time,
        // not later as a NullPointerException.
        target.mHeaderLeftImg = Utils.findRequiredViewAsType(source, R.id.header_left_img, "field 'mHeaderLeftImg'", ImageView.class);
        target.mHeaderBackBtn = Utils.findRequiredViewAsType(source, R.id.header_back_btn, "field 'mHeaderBackBtn'", RelativeLayout.class);
        target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
        target.mBaseHeaderLayout = Utils.findRequiredViewAsType(source, R.id.base_header_layout, "field 'mBaseHeaderLayout'", RelativeLayout.class);
        // Lookups are not all TextViews: these container rows are bound as LinearLayout, and a
        // layout that changes one to another container class makes the cast check fail.
        target.mNanminggong = Utils.findRequiredViewAsType(source, R.id.nanminggong, "field 'mNanminggong'", LinearLayout.class);
        target.mLock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'mLock'", ImageView.class);
        // rlCommit is bound as a RelativeLayout, matching the header views above; a view id and
        // its class must agree with the layout or binding fails.
        target.mRlCommit = Utils.findRequiredViewAsType(source, R.id.rlCommit, "field 'mRlCommit'", RelativeLayout.class);
        target.mNamenan = Utils.findRequiredViewAsType(source, R.id.namenan, "field 'mNamenan'", TextView.class);
        target.mNamenv = Utils.findRequiredViewAsType(source, R.id.namenv, "field 'mNamenv'", TextView.class);
        target.mNvminggong = Utils.findRequiredViewAsType(source, R.id.nvminggong, "field 'mNvminggong'", LinearLayout.class);
        target.mBornnan = Utils.findRequiredViewAsType(source, R.id.bornnan, "field 'mBornnan'", TextView.class);
        target.mBornnv = Utils.findRequiredViewAsType(source, R.id.bornnv, "field 'mBornnv'", TextView.class);
        target.mShengxiaonan = Utils.findRequiredViewAsType(source, R.id.shengxiaonan, "field 'mShengxiaonan'", TextView.class);
        target.mShengxiaonv = Utils.findRequiredViewAsType(source, R.id.shengxiaonv, "field 'mShengxiaonv'", TextView.class);
        target.mMinggongnan = Utils.findRequiredViewAsType(source, R.id.minggongnan, "field 'mMinggongnan'", TextView.class);
        target.mMinggongnv = Utils.findRequiredViewAsType(source, R.id.minggongnv, "field 'mMinggongnv'", TextView.class);
        target.mChaoxiangnan = Utils.findRequiredViewAsType(source, R.id.chaoxiangnan, "field 'mChaoxiangnan'", TextView.class);
        target.mChaoxiangnv = Utils.findRequiredViewAsType(source, R.id.chaoxiangnv, "field 'mChaoxiangnv'", TextView.class);
        // The numbered groups (1 to 4 for shishen, kunzao and zhi, 1 to 8 for duoshi and dayun)
        // are bound one field per id, so the activity reaches each cell by its own field and not
        // by index.
        target.mShishen1 = Utils.findRequiredViewAsType(source, R.id.shishen1, "field 'mShishen1'", TextView.class);
        target.mShishen2 = Utils.findRequiredViewAsType(source, R.id.shishen2, "field 'mShishen2'", TextView.class);
        target.mShishen3 = Utils.findRequiredViewAsType(source, R.id.shishen3, "field 'mShishen3'", TextView.class);
        target.mShishen4 = Utils.findRequiredViewAsType(source, R.id.shishen4, "field 'mShishen4'", TextView.class);
        target.mKunzao1 = Utils.findRequiredViewAsType(source, R.id.kunzao1, "field 'mKunzao1'", TextView.class);
        target.mKunzao2 = Utils.findRequiredViewAsType(source, R.id.kunzao2, "field 'mKunzao2'", TextView.class);
        target.mKunzao3 = Utils.findRequiredViewAsType(source, R.id.kunzao3, "field 'mKunzao3'", TextView.class);
        target.mKunzao4 = Utils.findRequiredViewAsType(source, R.id.kunzao4, "field 'mKunzao4'", TextView.class);
        target.mZhi1 = Utils.findRequiredViewAsType(source, R.id.zhi1, "field 'mZhi1'", TextView.class);
        target.mZhi2 = Utils.findRequiredViewAsType(source, R.id.zhi2, "field 'mZhi2'", TextView.class);
        target.mZhi3 = Utils.findRequiredViewAsType(source, R.id.zhi3, "field 'mZhi3'", TextView.class);
        target.mZhi4 = Utils.findRequiredViewAsType(source, R.id.zhi4, "field 'mZhi4'", TextView.class);
        target.mDuoshi1 = Utils.findRequiredViewAsType(source, R.id.duoshi1, "field 'mDuoshi1'", TextView.class);
        target.mDuoshi2 = Utils.findRequiredViewAsType(source, R.id.duoshi2, "field 'mDuoshi2'", TextView.class);
        target.mDuoshi3 = Utils.findRequiredViewAsType(source, R.id.duoshi3, "field 'mDuoshi3'", TextView.class);
        target.mDuoshi4 = Utils.findRequiredViewAsType(source, R.id.duoshi4, "field 'mDuoshi4'", TextView.class);
        target.mDuoshi5 = Utils.findRequiredViewAsType(source, R.id.duoshi5, "field 'mDuoshi5'", TextView.class);
        target.mDuoshi6 = Utils.findRequiredViewAsType(source, R.id.duoshi6, "field 'mDuoshi6'", TextView.class);
        target.mDuoshi7 = Utils.findRequiredViewAsType(source, R.id.duoshi7, "field 'mDuoshi7'", TextView.class);
        target.mDuoshi8 = Utils.findRequiredViewAsType(source, R.id.duoshi8, "field 'mDuoshi8'", TextView.class);
        target.mDayun1 = Utils.findRequiredViewAsType(source, R.id.dayun1, "field 'mDayun1'", TextView.class);
        target.mDayun2 = Utils.findRequiredViewAsType(source, R.id.dayun2, "field 'mDayun2'", TextView.class);
        target.mDayun3 = Utils.findRequiredViewAsType(source, R.id.dayun3, "field 'mDayun3'", TextView.class);
        target.mDayun4 = Utils.findRequiredViewAsType(source, R.id.dayun4, "field 'mDayun4'", TextView.class);
        target.mDayun5 = Utils.findRequiredViewAsType(source, R.id.dayun5, "field 'mDayun5'", TextView.class);
        target.mDayun6 = Utils.findRequiredViewAsType(source, R.id.dayun6, "field 'mDayun6'", TextView.class);
        target.mDayun7 = Utils.findRequiredViewAsType(source, R.id.dayun7, "field 'mDayun7'", TextView.class);
        target.mDayun8 = Utils.findRequiredViewAsType(source, R.id.dayun8, "field 'mDayun8'", TextView.class);
        // The xunkongnv container is bound here in the middle of the list, and its partner
        // xunkongnan is bound only at the end; the order of lookups has no effect, since each one
        // is independent.
        target.mXunkongnv = Utils.findRequiredViewAsType(source, R.id.xunkongnv, "field 'mXunkongnv'", LinearLayout.class);
        // The ids with an S suffix repeat the same numbered groups as a second set of TextViews,
        // each bound to its own field with the same suffix.
        target.mShishen1S = Utils.findRequiredViewAsType(source, R.id.shishen1S, "field 'mShishen1S'", TextView.class);
        target.mShishen2S = Utils.findRequiredViewAsType(source, R.id.shishen2S, "field 'mShishen2S'", TextView.class);
        target.mShishen3S = Utils.findRequiredViewAsType(source, R.id.shishen3S, "field 'mShishen3S'", TextView.class);
        target.mShishen4S = Utils.findRequiredViewAsType(source, R.id.shishen4S, "field 'mShishen4S'", TextView.class);
        target.mKunzao1S = Utils.findRequiredViewAsType(source, R.id.kunzao1S, "field 'mKunzao1S'", TextView.class);
        target.mKunzao2S = Utils.findRequiredViewAsType(source, R.id.kunzao2S, "field 'mKunzao2S'", TextView.class);
        target.mKunzao3S = Utils.findRequiredViewAsType(source, R.id.kunzao3S, "field 'mKunzao3S'", TextView.class);
        target.mKunzao4S = Utils.findRequiredViewAsType(source, R.id.kunzao4S, "field 'mKunzao4S'", TextView.class);
        target.mZhi1S = Utils.findRequiredViewAsType(source, R.id.zhi1S, "field 'mZhi1S'", TextView.class);
        target.mZhi2S = Utils.findRequiredViewAsType(source, R.id.zhi2S, "field 'mZhi2S'", TextView.class);
        target.mZhi3S = Utils.findRequiredViewAsType(source, R.id.zhi3S, "field 'mZhi3S'", TextView.class);
        target.mZhi4S = Utils.findRequiredViewAsType(source, R.id.zhi4S, "field 'mZhi4S'", TextView.class);
        target.mDuoshi1S = Utils.findRequiredViewAsType(source, R.id.duoshi1S, "field 'mDuoshi1S'", TextView.class);
        target.mDuoshi2S = Utils.findRequiredViewAsType(source, R.id.duoshi2S, "field 'mDuoshi2S'", TextView.class);
        target.mDuoshi3S = Utils.findRequiredViewAsType(source, R.id.duoshi3S, "field 'mDuoshi3S'", TextView.class);
        target.mDuoshi4S = Utils.findRequiredViewAsType(source, R.id.duoshi4S, "field 'mDuoshi4S'", TextView.class);
        target.mDuoshi5S = Utils.findRequiredViewAsType(source, R.id.duoshi5S, "field 'mDuoshi5S'", TextView.class);
        target.mDuoshi6S = Utils.findRequiredViewAsType(source, R.id.duoshi6S, "field 'mDuoshi6S'", TextView.class);
        target.mDuoshi7S = Utils.findRequiredViewAsType(source, R.id.duoshi7S, "field 'mDuoshi7S'", TextView.class);
        target.mDuoshi8S = Utils.findRequiredViewAsType(source, R.id.duoshi8S, "field 'mDuoshi8S'", TextView.class);
        target.mDayun1S = Utils.findRequiredViewAsType(source, R.id.dayun1S, "field 'mDayun1S'", TextView.class);
        target.mDayun2S = Utils.findRequiredViewAsType(source, R.id.dayun2S, "field 'mDayun2S'", TextView.class);
        target.mDayun3S = Utils.findRequiredViewAsType(source, R.id.dayun3S, "field 'mDayun3S'", TextView.class);
        target.mDayun4S = Utils.findRequiredViewAsType(source, R.id.dayun4S, "field 'mDayun4S'", TextView.class);
        target.mDayun5S = Utils.findRequiredViewAsType(source, R.id.dayun5S, "field 'mDayun5S'", TextView.class);
        target.mDayun6S = Utils.findRequiredViewAsType(source, R.id.dayun6S, "field 'mDayun6S'", TextView.class);
        target.mDayun7S = Utils.findRequiredViewAsType(source, R.id.dayun7S, "field 'mDayun7S'", TextView.class);
        target.mDayun8S = Utils.findRequiredViewAsType(source, R.id.dayun8S, "field 'mDayun8S'", TextView.class);
        // The last of the 76 bound fields; if any earlier lookup throws, the constructor stops
        // there and the fields after it stay unassigned.
        target.mXunkongnan = Utils.findRequiredViewAsType(source, R.id.xunkongnan, "field 'mXunkongnan'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field into a local first, so the reference can be nulled while the copy is
        // still used to clear the views.
        MinggongjiexiActivity target = this.target;
        // A second call, or a call after the target was cleared, throws here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target before the fields are cleared marks the binding as finished, so any
        // further unbind() call hits the check above.
        this.target = null;

        // From here on each bound field of the activity is reset to null, which drops the
        // activity's references to the views; code in the activity that reads these fields after
        // unbind() gets null.
        target.mHeaderLeftImg = null;
        target.mHeaderBackBtn = null;
        target.mHeaderTitle = null;
        target.mBaseHeaderLayout = null;
        target.mNanminggong = null;
        target.mLock = null;
        target.mRlCommit = null;
        target.mNamenan = null;
        target.mNamenv = null;
        target.mNvminggong = null;
        target.mBornnan = null;
        target.mBornnv = null;
        target.mShengxiaonan = null;
        target.mShengxiaonv = null;
        target.mMinggongnan = null;
        target.mMinggongnv = null;
        target.mChaoxiangnan = null;
        target.mChaoxiangnv = null;
        target.mShishen1 = null;
        target.mShishen2 = null;
        target.mShishen3 = null;
        target.mShishen4 = null;
        target.mKunzao1 = null;
        target.mKunzao2 = null;
        target.mKunzao3 = null;
        target.mKunzao4 = null;
        target.mZhi1 = null;
        target.mZhi2 = null;
        target.mZhi3 = null;
        target.mZhi4 = null;
        target.mDuoshi1 = null;
        target.mDuoshi2 = null;
        target.mDuoshi3 = null;
        target.mDuoshi4 = null;
        target.mDuoshi5 = null;
        target.mDuoshi6 = null;
        target.mDuoshi7 = null;
        target.mDuoshi8 = null;
        target.mDayun1 = null;
        target.mDayun2 = null;
        target.mDayun3 = null;
        target.mDayun4 = null;
        target.mDayun5 = null;
        target.mDayun6 = null;
        target.mDayun7 = null;
        target.mDayun8 = null;
        // The clear order mirrors the bind order, which makes it easy to check that every field
        // set in the constructor is also cleared here.
        target.mXunkongnv = null;
        target.mShishen1S = null;
        target.mShishen2S = null;
        target.mShishen3S = null;
        target.mShishen4S = null;
        target.mKunzao1S = null;
        target.mKunzao2S = null;
        target.mKunzao3S = null;
        target.mKunzao4S = null;
        target.mZhi1S = null;
        target.mZhi2S = null;
        target.mZhi3S = null;
        target.mZhi4S = null;
        target.mDuoshi1S = null;
        target.mDuoshi2S = null;
        target.mDuoshi3S = null;
        target.mDuoshi4S = null;
        target.mDuoshi5S = null;
        target.mDuoshi6S = null;
        target.mDuoshi7S = null;
        target.mDuoshi8S = null;
        target.mDayun1S = null;
        target.mDayun2S = null;
        target.mDayun3S = null;
        target.mDayun4S = null;
        target.mDayun5S = null;
        target.mDayun6S = null;
        target.mDayun7S = null;
        target.mDayun8S = null;
        // The 76th field cleared, matching the 76 assignments in the constructor; a field added to
        // the binding but not listed here would keep its view after unbind().
        target.mXunkongnan = null;
    }
}
