/*
 * Feeds the schedule tree table: subject rows show name and semester, and schedule rows show
 * professor, group and one time range per weekday.
 */
package org.lorvatix.schb.ipn;

import com.xel.schb.Day;
import com.xel.schb.jp.Schedule;
import com.xel.schb.jp.ScheduleDetail;
import com.xel.schb.jp.Subject;
import com.xel.schb.swing.AbstractScheduleTreeTableModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class IPNScheduleModel extends AbstractScheduleTreeTableModel {
    private DateFormat format = new SimpleDateFormat("k:mm");

    @Override
    protected Object getValue(Subject subject, int column) {
        switch (column) {
            case 0:
                return subject.getName();
            case 1:
                return subject.getSemester();
            default:
                return null;
        }
    }

    /**
     * Columns 2 to 7 map to Day.valueOf(0) through Day.valueOf(5), the same numbering Importer
     * uses, so column 2 is Monday; the first detail containing that day gives a cell such as
     * 7:00-8:30, and a day with no class yields null.
     */
    @Override
    protected Object getValue(Schedule s, int column) {
        switch (column) {
            case 0:
                return s.getProfessor().getName();
            case 1:
                return s.getGrupo();
            default: {
                Day d = Day.valueOf(column - 2);
                if (s.contains(d)) {
                    for (ScheduleDetail sd : s.getDetails()) {
                        if (sd.contains(d)) {
                            return format.format(sd.getBeginning()) + "-" + format.format(sd.getEnding());
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public int getColumnCount() {
        // Two fixed columns plus six days.
        return 8;
    }
}
