/*
 * Shows four plan types. Tapping any one opens NewjihuadetailsActivity with that type's label
 * passed as the "type" extra.
 */
package com.solravan.gamerepurchase.activity;

import android.content.Intent;
import android.view.View;

import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;

public class NewjihuaActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newjihua;
    }

    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("新建计划");
        // ids and types are matched by index, so the two arrays must keep the same length and
        // order; for example, the third view sends the third label.
        int[] ids = {R.id.llMaimaimai, R.id.llQuyuanfang, R.id.llGandashi, R.id.llXiangweilai};
        String[] types = {"买买买", "去远方", "干大事", "享未来"};
        for (int i = 0; i < ids.length; i++) {
            // Copied into a final local so each listener keeps its own label rather than reading
            // the loop counter.
            final String type = types[i];
            findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(NewjihuaActivity.this, NewjihuadetailsActivity.class);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            });
        }
    }
}
