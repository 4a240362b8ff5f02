package com.obrofen.techwoodtvremote.control;

import android.app.Activity;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The app's ad helper. It loads one interstitial, from AdMob or from Audience Network, and shows
 * it before the screen that a tap asked for. The screen opens when the ad is closed, or at once
 * when no ad is loaded.
 */
public class Monitize {
    Activity activity;
    InterstitialAd admobInterstitial;
    com.facebook.ads.InterstitialAd fbInterstitial;
    // The screen to open once the ad is closed, and whether to open it.
    Class<?> nextClass;
    Boolean openNext = false;

    public Monitize(Activity activity) {
        this.activity = activity;
    }

    public void createAdmobInterstitionalAds() {
        admobInterstitial = new InterstitialAd(activity);
        admobInterstitial.setAdUnitId(activity.getString(R.string.admob_interstitial_id));
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                openNextActivity();
            }
        });
        admobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    public void showGoogleAdMob(Class<?> cls, Boolean check) {
        nextClass = cls;
        openNext = check;
        if (admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else {
            openNextActivity();
        }
    }

    public void FbAdpopupCreate() {
        fbInterstitial = new com.facebook.ads.InterstitialAd(activity, activity.getString(R.string.facebook_interstitial_id));
        fbInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                openNextActivity();
            }
        });
        fbInterstitial.loadAd();
    }

    public void FbAdpopupShow(Class<?> cls, Boolean check) {
        nextClass = cls;
        openNext = check;
        if (fbInterstitial.isAdLoaded()) {
            fbInterstitial.show();
        } else {
            openNextActivity();
        }
    }

    private void openNextActivity() {
        if (openNext) {
            activity.startActivity(new Intent(activity, nextClass));
        }
    }
}
