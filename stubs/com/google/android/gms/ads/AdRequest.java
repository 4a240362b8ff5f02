// Stand-in for the AdMob ad service (com.google.android.gms.ads): not the real SDK.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
