package com.solravan.gamerepurchase.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solravan.gamerepurchase.R;

/**
 * Explains what 八字合婚 (the marriage match of two birth charts) is: a title, a paragraph and a close button.
 */
public class HehunshuomingDialog extends Dialog {

    public HehunshuomingDialog(Context context) {
        super(context, R.style.WidgetDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView title = (TextView) findViewById(R.id.title);
        TextView text = (TextView) findViewById(R.id.text);
        TextView close = (TextView) findViewById(R.id.close);
        title.setText("什么是八字合婚");
        text.setText("八字合婚是把男女双方的出生年、月、日、时分别排成八字，比较两人的五行喜忌、生肖属相和日柱的配合，分析双方性格是否互补、感情是否和睦，给出婚配指数和相处建议。测算结果仅供参考。");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
