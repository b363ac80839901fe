// Stand-in for GraphView 3.x (com.jjoe64.graphview), which Maven Central does not serve: draws the title, labels,
// series and legend. No touch gestures.
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class GraphView extends View {
    public enum LegendAlign {
        TOP, MIDDLE, BOTTOM
    }

    private static final float BORDER = 20, SHAPE = 15;
    private final String title;
    private final GraphViewStyle style = new GraphViewStyle();
    private final List<GraphViewSeries> series = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Without setManualYAxisBounds this stub keeps the Y axis at 0 to 100, unlike GraphView 3.x,
     * which fits the Y bounds to the data.
     */
    private double minY = 0, maxY = 100, minX, rangeX;
    private float left, top, width, height;
    private boolean showLegend;
    private LegendAlign legendAlign = LegendAlign.MIDDLE;

    public GraphView(Context context, String title) {
        super(context);
        this.title = title;
    }

    public void setManualYAxisBounds(double max, double min) {
        maxY = max;
        minY = min;
    }

    public void setScrollable(boolean scrollable) {
    }

    public void setScalable(boolean scalable) {
    }

    public void setShowLegend(boolean showLegend) {
        this.showLegend = showLegend;
    }

    public void setLegendAlign(LegendAlign legendAlign) {
        this.legendAlign = legendAlign;
    }

    public GraphViewStyle getGraphViewStyle() {
        return style;
    }

    public void addSeries(GraphViewSeries serie) {
        series.add(serie);
    }

    public void redrawAll() {
        invalidate();
    }

    protected abstract void drawSeries(Canvas canvas, List<GraphViewDataInterface> values, Paint paint);

    protected float x(GraphViewDataInterface point) {
        return left + (float) ((point.getX() - minX) / rangeX) * width;
    }

    protected float y(GraphViewDataInterface point) {
        return top + height - (float) ((point.getY() - minY) / (maxY - minY)) * height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        left = 3 * BORDER;
        top = 2 * BORDER;
        width = getWidth() - left - BORDER;
        height = getHeight() - top - 2 * BORDER;
        paint.setTextSize(BORDER);
        paint.setColor(style.verticalLabelsColor);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(title, getWidth() / 2f, BORDER, paint);

        // the X range spans the points of all series
        minX = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        for (GraphViewSeries s : series) {
            for (GraphViewDataInterface p : s.getValues()) {
                minX = Math.min(minX, p.getX());
                maxX = Math.max(maxX, p.getX());
            }
        }
        if (minX > maxX) {
            minX = maxX = 0;
        }
        rangeX = Math.max(maxX - minX, 1);

        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= 4; i++) {
            canvas.drawText(String.valueOf(Math.round(minY + (maxY - minY) * i / 4)), left - 4, top + height * (4 - i) / 4, paint);
        }
        paint.setColor(style.horizontalLabelsColor);
        paint.setTextAlign(Paint.Align.CENTER);
        int n = Math.max(style.numHorizontalLabels, 2);
        for (int i = 0; i < n; i++) {
            canvas.drawText(String.valueOf(Math.round(minX + rangeX * i / (n - 1))), left + width * i / (n - 1), top + height + BORDER, paint);
        }

        paint.setStrokeWidth(3);
        for (GraphViewSeries s : series) {
            paint.setColor(s.getStyle().color);
            drawSeries(canvas, s.getValues(), paint);
        }
        paint.setStrokeWidth(0);

        if (showLegend) {
            // on the right; TOP, MIDDLE and BOTTOM place it at 0, 1/2 and all of the free height
            float legendHeight = (SHAPE + 5) * series.size() + 5;
            float lx = getWidth() - style.legendWidth - BORDER;
            float ly = top + (height - legendHeight) * legendAlign.ordinal() / 2;
            paint.setARGB(180, 100, 100, 100);
            canvas.drawRoundRect(new RectF(lx, ly, lx + style.legendWidth, ly + legendHeight), 8, 8, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            for (GraphViewSeries s : series) {
                ly += 5;
                paint.setColor(s.getStyle().color);
                canvas.drawRect(lx + 5, ly, lx + 5 + SHAPE, ly + SHAPE, paint);
                paint.setColor(0xffffffff);
                canvas.drawText(s.description, lx + 10 + SHAPE, ly + SHAPE, paint);
                ly += SHAPE;
            }
        }
    }
}
