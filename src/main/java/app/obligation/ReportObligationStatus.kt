package app.obligation

/**
 * What the report-obligation UI shows. The order is the one the fragment's observer dispatches on:
 * the confirm dialog, the report button, the warning dialog, nothing.
 */
enum class ReportObligationStatus {
    DIALOG,
    BUTTON,
    ALERT,
    NONE
}
