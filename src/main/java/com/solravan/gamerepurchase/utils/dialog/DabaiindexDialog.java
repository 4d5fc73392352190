package com.solravan.gamerepurchase.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solravan.gamerepurchase.R;

/**
 * The notice shown when a home page opens: a title, a short welcome text and a close button.
 */
public class DabaiindexDialog extends Dialog {

    public DabaiindexDialog(Context context) {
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
        title.setText("温馨提示");
        text.setText("欢迎来到本应用！这里汇集了精选的产品与服务，点击感兴趣的内容即可查看详情。请理性消费，谨防诈骗，不要向任何人透露您的验证码。");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
