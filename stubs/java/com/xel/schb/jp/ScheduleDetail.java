// Stand-in for the host's ScheduleDetail entity: the hours a schedule meets on some days.
package com.xel.schb.jp;

import com.xel.schb.Day;

import java.io.Serializable;
import java.util.Date;
import java.util.EnumSet;

public class ScheduleDetail implements Serializable {
    private EnumSet<Day> days = EnumSet.noneOf(Day.class);
    private Date beginning;
    private Date ending;

    /** The host keeps the schedule that the detail belongs to; nothing here reads it back. */
    public ScheduleDetail(Schedule schedule) {
    }

    public void addDay(Day day) {
        days.add(day);
    }

    public boolean contains(Day day) {
        return days.contains(day);
    }

    public Date getBeginning() {
        return beginning;
    }

    public void setBeginning(Date beginning) {
        this.beginning = beginning;
    }

    public Date getEnding() {
        return ending;
    }

    public void setEnding(Date ending) {
        this.ending = ending;
    }
}
