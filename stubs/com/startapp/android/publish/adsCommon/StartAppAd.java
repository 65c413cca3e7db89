// Stand-in for the StartApp SDK (not served, and ad services are not rebuilt): showAd logs that an
// interstitial was shown, with no network.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    private static final String TAG = "StartAppAd";

    public StartAppAd(Context context) {
    }

    public void showAd() {
        Log.i(TAG, "shown");
    }
}
