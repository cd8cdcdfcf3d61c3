// Stand-in for the Baidu location SDK's LocationClientOption.
package com.baidu.location;

public final class LocationClientOption {
    int scanSpan;
    boolean needAddress;
    boolean openGps;

    public enum LocationMode {
        Hight_Accuracy
    }

    /** The stand-in's position is exact in every mode. */
    public void setLocationMode(LocationMode mode) {
    }

    /** The stand-in's position is given in bd09ll, the type asked for. */
    public void setCoorType(String coorType) {
    }

    /** Milliseconds between fixes while started; below 1000 one fix per start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
