package com.solravan.gamerepurchase.utils.dialog;

import android.content.Context;

/**
 * Explains what 八字合婚 (the marriage match of two birth charts) is: a title, a paragraph and a close button.
 */
public class HehunshuomingDialog extends NoticeDialog {

    public HehunshuomingDialog(Context context) {
        super(context, "什么是八字合婚",
                "八字合婚是把男女双方的出生年、月、日、时分别排成八字，比较两人的五行喜忌、生肖属相和日柱的配合，分析双方性格是否互补、感情是否和睦，给出婚配指数和相处建议。测算结果仅供参考。");
    }
}
