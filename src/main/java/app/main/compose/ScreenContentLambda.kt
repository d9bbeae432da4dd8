/*
 * A composable content function chosen by kind. Kind 0 is a text button whose content is
 * closeButtonContent. Any other kind is a full-screen centred column with an error message and a
 * close action row. Both paths call the same onClose, so the holder of this object decides what
 * closing does.
 */
package app.main.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cz.melterel.etd.evmerio.test.R

class ScreenContentLambda(
    val onClose: () -> Unit,
    val kind: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> TextButton(onClick = onClose, content = closeButtonContent)
            else -> Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The message colour is read from R.color.textcolor, so it follows resource
                // qualifiers such as night mode.
                Text(
                    "Nepodařilo se stáhnout soubory s Pokyny SPO",
                    color = androidx.compose.ui.res.colorResource(R.color.textcolor)
                )
                ActionRow(
                    "Zavřít",
                    onClick = { onClose() }
                )
            }
        }
    }
}
