// Stand-in for the host's AbstractScheduleTreeTableModel: the root holds the subjects and each
// subject its schedules; a plug-in says what each column shows for either kind of node.
package com.xel.schb.swing;

import com.xel.schb.jp.Schedule;
import com.xel.schb.jp.Subject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jdesktop.swingx.treetable.AbstractTreeTableModel;

public abstract class AbstractScheduleTreeTableModel extends AbstractTreeTableModel {
    private Map<Subject, List<Schedule>> subjects = new LinkedHashMap<Subject, List<Schedule>>();

    protected AbstractScheduleTreeTableModel() {
        super(new Object());
    }

    protected abstract Object getValue(Subject subject, int column);

    protected abstract Object getValue(Schedule schedule, int column);

    /** The host hands the model a project's schedules through this. */
    public void setSchedules(List<Schedule> schedules) {
        subjects.clear();
        for (Schedule s : schedules) {
            subjects.computeIfAbsent(s.getSubject(), k -> new ArrayList<Schedule>()).add(s);
        }
        modelSupport.fireNewRoot();
    }

    private List<?> children(Object parent) {
        if (parent == getRoot()) {
            return new ArrayList<Subject>(subjects.keySet());
        }
        List<Schedule> list = subjects.get(parent);
        return list == null ? new ArrayList<Object>() : list;
    }

    public Object getValueAt(Object node, int column) {
        if (node instanceof Subject) {
            return getValue((Subject) node, column);
        }
        return node instanceof Schedule ? getValue((Schedule) node, column) : null;
    }

    public Object getChild(Object parent, int index) {
        return children(parent).get(index);
    }

    public int getChildCount(Object parent) {
        return children(parent).size();
    }

    public int getIndexOfChild(Object parent, Object child) {
        return children(parent).indexOf(child);
    }
}
