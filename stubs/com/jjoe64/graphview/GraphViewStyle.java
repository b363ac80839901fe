// Stand-in for GraphView 3.x (com.jjoe64.graphview), which Maven Central does not serve: label and legend style.
package com.jjoe64.graphview;

public class GraphViewStyle {
    int horizontalLabelsColor = 0xff000000, verticalLabelsColor = 0xff000000;
    int numHorizontalLabels = 5;
    int legendWidth = 120;

    public void setHorizontalLabelsColor(int color) {
        horizontalLabelsColor = color;
    }

    public void setVerticalLabelsColor(int color) {
        verticalLabelsColor = color;
    }

    public void setNumHorizontalLabels(int count) {
        numHorizontalLabels = count;
    }

    public void setLegendWidth(int width) {
        legendWidth = width;
    }
}
