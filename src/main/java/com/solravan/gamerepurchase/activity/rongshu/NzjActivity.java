/*
 * Taxes a lump-sum bonus. The amount is divided by 12 only to pick a rate and deduction from a
 * seven-bracket scale, and that rate is then applied to the whole amount. The results go to
 * JisuanresultActivity as string extras text1 to text7, with text1 carrying the monthly figure.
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

public class NzjActivity extends BaseActivity {

    @BindView(R.id.nzj)
    EditText mNzj;
    @BindView(R.id.commit)
    TextView mCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nzj;
    }

    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("年终奖所得");
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exact empty string is caught here. Input that is only whitespace fails
                // in parseDouble and shows the second toast.
                if(mNzj.getText().toString().equals("")){
                    showToast("年终奖为空");
                }else {
                    double gz;
                    try {
                        gz=Double.parseDouble(mNzj.getText().toString());
                    } catch (NumberFormatException e) {
                        showToast("请输入正确的金额");
                        return;
                    }
                    double text1,text2,text3,text4,text5,text7;
                    // Lower bounds below are inclusive, so 36000 gives text1 3000 and falls in the
                    // 10% bracket. The tax is then 3600 less 210, which is 3390, and text5 is
                    // 32610.
                    text1=gz/12;
                    if (text1 < 3000) {
                        text2=3;
                        text3=0;
                    } else if (text1 >= 3000 && text1 < 12000) {
                        text2=10;
                        text3=210;
                    } else if (text1 >= 12000 && text1 < 25000) {
                        text2=20;
                        text3=1410;
                    } else if (text1 >= 25000 && text1 < 35000) {
                        text2=25;
                        text3=2660;
                    } else if (text1 >= 35000 && text1 < 55000) {
                        text2=30;
                        text3=4410;
                    } else if (text1 >= 55000 && text1 < 80000) {
                        text2=35;
                        text3=7160;
                    } else {
                        text2=45;
                        text3=15160;
                    }
                    // Example: 600000 gives text1 50000, so the whole bonus is taxed at 30% minus
                    // 4410: the tax is 175590 and text5 is 424410. For 12000, 3% gives 360.
                    text4=gz*text2/100-text3;
                    text7=gz;
                    // These clamps matter only for negative input. There, text1 picks 3%, text4
                    // comes out negative and becomes 0, so text5 equals gz.
                    if (text1<0)text1=0;
                    if (text4<0)text4=0;
                    text5=gz-text4;
                    Intent intent=new Intent();
                    intent.setClass(NzjActivity.this,JisuanresultActivity.class);
                    // Only text1 and text5 are truncated to int. text4, text6 and text7 go out as
                    // doubles, e.g. "3390.0", and text6 repeats text4.
                    intent.putExtra("text1",(int)text1+"");
                    intent.putExtra("text2",text2+"");
                    intent.putExtra("text3",text3+"");
                    intent.putExtra("text4",text4+"");
                    intent.putExtra("text5",(int)text5+"");
                    intent.putExtra("text6",text4+"");
                    intent.putExtra("text7",text7+"");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mNzj and mCommit through NzjActivity_ViewBinding. Both are null before this runs.
        ButterKnife.bind(this);
    }
}
