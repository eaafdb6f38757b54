// Stands in for MPAndroidChart's ValueFormatter, which no registry here serves.
package com.github.mikephil.charting.formatter;

/**
 * Turns a slice value into the text shown for it.
 */
public abstract class ValueFormatter {

    public abstract String getFormattedValue(float value);
}
