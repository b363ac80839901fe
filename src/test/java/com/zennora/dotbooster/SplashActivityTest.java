/*
 * Checks that the launch intent resolves to SplashActivity, which hides its title bar. It also
 * checks that the splash starts MainActivity and finishes between 3 and 4.5 seconds after setup,
 * using real sleeps and then idling the paused main looper.
 */
package com.zennora.dotbooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest
{
    @Test
    public void elLanzadorAbreLaSplashYTrasCuatroSegundosPasaAMain() throws Exception
    {
        Intent lanzador = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zennora.dotbooster");
        assertEquals(SplashActivity.class.getName(), lanzador.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, lanzador).setup().get();
        assertTrue(splash.getWindow().hasFeature(Window.FEATURE_NO_TITLE));

        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idle();
        // At 3 s nothing has been started or finished yet, so the delay is longer than 3 s.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // By 4.5 s in total the start of MainActivity has been queued and the splash has finished
        // itself.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
