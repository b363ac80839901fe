package com.zennora.dotbooster;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GraphViewDataInterface;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.LineGraphView;

import java.util.Random;

public class MainActivity extends AppCompatActivity
{
    //Publicidad
    private AdView adView;
    InterstitialAd interstitial;

    boolean modoTurboActivo = false; //Define el estado del modo turbo
    int progresoDialogo = 0;         // Progreso de los dialogos que simulan la activación de los modos turbo y normal

    int valorXactual = 0; //Valor x actual en la gráfica

    //Velocidades máximas y mínimas tanto de subida como de descarga tanto normales como turbo
    int VALOR_MIN_DESCARGA_NORMAL = 61, VALOR_MAX_DESCARGA_NORMAL = 84;
    int VALOR_MIN_DESCARGA_TURBO = 96, VALOR_MAX_DESCARGA_TURBO = 135;
    int VALOR_MIN_SUBIDA_NORMAL = 14, VALOR_MAX_SUBIDA_NORMAL = 32;
    int VALOR_MIN_SUBIDA_TURBO = 33, VALOR_MAX_SUBIDA_TURBO = 66;

    boolean debug = false; // Bandera de debugueo

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Log.d("FUCK", "--->MAIN CREADO");

        //Invoca la clase RateMyApp y su metodo app_launched
        new RateMyApp(this).app_launched();

        //Inicializa el adView del id
        adView = findViewById(R.id.adView);
        //Carga el banner de AdMob
        adView.loadAd(new AdRequest.Builder().build());

        //Se asigna un nombre a la unidad de anuncio
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        //Publicidad
        interstitial.loadAd(new AdRequest.Builder().build());
        //Llamada a la publicidad interstitial
        interstitial.setAdListener(
                new AdListener()
                {
                    //Muestra el anuncio en cuanto se ha cargado
                    @Override
                    public void onAdLoaded()
                    {
                        displayInterstitial();
                        super.onAdLoaded();
                    }
                }
        );

        //Creamos las series y le asignamos colores a la gráfica
        serieDeDatosVelocidadDescarga = new GraphViewSeries(getResources().getString(R.string.descarga), null, new GraphViewDataInterface[0]);
        serieDeDatosVelocidadDescarga.getStyle().color = Color.rgb(77, 144, 254); //color A
        serieDeDatosVelocidadSubida = new GraphViewSeries(getResources().getString(R.string.subida), null, new GraphViewDataInterface[0]);
        serieDeDatosVelocidadSubida.getStyle().color = Color.rgb(239, 72, 54); //color B

        //Hace referencia al aspecto de la gráfica
        graphViewImpl = new LineGraphView(this, getResources().getString(R.string.velocidad));
        //Definimos los limites del eje y, debe ser mayor que abajo mayor que arriba
        graphViewImpl.setManualYAxisBounds(140, 0);

        //Debe deslizar y escalar
        graphViewImpl.setScrollable(true);
        graphViewImpl.setScalable(true);
        graphViewImpl.setShowLegend(true);
        //Ubica la legenda de la gráfica
        graphViewImpl.setLegendAlign(GraphView.LegendAlign.BOTTOM);
        //Asigna el ancho de la legenda
        graphViewImpl.getGraphViewStyle().setLegendWidth(250);

        graphViewImpl.getGraphViewStyle().setHorizontalLabelsColor(Color.BLACK); //color negro
        graphViewImpl.getGraphViewStyle().setVerticalLabelsColor(Color.BLACK); //color negro

        //Numero de etiquetas en el eje de las x
        graphViewImpl.getGraphViewStyle().setNumHorizontalLabels(6);

        //Series de datos para la grafica
        graphViewImpl.addSeries(serieDeDatosVelocidadDescarga);
        graphViewImpl.addSeries(serieDeDatosVelocidadSubida);
        //Ubica la grafica en el layout
        LinearLayout layout = findViewById(R.id.graph1);
        layout.addView(graphViewImpl);


        //Invoca a la clase que dibuja la gráfica de forma asíncrona
        tarea = new TareaDibujaGrafica();
        //Ejecuta la tarea que dibuja la gráfica
        tarea.execute();

