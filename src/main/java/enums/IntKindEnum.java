package enums;

/** The kinds of an int-coded enum, numbered from 1. */
public final class IntKindEnum {

    private IntKindEnum() {
    }

    /** The kinds 1..size, as an enum's values() gives them for a when-mapping table. */
    public static int[] ofSize(int size) {
        int[] kinds = new int[size];
        for (int i = 0; i < size; i++) {
            kinds[i] = i + 1;
        }
        return kinds;
    }
}
