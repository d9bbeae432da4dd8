package O9;

/** Injector interface that the generated components implement; nothing calls a member of it. */
public interface U_2 {
}
