// Stand-in for NCalendar's OnClickDisableDateListener (com.necer.listener), written for this app.
package com.necer.listener;

import com.necer.entity.NDate;

public interface OnClickDisableDateListener {
    void onClickDisableDate(NDate nDate);
}
