package app.obligation

/** How insistently a station asks for its report: not at all, with a button, or with an alert. */
enum class ObligationLevel {
    NONE,
    WARNING,
    ALERT
}
