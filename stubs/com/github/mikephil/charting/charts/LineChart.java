// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (the library is not
// served here). A plain View that draws the lines of its LineData over the grid background, with
// the entries' icons, optional horizontal grid lines, the legend label and the description text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {

    private static final int GRID_LINES = 4;

    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint gridBackgroundPaint = new Paint();
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        gridBackgroundPaint.setStyle(Paint.Style.FILL);
        gridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.GRAY);
        gridPaint.setStrokeWidth(density);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.rgb(140, 234, 255));
        linePaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(10 * density);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundPaint.setColor(color);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pad = 8 * getResources().getDisplayMetrics().density;
        float textHeight = textPaint.getTextSize();
        float left = getPaddingLeft() + pad;
        float top = getPaddingTop() + pad;
        float right = getWidth() - getPaddingRight() - pad;
        float bottom = getHeight() - getPaddingBottom() - pad
                - (legend.isEnabled() || description.isEnabled() ? textHeight + pad : 0);
        if (right <= left || bottom <= top) {
            return;
        }
        canvas.drawRect(left, top, right, bottom, gridBackgroundPaint);

        boolean leftGrid = axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled();
        boolean rightGrid = axisRight.isEnabled() && axisRight.isDrawGridLinesEnabled();
        if (leftGrid || rightGrid) {
            for (int i = 0; i <= GRID_LINES; i++) {
                float y = top + (bottom - top) * i / GRID_LINES;
                canvas.drawLine(left, y, right, y, gridPaint);
            }
        }

        if (data == null) {
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        float spanX = maxX - minX == 0 ? 1 : maxX - minX;
        float spanY = maxY - minY == 0 ? 1 : maxY - minY;

        for (LineDataSet set : data.getDataSets()) {
            Path path = new Path();
            boolean first = true;
            for (Entry e : set.getEntries()) {
                float x = left + (e.getX() - minX) / spanX * (right - left);
                float y = bottom - (e.getY() - minY) / spanY * (bottom - top);
                if (first) {
                    path.moveTo(x, y);
                    first = false;
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, linePaint);
            for (Entry e : set.getEntries()) {
                Drawable icon = e.getIcon();
                if (icon == null) {
                    continue;
                }
                int x = (int) (left + (e.getX() - minX) / spanX * (right - left));
                int y = (int) (bottom - (e.getY() - minY) / spanY * (bottom - top));
                int half = (int) (textHeight / 2 + pad / 2);
                icon.setBounds(x - half, y - half, x + half, y + half);
                icon.draw(canvas);
            }
        }

        float textY = getHeight() - getPaddingBottom() - pad;
        if (legend.isEnabled() && !data.getDataSets().isEmpty() && data.getDataSets().get(0).getLabel() != null) {
            canvas.drawText(data.getDataSets().get(0).getLabel(), left, textY, textPaint);
        }
        if (description.isEnabled()) {
            String text = description.getText();
            canvas.drawText(text, right - textPaint.measureText(text), textY, textPaint);
        }
    }
}
