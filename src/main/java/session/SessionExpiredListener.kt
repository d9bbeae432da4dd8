package session

/** The screen that shows the end of the security verification (MainActivity's showSecurityExpiredDialog). */
interface SessionExpiredListener
