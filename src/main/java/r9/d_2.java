package r9;

/** Injector interface that the generated components implement; nothing calls a member of it. */
public interface d_2 {
}
