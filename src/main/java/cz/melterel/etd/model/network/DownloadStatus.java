/*
 * Enum of six download states; getEntries returns an EnumEntries list built once from values(), in
 * declaration order.
 */
package cz.melterel.etd.model.network;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum DownloadStatus {
    LOADING,
    FAILED,
    DONE,
    NOT_FOUND,
    NEW_SEARCH,
    DONE_IS;

    private static final EnumEntries<DownloadStatus> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DownloadStatus> getEntries() {
        return entries;
    }
}
