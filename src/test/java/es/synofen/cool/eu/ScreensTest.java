/*
 * Robolectric tests that open each screen with Fixtures.open, click its views and check what it
 * shows, which screen it starts and which interstitials are logged. The shipped resources come in
 * order, Red, Green, the blue one and Yellow, so positions in the tests are indexes into that
 * list.
 */
package es.synofen.cool.eu;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static es.synofen.cool.eu.Fixtures.colour;
import static es.synofen.cool.eu.Fixtures.config;
import static es.synofen.cool.eu.Fixtures.interstitials;
import static es.synofen.cool.eu.Fixtures.open;
import static es.synofen.cool.eu.Fixtures.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens as the app opens them, driven by clicks on their views. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Takes the next intent the screen started from Robolectric's queue and checks its target
     * class; a later call gives null when nothing new was started, which the chat test relies on.
     */
    private static Intent nextStarted(BaseActivty from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String text(BaseActivty screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int visibility(BaseActivty screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    @Test
    public void startLoadsTheShippedConfigAndOpensLaunch() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        // The config is already in Session before any screen is built, since App.onCreate loads
        // it.
        assertEquals("Red", Session.getInstance().getData().getResources().get(0).getTitle());
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Launch.class.getName(), launcher.getComponent().getClassName());
    }

    @Test
    public void launchStartOpensPresentationThenShowsTheInterstitial() {
        Launch launch = open(Launch.class);
        launch.findViewById(R.id.start).performClick();
        nextStarted(launch, Presentation.class);
        // Clicking start also shows one interstitial with the config's unit.
        assertEquals(1, interstitials());
    }

    @Test
    public void presentationShowsItsTextAndEnterOpensMain() {
        Presentation presentation = open(Presentation.class);
        TextView text = presentation.findViewById(R.id.textPresentation);
        assertEquals(Session.getInstance().getData().getTxtPresentation(), text.getText().toString());
        assertTrue(text.getMovementMethod() instanceof ScrollingMovementMethod);
        presentation.findViewById(R.id.enter).performClick();
        nextStarted(presentation, Main.class);
    }

    @Test
    public void mainBrowsesTheResources() {
        Main main = open(Main.class);
        assertEquals("Red", text(main, R.id.title));
        // Prev is hidden at position 0 and shows once there is a resource before.
        assertEquals(View.INVISIBLE, visibility(main, R.id.prev));
        main.findViewById(R.id.sig).performClick();
        assertEquals("Green", text(main, R.id.title));
        // The image is the Green resource's asset, a solid rgb(40, 160, 60).
        assertEquals(Color.rgb(40, 160, 60), colour(main.findViewById(R.id.image)));
        assertEquals(View.VISIBLE, visibility(main, R.id.prev));
        main.findViewById(R.id.prev).performClick();
        assertEquals("Red", text(main, R.id.title));
    }

    @Test
    public void mainHidesNextOnTheLastWrapsClampsAndShowsAnInterstitialEveryThird() {
        Main main = open(Main.class);
        // Two next clicks reach the blue one at index 2 and show no interstitial.
        for (int i = 0; i < 2; i++) main.findViewById(R.id.sig).performClick();
        assertEquals(0, interstitials());
        main.findViewById(R.id.sig).performClick();
        // Yellow at index 3 is last, so next is hidden, and this third click shows the first
        // interstitial.
        assertEquals("Yellow", text(main, R.id.title));
        assertEquals(View.INVISIBLE, visibility(main, R.id.sig));
        assertEquals(1, interstitials());
        // performClick fires even on an INVISIBLE view, so next from the last wraps to Red at 0,
        // with a second interstitial.
        main.findViewById(R.id.sig).performClick();
        assertEquals("Red", text(main, R.id.title));
        assertEquals(2, interstitials());
        // Prev at 0 stays on Red and still adds a third interstitial.
        main.findViewById(R.id.prev).performClick();
        assertEquals("Red", text(main, R.id.title));
        assertEquals(3, interstitials());
    }

    @Test
    public void mainChatShownByTheConfigOpensItsMessageWhoseMoreOpensDetail() {
        Main main = open(Main.class);
        main.findViewById(R.id.sig).performClick();
        assertEquals(View.VISIBLE, visibility(main, R.id.chat));
        main.findViewById(R.id.chat).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Session.getInstance().getData().getDefaultMessageClickButtonChat(), shadowOf(dialog).getMessage().toString());
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        // The negative button opens Detail for the current position, 1 after one next click.
        assertEquals(1, nextStarted(main, Detail.class).getIntExtra("pos", -1));
        assertFalse(dialog.isShowing());

        main.findViewById(R.id.chat).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // nextStarted already took the Detail intent, so null means the positive button started
        // nothing.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        config("visibleButtonChat", false);
        // Turned off in the config, chat is GONE and takes no space.
        assertEquals(View.GONE, visibility(open(Main.class), R.id.chat));
    }

    @Test
    public void mainImageTapOpensDetailOfTheCurrentResource() {
        Main main = open(Main.class);
        main.findViewById(R.id.sig).performClick();
        main.findViewById(R.id.sig).performClick();
        main.findViewById(R.id.image).performClick();
        // The image opens Detail with the position reached, 2 after two clicks.
        assertEquals(2, nextStarted(main, Detail.class).getIntExtra("pos", -1));
    }

    @Test
    public void detailShowsTheResourceAtPos() {
        Detail detail = open(Detail.class, 2);
        TextView description = detail.findViewById(R.id.description);
        assertEquals("The blue resource.", description.getText().toString());
        assertTrue(description.getMovementMethod() instanceof ScrollingMovementMethod);
        // The background image is the blue asset's colour.
        assertEquals(Color.rgb(40, 80, 200), colour(detail.findViewById(R.id.backImageId)));
    }

    @Test
    public void baseDialogButtonsBothCloseIt() {
        Presentation presentation = open(Presentation.class);
        for (int button : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            // open is BaseActivty's dialog helper, tried with each button in turn.
            presentation.open("Hello");
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Hello", shadowOf(dialog).getMessage().toString());
            press(dialog, button);
            assertFalse(dialog.isShowing());
        }
    }
}
