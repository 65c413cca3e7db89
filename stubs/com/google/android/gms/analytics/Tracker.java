// Stand-in for the Google Analytics SDK's Tracker: logs each hit with its tracking id and the
// current screen name, with no network.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private static final String TAG = "Tracker";
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Log.i(TAG, params.get("&t") + " " + trackingId + " " + screenName);
    }
}
