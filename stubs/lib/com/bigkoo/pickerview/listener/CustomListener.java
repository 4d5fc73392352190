// Stand-in for Android-PickerView's CustomListener (com.bigkoo.pickerview), written for this app.
// Called once, when the picker is built, with the root of the app's own picker layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
