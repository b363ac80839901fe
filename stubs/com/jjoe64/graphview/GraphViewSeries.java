// Stand-in for GraphView 3.x (com.jjoe64.graphview), which Maven Central does not serve: a named, coloured series.
package com.jjoe64.graphview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GraphViewSeries {
    public static class GraphViewSeriesStyle {
        public int color = 0xff0077cc;
    }

    final String description;
    private final GraphViewSeriesStyle style;
    private final List<GraphViewDataInterface> values;

    public GraphViewSeries(String description, GraphViewSeriesStyle style, GraphViewDataInterface[] values) {
        this.description = description;
        this.style = style != null ? style : new GraphViewSeriesStyle();
        this.values = new ArrayList<>(Arrays.asList(values));
    }

    public GraphViewSeriesStyle getStyle() {
        return style;
    }

    /** Adds the point and keeps at most maxDataCount newest points. */
    public void appendData(GraphViewDataInterface value, boolean scrollToEnd, int maxDataCount) {
        // scrollToEnd is ignored here; GraphView 3.x scrolls its view to the newest point.
        values.add(value);
        while (values.size() > maxDataCount) {
            values.remove(0);
        }
    }

    /** The points, oldest first (not in 3.x: for tests and the launcher). */
    public List<GraphViewDataInterface> getValues() {
        return values;
    }
}
