// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview), written for this app.
// A bottom dialog built in code: a bar with 取消 and 确定, and one WheelView of the items' texts.
// 确定 calls onOptionsSelect(selected index, 0, 0, the 确定 view) and closes the dialog.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final WheelView wheel;

    public OptionsPickerView(Context context, final OnOptionsSelectListener listener) {
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setGravity(Gravity.END);
        for (TextView tv : new TextView[]{cancel, submit}) {
            tv.setTextSize(16);
            tv.setTextColor(0xFF057DFF);
            tv.setPadding(pad, pad, pad, pad);
            bar.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wheel = new WheelView(context);
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && wheel.getItemsCount() > 0) {
                    listener.onOptionsSelect(wheel.getCurrentItem(), 0, 0, v);
                }
                dismiss();
            }
        });
    }

    /**
     * Takes a single list, unlike the library's setPicker, which can link up to three lists. With
     * one wheel, options2 and options3 are always 0 here.
     */
    public void setPicker(List<T> items) {
        List<String> labels = new ArrayList<String>();
        if (items != null) {
            for (T item : items) {
                // Every item is shown with String.valueOf here. The library shows
                // getPickerViewText() for IPickerViewData items.
                labels.add(String.valueOf(item));
            }
        }
        wheel.setItems(labels);
        wheel.setCurrentItem(0);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
