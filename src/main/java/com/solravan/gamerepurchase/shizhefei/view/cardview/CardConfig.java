package com.solravan.gamerepurchase.shizhefei.view.cardview;

/***
 * CardView配置
 */

public final class CardConfig {
    //默认展示3个item
    public static final int DEFAULT_SHOW_ITEM = 3;
    //叠层item间隔
    public static final int DEFAULT_TRANSLATE_Y = 14;
    //叠层item差距
    public static final float DEFAULT_SCALE = 0.1f;
    //item最大旋转角度
    public static final float DEFAULT_ROTATE_DEGREE = 15f;

    //无滑动
    public static final int SWIPING_NONE = 0x00000001;
    //向左滑动
    public static final int SWIPING_LEFT = 0x00000004;
    //向右滑动
    public static final int SWIPING_RIGHT = 0x00000008;

    //已经左滑完成
    public static final int SWIPED_LEFT = 0x00000001;
    //已经右滑完成
    public static final int SWIPED_RIGHT = 0x00000004;
}
