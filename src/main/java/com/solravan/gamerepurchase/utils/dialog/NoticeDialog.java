/*
 * Base for fixed notices: the constructor only stores the title and body, and onCreate inflates
 * dialog_notice, sizes the window to 80% of the screen width and copies the two strings into the
 * layout.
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
 * A notice: a title, a paragraph and a close button.
 */
class NoticeDialog extends Dialog {
    private final String title;
    private final String text;

    /**
     * Package-private, so only classes in this package can create or extend it.
     */
    NoticeDialog(Context context, String title, String text) {
        super(context, R.style.WidgetDialog);
        this.title = title;
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);
        // Besides the close button, a tap outside the dialog also dismisses it.
        setCanceledOnTouchOutside(true);
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // These locals hide the fields, hence this.title and this.text below.
        TextView title = (TextView) findViewById(R.id.title);
        TextView text = (TextView) findViewById(R.id.text);
        TextView close = (TextView) findViewById(R.id.close);
        title.setText(this.title);
        text.setText(this.text);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
