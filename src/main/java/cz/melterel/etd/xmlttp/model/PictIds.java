/*
 * Holds the PictId entries read from a container element; the list stays null when there were
 * none.
 */
package cz.melterel.etd.xmlttp.model;

import java.util.List;

public final class PictIds {
    private List<PictId> pictsIdList;

    public final List<PictId> getPictsIdList() {
        return this.pictsIdList;
    }

    public final void setPictsIdList(List<PictId> pictsIdList) {
        this.pictsIdList = pictsIdList;
    }

}
