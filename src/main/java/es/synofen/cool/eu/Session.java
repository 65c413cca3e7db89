/*
 * Process-wide singleton holding the app configuration that initSession parses from JSON, plus a
 * private SharedPreferences file for the consent flag. Screens read ad, analytics and content
 * settings through it and use its helpers to start activities and load images. initSession must
 * run before any method that reads data or the preferences. Date switches compare now against
 * yyyy-MM-dd strings and answer false when one can't be parsed.
 */
package es.synofen.cool.eu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import es.synofen.cool.eu.model.Ads;
import es.synofen.cool.eu.model.Data;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Session {
    interface Key {
        /**
         * Name of the preference file and prefix of every key.
         */
        public static final String BASE = "es.synofen.cool.eu";
        public static final String CONSENT = BASE + ".conesnt";
        public static final String ADS_NOTIFICATION = BASE + ".adsNotifications";
        public static final String USER_ID = BASE + ".user_id";
    }

    private static final Session ourInstance = new Session();
    private Data data;
    private Context context;
    /**
     * Null until initSession; persisteConsent and isGpdr read it.
     */
    private SharedPreferences sharedPreferences = null;

    public static Session getInstance() {
        return ourInstance;
    }

    /**
     * Starts the destination with no extras; finishNow also closes the source so Back won't return
     * to it.
     */
    public void toActivity(Activity source, Class toActivity, boolean finishNow) {
        source.startActivity(new Intent(source, toActivity));
        if (finishNow) {
            source.finish();
        }
    }


    public Data getData() {
        return data;
    }

    /**
     * Gson maps the JSON onto Data fields, replacing any data parsed before.
     */
    public void initSession(Context context, String jsonData) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(Key.BASE, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        data = gson.fromJson(jsonData, Data.class);
    }


    public Ads getAds() {
        return data.getAds();
    }

    /**
     * Static variant that copies extras when given; Main uses it to pass "pos" to Detail.
     */
    public static void toActivity(Activity source, Class destination, Bundle args, boolean finish) {
        Intent intent = new Intent(source, destination);
        if (args != null)
            intent.putExtras(args);

        source.startActivity(intent);
        if (finish) {
            source.finish();
        }

    }

    public static void initWebView(WebView webview, String place) {
        // place is a path relative to the app's assets folder.
        webview.loadUrl("file:///android_asset/" + place);

        webview.requestFocus();
        webview.setWebChromeClient(new WebChromeClient());

    }

    public static void showImageIn(Context context, ImageView imageView, String name) {
        try {
            Log.i("ApplicationDe" , "showImageIn "+name);
            // Names starting with "http" are handed to Glide, which loads them in the background;
            // anything else is opened as an asset path.
            if (name != null && name.startsWith("http"))
                Glide.with(context)
                        .load(name)
                        .into(imageView);
            else {
                InputStream stream = context.getAssets().open(name);
                imageView.setImageBitmap(BitmapFactory.decodeStream(stream));
                stream.close();
            }
        } catch (Exception e) {
            // Any exception thrown here, such as a missing asset, shows the default drawable
            // instead.
            imageView.setImageResource(R.drawable.back_launch);
        }
    }

    public void persisteConsent() {
        // Only the key's presence is ever checked; commit writes to disk before returning.
        sharedPreferences.edit().putString(Key.CONSENT, "true").commit();
    }

    public boolean isGpdr() {
        String consent = sharedPreferences.getString(Key.CONSENT, null);
        // True means no consent answer is stored yet.
        return consent == null;
    }

    public boolean isEnableIntertitial() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date strDate;
        try {
            // The string parses to local midnight of that day; after() is strict, so at exactly
            // that instant this still returns false.
            strDate = dateFormat.parse(data.getAds().getInitDateForInterstitialAdmob());
            Date toDay = new Date();
            if (toDay.after(strDate))
                return true;
            else
                return false;
        } catch (ParseException e) {
            // A date that can't be parsed keeps interstitials off.
            return false;
        }
    }

    public boolean isEnableBanner() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date strDate;
        try {
            // Same rule as isEnableIntertitial, applied to the banner start date.
            strDate = dateFormat.parse(data.getAds().getInitDateForBannerAdmob());
            Date toDay = new Date();
            if (toDay.after(strDate))
                return true;
            else
                return false;
        } catch (ParseException e) {
            return false;
        }
    }

    public boolean isEnableAnalytic() {
        // False before initSession; once data is set, getAnalytic is used without a null check.
        if (data != null)
            return data.getAnalytic().isActivateAnalityc();
        else
            return false;
    }

    public boolean isEnableFacebook() {
        if (data != null && data.getFacebook() != null)
            return data.getFacebook().isActiveFace();
        else
            return false;
    }

    public String getCodeAnalytic() {
        return data.getAnalytic().getCodeAnalytic();
    }


    public static boolean isDisableFacebookEvent() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date strDate;
        try {
            // A fixed day written in the code rather than one read from the config.
            strDate = dateFormat.parse("2018-10-27");
            Date toDay = new Date();
            if (toDay.after(strDate))
                return true;
            else
                return false;
        } catch (ParseException e) {
            return false;
        }
    }
}
