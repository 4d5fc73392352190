/*
 * Confirms leaving a payment dialog. onCreate sets up the layout, an 80%-wide window and both
 * button handlers. The only shared state is the payment dialog handed to the constructor, which is
 * read when the give-up button fires.
 */
package com.solravan.gamerepurchase.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solravan.gamerepurchase.R;

/**
 * Asks "give up paying?" over the payment bottom dialog. 继续支付 only closes this dialog and
 * leaves the payment dialog open; 放弃 closes both.
 */
public class FangqizhifuDialog extends Dialog {
    private Dialog bottomDialog;

    public FangqizhifuDialog(Context context, Dialog bottomDialog) {
        super(context, R.style.WidgetDialog);
        this.bottomDialog = bottomDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fangqizhifu);
        // The width is 80% of the screen, e.g. 864 px on a 1080 px wide display; the height
        // follows the content.
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView jixu = (TextView) findViewById(R.id.jixu);
        TextView fangqi = (TextView) findViewById(R.id.fangqi);
        jixu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        fangqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // These checks let this dialog work when no payment dialog was passed or that
                // dialog has already closed.
                if (bottomDialog != null && bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
            }
        });
    }
}
