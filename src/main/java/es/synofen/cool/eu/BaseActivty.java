/*
 * Base for every screen in the app. onCreate sets the subclass layout and may preload an AdMob
 * interstitial, then lets the subclass wire its views. It then adds a banner, logs the screen to
 * analytics and may show a StartApp ad. Ad settings come from the Session singleton, so
 * Session.initSession must have run before any of these screens is created. Subclasses answer five
 * hooks and reuse displayInterstitial, open and startPeriodicInterstitial. Periodic ads start on a
 * Timer thread and reach the screen through the handler, which onDestroy clears.
 */
package es.synofen.cool.eu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseActivty extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();
    /**
     * Loaded by prepareAdmob; stays null when activeAdmob is false or ads are off, which
     * displayInterstitial checks before showing anything.
     */
    private InterstitialAd interstitial;
    /**
     * Created with the activity, so its messages run on the thread that built the activity rather
     * than on the Timer thread.
     */
    handler hand = new handler();
    private AlertDialog alertDialog;
    /**
     * Set only by startPeriodicInterstitial; stays null on screens that never start the periodic
     * chain.
     */
    private Timer timer;


    protected abstract boolean activeAdmob();


    public abstract int getLayout();

    public abstract void initComponent();

    public abstract int getBanner();

    protected abstract AdSize getBannerSize();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because initComponent and initBanner look up views in it.
        setContentView(getLayout());
        // Preloading before initComponent means the ad can already be loading when a button
        // handler later calls displayInterstitial.
        if (activeAdmob()) {
            prepareAdmob();
        }
        initComponent();
        initBanner();
        showMassiveStartap();
    }

    protected void showMassiveStartap() {
        // Checks data and ads for null because this runs on every screen creation and, in Main, on
        // each redraw.
        if (Session.getInstance().getData() != null&&Session.getInstance().getAds() != null && Session.getInstance().getAds().isMassiveStartapp()) {
            showInterstitialStartapp();
        }
    }


    public void prepareAdmob() {
        // getAds reads Session data without its own null check, so this needs initSession to have
        // parsed the config.
        if (Session.getInstance().getAds().isActiveAdmob() && Session.getInstance().isEnableIntertitial()) {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(Session.getInstance().getAds().getInterstitial());
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
            interstitial.loadAd(adRequest);
        }
    }

    /**
     * With preparedAlways true a fresh ad is requested right after showing, so a later call on the
     * same screen has one ready; screens that navigate away pass false.
     */
    public void displayInterstitial(boolean preparedAlways) {
        if (Session.getInstance().getAds().isActiveAdmob() && Session.getInstance().isEnableIntertitial()) {
            if (interstitial != null) {
                interstitial.show();
                if (preparedAlways) {
                    prepareAdmob();
                }
            }
        }
    }

    protected void showInterstitialStartapp() {
        if (Session.getInstance().getAds().isActiveStartapp()) {
            StartAppAd startAppAd = new StartAppAd(this);
            startAppAd.showAd();
        }
    }

    private void initBanner() {
        // A non-positive id, such as Launch's -1, skips the banner; screen tracking at the end
        // still runs.
        if (getBanner() > 0) {
            RelativeLayout layoutBanner = findViewById(getBanner());
            if (Session.getInstance().getAds().isActiveAdmob() && Session.getInstance().isEnableBanner()) {
                AdView mAdView = new AdView(this);
                mAdView.setAdSize(getBannerSize());
                RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Centres the ad horizontally inside the RelativeLayout container whose id
                // getBanner returns.
                adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                mAdView.setLayoutParams(adParams);
                mAdView.setAdUnitId(Session.getInstance().getAds().getBanner());
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                mAdView.loadAd(adRequest);
                layoutBanner.addView(mAdView);
            } else {
                // INVISIBLE keeps the container's space in the layout, unlike GONE.
                layoutBanner.setVisibility(View.INVISIBLE);
            }
        }

        showAnalitycNameClass();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Ends the periodic chain and drops an interstitial it has asked for, so nothing is shown
        // once the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        // A null token removes every pending message, including a queued request to show the
        // interstitial.
        hand.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void showAnalitycNameClass() {
        if (Session.getInstance().isEnableAnalytic()) {
            Analytics.getInstance().trackScreen(getClass().getSimpleName());
        }
    }

    protected void startPeriodicInterstitial() {
        if (Session.getInstance().getAds().isActiveAdmob() && Session.getInstance().getAds().isActivePeriodicInterstitial()) {
            timer = new Timer();
            // The config gives the period in seconds; for example 60 becomes 60000 ms. The first
            // run comes one period after this call, not at once.
            long miliSecound = (Session.getInstance().getAds().getPeriodInterstitialInSecound()) * 1000;
            timer.schedule(new TimerC(), miliSecound);
        }
    }

    /**
     * One-shot task. Each run schedules the next one on the same Timer, so once started the chain
     * goes on until onDestroy cancels the Timer.
     */
    public class TimerC extends TimerTask {

        @Override
        public void run() {
            Random r = new Random();
            // nextInt(1001) yields 0 to 1000, so the test below passes for 700 of 1001 values,
            // about 70% of runs.
            int numRandom = r.nextInt(1000 + 1);

            if (numRandom < 700) {
                // The ad must be shown on the activity's thread, so the Timer thread only posts a
                // message.
                hand.sendEmptyMessage(0);
            }
            long miliSecound = (Session.getInstance().getAds().getPeriodInterstitialInSecound()) * 1000;
            try {
                timer.schedule(new TimerC(), miliSecound);
            } catch (IllegalStateException e) {
                // onDestroy cancelled the Timer while this run was under way: the chain ends.
            }
        }
    }


    public class handler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Passes true so an ad is reloaded after each show and the next periodic tick has one.
            displayInterstitial(true);
            super.handleMessage(msg);
        }
    }

    /**
     * Both buttons only dismiss the dialog; Main overrides this so its second button opens Detail.
     * The dialog is kept in a field so the listeners can reach it.
     */
    public void open(final String message) {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
        alert.setMessage(message);
        alert.setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                try {
                    // Exceptions are swallowed, so pressing a button on a dialog already closed
                    // does nothing.
                    alertDialog.hide();
                    alertDialog.cancel();
                } catch (Exception e) {

                }
            }
        });

        alert.setNegativeButton(getString(R.string.more), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                try {
                    alertDialog.hide();
                    alertDialog.cancel();

                } catch (Exception e) {

                }
            }
        });
        alertDialog = alert.create();
        alertDialog.show();
    }

}
