/*
 * Reuses the add-address form to edit or delete an existing address, prefilling the fields from
 * the intent extras and showing the delete button.
 */
package com.solravan.gamerepurchase.activity.dabai;

import android.view.View;

import com.solravan.gamerepurchase.utils.Urls;
import com.lzy.okgo.OkGo;

/**
 * 编辑或删除一个收货地址（extra name、phone、shi、address、id）
 */
public class ModifydizhiActivity extends AddaddressActivity {

    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("编辑地址");
        // Setting id makes the parent's save post to the edit endpoint with this id.
        id = getIntent().getStringExtra("id");
        name.setText(getIntent().getStringExtra("name"));
        phone.setText(getIntent().getStringExtra("phone"));
        dizhi.setText(getIntent().getStringExtra("shi"));
        xiangxidizhi.setText(getIntent().getStringExtra("address"));
        delete.setVisibility(View.VISIBLE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete goes through the same send, so it carries the id and user id and closes
                // on a "200" code just like a save.
                send(OkGo.<String>post(Urls.DABAIDELETEADDRESS));
            }
        });
    }
}
