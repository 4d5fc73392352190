/*
 * Assigns NzjActivity's amount field and commit button by id, and nulls both on unbind. The
 * one-argument constructor looks them up in the window's decor view.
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

public class NzjActivity_ViewBinding implements Unbinder {
    private NzjActivity target;

    @UiThread
    public NzjActivity_ViewBinding(NzjActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NzjActivity_ViewBinding(NzjActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the quoted field if the id is missing or the view is
        // not of the given class.
        target.mNzj = Utils.findRequiredViewAsType(source, R.id.nzj, "field 'mNzj'", EditText.class);
        target.mCommit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'mCommit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NzjActivity target = this.target;
        // target is nulled first, so calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNzj = null;
        target.mCommit = null;
    }
}
