package app.bluetooth.ui

/** A click callback of the settings list's previews (kind 0, app.settings.logs' ActionItem and ActionRowItem): it does nothing. */
class ResetStateCallback(val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
