/*
 * Assigns LixiActivity's two bound fields from views found by id, and nulls them on unbind. The
 * one-argument constructor searches the window's decor view.
 */
package com.solravan.gamerepurchase.activity.rongshu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravan.gamerepurchase.R;

public class LixiActivity_ViewBinding implements Unbinder {
    private LixiActivity target;

    @UiThread
    public LixiActivity_ViewBinding(LixiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LixiActivity_ViewBinding(LixiActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the quoted field if the id is absent or the view is
        // not of the given class.
        target.mLixi = Utils.findRequiredViewAsType(source, R.id.lixi, "field 'mLixi'", EditText.class);
        target.mCommit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'mCommit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LixiActivity target = this.target;
        // target is nulled before the fields, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLixi = null;
        target.mCommit = null;
    }
}
