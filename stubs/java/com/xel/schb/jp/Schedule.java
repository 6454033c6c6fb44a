// Stand-in for the host's Schedule entity: a group's subject with its professor, place and hours.
package com.xel.schb.jp;

import com.xel.schb.Day;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Schedule implements Serializable {
    private String grupo;
    private Subject subject;
    private Professor professor;
    private String location;
    private List<ScheduleDetail> details = new ArrayList<ScheduleDetail>();

    public Schedule(String grupo, Subject subject, Professor professor) {
        this.grupo = grupo;
        this.subject = subject;
        this.professor = professor;
    }

    public String getGrupo() {
        return grupo;
    }

    public Subject getSubject() {
        return subject;
    }

    public Professor getProfessor() {
        return professor;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public List<ScheduleDetail> getDetails() {
        return details;
    }

    /** A schedule holds a day when one of its details does. */
    public boolean contains(Day day) {
        for (ScheduleDetail d : details) {
            if (d.contains(day)) {
                return true;
            }
        }
        return false;
    }
}
