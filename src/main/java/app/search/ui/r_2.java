package app.search.ui;

/** Injector interface that the generated components implement; nothing calls a member of it. */
public interface r_2 {
}
