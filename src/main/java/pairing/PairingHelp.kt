/*
 * Three composables of help text for a Bluetooth GPS receiver. Two of them are a Column with a
 * bold titleMedium heading followed by BluetoothUi.NumberedStep rows: one gives the pairing steps,
 * the other the steps of using the paired receiver in the app. The third wraps only the pairing
 * steps in a padded ContentCard for the help dialog.
 */
package pairing

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.bluetooth.BluetoothUi
import ui.ContentCard

/** Steps for pairing the Bluetooth GPS receiver with the phone. */
@Composable
fun PairingHelpContent() {
    // The step numbers are passed by hand, so inserting or removing a step means renumbering every
    // step after it.
    Column {
        Text("Jak spárovat zařízení?", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        BluetoothUi.NumberedStep(1, "Zapněte GPS přijímač a Bluetooth v telefonu.")
        BluetoothUi.NumberedStep(2, "V nastavení telefonu otevřete Bluetooth a vyhledejte nová zařízení.")
        BluetoothUi.NumberedStep(3, "Vyberte GPS přijímač a potvrďte spárování.")
        BluetoothUi.NumberedStep(4, "Vraťte se do aplikace a obnovte seznam spárovaných zařízení.")
    }
}

/** How the paired receiver is used once chosen. */
@Composable
fun BluetoothHelpContent() {
    // Same layout as the pairing steps, with three numbered steps and its own heading.
    Column {
        Text("Jak používat v aplikaci?", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        BluetoothUi.NumberedStep(1, "Vyberte spárované zařízení ze seznamu.")
        BluetoothUi.NumberedStep(2, "Po otevření TJŘ se aplikace k zařízení připojí sama.")
        BluetoothUi.NumberedStep(3, "Při výpadku spojení se aplikace připojí znovu.")
    }
}

/** The pairing steps in the help dialog. */
@Composable
fun PairingHelpDialogContent() {
    // Only the pairing steps go into the dialog card, and the 8 dp padding is applied to the card
    // from outside.
    ContentCard(Modifier.padding(8.dp)) {
        PairingHelpContent()
    }
}
