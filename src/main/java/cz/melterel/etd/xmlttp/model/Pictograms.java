/*
 * Wraps the Pictogram entries read from a Pictograms element; the list stays null when no
 * Pictogram child was read.
 */
package cz.melterel.etd.xmlttp.model;

import java.util.List;

public final class Pictograms {

    public static final int $stable = 8;

    private List<Pictogram> pictogramList;

    public final List<Pictogram> getPictogramList() {
        return this.pictogramList;
    }

    public final void setPictogramList(List<Pictogram> pictogramList) {
        this.pictogramList = pictogramList;
    }
}
