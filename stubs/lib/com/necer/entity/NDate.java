// Stand-in for NCalendar's NDate (com.necer.entity), written for this app: a calendar day.
package com.necer.entity;

import org.joda.time.LocalDate;

public class NDate {
    public LocalDate localDate;

    public NDate() {
    }

    public NDate(LocalDate localDate) {
        this.localDate = localDate;
    }

    @Override
    public String toString() {
        return String.valueOf(localDate);
    }
}
