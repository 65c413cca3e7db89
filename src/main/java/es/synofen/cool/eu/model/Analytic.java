/*
 * Analytics block: an on/off flag and a tracking code, filled by Gson under the field names.
 */
package es.synofen.cool.eu.model;

public class Analytic {
    private boolean activateAnalityc;
    private String codeAnalytic;

    public boolean isActivateAnalityc() {
        return activateAnalityc;
    }

    public String getCodeAnalytic() {
        return codeAnalytic;
    }
}
