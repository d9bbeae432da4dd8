/*
 * Extensions that read, change and label each SuggestionType field of a VehicleItem, and the
 * composables that edit those fields. The three `when` blocks map the same eight field types to a
 * label, a getter and a copy. SuggestionPicker and SuggestionInput both show the value that
 * `valueOf` reads. VehicleForm lists one SuggestionInput for each type and builds the new vehicle
 * with `with`, so each of its edits reaches the caller as a whole VehicleItem. The composables
 * keep no vehicle state of their own, so a typed value shows only after the caller passes the
 * changed vehicle back in.
 */
package vehicleinputs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.norravex.nav.SuggestionType
import app.norravex.nav.VehicleItem
import selnevo.DropdownLabelContent
import selnevo.DropdownMenuItemsContent

/** The field's label in the vehicle form. */
fun SuggestionType.label(): String = when (this) {
    // Each of these `when` blocks covers every field type with no `else`, so a new SuggestionType
    // entry will not compile until it gets a branch here, in `valueOf` and in `with`.
    SuggestionType.MANUFACTURER -> "Výrobce"
    SuggestionType.MODEL -> "Model"
    SuggestionType.DRIVETRAIN_TYPE -> "Typ pohonu"
    SuggestionType.DRIVETRAIN_TYPE_OTHER -> "Jiný typ pohonu"
    SuggestionType.WHEEL_LEFT_RIGHT -> "Kola vlevo/vpravo"
    SuggestionType.WHEEL_FRONT_BACK -> "Kola vpředu/vzadu"
    SuggestionType.WHEEL_FRONT_BACK_LIFT -> "Zdvih vpředu/vzadu"
    SuggestionType.WHEEL_LEFT_RIGHT_FRONT_BACK_LIFT -> "Zdvih všech kol"
}

/** The vehicle's value of the field. */
fun VehicleItem.valueOf(type: SuggestionType): String = when (type) {
    // Returns the field's current string, which SuggestionInput uses both as the text field's
    // value and as the prefix its suggestions are matched against.
    SuggestionType.MANUFACTURER -> manufacturer
    SuggestionType.MODEL -> model
    SuggestionType.DRIVETRAIN_TYPE -> drivetrainType
    SuggestionType.DRIVETRAIN_TYPE_OTHER -> drivetrainTypeOther
    SuggestionType.WHEEL_LEFT_RIGHT -> wheelLeftRight
    SuggestionType.WHEEL_FRONT_BACK -> wheelFrontBack
    SuggestionType.WHEEL_FRONT_BACK_LIFT -> wheelFrontBackLift
    SuggestionType.WHEEL_LEFT_RIGHT_FRONT_BACK_LIFT -> wheelLeftRightFrontBackLift
}

/** The vehicle with the field set to value. */
fun VehicleItem.with(type: SuggestionType, value: String): VehicleItem = when (type) {
    // `copy` returns a new VehicleItem and leaves the receiver unchanged, so the caller must store
    // the result for the edit to take effect.
    SuggestionType.MANUFACTURER -> copy(manufacturer = value)
    SuggestionType.MODEL -> copy(model = value)
    SuggestionType.DRIVETRAIN_TYPE -> copy(drivetrainType = value)
    SuggestionType.DRIVETRAIN_TYPE_OTHER -> copy(drivetrainTypeOther = value)
    SuggestionType.WHEEL_LEFT_RIGHT -> copy(wheelLeftRight = value)
    SuggestionType.WHEEL_FRONT_BACK -> copy(wheelFrontBack = value)
    SuggestionType.WHEEL_FRONT_BACK_LIFT -> copy(wheelFrontBackLift = value)
    SuggestionType.WHEEL_LEFT_RIGHT_FRONT_BACK_LIFT -> copy(wheelLeftRightFrontBackLift = value)
}

/** A field chosen from its suggestions: the button shows the value, the menu the suggestions. */
@Composable
fun SuggestionPicker(type: SuggestionType, suggestions: List<String>, vehicle: VehicleItem, onUpdate: (String) -> Unit) {
    // Whether the menu is open is kept across recompositions, set by the button and cleared on
    // dismiss; the same state object is also passed to DropdownMenuItemsContent.
    val expanded = remember { mutableStateOf(false) }
    Box {
        OutlinedButton(onClick = { expanded.value = true }, modifier = Modifier.fillMaxWidth()) {
            // DropdownLabelContent returns composable content, which is invoked here with the
            // button's row scope.
            DropdownLabelContent(vehicle, type)(this)
        }
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            DropdownMenuItemsContent(suggestions, vehicle, type, onUpdate, expanded)(this)
        }
    }
}

/** A field typed in, with its suggestions offered below while they differ from the value. */
@Composable
fun SuggestionInput(type: SuggestionType, suggestions: List<String>, vehicle: VehicleItem, onChange: (String) -> Unit) {
    // The field shows whatever the passed vehicle holds, so typing changes the text only after
    // onChange leads to a recomposition with the updated vehicle.
    val value = vehicle.valueOf(type)
    Column {
        OutlinedTextField(value = value, onValueChange = onChange, label = { Text(type.label()) }, modifier = Modifier.fillMaxWidth())
        // For example, with value "Sk" and suggestions "Skoda", "Sk", "skříň" and "Tatra", "Sk" is
        // dropped as equal and "Tatra" as not matching, leaving "Skoda" and "skříň". The prefix
        // test ignores case but the equality test does not. An empty value matches every
        // suggestion, and at most three are shown.
        suggestions.filter { it != value && it.startsWith(value, ignoreCase = true) }.take(3).forEach { suggestion ->
            androidx.compose.material3.TextButton(onClick = { onChange(suggestion) }) { Text(suggestion) }
        }
    }
}

/** One vehicle: each field typed in; a change hands the changed vehicle to onUpdate. */
@Composable
fun VehicleForm(vehicle: VehicleItem, onUpdate: (VehicleItem) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // The order of `entries` sets the order of the fields. Because the suggestion list is
        // empty, no suggestion buttons appear.
        SuggestionType.entries.forEach { type ->
            SuggestionInput(type, emptyList(), vehicle) { onUpdate(vehicle.with(type, it)) }
        }
    }
}
