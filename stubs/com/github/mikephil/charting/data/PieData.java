// Stands in for MPAndroidChart's PieData, which no registry here serves.
package com.github.mikephil.charting.data;

/**
 * The data a pie chart shows: one data set.
 */
public class PieData {

    public PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
