// Stands in for MPAndroidChart's PieDataSet, which no registry here serves.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The slices of a pie chart with their colours and value text settings. It keeps the list it is
 * given, not a copy.
 */
public class PieDataSet {

    public List<PieEntry> values;
    public String label;
    public List<Integer> colors = new ArrayList<>();
    public int valueTextColor = Color.BLACK;
    public float valueTextSize = 17f;
    public float sliceSpace = 0f;
    public ValueFormatter valueFormatter;

    public PieDataSet(List<PieEntry> values, String label) {
        this.values = values;
        this.label = label;
        colors.add(Color.GRAY);
    }

    public List<PieEntry> getValues() {
        return values;
    }

    /**
     * Nothing is derived from the values here, so there is nothing to recompute.
     */
    public void notifyDataSetChanged() {
    }

    /**
     * Slice i takes colour i, starting again from the first when there are more slices.
     */
    public void setColors(int... colors) {
        this.colors.clear();
        for (int color : colors) {
            this.colors.add(color);
        }
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setSliceSpace(float space) {
        sliceSpace = space;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
