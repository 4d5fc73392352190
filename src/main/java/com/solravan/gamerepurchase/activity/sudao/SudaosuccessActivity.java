/*
 * Shows a confirmation screen with a fixed title and puts the intent's "tip" extra into mTip.
 */
package com.solravan.gamerepurchase.activity.sudao;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;

public class SudaosuccessActivity extends BaseActivity {
    @BindView(R.id.tip)
    TextView mTip;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sudaosuccess;
    }

    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("下单成功");
        // When the "tip" extra is absent, getStringExtra returns null and the TextView shows no
        // text.
        mTip.setText(getIntent().getStringExtra("tip"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds mTip after super.onCreate, and mTip stays null until this runs.
        ButterKnife.bind(this);
    }
}
