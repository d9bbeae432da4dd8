/*
 * Holds the brake-percent rows of one table in document order; the list is null, not empty, when
 * no row was read.
 */
package cz.melterel.etd.xmlttp.model;

import java.util.List;

public final class BrakePercentsRow {
    public static final int $stable = 8;

    private List<BrakePercentRow> brakePercentRowList;

    public final List<BrakePercentRow> getBrakePercentRowList() {
        return this.brakePercentRowList;
    }

    public final void setBrakePercentRowList(List<BrakePercentRow> list) {
        this.brakePercentRowList = list;
    }
}
