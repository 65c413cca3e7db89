// Stand-in for Google's consent SDK's ConsentStatus: the two answers the app records.
package com.google.ads.consent;

public enum ConsentStatus {
    PERSONALIZED, NON_PERSONALIZED
}
