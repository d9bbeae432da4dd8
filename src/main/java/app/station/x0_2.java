package app.station;

/** Injector interface that the generated components implement; nothing calls a member of it. */
public interface x0_2 {
}
