// Stand-in for MPAndroidChart's PieData: holds the one data set that PieChart draws.
package com.github.mikephil.charting.data;

public class PieData {

    private PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
