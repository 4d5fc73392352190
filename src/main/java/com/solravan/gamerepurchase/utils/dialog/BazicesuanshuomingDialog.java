package com.solravan.gamerepurchase.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solravan.gamerepurchase.R;

/**
 * Explains what 八字测算 (the birth-chart reading) is: a title, a paragraph and a close button.
 */
public class BazicesuanshuomingDialog extends Dialog {

    public BazicesuanshuomingDialog(Context context) {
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
        title.setText("什么是八字测算");
        text.setText("八字测算是根据您出生的年、月、日、时，排出由天干和地支组成的四柱八字，再按五行的生克关系，分析您的性格特点、事业财运、感情婚姻和身体健康等方面的运势，并给出趋吉避凶的建议。测算结果仅供参考。");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
