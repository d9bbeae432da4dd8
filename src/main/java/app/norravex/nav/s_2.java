package app.norravex.nav;

/** Injector interface that the generated components implement; nothing calls a member of it. */
public interface s_2 {
}
