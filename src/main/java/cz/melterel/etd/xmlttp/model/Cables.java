/*
 * Holds the parsed Cable entries in document order; the list is null when no Cable child was read.
 */
package cz.melterel.etd.xmlttp.model;

import java.util.List;

public final class Cables {
    public static final int $stable = 8;

    private List<Cable> cableList;

    public final List<Cable> getCableList() {
        return this.cableList;
    }

    public final void setCableList(List<Cable> list) {
        this.cableList = list;
    }
}
