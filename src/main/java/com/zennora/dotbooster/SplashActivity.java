package com.zennora.dotbooster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

/**
 * Clase Splash de que se invoca en el manifest con el fin de crear un pantalla de bienvenida al principio de la interacción de usuario
 */

public class SplashActivity extends Activity {

    //Variable de manejo de tiempo
    private int welcomeScreenDisplay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //Quita la barra de título de la ventana
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        //Tiempo a esperar que se muestra la pantalla de carga
        welcomeScreenDisplay = 4000;

        //Invoca el hilo de forma tal que se maneje el tiempo en que se despliega la pantalla de carga
        Thread welcomeThread = new Thread() {

            //Tiempo ya esperado antes de lanzar la actividad
            int wait = 0;

            @Override
            public void run() {
                try {
                    super.run();
                    //Espera mientras wait sea menor a welcomeScreenDisplay
                    while (wait < welcomeScreenDisplay) {
                        sleep(100);
                        wait += 100;
                    }
                } catch (Exception e) {
                    System.out.println("EXc=" + e);
                } finally {
                    /*En esta parte se lanza una nueva actividad cuando se despliegan los 4 segundos
                    que se estan mostrando la pantalla de carga*/
                    startActivity(new Intent(SplashActivity.this,
                            MainActivity.class)); //Lanza la actividad MainActivity
                    finish(); //Destruye la actividad anterior
                }
            }
        };

        welcomeThread.start();
    }
}
