/*
 * Robolectric tests of MainActivity. They check that the graph keeps adding download and upload
 * points in the normal ranges and stops after destroy. They check that the turbo button runs a
 * progress dialog through fixed messages and moves the ranges, that the interstitial shows on load
 * and on Back, and that RateMyApp's dialog opens the store or stops asking. The helpers keep the
 * test thread in step with the graph's background task by sleeping and then idling the main
 * looper. They also watch valorXactual, which the activity advances as it ticks.
 */
package com.zennora.dotbooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.jjoe64.graphview.GraphViewDataInterface;
import com.jjoe64.graphview.GraphViewSeries;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * Runs before every test, so each test gets a fresh pool.
     */
    @Before
    public void cadaGraficaConSuHilo()
    {
        //La tarea de la gráfica solo termina al destruir la pantalla: cada MainActivity necesita su propio hilo
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
    }

    private static void corre()
    {
        // Runs every task already due on the paused main looper, such as graph updates posted from
        // the background task or the onAdLoaded the interstitial stub posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    //Espera un tick de la gráfica (700 ms) y corre lo que publicó
    private static void esperaTick(MainActivity main) throws InterruptedException
    {
        int x = main.valorXactual;
        // Polls every 50 ms, at most 40 times (about 2 s), until valorXactual moves; if it never
        // moves the loop just ends without failing, which the destroy check relies on.
        for (int i = 0; i < 40 && main.valorXactual == x; i++)
        {
            Thread.sleep(50);
            corre();
        }
    }

    //Los puntos de la serie desde el indice dado están en el rango
    private static void assertEnRango(GraphViewSeries serie, int desde, int min, int max)
    {
        List<GraphViewDataInterface> puntos = serie.getValues();
        // Requiring more points than desde makes an empty or short series fail instead of passing
        // with nothing checked.
        assertTrue(puntos.size() > desde);
        for (GraphViewDataInterface punto : puntos.subList(desde, puntos.size()))
        {
            assertTrue(punto.getY() >= min && punto.getY() <= max);
        }
    }

    @Test
    public void laGraficaRecibeVelocidadesNormales() throws Exception
    {
        ActivityController<MainActivity> controlador = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controlador.get();
        // Two ticks give the task time to append points; checking from index 0 also covers any
        // points the series started with.
        esperaTick(main);
        esperaTick(main);
        assertEnRango(main.serieDeDatosVelocidadDescarga, 0, main.VALOR_MIN_DESCARGA_NORMAL, main.VALOR_MAX_DESCARGA_NORMAL);
        assertEnRango(main.serieDeDatosVelocidadSubida, 0, main.VALOR_MIN_SUBIDA_NORMAL, main.VALOR_MAX_SUBIDA_NORMAL);
        //Al destruir la pantalla la gráfica deja de avanzar
        controlador.pause().stop().destroy();
        // After destroy a full 2 s poll must leave valorXactual unchanged.
        int x = main.valorXactual;
        esperaTick(main);
        assertEquals(x, main.valorXactual);
    }

    //Pulsa el botón turbo y sigue el diálogo, tick a tick, hasta que se cierra; devuelve sus mensajes
    private static List<String> pulsaTurbo(MainActivity main, int ticks) throws Exception
    {
        main.findViewById(R.id.toggleButton1).performClick();
        ProgressDialog dialogo = main.dialogoTrabajando;
        // Not cancelable, so Back cannot cut the sequence short.
        assertFalse(shadowOf(dialogo).isCancelable());
        assertEquals(main.getString(R.string.espere), shadowOf(dialogo).getTitle());
        List<String> mensajes = new ArrayList<>();
        int x = main.valorXactual;
        // Each message is recorded once, in the order it first appears, so the caller's list
        // equality checks both order and no repeats.
        while (dialogo.isShowing())
        {
            String mensaje = shadowOf(dialogo).getMessage().toString();
            if (!mensajes.contains(mensaje))
            {
                mensajes.add(mensaje);
            }
            esperaTick(main);
        }
        // Integer division, so 25 ticks accepts valorXactual growing by 50 or 51 while the dialog
        // was open.
        assertEquals(ticks, (main.valorXactual - x) / 2);
        // One more tick, so a point produced after the dialog closed is in the series before
        // callers check the ranges.
        esperaTick(main);
        return mensajes;
    }

    @Test
    public void elModoTurboSeActivaYSeDesactiva() throws Exception
    {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Arrays.asList(main.getString(R.string.analizando), main.getString(R.string.wifi), main.getString(R.string.dns),
                main.getString(R.string.ttl), main.getString(R.string.tresg)), pulsaTurbo(main, 25));
        assertEquals(main.getString(R.string.modo_turbo_activado), ShadowToast.getTextOfLatestToast());
        // Once a series holds its 20-point cap, checked below, index 19 is its newest point, so
        // only the latest point must be in the turbo range.
        assertEnRango(main.serieDeDatosVelocidadDescarga, 19, main.VALOR_MIN_DESCARGA_TURBO, main.VALOR_MAX_DESCARGA_TURBO);
        assertEnRango(main.serieDeDatosVelocidadSubida, 19, main.VALOR_MIN_SUBIDA_TURBO, main.VALOR_MAX_SUBIDA_TURBO);

        // Turning turbo off takes 15 ticks and shows a single message.
        assertEquals(Arrays.asList(main.getString(R.string.revirtiendo)), pulsaTurbo(main, 15));
        assertEquals(main.getString(R.string.modo_turbo_desactivado), ShadowToast.getTextOfLatestToast());
        //Solo se guardan los últimos 20 puntos de cada serie
        assertEquals(20, main.serieDeDatosVelocidadDescarga.getValues().size());
        assertEnRango(main.serieDeDatosVelocidadDescarga, 19, main.VALOR_MIN_DESCARGA_NORMAL, main.VALOR_MAX_DESCARGA_NORMAL);
        assertEnRango(main.serieDeDatosVelocidadSubida, 19, main.VALOR_MIN_SUBIDA_NORMAL, main.VALOR_MAX_SUBIDA_NORMAL);
    }

    @Test
    public void elInterstitialSeMuestraAlCargarYAlVolver()
    {
        ActivityController<MainActivity> controlador = Robolectric.buildActivity(MainActivity.class).setup();
        // Delivers the onAdLoaded that the stub posted from loadAd; the activity's listener
        // showing the ad is what leaves isLoaded false.
        corre();
        MainActivity main = controlador.get();
        //Se mostró en cuanto se cargó
        assertFalse(main.interstitial.isLoaded());

        // Loads again so that Back finds a ready ad; the stub's show clears isLoaded, and Back
        // also finishes the activity.
        main.interstitial.loadAd(new AdRequest.Builder().build());
        main.onBackPressed();
        assertFalse(main.interstitial.isLoaded());
        assertTrue(main.isFinishing());
        //El banner sigue la pausa y la destrucción de la pantalla
        controlador.pause().stop().destroy();
    }

    //Lanza la pantalla principal con los días y lanzamientos ya pasados y devuelve el diálogo de calificar
    private static AlertDialog pideCalificar()
    {
        // Six stored launches plus the one counted by setup make seven, RateMyApp's threshold. A
        // first-launch time of 1 ms is nonzero, so it is kept rather than replaced by now, and it
        // is far more than three days ago. commit writes synchronously before the activity reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("califica_app", Context.MODE_PRIVATE).edit()
                .putLong("fecha_primer_lanzamiento", 1).putLong("lanzamientos", 6).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void calificarAbreLaTiendaTrasLosDiasYLanzamientos()
    {
        Robolectric.buildActivity(MainActivity.class).setup();
        // A fresh launch counts one and stamps the first launch as now, so neither threshold is
        // met.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        pideCalificar().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        corre();
        assertEquals("market://details?id=com.zennora.dotbooster",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void noGraciasYaNoVuelveAPedir()
    {
        // The negative button sets no_mostrar_mas. The next launch would otherwise ask again, with
        // eight launches and the old date, and reset clears the recorded dialog so null proves
        // none was shown.
        pideCalificar().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        corre();
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
