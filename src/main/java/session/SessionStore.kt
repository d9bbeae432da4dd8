package session

import java.util.concurrent.atomic.AtomicReference

/** The data of the current app session (Firebase Sessions' session data, as the collector stores it). */
class SessionData

/** Keeps the current session's data. */
class SessionStore {
    val currentSession = AtomicReference<SessionData?>()
}
