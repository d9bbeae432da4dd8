/*
 * Lists four user roles and exposes them through a Kotlin EnumEntries list built once from
 * values(); declaration order fixes each role's ordinal.
 */
package cz.melterel.etd.model.openid;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UserRole {
    ROLE_ZOB_VALIDATOR,
    ROLE_ADMIN,
    ROLE_DEVEL_ADMIN,
    ROLE_ETD_USER;

    private static final EnumEntries<UserRole> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<UserRole> getEntries() {
        return $ENTRIES;
    }
}
