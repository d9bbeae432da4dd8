package cz.melterel.etd.xmlttp.model;

import enums.EnumEntries;

import format.DateFormatter;

/**
 * Declaration order fixes ordinal() and the order of values(), so reordering the constants changes
 * both.
 */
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


    /**
     * Built once from values() at class initialisation.
     */
    private static final EnumEntries $ENTRIES = DateFormatter.toEntries(values());


    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}
