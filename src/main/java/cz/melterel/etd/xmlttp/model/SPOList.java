/*
 * Holds the values read from an SPOList element: a side-panel flag, three record strings and the
 * SPOValidity list, each left null when the XML lacks it.
 */
package cz.melterel.etd.xmlttp.model;

import java.util.List;

public final class SPOList {

    public static final int $stable = 8;

    /**
     * Boxed Boolean, so an absent isSidePanel attribute stays null, distinct from false;
     * isSidePanel() may therefore return null.
     */
    private Boolean isSidePanel;

    private String spoRecordEnd;

    private String spoRecordSingle;

    private String spoRecordStart;

    /**
     * Null until the first SPOValidity child is read, then filled in document order.
     */
    private List<SPOValidity> spoRecordXMLItem;


    public final String getSpoRecordEnd() {
        return spoRecordEnd;
    }

    public final String getSpoRecordSingle() {
        return spoRecordSingle;
    }

    public final String getSpoRecordStart() {
        return spoRecordStart;
    }

    public final List<SPOValidity> getSpoRecordXMLItem() {
        return spoRecordXMLItem;
    }


    public final Boolean isSidePanel() {
        return this.isSidePanel;
    }

    public final void setSidePanel(Boolean isSidePanel) {
        this.isSidePanel = isSidePanel;
    }

    public final void setSpoRecordEnd(String spoRecordEnd) {
        this.spoRecordEnd = spoRecordEnd;
    }

    public final void setSpoRecordSingle(String spoRecordSingle) {
        this.spoRecordSingle = spoRecordSingle;
    }

    public final void setSpoRecordStart(String spoRecordStart) {
        this.spoRecordStart = spoRecordStart;
    }

    public final void setSpoRecordXMLItem(List<SPOValidity> spoRecordXMLItem) {
        this.spoRecordXMLItem = spoRecordXMLItem;
    }

}
