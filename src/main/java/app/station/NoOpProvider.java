/*
 * A StationProvider implementation that declares no members of its own.
 */
package app.station;

public final class NoOpProvider
implements StationProvider {
}
