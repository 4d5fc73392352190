package com.solravan.gamerepurchase.utils.dialog;

import android.content.Context;

/**
 * The notice shown when a home page opens: a title, a short welcome text and a close button.
 */
public class DabaiindexDialog extends NoticeDialog {

    public DabaiindexDialog(Context context) {
        super(context, "温馨提示",
                "欢迎来到本应用！这里汇集了精选的产品与服务，点击感兴趣的内容即可查看详情。请理性消费，谨防诈骗，不要向任何人透露您的验证码。");
    }
}
