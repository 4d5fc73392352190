/*
 * Computes tax on one entered amount for a category set by the launching Intent, whose extras
 * title, type1 and type2 fill the header and the two option labels. The first radio button applies
 * a three-bracket scale after a deduction. The second applies a seven-bracket scale, with an extra
 * 0.7 factor when title is "稿酬所得". Both branches send the same seven keys to JisuanresultActivity.
 */
package com.solravan.gamerepurchase.activity.rongshu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;

public class LwbcActivity extends BaseActivity {

    @BindView(R.id.lwbc)
    EditText mLwbc;
    @BindView(R.id.jumin)
    RadioButton mJumin;
    @BindView(R.id.feijumin)
    RadioButton mFeijumin;
    @BindView(R.id.commit)
    TextView mCommit;
    @BindView(R.id.type1)
    TextView mType1;
    @BindView(R.id.type2)
    TextView mType2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lwbc;
    }

    @Override
    protected void initView() {
        super.initView();
        // title is final so the click handler can read it. Callers must supply it, because the
        // second branch calls title.equals on it.
        final String title=getIntent().getStringExtra("title");
        mType1.setText(getIntent().getStringExtra("type1"));
        mType2.setText(getIntent().getStringExtra("type2"));
        setHeaderTitle(title);
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLwbc.getText().toString().equals("")) {
                    showToast("金额为空");
                } else if (!mJumin.isChecked() && !mFeijumin.isChecked()) {
                    showToast("请选择计算方式");
                } else {
                    double gz;
                    try {
                        gz=Double.parseDouble(mLwbc.getText().toString());
                    } catch (NumberFormatException e) {
                        showToast("请输入正确的金额");
                        return;
                    }
                    if (mJumin.isChecked()) {
                        double text1,text2=0,text3=0,text4,text5,text7;
                        // Above 4000 the taxable amount is 80% of gz; otherwise it is gz minus
                        // 800. So 3000 gives 2200 and 5000 gives 4000. Below 800, text1 goes
                        // negative, lands in the 20% bracket, and the clamps further down set
                        // text1 and text4 to 0.
                        text1=gz>4000?gz*0.8:gz-800;
                        if (text1 < 20000) {
                            text2=20;
                            text3=0;
                        } else if (text1 >= 20000 && text1 < 50000) {
                            text2=30;
                            text3=2000;
                        } else if (text1 >= 50000) {
                            text2=40;
                            text3=7000;
                        }
                        // Example: gz 30000 gives text1 24000, taxed at 30% less 2000, so text4 is
                        // 5200 and text5 is 24800. gz 3000 gives text1 2200 and text4 440.
                        text4=text1*text2/100-text3;
                        text7=gz;
                        // The clamps run after the bracket and tax are fixed, so they change only
                        // what is shown and text5.
                        if (text1<0)text1=0;
                        if (text4<0)text4=0;
                        text5=gz-text4;
                        Intent intent=new Intent();
                        intent.setClass(LwbcActivity.this,JisuanresultActivity.class);
                        intent.putExtra("text1",(int)text1+"");
                        // Only text1 and text4 are cast to int. The other values go out as
                        // doubles, e.g. "20.0" and "24800.0". text6 carries the untruncated tax.
                        intent.putExtra("text2",text2+"");
                        intent.putExtra("text3",text3+"");
                        intent.putExtra("text4",(int)text4+"");
                        intent.putExtra("text5",text5+"");
                        intent.putExtra("text6",text4+"");
                        intent.putExtra("text7",text7+"");
                        startActivity(intent);
                    } else {
                        double text1,text2,text3,text4,text5,text7;
                        // Example: gz 10000 normally gives text1 8000, taxed at 10% less 210, so
                        // the tax is 590. With title "稿酬所得", text1 is 5600 and the tax is 350.
                        text1=title.equals("稿酬所得")?gz*0.8*0.7:gz*0.8;
                        // There are seven brackets keyed on taxable text1, and the last one has no
                        // upper bound.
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
                        text4=text1*text2/100-text3;
                        text7=gz;
                        if (text1<0)text1=0;
                        if (text4<0)text4=0;
                        text5=gz-text4;
                        Intent intent=new Intent();
                        intent.setClass(LwbcActivity.this,JisuanresultActivity.class);
                        intent.putExtra("text1",(int)text1+"");
                        intent.putExtra("text2",text2+"");
                        intent.putExtra("text3",text3+"");
                        intent.putExtra("text4",(int)text4+"");
                        intent.putExtra("text5",text5+"");
                        intent.putExtra("text6",text4+"");
                        intent.putExtra("text7",text7+"");
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills all six fields through LwbcActivity_ViewBinding. They are null until this has run.
        ButterKnife.bind(this);
    }
}
