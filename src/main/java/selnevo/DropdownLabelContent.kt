/*
 * Composable label for a vehicle dropdown. It picks one field of the vehicle according to
 * dropdownType and draws that field as text, followed by a drop-down arrow icon. The row fills the
 * available width, and SpaceBetween pushes the text to the start and the arrow to the end, both
 * centred vertically. Colours come from app colour resources rather than from the Material theme.
 */
package selnevo

import app.norravex.nav.SuggestionType
import app.norravex.nav.VehicleItem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown

import cz.melterel.etd.evmerio.test.R

/** Label of a dropdown showing one vehicle field. */
class DropdownLabelContent(
    private val vehicle: VehicleItem,
    private val dropdownType: SuggestionType
) : @Composable (RowScope) -> Unit {
    @Composable
    override operator fun invoke(scope: RowScope) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This when has no else branch, so as an expression it must name every SuggestionType
            // entry. Adding a new entry will fail to compile until a branch for it is added here.
            val text = when (dropdownType) {
                SuggestionType.MANUFACTURER -> vehicle.manufacturer
                SuggestionType.MODEL -> vehicle.model
                SuggestionType.DRIVETRAIN_TYPE -> vehicle.drivetrainType
                SuggestionType.DRIVETRAIN_TYPE_OTHER -> vehicle.drivetrainTypeOther
                SuggestionType.WHEEL_LEFT_RIGHT -> vehicle.wheelLeftRight
                SuggestionType.WHEEL_FRONT_BACK -> vehicle.wheelFrontBack
                SuggestionType.WHEEL_FRONT_BACK_LIFT -> vehicle.wheelFrontBackLift
                SuggestionType.WHEEL_LEFT_RIGHT_FRONT_BACK_LIFT -> vehicle.wheelLeftRightFrontBackLift
            }

            Text(
                text = text,
                color = colorResource(R.color.textcolor)
            )
            // contentDescription is a fixed English string read by accessibility services, not a
            // string resource.
            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = "Dropdown arrow",
                tint = colorResource(R.color.color_cd_dark_blue_to_white)
            )
        }
    }
}
