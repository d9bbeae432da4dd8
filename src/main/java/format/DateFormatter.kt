package format

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import app.devices2.LogoutContent

/** Composables that lowered code reaches under this name (the first commit's merged class). */
object DateFormatter {

    /** The settings screen's "Odhlásit" button (lowered); onLogout runs on a click. */
    @JvmStatic
    fun logoutButton(onLogout: () -> Unit, composer: Composer?, changed: Int) {
        val restarted = composer!!.startRestartGroup(-1627405172)
        composableLambdaInstance(-1627405173, true, @Composable {
            Button(onClick = onLogout, modifier = Modifier.fillMaxWidth()) { Text("Odhlásit") }
        }).invoke(restarted, 0)
        restarted.endRestartGroup()?.updateScope(LogoutContent(onLogout, changed))
    }
}
