/*
 * Holds one sex-specific distribution from Disease.parseDetail: three parallel string series split
 * on spaces, plus the values that parser gets from CommonUtil.maxOf for the two plane series.
 */
package com.velnotra.client.model;

import java.io.Serializable;

public class DiseaseDistribution implements Serializable {
    private int sex;
    private String[] planeX;
    private String[] planeY;
    /**
     * Both floats stay 0 if parseDetail never sets them, and nothing here recomputes them when
     * planeX or planeY is replaced.
     */
    private float planeXAverage;
    private float planeYAverage;
    private String[] plotAges;

    public int getSex() {
        return sex;
    }

    public float getPlaneXAverage(){
        return planeXAverage;
    }

    public float getPlaneYAverage(){
        return planeYAverage;
    }

    public void setPlaneXAverage(float average){
        this.planeXAverage = average;
    }

    public void setPlaneYAverage(float average){
        this.planeYAverage = average;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setPlaneX(String[] planeX) {
        this.planeX = planeX;
    }

    public void setPlaneY(String[] planeY) {
        this.planeY = planeY;
    }

    public void setPlotAges(String[] plotAges) {
        this.plotAges = plotAges;
    }

    public String[] getPlaneX() {
        return planeX;
    }

    public String[] getPlaneY() {
        return planeY;
    }

    public String[] getPlotAges() {
        return plotAges;
    }
}
