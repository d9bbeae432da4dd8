/*
 * Enum of seven message types; getEntries returns an EnumEntries list created once at class load
 * from values(), so its order matches the declaration order.
 */
package cz.melterel.etd.model.network.firebase;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum FirebaseMessageType {
    MOVE,
    UN_REGISTRATION,
    NEW_TJR,
    TRAIN_FINISH_ROUTE,
    UNSPECIFIED,
    NEW_ZOB,
    NEW_VV;

    private static final EnumEntries<FirebaseMessageType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FirebaseMessageType> getEntries() {
        return entries;
    }
}
