// Stand-in for MPAndroidChart's PieEntry: one slice's value and label, as the app builds them.
package com.github.mikephil.charting.data;

public class PieEntry {

    private float value;
    private String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
