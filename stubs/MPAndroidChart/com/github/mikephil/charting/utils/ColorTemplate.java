// Stand-in for MPAndroidChart's ColorTemplate: turns the app's "#rrggbb" strings into colour ints.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    public static int rgb(String hex) {
        // Needs the leading "#" here, unlike MPAndroidChart, which strips it before parsing.
        return Color.parseColor(hex);
    }
}
