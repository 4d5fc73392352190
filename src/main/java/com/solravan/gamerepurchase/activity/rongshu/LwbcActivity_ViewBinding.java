/*
 * Assigns LwbcActivity's six bound fields from views found by id, and nulls them all on unbind.
 * The one-argument constructor looks them up in the window's decor view.
 */
package com.solravan.gamerepurchase.activity.rongshu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravan.gamerepurchase.R;

public class LwbcActivity_ViewBinding implements Unbinder {
    private LwbcActivity target;

    @UiThread
    public LwbcActivity_ViewBinding(LwbcActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LwbcActivity_ViewBinding(LwbcActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is missing
        // from the layout or the view cannot be cast to the given class. The two options must
        // therefore be RadioButton instances.
        target.mLwbc = Utils.findRequiredViewAsType(source, R.id.lwbc, "field 'mLwbc'", EditText.class);
        target.mJumin = Utils.findRequiredViewAsType(source, R.id.jumin, "field 'mJumin'", RadioButton.class);
        target.mFeijumin = Utils.findRequiredViewAsType(source, R.id.feijumin, "field 'mFeijumin'", RadioButton.class);
        target.mCommit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'mCommit'", TextView.class);
        target.mType1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'mType1'", TextView.class);
        target.mType2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'mType2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LwbcActivity target = this.target;
        // Because target is cleared before the fields, a repeated unbind fails here rather than
        // nulling again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity holds no references to its views, and any later use of these
        // fields meets null.
        target.mLwbc = null;
        target.mJumin = null;
        target.mFeijumin = null;
        target.mCommit = null;
        target.mType1 = null;
        target.mType2 = null;
    }
}
