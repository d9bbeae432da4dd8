/*
 * Mutable holder for a signal's qualifier and its list of records, filled by
 * ELRailSignal$$TypeAdapter.
 */
package cz.melterel.etd.xmlttp.model;

import java.util.List;

public final class ELRailSignal {

    private String qualifier;

    /**
     * This is null until the first record is read, and the list is then appended to in document
     * order.
     */
    private List<ELRailSignalRecord> records;

    // getters, setters
    public final String getQualifier() {
        return this.qualifier;
    }

    public final List<ELRailSignalRecord> getRecords() {
        return this.records;
    }

    public final void setQualifier(String qualifier) {
        this.qualifier = qualifier;
    }

    public final void setRecords(List<ELRailSignalRecord> records) {
        this.records = records;
    }

}
