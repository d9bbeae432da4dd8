package app.errors.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The screenshot bug report's screens before its steps (ScreenContent's ScreenshotsFragment branch). */
object BugReportScreens {

    /** No screenshot to attach. */
    @JvmStatic
    @Composable
    fun emptyContent() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text("Nejsou k dispozici žádné snímky obrazovky")
        }
    }

    /**
     * The address the report is sent from, asked before the screenshots are chosen: each change goes
     * to [onEmailChange], [onConfirm] goes on.
     */
    @JvmStatic
    @Composable
    fun emailContent(email: String, onConfirm: () -> Unit, onEmailChange: (Any?) -> Any?) {
        Column(modifier = Modifier.fillMaxSize().padding(8.dp)) {
            OutlinedTextField(
                value = email,
                onValueChange = { onEmailChange(it) },
                singleLine = true,
                label = { Text("E-mail") },
                modifier = Modifier.fillMaxWidth(),
            )
            Button(onClick = onConfirm, enabled = email.isNotBlank()) { Text("Pokračovat") }
        }
    }
}
