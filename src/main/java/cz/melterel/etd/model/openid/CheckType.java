/*
 * Defines two check kinds, JWT and CODE, and exposes them as a Kotlin EnumEntries list built once
 * from values().
 */
package cz.melterel.etd.model.openid;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CheckType {
    JWT,
    CODE;

    private static final EnumEntries<CheckType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CheckType> getEntries() {
        return $ENTRIES;
    }
}
