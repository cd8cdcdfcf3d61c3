package com.velnotra.view;

/**
 * Callbacks of a WheelPicker
 */
public interface OnWheelSelectListener {

    /**
     * the wheel has settled on the item at index
     */
    void onEndSelect(int index, String text);

    /**
     * the item at index is under the center line while the wheel turns
     */
    void onSelecting(int index, String text);
}
