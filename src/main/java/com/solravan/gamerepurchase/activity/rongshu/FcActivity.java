/*
 * Computes a tax on rental income from one amount. The base is 80% of the amount, and the tax is
 * 20% of the base. The results go to JisuanresultActivity as extras text1 to text7.
 */
package com.solravan.gamerepurchase.activity.rongshu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;

public class FcActivity extends BaseActivity {


    @BindView(R.id.zl)
    EditText mZl;
    @BindView(R.id.commit)
    TextView mCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fc;
    }

    @Override
    protected void initView() {
        super.initView();

        setHeaderTitle("财产租赁所得");
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field gets its own toast. Anything that Double.parseDouble rejects gets
                // the general toast below.
                if (mZl.getText().toString().equals("")) {
                    showToast("金额为空");
                    return;
                }
                double gz;
                try {
                    gz = Double.parseDouble(mZl.getText().toString());
                } catch (NumberFormatException e) {
                    showToast("请输入正确的金额");
                    return;
                }
                double text1 = 0;
                double text2 = 20;
                double text3 = 0;
                double text4 = 0;
                double text6 = 0;
                double text7 = gz;
                double text5 = 0;
                // Example: an amount of 5000 gives base 4000, tax 800 and text5 4200.
                text1 = gz * 0.8;
                text4 = text1 * 0.2;
                text5 = gz - text4;

                // The clamps run after text5 is computed. So a negative amount such as -100 yields
                // text5 -84, while base and tax are sent as 0.
                if (text1 < 0) {
                    text1 = 0;
                }
                if (text4 < 0) {
                    text4 = 0;
                }
                text6 = text4;
                Intent intent = new Intent();
                intent.setClass(FcActivity.this, JisuanresultActivity.class);
                // Only text1, text4 and text6 are cut to integers. The other values keep their
                // double form, so text2 is sent as "20.0" and text5 as, for example, "4200.0".
                intent.putExtra("text1", (int) text1 + "");
                intent.putExtra("text2", text2 + "");
                intent.putExtra("text3", text3 + "");
                intent.putExtra("text4", (int) text4 + "");
                intent.putExtra("text5", text5 + "");
                intent.putExtra("text6", (int) text6 + "");
                intent.putExtra("text7", text7 + "");
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
