// Stand-in for GraphView 3.x (com.jjoe64.graphview), which Maven Central does not serve: a point of a series.
package com.jjoe64.graphview;

public interface GraphViewDataInterface {
    double getX();

    double getY();
}
