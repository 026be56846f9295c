// Stand-in for MPAndroidChart's Description: the app only switches it off, so nothing of it is drawn.
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
