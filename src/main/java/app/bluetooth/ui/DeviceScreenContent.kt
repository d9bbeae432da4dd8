/*
 * Draws either the details card of a saved device or a sender row, chosen by mode, from one
 * untyped state value and a single action callback. Mode 0 expects a SavedDevice and lays out its
 * name and address with a note and a button that runs the callback. Any other mode expects a
 * String, shown beside an icon button that runs the same callback. invoke only wraps content in a
 * tracked lambda instance.
 */
package app.bluetooth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.components.ComponentSingletons
import app.components.SectionTitle
import storage.SavedDevice
import cz.melterel.etd.evmerio.test.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Režim 0: název a MAC adresa uloženého zařízení s červeným tlačítkem, které volá onAction.
 * Jinak: nadpis „Odesílatel“ a řádek s textem a ikonovým tlačítkem.
 */
internal class DeviceScreenContent(
    val state: Any?,
    val onAction: () -> Unit,
    val mode: Int
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: Composer, changed: Int) {
        // A new lambda instance is created on every call and invoked with changed flags 0.
        composableLambdaInstance(-1983110738, true, @Composable { content(composer, changed) }).invoke(composer, 0)
    }

    @Composable
    private fun content(composer: Composer, changed: Int) {
        // Only mode 0 shows the device card; a state of the wrong type for either branch fails at
        // the cast.
        if (mode == 0) {
            val savedDevice = state as SavedDevice
            // The column uses 20 dp padding. The name gets 8 dp and the address 16 dp of bottom
            // space to set off each label and value pair, and a 32 dp spacer sits above the
            // button.
            Column(Modifier.padding(20.dp), content = {
                Text(
                    "Název zařízení:",
                    color = colorResource(R.color.textcolor),
                    style = MaterialTheme.typography.labelLarge
                )
                Text(
                    savedDevice.name,
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = colorResource(R.color.color_cdt_blue_night_white),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    "Adresa (MAC):",
                    color = colorResource(R.color.textcolor),
                    style = MaterialTheme.typography.labelLarge
                )
                Text(
                    savedDevice.address,
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = colorResource(R.color.textcolor),
                    style = MaterialTheme.typography.bodyLarge
                )
                Text("Po otevření TJŘ se bude aplikace \n připojovat k tomuto zařízení", color = colorResource(R.color.textcolor))
                Spacer(Modifier.height(32.dp))
                Row {
                    // onAction is passed directly here without being remembered. The button label
                    // comes from a shared content object.
                    Button(
                        onClick = onAction,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(R.color.design_default_color_error)
                        ),
                        content = BluetoothSingletons.clearButtonContent
                    )
                }
            })
        } else {
            // The sender branch draws the title first, then a full-width row with the text on the
            // left and the icon button pushed to the right by SpaceBetween.
            SectionTitle("Odesílatel", composer, 6)
            Row(
                Modifier.padding(horizontal = 8.dp).fillMaxWidth(1f),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    Text(state as String, color = colorResource(R.color.textcolor))
                    composer.startReplaceableGroup(1163334987)
                    val actionChanged = composer.changed(onAction)
                    var onClick = composer.rememberedValue()
                    if (actionChanged || onClick === Composer.Empty) {
                        // The click lambda is cached in the composer and rebuilt only when
                        // onAction differs from the last one seen, so IconButton gets a stable
                        // instance across recompositions.
                        onClick = { onAction() }
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    IconButton(onClick = onClick as () -> Unit, content = ComponentSingletons.iconButtonContent)
                }
            )
        }
    }
}
