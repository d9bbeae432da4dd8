package q8;

/** Injector interface that the generated components implement; nothing calls a member of it. */
public interface d_2 {
}
