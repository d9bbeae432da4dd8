@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.devices2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import format.DateFormatter

class LogoutContent(
    val onLogout: () -> Unit,
    val changed: Int
) : Function2<Composer, Int, Unit> {
    // Recomposes the logout button with the flags of its first call.
    override fun invoke(composer: Composer, flags: Int) {
        // Incoming flags are ignored. Bit 0 of the captured flags forces logoutButton to
        // recompose.
        DateFormatter.logoutButton(onLogout, composer, updateChangedFlags(changed or 1))
    }
}
