// Stand-in for Google's consent SDK (not served): one per app, keeps and logs the status it is given.
package com.google.ads.consent;

import android.content.Context;
import android.util.Log;

public class ConsentInformation {
    private static final String TAG = "ConsentInformation";
    private static final ConsentInformation instance = new ConsentInformation();
    private ConsentStatus consentStatus;

    public static ConsentInformation getInstance(Context context) {
        return instance;
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        this.consentStatus = consentStatus;
        Log.i(TAG, "status " + consentStatus);
    }
}
