package app.devices2

import kotlinx.coroutines.CoroutineScope
import nightmode.NightModeState

/** The settings' night-mode switch, launched by SettingsActionCallback kind 0: switches between day and night mode. */
class NightModeUpdate(private val nightModeState: NightModeState, private val unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        nightModeState.setNight(!nightModeState.isNight())
    }
}
