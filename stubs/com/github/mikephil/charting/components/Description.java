// Stands in for MPAndroidChart's Description, which no registry here serves.
package com.github.mikephil.charting.components;

/**
 * The description text of a chart and its size.
 */
public class Description {

    public String text = "";
    public float textSize = 8f;

    public void setText(String text) {
        this.text = text;
    }

    public void setTextSize(float size) {
        textSize = size;
    }
}
