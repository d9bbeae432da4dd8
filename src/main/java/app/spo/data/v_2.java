package app.spo.data;

/** Injector interface that the generated components implement; nothing calls a member of it. */
public interface v_2 {
}
