package session

/** Told when the MDM session (shared_pref_2 session_exp_time) ends. */
interface SessionExpiredListener
