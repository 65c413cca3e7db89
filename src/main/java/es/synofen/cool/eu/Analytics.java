package es.synofen.cool.eu;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Process-wide singleton that sends screen views to a tracker made with the config's analytic
 * code. init runs at the start, after Session is loaded.
 */
public class Analytics {
    private static final Analytics ourInstance = new Analytics();
    private Tracker tracker;

    public static Analytics getInstance() {
        return ourInstance;
    }

    public void init(Context context) {
        tracker = GoogleAnalytics.getInstance(context).newTracker(Session.getInstance().getCodeAnalytic());
    }

    public void trackScreen(String screenName) {
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
