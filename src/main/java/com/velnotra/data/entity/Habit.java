/*
 * Holds one named habit and whether it is finished; the flag can be changed later through
 * setFinish.
 */
package com.velnotra.data.entity;

import java.io.Serializable;

public class Habit implements Serializable {
    private String name;
    /**
     * Follows the boolean accessor style: it is read with isFinish and written with setFinish.
     */
    private boolean isFinish;

    public Habit() {
    }

    public Habit(String name, boolean isFinish) {
        this.name = name;
        this.isFinish = isFinish;
    }

    public String getName() {
        return name;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public void setName(String name) {
        this.name = name;
    }
}
