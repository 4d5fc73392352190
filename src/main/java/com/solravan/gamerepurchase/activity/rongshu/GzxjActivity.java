/*
 * Computes a monthly salary tax. The base is salary minus the insurance amount, minus a flat 5000,
 * minus the sum of the checked deductions. The base picks a rate and a quick deduction from a
 * bracket table, and the tax is base times rate minus that deduction, floored at zero. All seven
 * results go to JisuanresultActivity as extras in their double form, such as "940.0".
 */
package com.solravan.gamerepurchase.activity.rongshu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;

public class GzxjActivity extends BaseActivity {

    @BindView(R.id.gz)
    EditText mGz;
    @BindView(R.id.baoxian)
    EditText mBaoxian;
    @BindView(R.id.cbZinv)
    CheckBox mCbZinv;
    @BindView(R.id.cbLaoren)
    CheckBox mCbLaoren;
    @BindView(R.id.cbZufang)
    CheckBox mCbZufang;
    @BindView(R.id.cbJiaoyu)
    CheckBox mCbJiaoyu;
    @BindView(R.id.cbLixi)
    CheckBox mCbLixi;
    @BindView(R.id.commit)
    TextView mCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gzxj;
    }

    @Override
    protected void initView() {
        super.initView();

        setHeaderTitle("工资薪金所得");
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mGz.getText().toString().equals("")) {
                    showToast("工资不能为空");
                    return;
                }
                if (mBaoxian.getText().toString().equals("")) {
                    showToast("五险一金为空");
                    return;
                }
                double gz;
                double baoxian;
                try {
                    gz = Double.parseDouble(mGz.getText().toString());
                    baoxian = Double.parseDouble(mBaoxian.getText().toString());
                } catch (NumberFormatException e) {
                    showToast("请输入正确的金额");
                    return;
                }
                // Each checked box adds a fixed monthly amount: 1500, 1000, 2000, 400 and 1000.
                // With no box checked the sum stays 0.
                double zhuanxiang = 0;
                if (mCbZufang.isChecked()) {
                    zhuanxiang += 1500d;
                }
                if (mCbZinv.isChecked()) {
                    zhuanxiang += 1000d;
                }
                if (mCbLaoren.isChecked()) {
                    zhuanxiang += 2000d;
                }
                if (mCbJiaoyu.isChecked()) {
                    zhuanxiang += 400d;
                }
                if (mCbLixi.isChecked()) {
                    zhuanxiang += 1000d;
                }
                double text1 = 0;
                double text2 = 0;
                double text3 = 0;
                double text4 = 0;
                double text6 = 0;
                double text7 = gz;
                double text5 = 0;
                text1 = gz - baoxian - 5000d - zhuanxiang;
                // Each bracket includes its lower bound, so a base of exactly 3000 falls in the
                // 10% bracket. A negative base lands in the first bracket.
                if (text1 < 3000) {
                    text2 = 3d;
                    text3 = 0d;
                } else if (text1 >= 3000 && text1 < 12000) {
                    text2 = 10d;
                    text3 = 210d;
                } else if (text1 >= 12000 && text1 < 25000) {
                    text2 = 20d;
                    text3 = 1410d;
                } else if (text1 >= 25000 && text1 < 35000) {
                    text2 = 25d;
                    text3 = 2660d;
                } else if (text1 >= 35000 && text1 < 55000) {
                    text2 = 30d;
                    text3 = 4410d;
                } else if (text1 >= 55000 && text1 < 80000) {
                    text2 = 35d;
                    text3 = 7160d;
                } else {
                    text2 = 45d;
                    text3 = 15160d;
                }

                // Example: salary 20000, insurance 2000 and only the cbZufang box checked give
                // base 11500, rate 10, deduction 210 and tax 1150 - 210 = 940. Near a bound the
                // quick deduction keeps the tax continuous: a base of 3000 gives 90, and 2999.99
                // gives about 90 as well.
                text4 = text1 * text2 / 100 - text3;

                // A negative base gives a negative tax, and both are sent as 0. The clamps come
                // before text5, so the after-tax pay uses the floored tax.
                if (text1 < 0) {
                    text1 = 0;
                }
                if (text4 < 0) {
                    text4 = 0;
                }
                // In the example above, text5 = 20000 - 2000 - 940 = 17060. text6 repeats the tax
                // and text7 the gross salary.
                text5 = gz - baoxian - text4;
                text6 = text4;
                Intent intent = new Intent();
                intent.setClass(GzxjActivity.this, JisuanresultActivity.class);
                intent.putExtra("text1", text1 + "");
                intent.putExtra("text2", text2 + "");
                intent.putExtra("text3", text3 + "");
                intent.putExtra("text4", text4 + "");
                intent.putExtra("text5", text5 + "");
                intent.putExtra("text6", text6 + "");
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
