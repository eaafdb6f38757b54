// Stands in for MPAndroidChart's PieChart, which no registry here serves.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * A plain view that draws its data set as a pie: one solid arc per entry, in the entry's colour,
 * whose angle is the entry's share of the sum of all values. The first slice starts at the top
 * and slices follow clockwise. The other settings are kept but do not change the drawing.
 */
public class PieChart extends View {

    public PieData data;
    public Description description = new Description();
    public Legend legend = new Legend();
    public boolean drawCenterText = true;
    public boolean drawEntryLabels = true;
    public boolean drawHoleEnabled = true;
    public float holeRadius = 50f;
    public boolean rotationEnabled = true;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF pieBounds = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHoleEnabled = enabled;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /**
     * The slices are worked out from the data set on each draw, so a redraw is all that is needed.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /**
     * Draws the final chart at once; the durations are not used.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) {
            return;
        }
        PieDataSet dataSet = data.getDataSet();
        List<PieEntry> entries = dataSet.getValues();
        float sum = 0f;
        for (int i = 0; i < entries.size(); i++) {
            sum += entries.get(i).getValue();
        }
        if (sum <= 0f) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        pieBounds.set(left + (width - size) / 2f, top + (height - size) / 2f,
                left + (width + size) / 2f, top + (height + size) / 2f);

        float startAngle = -90f;
        slicePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweepAngle = entries.get(i).getValue() / sum * 360f;
            slicePaint.setColor(dataSet.getColor(i));
            canvas.drawArc(pieBounds, startAngle, sweepAngle, true, slicePaint);
            startAngle += sweepAngle;
        }
    }
}
