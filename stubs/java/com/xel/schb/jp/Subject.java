// Stand-in for the host's Subject entity.
package com.xel.schb.jp;

import java.io.Serializable;

public class Subject implements Serializable {
    private Integer id;
    private String name;
    private int semester;

    public Subject(Integer id, String name, int semester) {
        this.id = id;
        this.name = name;
        this.semester = semester;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getSemester() {
        return semester;
    }
}
