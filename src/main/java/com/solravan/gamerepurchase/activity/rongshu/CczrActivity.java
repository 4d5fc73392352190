/*
 * Computes a tax on a property transfer from three amounts. The taxable base is income minus
 * original value minus reasonable costs, raised to zero if negative, and the tax is 20% of that
 * base. The results go to JisuanresultActivity as extras text1 to text7, each sent as the integer
 * part of its value turned into text.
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

public class CczrActivity extends BaseActivity {


    @BindView(R.id.shouru)
    EditText mShouru;
    @BindView(R.id.yuanzhi)
    EditText mYuanzhi;
    @BindView(R.id.helifeiyong)
    EditText mHelifeiyong;
    @BindView(R.id.commit)
    TextView mCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cczr;
    }

    @Override
    protected void initView() {
        super.initView();

        setHeaderTitle("财产转让所得");
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty fields are caught before parsing, so each one gets its own toast. Text
                // that is not a number is caught by the single try below.
                if (mShouru.getText().toString().equals("")) {
                    showToast("收入不能为空");
                    return;
                }
                if (mYuanzhi.getText().toString().equals("")) {
                    showToast("原值不能为空");
                    return;
                }
                if (mHelifeiyong.getText().toString().equals("")) {
                    showToast("合理费用不能为空");
                    return;
                }
                double gz;
                double yingshuier;
                try {
                    gz = Double.parseDouble(mShouru.getText().toString());
                    // One try covers all three parses, so any bad amount stops the calculation
                    // with the same toast.
                    yingshuier = gz - Double.parseDouble(mYuanzhi.getText().toString()) - Double.parseDouble(mHelifeiyong.getText().toString());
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
                text1 = yingshuier;
                // When costs exceed income the base would be negative. It is set to zero, so the
                // tax is zero too and text5 equals the whole income.
                if (text1 < 0) {
                    text1 = 0;
                }
                // Example: income 100000, original value 60000 and costs 10000 give base 30000,
                // tax 6000 and text5 94000; text6 repeats the tax.
                text4 = text1 * 0.2;
                text5 = gz - text4;
                text6 = text4;

                Intent intent = new Intent();
                intent.setClass(CczrActivity.this, JisuanresultActivity.class);
                // The (int) cast drops the fraction toward zero, so 1234.9 is sent as "1234".
                // text2 is the fixed rate 20 and text3 is always 0.
                intent.putExtra("text1", (int) text1 + "");
                intent.putExtra("text2", (int) text2 + "");
                intent.putExtra("text3", (int) text3 + "");
                intent.putExtra("text4", (int) text4 + "");
                intent.putExtra("text5", (int) text5 + "");
                intent.putExtra("text6", (int) text6 + "");
                intent.putExtra("text7", (int) text7 + "");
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
