/*
 * A stay-or-leave prompt built entirely in its constructor on a transparent window. It keeps the
 * Activity to close apart from the Context it is drawn with, and only the leave button uses that
 * Activity.
 */
package com.solravan.gamerepurchase.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.solravan.gamerepurchase.R;

/**
 * 填写资料时想离开的挽留弹窗："继续填写" 关闭弹窗，"残忍离开" 关闭页面
 */
public class SudaotuijianDialog extends Dialog {

    public SudaotuijianDialog(Context context, final Activity activity) {
        super(context);
        // The title feature has to be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sudaotuijian);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView tvStay = (TextView) findViewById(R.id.tvStay);
        TextView tvLeave = (TextView) findViewById(R.id.tvLeave);
        tvStay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before finish keeps the dialog from being left on the window of a
                // closing activity.
                dismiss();
                activity.finish();
            }
        });
    }
}
