package app.locations.ui

import androidx.compose.runtime.State
import app.bugreport.screenshot.ScreenshotsFragment
import credentials.EmailCredential

/**
 * Kind 2 (ScreenContent's e-mail screen of the bug report): stores the address the state shows,
 * which lets the report go on to its screenshots.
 */
class StateCallback(private val target: Any, private val kind: Int, private val state: Any) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val fragment = target as ScreenshotsFragment
        fragment.viewModel.saveEmail((state as State<EmailCredential>).value.address)
    }
}
