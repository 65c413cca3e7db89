/*
 * Facebook block with one flag; SessionTest expects a null block to read as off.
 */
package es.synofen.cool.eu.model;

public class Facebook {
    private boolean activeFace;

    public boolean isActiveFace() {
        return activeFace;
    }
}
