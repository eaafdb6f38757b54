// Stands in for MPAndroidChart's PieEntry, which no registry here serves.
package com.github.mikephil.charting.data;

/**
 * One slice value, with an object the caller attaches to it.
 */
public class PieEntry {

    public float value;
    public Object data;

    public PieEntry(float value, Object data) {
        this.value = value;
        this.data = data;
    }

    public float getValue() {
        return value;
    }
}
