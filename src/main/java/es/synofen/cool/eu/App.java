package es.synofen.cool.eu;

import android.app.Application;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The start: loads the shipped config into Session before any screen opens, then sets up Analytics.
 */
public class App extends Application {
    private static final String CONFIG = "config.json";

    @Override
    public void onCreate() {
        super.onCreate();
        try (InputStream in = getAssets().open(CONFIG)) {
            Session.getInstance().initSession(this, new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + CONFIG, e);
        }
        Analytics.getInstance().init(this);
    }
}
