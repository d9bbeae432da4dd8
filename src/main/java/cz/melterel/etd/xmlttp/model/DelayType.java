/*
 * Three constants LEAD, DELAY and NONE; getEntries returns an EnumEntries built once from
 * values().
 */
package cz.melterel.etd.xmlttp.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum DelayType {
    LEAD,
    DELAY,
    NONE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
