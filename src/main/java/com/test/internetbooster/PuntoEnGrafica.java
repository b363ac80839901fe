package com.test.internetbooster;

import com.jjoe64.graphview.GraphViewDataInterface;

/**
 * Implementación de un punto para utilizar en las series de la gráfica
 */
class PuntoEnGrafica implements GraphViewDataInterface
{
    double x;
    double y;

    public PuntoEnGrafica(double x, double y)
    {
        this.x = x;
        this.y = y;
    }

    @Override
    public double getX()
    {
        return x;
    }

    @Override
    public double getY()
    {
        return y;
    }
}
