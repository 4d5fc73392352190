/*
 * Shows a calculation result: seven text views are filled from the string extras text1 to text7,
 * and a header back button closes the screen. The class extends a plain Activity and binds its own
 * views with ButterKnife.
 */
package com.solravan.gamerepurchase.activity.rongshu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solravan.gamerepurchase.R;

public class JisuanresultActivity extends Activity {

    @BindView(R.id.header_left_img)
    ImageView mHeaderLeftImg;
    @BindView(R.id.header_back_btn)
    RelativeLayout mHeaderBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.base_header_layout)
    RelativeLayout mBaseHeaderLayout;
    @BindView(R.id.text5)
    TextView mText5;
    @BindView(R.id.text6)
    TextView mText6;
    @BindView(R.id.text7)
    TextView mText7;
    @BindView(R.id.text1)
    TextView mText1;
    @BindView(R.id.text2)
    TextView mText2;
    @BindView(R.id.text3)
    TextView mText3;
    @BindView(R.id.text4)
    TextView mText4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jisuanresult);
        // Must follow setContentView, since the fields are looked up in the content; every
        // annotated field is null before this call.
        ButterKnife.bind(this);
        mHeaderBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra gives null, which setText shows as empty text.
        mText1.setText(getIntent().getStringExtra("text1"));
        mText2.setText(getIntent().getStringExtra("text2"));
        mText3.setText(getIntent().getStringExtra("text3"));
        mText4.setText(getIntent().getStringExtra("text4"));
        mText5.setText(getIntent().getStringExtra("text5"));
        mText6.setText(getIntent().getStringExtra("text6"));
        mText7.setText(getIntent().getStringExtra("text7"));
    }
}
