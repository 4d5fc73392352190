package com.solravan.gamerepurchase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView drawn without the extra font padding above and below the glyphs, so that big price
 * digits line up with the text next to them.
 */
public class TextviewNopadding extends TextView {

    public TextviewNopadding(Context context) {
        this(context, null);
    }

    public TextviewNopadding(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextviewNopadding(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIncludeFontPadding(false);
    }
}
