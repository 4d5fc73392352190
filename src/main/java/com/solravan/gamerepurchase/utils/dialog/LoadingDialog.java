/*
 * A small spinner dialog set up entirely in its constructor: no title bar, dialog_loading as
 * content, a transparent window so only the layout shows, and outside taps ignored.
 */
package com.solravan.gamerepurchase.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.solravan.gamerepurchase.R;

/**
 * 加载中的小弹窗
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
    }
}
