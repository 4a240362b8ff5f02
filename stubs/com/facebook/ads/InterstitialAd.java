// Stand-in for the Audience Network ad service (com.facebook.ads): not the real SDK. loadAd()
// loads at once; show() shows nothing and reports the ad dismissed at once. One load, one show.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        loaded = false;
        listener.onInterstitialDismissed(this);
        return true;
    }
}
