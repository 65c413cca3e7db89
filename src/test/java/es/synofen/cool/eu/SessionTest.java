/*
 * Robolectric tests of Session's static helpers and Facebook flags: image loading from assets or
 * over HTTP, the web view's asset URL, and how the flags follow the config. Images are checked by
 * the colour of their first pixel through Fixtures.colour.
 */
package es.synofen.cool.eu;

import android.app.Application;
import android.graphics.Color;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import static es.synofen.cool.eu.Fixtures.colour;
import static es.synofen.cool.eu.Fixtures.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Session's images, web view and Facebook flags. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showImageInOpensAssetsAndFallsBackToBackLaunch() {
        ImageView view = new ImageView(app);
        // A name not starting with http is opened from the assets.
        Session.showImageIn(app, view, "images/blue.png");
        assertEquals(Color.rgb(40, 80, 200), colour(view));
        // A missing asset and a null name both end on the same grey image.
        for (String name : new String[]{"images/none.png", null}) {
            Session.showImageIn(app, view, name);
            assertEquals(Color.rgb(128, 128, 128), colour(view));
        }
    }

    @Test
    public void showImageInLoadsHttpNamesThroughGlide() throws Exception {
        byte[] png;
        try (InputStream in = app.getAssets().open("images/green.png")) {
            png = in.readAllBytes();
        }
        // Port 0 lets the system pick a free loopback port; the URL below reads it back.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        ImageView view = new ImageView(app);
        // Glide waits for a target with a size, so the view gets a 64x64 layout first.
        view.layout(0, 0, 64, 64);
        Session.showImageIn(app, view, "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/green.png");
        // Polls up to 100 times, 10 seconds, idling the main looper so Glide's result is set on
        // the view.
        for (int waited = 0; view.getDrawable() == null && waited < 100; waited++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);
        assertEquals(Color.rgb(40, 160, 60), colour(view));
    }

    @Test
    public void initWebViewLoadsTheAsset() {
        WebView web = new WebView(app);
        Session.initWebView(web, "page.html");
        // Names resolve under the assets' file URL.
        assertEquals("file:///android_asset/page.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void facebookFlagsFollowTheConfigAndTheFixedDate() {
        assertTrue(Session.getInstance().isEnableFacebook());
        config("facebook.activeFace", false);
        assertFalse(Session.getInstance().isEnableFacebook());
        // A null block reads as off instead of failing.
        config("facebook", null);
        assertFalse(Session.getInstance().isEnableFacebook());
        // This static flag is read after the config changes above and is expected on.
        assertTrue(Session.isDisableFacebookEvent());
    }
}
