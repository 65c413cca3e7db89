package es.synofen.cool.eu;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: a config of the test's own, and what the stand-ins logged. */
class Fixtures {
    /**
     * Hands Session the config that the app loaded at its start, with the given keys changed, e.g.
     * config("ads.activeAdmob", false, "facebook", null).
     */
    static void config(Object... keysAndValues) {
        Gson gson = new Gson();
        JsonObject root = gson.toJsonTree(Session.getInstance().getData()).getAsJsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String[] key = ((String) keysAndValues[i]).split("\\.");
            JsonObject block = key.length == 1 ? root : root.getAsJsonObject(key[0]);
            block.add(key[key.length - 1], gson.toJsonTree(keysAndValues[i + 1]));
        }
        Session.getInstance().initSession(RuntimeEnvironment.getApplication(), root.toString());
    }

    /** Opens a screen as the app does, with the "pos" extra that Main hands to Detail. */
    static <T extends BaseActivty> T open(Class<T> screen, int pos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("pos", pos);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends BaseActivty> T open(Class<T> screen) {
        return open(screen, 0);
    }

    /** How many messages the class with this tag logged that start with the given text. */
    static long logged(String tag, String start) {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(start)).count();
    }

    /** The colour of the image that a view shows (the placeholders are one solid colour each). */
    static int colour(ImageView view) {
        Drawable image = view.getDrawable().getCurrent();
        Bitmap bitmap = image instanceof BitmapDrawable ? ((BitmapDrawable) image).getBitmap() : ((GlideBitmapDrawable) image).getBitmap();
        return bitmap.getPixel(0, 0);
    }

    /** Clicks a dialog's button and lets the dialog act on it. */
    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static long interstitials() {
        return logged("InterstitialAd", "shown ca-app-pub-0000000000000000/2222222222");
    }
}
