/*
 * Entry screen. It preloads an AdMob interstitial and may show a StartApp ad. Its start button
 * opens Presentation and shows the preloaded interstitial. When the config enables consent and no
 * answer is stored yet, it asks for personalised or non-personalised ads and records that an
 * answer was given.
 */
package es.synofen.cool.eu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdSize;

public class Launch extends BaseActivty {
    private AlertDialog alertDialog;

    @Override
    public void initComponent() {
        // Shown at startup; after initComponent returns, onCreate's showMassiveStartap may show
        // another when the config asks for it.
        showInterstitialStartapp();
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Session.getInstance().toActivity(Launch.this, Presentation.class, false);
                // false: no reload, since this screen is being left.
                displayInterstitial(false);
            }
        });

        // getData is used without a null check here, so Session must already hold parsed data.
        if (Session.getInstance().getData().getConsent() != null && Session.getInstance().getData().getConsent().isEnable())
            openConsent(Session.getInstance().getData().getConsent().getTxt());
    }

    public void openConsent(String message) {
        // isGpdr stays true only while no answer is stored, so the dialog keeps appearing until
        // either button is pressed.
        if (Session.getInstance().isGpdr()) {
            android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
            alert.setMessage(message);
            alert.setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    try {
                        ConsentInformation consentInformation = ConsentInformation.getInstance(Launch.this);
                        // Cancel answers with non-personalised ads; the consent library stores the
                        // status itself.
                        consentInformation.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                        Session.getInstance().persisteConsent();
                        alertDialog.hide();
                        alertDialog.cancel();
                    } catch (Exception e) {

                    }
                }
            });
            alert.setNegativeButton(getString(R.string.accept), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    ConsentInformation consentInformation = ConsentInformation.getInstance(Launch.this);
                    consentInformation.setConsentStatus(ConsentStatus.PERSONALIZED);
                    // Both answers store the same flag, so the next launch skips the dialog
                    // whichever was chosen.
                    Session.getInstance().persisteConsent();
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

    @Override
    protected boolean activeAdmob() {
        return true;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_launch;
    }

    @Override
    public int getBanner() {
        // -1 tells initBanner to add no banner.
        return -1;
    }

    @Override
    protected AdSize getBannerSize() {
        // Never used, because no banner is built on this screen.
        return null;
    }

}
