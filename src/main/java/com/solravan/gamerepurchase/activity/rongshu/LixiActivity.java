/*
 * Reads one amount and, on commit, taxes it at a flat 20% with no deduction. It then opens
 * JisuanresultActivity with the figures as string extras text1 to text7.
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

public class LixiActivity extends BaseActivity {

    @BindView(R.id.lixi)
    EditText mLixi;
    @BindView(R.id.commit)
    TextView mCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lixi;
    }

    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("利息股息红利及偶然所得");
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exact empty string is caught here. Text that is only whitespace reaches
                // parseDouble, which throws, so the user sees the second toast instead.
                if (mLixi.getText().toString().equals("")) {
                    showToast("利息不能为空");
                } else {
                    double gz;
                    try {
                        gz=Double.parseDouble(mLixi.getText().toString());
                    } catch (NumberFormatException e) {
                        showToast("请输入正确的金额");
                        return;
                    }
                    // Example: 1234.5 gives text4 246.9 and text5 987.6. The (int) casts below
                    // truncate these, so the extras are "1234", "246" and "987". text6 repeats
                    // text4, text7 repeats text1, and text3 is always "0".
                    double text1=gz;
                    double text2=20;
                    double text3=0;
                    double text4=gz*0.2;
                    double text5=text1-text4;
                    Intent intent=new Intent();
                    intent.setClass(LixiActivity.this,JisuanresultActivity.class);
                    intent.putExtra("text1",(int)text1+"");
                    intent.putExtra("text2",(int)text2+"");
                    intent.putExtra("text3",(int)text3+"");
                    intent.putExtra("text4",(int)text4+"");
                    intent.putExtra("text5",(int)text5+"");
                    intent.putExtra("text6",(int)text4+"");
                    intent.putExtra("text7",(int)text1+"");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mLixi and mCommit through LixiActivity_ViewBinding. Both fields stay null until
        // this has run.
        ButterKnife.bind(this);
    }
}
