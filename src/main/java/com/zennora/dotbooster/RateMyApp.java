package com.zennora.dotbooster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Pide al usuario que califique la app una vez que han pasado unos días y unos lanzamientos
 */
public class RateMyApp
{
    //Días y lanzamientos que deben pasar antes de pedir la calificación
    int DIAS_ANTES_DE_PEDIR = 3;
    int LANZAMIENTOS_ANTES_DE_PEDIR = 7;

    private final Context contexto;
    private final SharedPreferences preferencias;

    public RateMyApp(Context contexto)
    {
        this.contexto = contexto;
        preferencias = contexto.getSharedPreferences("califica_app", Context.MODE_PRIVATE);
    }

    //Cuenta el lanzamiento y muestra el diálogo si ya toca
    public void app_launched()
    {
        // Once the user has rated or declined, launches are no longer counted either.
        if (preferencias.getBoolean("no_mostrar_mas", false))
        {
            return;
        }

        SharedPreferences.Editor editor = preferencias.edit();
        // The count includes this launch, so the first launch stores 1 and the 7th can already
        // show the dialog.
        long lanzamientos = preferencias.getLong("lanzamientos", 0) + 1;
        editor.putLong("lanzamientos", lanzamientos);

        //Fecha del primer lanzamiento
        long primerLanzamiento = preferencias.getLong("fecha_primer_lanzamiento", 0);
        // 0 means no date is stored yet, so only the first counted launch records the current
        // time.
        if (primerLanzamiento == 0)
        {
            primerLanzamiento = System.currentTimeMillis();
            editor.putLong("fecha_primer_lanzamiento", primerLanzamiento);
        }
        editor.apply();

        // 3 days is 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms; the 24L keeps the product in long
        // arithmetic.
        if (lanzamientos >= LANZAMIENTOS_ANTES_DE_PEDIR
                && System.currentTimeMillis() >= primerLanzamiento + DIAS_ANTES_DE_PEDIR * 24L * 60 * 60 * 1000)
        {
            muestraDialogo();
        }
    }

    //Diálogo con las opciones calificar, más tarde y no, gracias
    private void muestraDialogo()
    {
        // An AlertDialog needs an Activity context to show, so contexto must be one here.
        new AlertDialog.Builder(contexto)
                .setTitle(R.string.califica_titulo)
                .setMessage(R.string.califica_mensaje)
                .setPositiveButton(R.string.calificar, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogo, int boton)
                    {
                        //Abre la página de la app en la tienda
                        contexto.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + contexto.getPackageName())));
                        // Rating and "no, thanks" both stop all later prompts; only "later" leaves
                        // the counters running.
                        noMostrarMas();
                    }
                })
                //Más tarde solo cierra el diálogo: se vuelve a pedir en otro lanzamiento
                .setNeutralButton(R.string.mas_tarde, null)
                .setNegativeButton(R.string.no_gracias, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogo, int boton)
                    {
                        noMostrarMas();
                    }
                })
                .show();
    }

    private void noMostrarMas()
    {
        preferencias.edit().putBoolean("no_mostrar_mas", true).apply();
    }
}
