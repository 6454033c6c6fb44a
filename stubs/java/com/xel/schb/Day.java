// Stand-in for the host's Day: the days a class can meet.
package com.xel.schb;

public enum Day {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY;

    /** 0 is Monday, 5 is Saturday. */
    public static Day valueOf(int index) {
        return values()[index];
    }
}
