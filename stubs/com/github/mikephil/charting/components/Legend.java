// Stands in for MPAndroidChart's Legend, which no registry here serves.
package com.github.mikephil.charting.components;

/**
 * Whether a chart shows its legend.
 */
public class Legend {

    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
