package C9;

/** Injector interface that the generated components implement; nothing calls a member of it. */
public interface u_2 {
}
