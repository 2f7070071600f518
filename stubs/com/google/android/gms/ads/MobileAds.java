/*
 * Stand-in for AdMob (play-services-ads), an ad service that needs Google's servers. Nothing to set up.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Empty, unlike AdMob, which sets up its SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
