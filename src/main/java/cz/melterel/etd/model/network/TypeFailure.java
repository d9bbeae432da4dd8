/*
 * Enum of two failure kinds, DEFAULT and UNAUTHORIZED; getEntries exposes them as an EnumEntries
 * list built once from values().
 */
package cz.melterel.etd.model.network;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TypeFailure {
    DEFAULT,
    UNAUTHORIZED;

    private static final EnumEntries<TypeFailure> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TypeFailure> getEntries() {
        return entries;
    }
}
