/*
 * Root of the config tree: the resources the screens browse, the chat and presentation texts, and
 * nested blocks for consent, ads, analytics and Facebook. Fixtures.config turns this tree back
 * into JSON, edits keys and reparses it.
 */
package es.synofen.cool.eu.model;

import java.util.List;

/**
 * The app's config, filled from JSON by Gson in Session.initSession.
 */
public class Data {
    /**
     * Order matters: Main's position and Detail's pos extra index this list; ScreensTest reads Red
     * at 0 and the blue resource at 2.
     */
    private List<Resource> resources;
    private Consent consent;
    /**
     * When false, ScreensTest expects Main's chat button to be GONE.
     */
    private boolean visibleButtonChat;
    private String defaultMessageClickButtonChat;
    private String txtPresentation;
    private Ads ads;
    private Analytic analytic;
    private Facebook facebook;

    public List<Resource> getResources() {
        return resources;
    }

    public Consent getConsent() {
        return consent;
    }

    public boolean isVisibleButtonChat() {
        return visibleButtonChat;
    }

    public String getDefaultMessageClickButtonChat() {
        return defaultMessageClickButtonChat;
    }

    public String getTxtPresentation() {
        return txtPresentation;
    }

    public Ads getAds() {
        return ads;
    }

    public Analytic getAnalytic() {
        return analytic;
    }

    public Facebook getFacebook() {
        return facebook;
    }
}
