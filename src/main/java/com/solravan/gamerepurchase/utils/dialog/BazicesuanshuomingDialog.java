package com.solravan.gamerepurchase.utils.dialog;

import android.content.Context;

/**
 * Explains what 八字测算 (the birth-chart reading) is: a title, a paragraph and a close button.
 */
public class BazicesuanshuomingDialog extends NoticeDialog {

    public BazicesuanshuomingDialog(Context context) {
        super(context, "什么是八字测算",
                "八字测算是根据您出生的年、月、日、时，排出由天干和地支组成的四柱八字，再按五行的生克关系，分析您的性格特点、事业财运、感情婚姻和身体健康等方面的运势，并给出趋吉避凶的建议。测算结果仅供参考。");
    }
}
