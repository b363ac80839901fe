// Plain stand-in for AdMob's interstitial (com.google.android.gms.ads): loadAd loads a blank ad at once
// and tells the listener afterwards on the main thread, as the real callback comes later too.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the blank ad; a shown ad is no longer loaded. */
    public void show() {
        loaded = false;
        Log.d("InterstitialAd", "blank interstitial shown");
    }
}
