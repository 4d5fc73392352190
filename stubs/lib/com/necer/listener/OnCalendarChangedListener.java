// Stand-in for NCalendar's OnCalendarChangedListener (com.necer.listener), written for this app.
package com.necer.listener;

import com.necer.entity.NDate;

public interface OnCalendarChangedListener {
    void onCalendarDateChanged(NDate date, boolean isClick);

    void onCalendarStateChanged(boolean isMonthState);
}
