/*
 * Drives the app through Robolectric the way the launcher would. It resolves the launch intent,
 * sets up that activity and lets its delayed start run. It then builds MainActivity from the
 * intent the first screen started and prints the newest download and upload points over ten 700 ms
 * ticks. Output only goes to the console, and nothing is asserted.
 */
package com.zennora.dotbooster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Arranca la app en Robolectric como el lanzador (no es una prueba): mvn -q test -Dtest=Arranque
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque
{
    @Test
    public void arranca() throws Exception
    {
        // Sends android.util.Log output to standard output, so the app's own log lines appear
        // between the printed ones.
        ShadowLog.stream = System.out;
        Intent lanzador = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zennora.dotbooster");
        Activity splash = Robolectric.buildActivity(Class.forName(lanzador.getComponent().getClassName()).asSubclass(Activity.class), lanzador).setup().get();
        System.out.println("En pantalla: " + splash.getLocalClassName());
        // A real sleep followed by idling the paused main looper; 4.5 s is past the delay
        // SplashActivityTest pins between 3 and 4.5 s, so the posted start of the next screen runs
        // here.
        Thread.sleep(4500);
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity pops the intent the first screen fired, so MainActivity is built
        // with the same intent and extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        System.out.println("Splash terminada: " + splash.isFinishing() + "; en pantalla: " + main.getLocalClassName());
        for (int i = 0; i < 10; i++)
        {
            Thread.sleep(700);
            shadowOf(Looper.getMainLooper()).idle();
            int n = main.serieDeDatosVelocidadDescarga.getValues().size();
            // n - 1 is the newest point, since the series keeps points oldest first.
            System.out.println("Gráfica, " + n + " puntos por serie; descarga " + main.serieDeDatosVelocidadDescarga.getValues().get(n - 1).getY()
                    + ", subida " + main.serieDeDatosVelocidadSubida.getValues().get(n - 1).getY());
        }
    }
}
