package I9;

/** Injector interface that the generated components implement; nothing calls a member of it. */
public interface m_2 {
}
