/*
 * Shows the configured presentation text in a scrolling view; its enter button opens Main and
 * tries to show an interstitial. Whether one was preloaded is decided at random each time the
 * screen is created.
 */
package es.synofen.cool.eu;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;

import java.util.Random;

public class Presentation extends BaseActivty {
    @Override
    protected boolean activeAdmob() {
        // Decided on each creation: about half the time onCreate preloads an interstitial;
        // otherwise displayInterstitial finds none and shows nothing.
        return new Random().nextBoolean();
    }

    @Override
    public void initComponent() {
        TextView textView = findViewById(R.id.textPresentation);
        textView.setText(Session.getInstance().getData().getTxtPresentation());
        textView.setMovementMethod(new ScrollingMovementMethod());

        // Enter button opens the main activity
        findViewById(R.id.enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Session.getInstance().toActivity(Presentation.this, Main.class, false);
                // false: no reload, since this screen is being left.
                displayInterstitial(false);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_presentation;
    }

    @Override
    public int getBanner() {
        return R.id.ads_ban;
    }

    @Override
    protected AdSize getBannerSize() {
        return AdSize.BANNER;
    }

}
