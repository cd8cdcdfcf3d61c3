/*
 * Groups a list of Habit entries under a name and a date, both stored as plain strings without
 * parsing or validation.
 */
package com.velnotra.data.entity;

import java.io.Serializable;
import java.util.List;

public class HabitPlan implements Serializable {
    private static final long serialVersionUID = -6007646868684978445L;

    private String date;
    /**
     * The setter stores the given list itself, so a caller that later changes that list also
     * changes the plan.
     */
    private List<Habit> habits;
    private String name;

    public String getDate() {
        return date;
    }

    public List<Habit> getHabits() {
        return habits;
    }

    public String getName() {
        return name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHabits(List<Habit> habits) {
        this.habits = habits;
    }

    public void setName(String name) {
        this.name = name;
    }
}
