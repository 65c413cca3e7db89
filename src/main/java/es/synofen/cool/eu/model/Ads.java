/*
 * Read-only ads settings: Gson sets the private fields directly from JSON keys spelled as the
 * fields. So there are no setters, a renamed field reads a different key, and a key absent from
 * the JSON leaves false, 0 or null.
 */
package es.synofen.cool.eu.model;

/**
 * The ads block of the config. The dates are yyyy-MM-dd; the period is in seconds.
 */
public class Ads {
    private boolean activeAdmob;
    private boolean activeStartapp;
    private boolean massiveStartapp;
    private boolean activePeriodicInterstitial;
    /**
     * Fixtures keys use this exact spelling; AdsTest sets it to 1 and waits up to 20 seconds for
     * two interstitials.
     */
    private long periodInterstitialInSecound;
    private String banner;
    private String interstitial;
    private String initDateForBannerAdmob;
    private String initDateForInterstitialAdmob;

    public boolean isActiveAdmob() {
        return activeAdmob;
    }

    public boolean isActiveStartapp() {
        return activeStartapp;
    }

    public boolean isMassiveStartapp() {
        return massiveStartapp;
    }

    public boolean isActivePeriodicInterstitial() {
        return activePeriodicInterstitial;
    }

    public long getPeriodInterstitialInSecound() {
        return periodInterstitialInSecound;
    }

    public String getBanner() {
        return banner;
    }

    public String getInterstitial() {
        return interstitial;
    }

    public String getInitDateForBannerAdmob() {
        return initDateForBannerAdmob;
    }

    public String getInitDateForInterstitialAdmob() {
        return initDateForInterstitialAdmob;
    }
}
