// Stand-in for GraphView 3.x (com.jjoe64.graphview), which Maven Central does not serve: draws each series as a line.
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;

public class LineGraphView extends GraphView {
    public LineGraphView(Context context, String title) {
        super(context, title);
    }

    @Override
    protected void drawSeries(Canvas canvas, List<GraphViewDataInterface> values, Paint paint) {
        for (int i = 1; i < values.size(); i++) {
            canvas.drawLine(x(values.get(i - 1)), y(values.get(i - 1)), x(values.get(i)), y(values.get(i)), paint);
        }
    }
}
