/*
 * Robolectric tests of consent, banners, interstitials, StartApp and tracking, checked through the
 * messages that the ad and analytics classes log, counted by Fixtures.logged. Settings change per
 * test through Fixtures.config, which reparses Session's current config, so changes within one
 * test add up. Screens are built with Fixtures.open through their full setup.
 */
package es.synofen.cool.eu;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static es.synofen.cool.eu.Fixtures.config;
import static es.synofen.cool.eu.Fixtures.interstitials;
import static es.synofen.cool.eu.Fixtures.logged;
import static es.synofen.cool.eu.Fixtures.open;
import static es.synofen.cool.eu.Fixtures.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Consent, banners, interstitials, StartApp and screen tracking, as the screens ask for them. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void consentCancelStoresNonPersonalizedAndIsNotAskedAgain() {
        open(Launch.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Session.getInstance().getData().getConsent().getTxt(), shadowOf(dialog).getMessage().toString());
        // The positive button is the one that records NON_PERSONALIZED.
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, logged("ConsentInformation", "status NON_PERSONALIZED"));
        assertFalse(dialog.isShowing());
        open(Launch.class);
        // Opening Launch again makes no new dialog, so the latest one is still the first.
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void consentAcceptStoresPersonalized() {
        open(Launch.class);
        // The negative button records PERSONALIZED.
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, logged("ConsentInformation", "status PERSONALIZED"));
        assertFalse(Session.getInstance().isGpdr());
    }

    @Test
    public void consentIsNotAskedWhenDisabled() {
        config("consent.enable", false);
        open(Launch.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void bannersCarryTheConfigUnitInTheirSize() {
        open(Launch.class);
        // An empty prefix matches every AdView message, so Launch loads no banner.
        assertEquals(0, logged("AdView", ""));
        ViewGroup banner = open(Presentation.class).findViewById(R.id.ads_ban);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // Presentation asks for AdSize.BANNER, logged as 320x50 dp, and Detail for
        // MEDIUM_RECTANGLE, 300x250, so each count matches exactly one load.
        assertEquals(1, logged("AdView", "loaded ca-app-pub-0000000000000000/1111111111 320x50"));
        assertTrue(open(Detail.class).<ViewGroup>findViewById(R.id.ads_ban).getChildAt(0) instanceof AdView);
        assertEquals(1, logged("AdView", "loaded ca-app-pub-0000000000000000/1111111111 300x250"));
    }

    @Test
    public void bannerContainerIsInvisibleBeforeItsDateOrWithAdmobOff() {
        // Each row is one key and value, passed as config's varargs array; the second row is
        // applied on top of the first.
        for (Object[] off : new Object[][]{{"ads.initDateForBannerAdmob", "2999-01-01"}, {"ads.activeAdmob", false}}) {
            config(off);
            ViewGroup banner = open(Detail.class).findViewById(R.id.ads_ban);
            // The container stays INVISIBLE with no AdView added, so nothing is loaded.
            assertEquals(View.INVISIBLE, banner.getVisibility());
            assertEquals(0, banner.getChildCount());
        }
        assertEquals(0, logged("AdView", ""));
    }

    @Test
    public void dateGatesOpenOnlyAfterAParseablePastDate() {
        // The shipped config's dates are past and parse, so both gates start open; a date still to
        // come, or text that does not parse, closes them.
        assertTrue(Session.getInstance().isEnableIntertitial());
        assertTrue(Session.getInstance().isEnableBanner());
        for (String date : new String[]{"2999-01-01", "soon"}) {
            config("ads.initDateForInterstitialAdmob", date, "ads.initDateForBannerAdmob", date);
            assertFalse(Session.getInstance().isEnableIntertitial());
            assertFalse(Session.getInstance().isEnableBanner());
        }
    }

    @Test
    public void interstitialIsPreparedAgainOnlyWhenAsked() {
        Main main = open(Main.class);
        main.displayInterstitial(false);
        main.displayInterstitial(false);
        // InterstitialAd logs only while loaded and is then used up; with false nothing is loaded
        // again, so the second call shows nothing: 1.
        assertEquals(1, interstitials());
        Main other = open(Main.class);
        other.displayInterstitial(true);
        other.displayInterstitial(true);
        // With true the next ad is prepared, so both calls on this Main show: 1 + 2 = 3.
        assertEquals(3, interstitials());
    }

    @Test
    public void interstitialIsNotPreparedBeforeItsDateNorOnDetail() {
        // Detail shows nothing even when asked to prepare again.
        open(Detail.class).displayInterstitial(true);
        config("ads.initDateForInterstitialAdmob", "2999-01-01");
        Main main = open(Main.class);
        // Main was created while the date lay ahead; opening the date later does not make this
        // show log anything.
        config("ads.initDateForInterstitialAdmob", "2020-01-01");
        main.displayInterstitial(true);
        assertEquals(0, interstitials());
    }

    @Test
    public void periodicInterstitialGoesOnEveryPeriod() throws InterruptedException {
        config("ads.periodInterstitialInSecound", 1);
        // The controller is kept so that this same Main can be destroyed below.
        ActivityController<Main> main = Robolectric.buildActivity(Main.class).setup();
        // Polls every 100 ms for at most 200 rounds, 20 seconds; each interstitials() call idles
        // the main looper so due work runs.
        for (int waited = 0; interstitials() < 2 && waited < 200; waited++) {
            Thread.sleep(100);
        }
        assertTrue(interstitials() >= 2);
        // A destroyed Main's chain ends, and shows nothing more.
        main.destroy();
        long shown = interstitials();
        // Three one-second periods pass with no new show.
        Thread.sleep(3000);
        assertEquals(shown, interstitials());
    }

    @Test
    public void startAppShowsOnLaunchAndWithMassiveOnEveryScreenAndResource() {
        open(Launch.class);
        assertEquals(1, logged("StartAppAd", "shown"));
        open(Presentation.class);
        // Without massiveStartapp, Presentation shows nothing more.
        assertEquals(1, logged("StartAppAd", "shown"));
        config("ads.massiveStartapp", true);
        open(Presentation.class);
        assertEquals(2, logged("StartAppAd", "shown"));
        open(Main.class).findViewById(R.id.sig).performClick();
        // Opening Main and one next click add three shows: 2 + 3 = 5.
        assertEquals(5, logged("StartAppAd", "shown"));
        config("ads.activeStartapp", false);
        open(Launch.class);
        // With activeStartapp off, even Launch shows nothing.
        assertEquals(5, logged("StartAppAd", "shown"));
    }

    @Test
    public void eachScreenIsTrackedWithTheConfigCodeOnlyWhenAnalyticsIsOn() {
        for (Class<? extends BaseActivty> screen : new Class[]{Launch.class, Presentation.class, Main.class, Detail.class}) {
            open(screen);
            // The screen name logged is the class's simple name, one hit per screen.
            assertEquals(1, logged("Tracker", "screenview UA-00000000-1 " + screen.getSimpleName()));
        }
        config("analytic.activateAnalityc", false);
        open(Presentation.class);
        // All Tracker messages are the four from the loop; this Presentation sends none.
        assertEquals(4, logged("Tracker", ""));
    }
}
