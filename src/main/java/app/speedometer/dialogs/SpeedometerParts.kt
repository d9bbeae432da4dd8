package app.speedometer.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.speedometer.SpeedometerViews
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cz.melterel.etd.evmerio.test.R

/** The four speedometers in the order of their positions (getSpeedometerByPosition). */
private val speedometerNames = listOf("Tachometr 1", "Tachometr 2", "Tachometr 3", "Tachometr 4")

/** The number of the train the choice is made for. */
@Composable
fun SpeedometerValue(value: String) {
    Text(
        text = value,
        color = colorResource(R.color.color_cd_dark_blue_static),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.headlineMedium,
    )
}

/** One radio row per speedometer; choosing one reports its position. */
@Composable
fun SpeedometerTypePickerContent(selectedIndex: Int, selectSpeedometerType: (Int) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        speedometerNames.forEachIndexed { index, name ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable(onClick = SetIndexAction(index, selectSpeedometerType)).padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = index == selectedIndex, onClick = SelectIndexAction(index, selectSpeedometerType))
                Text(name, color = colorResource(R.color.color_cd_dark_blue_static))
            }
        }
    }
}

/** The confirm button (SpeedometerViews.SpeedometerToggle); enabled also when the hint above it is shown (showMessage false). */
@Composable
fun SpeedometerButtons(showMessage: Boolean, onButtonClick: (Any?) -> Unit) {
    SpeedometerViews.SpeedometerToggle(0, currentComposer, onButtonClick, showMessage)
}

/** The error card's button label. */
val ErrorCardButtonContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
    Text("Zkusit znovu")
}
