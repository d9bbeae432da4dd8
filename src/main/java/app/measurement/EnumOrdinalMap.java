/*
 * Holds two static int tables, built once at class load, whose lengths come from
 * IntKindEnum.ofSize(5) and IntKindEnum.ofSize(7).
 */
package app.measurement;

import enums.IntKindEnum;

public abstract class EnumOrdinalMap {
    public static final int[] firstMap;
    public static final int[] secondMap;

    static {
        // Each filled slot holds its own index. In the first table, slots 1 to 4 are filled and
        // slot 0 plus any slot past 4 stays 0.
        firstMap = new int[IntKindEnum.ofSize(5).length];

        try {
            firstMap[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            firstMap[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            firstMap[3] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            firstMap[4] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        // Slots 1 to 6 get their own index. If ofSize(7) returns an array shorter than 7, a store
        // throws ArrayIndexOutOfBoundsException, which the NoSuchFieldError handlers do not catch.
        secondMap = new int[IntKindEnum.ofSize(7).length];

        try {
            secondMap[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            secondMap[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            secondMap[3] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            secondMap[4] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            secondMap[5] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            secondMap[6] = 6;
        } catch (NoSuchFieldError ignored) {
        }

    }
}
