// Stand-in for the host's Professor entity.
package com.xel.schb.jp;

import java.io.Serializable;

public class Professor implements Serializable {
    private Integer id;
    private String name;

    public Professor(Integer id, String name) {
        this.id = id;
        this.name = name;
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
}
