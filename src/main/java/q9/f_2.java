package q9;

/** Injector interface that the generated components implement; nothing calls a member of it. */
public interface f_2 {
}
