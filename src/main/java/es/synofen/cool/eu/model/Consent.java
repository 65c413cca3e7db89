/*
 * Consent block: whether to ask, and the dialog's message text.
 */
package es.synofen.cool.eu.model;

public class Consent {
    private boolean enable;
    private String txt;

    public boolean isEnable() {
        return enable;
    }

    public String getTxt() {
        return txt;
    }
}
