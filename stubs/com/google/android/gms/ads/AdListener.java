// Stand-in for the AdMob ad service (com.google.android.gms.ads): not the real SDK.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
