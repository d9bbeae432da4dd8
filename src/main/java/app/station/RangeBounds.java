package app.station;

/**
 * Mutable pair of ints. Both are 0 until assigned.
 */
public final class RangeBounds {
    public int first;
    public int second;
}
