// Stand-in for the ad service's SDK (not available here): the members this app calls, never
// showing an ad.
package com.facebook.ads;

import android.content.Context;

/**
 * A full-screen ad that never fills: every load reports AdError.NO_FILL to the listener.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fails at once with NO_FILL here, unlike the SDK, which requests an ad over the network.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, AdError.NO_FILL);
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
