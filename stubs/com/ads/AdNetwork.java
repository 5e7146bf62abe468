package com.ads;

import android.content.Context;

/**
 * Stand-in for the ad network behind GameConfig.loadAds. Ad services are not rebuilt: this one
 * requests nothing and shows no ad, so the screens that call it run on without ads.
 */
public final class AdNetwork {

    private AdNetwork() {
    }

    public static void loadAds(Context context) {
        // No ad network: nothing is loaded and nothing is shown.
    }
}
