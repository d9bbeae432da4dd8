/*
 * Nine row colours in declaration order: BLUE, RED, YELLOW and GREEN, each followed by a _BORDER
 * variant, then PURPLE alone; getEntries returns them as Kotlin EnumEntries.
 */
package cz.melterel.etd.xmlttp.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum RowColor {

    BLUE,
    BLUE_BORDER,
    RED,
    RED_BORDER,
    YELLOW,
    YELLOW_BORDER,
    GREEN,
    GREEN_BORDER,
    PURPLE;


    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());


    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}
