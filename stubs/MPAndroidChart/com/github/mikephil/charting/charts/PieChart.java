// Stand-in for MPAndroidChart's PieChart: a View that draws the pie with the members the app calls
// (slices in proportion, data set colours, hole, centre text, each slice's value and label).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {

    private PieData data;
    /**
     * Kept only so the app can switch it off. This stub never draws a description, unlike
     * MPAndroidChart, which draws its description text in a corner unless it is disabled.
     */
    private Description description = new Description();
    private boolean usePercentValues;
    private float dragDecelerationFrictionCoef = 0.9f; // no touch rotation here, kept only
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private String centerText = "";
    private float entryLabelTextSize = 13f;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setCenterText(String text) {
        centerText = text;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    // No animation here: the pie is drawn at once.
    public void animateY(int durationMillis, Easing.EasingOption option) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        PieDataSet dataSet = data.getDataSet();
        List<PieEntry> entries = dataSet.getEntries();
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy);
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float total = 0;
        for (PieEntry entry : entries) total += entry.getValue();

        // Slices clockwise from the top, one colour each in turn.
        float angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getValue() / total * 360f;
            paint.setColor(dataSet.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }

        if (drawHole) {
            paint.setColor(holeColor);
            paint.setAlpha(100);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }

        // Value, then label below it, in the middle of each slice's ring.
        paint.setTextAlign(Paint.Align.CENTER);
        float textRadius = drawHole ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.6f;
        angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = entry.getValue() / total * 360f;
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = cx + textRadius * (float) Math.cos(middle);
            float y = cy + textRadius * (float) Math.sin(middle);
            float value = usePercentValues ? entry.getValue() / total * 100f : entry.getValue();
            paint.setColor(dataSet.getValueTextColor());
            paint.setTextSize(dataSet.getValueTextSize() * density);
            canvas.drawText(dataSet.getValueFormatter().getFormattedValue(value), x, y, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(entryLabelTextSize * density);
            canvas.drawText(entry.getLabel(), x, y + paint.getTextSize(), paint);
            angle += sweep;
        }

        paint.setColor(Color.BLACK);
        paint.setTextSize(12f * density);
        canvas.drawText(centerText, cx, cy + paint.getTextSize() / 3f, paint);
    }
}
