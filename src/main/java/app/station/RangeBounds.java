package app.station;

/**
 * Mutable pair of ints. Both are 0 until assigned.
 */
public final class RangeBounds {
    public int first;
    public int second;

    /**
     * The countdown left for the armed row (first), or -1 for any other row, which may blink at once.
     */
    public int getBlinkDelay(int rowId) {
        return first == rowId ? second : -1;
    }
}