        //En esta parte asignamos el boton que activa el modo turbo y cambiamos el mensaje
        ToggleButton botonModoTurbo = findViewById(R.id.toggleButton1);
        botonModoTurbo.setOnClickListener(
                new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        //Una vez que se levanta el boton modo turbo se invoca un progressbar con el mensaje de carga
                        dialogoTrabajando = new ProgressDialog(MainActivity.this);
                        dialogoTrabajando.setCancelable(false);
                        dialogoTrabajando.setTitle(getResources().getString(R.string.espere));

                        if (modoTurboActivo)
                        {
                            dialogoTrabajando.setMessage(getResources().getString(R.string.revirtiendo));
                        }
                        else
                        {
                            dialogoTrabajando.setMessage(getResources().getString(R.string.analizando));
                        }
                        //Se muestra el mensaje
                        dialogoTrabajando.show();
                    }
                });

    }

    //Asignan las clases o invocan los metodos de AdMob
    @Override
    protected void onResume()
    {
        Log.d("FUCK", "---> RESUME INTERNET");
        adView.resume();
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        Log.d("FUCK", "---> PAUSA INTERNET");
        adView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        Log.d("FUCK", "---> DESTROY INTERNET");
        adView.destroy();
        tarea.cancel(false);
        super.onDestroy();
    }

    //Metodo para la publicidad de AdMob
    public void displayInterstitial()
    {
        if (interstitial.isLoaded())
        {
            interstitial.show();
        }
    }

    //Muestra el anuncio al pulsar atrás
    @Override
    public void onBackPressed()
    {
        displayInterstitial();
        super.onBackPressed();
    }

    //Clase que dibuja la gráfica de forma asíncrona
    private class TareaDibujaGrafica extends AsyncTask<Object, Object, Object>
    {
        @Override
        protected Object doInBackground(Object... params)
        {
            final Random generator = new Random();

            //Ciclo principal que dibuja la gráfica
            while (!isCancelled())
            {
                //Ejecuta el método run en el hilo de la interfaz de la actividad
                runOnUiThread(
                        new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                //Si esta en modo turbo se muestran valores turbo
                                if (modoTurboActivo)
                                {
                                    //Valores aleatorios
                                    int cantAsumar = generator.nextInt(VALOR_MAX_SUBIDA_TURBO - VALOR_MIN_SUBIDA_TURBO);
                                    //Agrega los valores a la serie de datos valorXactual y cantAsumar
                                    serieDeDatosVelocidadSubida.appendData(new PuntoEnGrafica(valorXactual++, VALOR_MIN_SUBIDA_TURBO + cantAsumar), false, 20);

                                    //Lo mismo de arriba pero con velocidades de descarga
                                    cantAsumar = generator.nextInt(VALOR_MAX_DESCARGA_TURBO - VALOR_MIN_DESCARGA_TURBO);
                                    serieDeDatosVelocidadDescarga.appendData(new PuntoEnGrafica(valorXactual++, VALOR_MIN_DESCARGA_TURBO + cantAsumar), false, 20);
                                }
                                else//Valores de velocidades normales
                                {
                                    //Utiliza valores aleatorios para simular la velocidad de subida y bajada
                                    int cantAsumar = generator.nextInt(VALOR_MAX_SUBIDA_NORMAL - VALOR_MIN_SUBIDA_NORMAL);
                                    //Agrega los patrones aleatorios a la serie de datos tomando en cuenta valorxActual y cantAsumar
                                    serieDeDatosVelocidadSubida.appendData(new PuntoEnGrafica(valorXactual++, VALOR_MIN_SUBIDA_NORMAL + cantAsumar), false, 20);

                                    //La misma operacion pero con patrón de descarga
                                    cantAsumar = generator.nextInt(VALOR_MAX_DESCARGA_NORMAL - VALOR_MIN_DESCARGA_NORMAL);
                                    serieDeDatosVelocidadDescarga.appendData(new PuntoEnGrafica(valorXactual++, VALOR_MIN_DESCARGA_NORMAL + cantAsumar), false, 20);
                                }

                                //redibujan todas las series de datos de la gráfica
                                graphViewImpl.redrawAll();

                                //Si el cuadro de dialogo esta vivo
                                if (dialogoTrabajando != null && dialogoTrabajando.isShowing())
                                {
                                    //Avanza el progreso del diálogo
                                    progresoDialogo += 5;

                                    //Si se activo el modo turbo
                                    if (modoTurboActivo)
                                    {
                                        //Cuando termina se vuelve al modo normal
                                        if (progresoDialogo == 75)
                                        {
                                            dialogoTrabajando.dismiss();
                                            Toast.makeText(MainActivity.this, getResources().getString(R.string.modo_turbo_desactivado), Toast.LENGTH_SHORT).show();
                                            progresoDialogo = 0;
                                            modoTurboActivo = false;
                                        }
                                    } //End If
                                    else // Si se quiere activar el modo turbo
                                    {
                                        //Mensaje cuando se activa el modo turbo
                                        if (progresoDialogo == 25)
                                        {
                                            dialogoTrabajando.setMessage(getResources().getString(R.string.wifi));
                                        }
                                        else if (progresoDialogo == 50)
                                        {
                                            dialogoTrabajando.setMessage(getResources().getString(R.string.dns));
                                        }
                                        else if (progresoDialogo == 75)
                                        {
                                            dialogoTrabajando.setMessage(getResources().getString(R.string.ttl));
                                        }
                                        else if (progresoDialogo == 100)
                                        {
                                            dialogoTrabajando.setMessage(getResources().getString(R.string.tresg));
                                        }
                                        else if (progresoDialogo == 125)
                                        {
                                            dialogoTrabajando.dismiss();
                                            Toast.makeText(MainActivity.this, getResources().getString(R.string.modo_turbo_activado), Toast.LENGTH_SHORT).show();
                                            progresoDialogo = 0;
                                            modoTurboActivo = true;
                                        }
                                    }
                                }
                            }
                        }
                );

                //Duerme 700ms para configurar el desface en la gráfica
                try
                {
                    Thread.sleep(700);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

            }
            return null;
        }
    }

    // Gráfica principal
    GraphView graphViewImpl; // Se declara el aproach/acercamiento de la gráfica
    GraphViewSeries serieDeDatosVelocidadDescarga; // Serie de datos pata la referencia de la velocidad de descarga
    GraphViewSeries serieDeDatosVelocidadSubida;
    ProgressDialog dialogoTrabajando;
    TareaDibujaGrafica tarea;

    //Punto para utilizar en las series de la gráfica
    private class PuntoEnGrafica implements GraphViewDataInterface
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
}
