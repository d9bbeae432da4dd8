package app.locations.ui

import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import app.renveza.ui.PaIdentActionClickListener
import app.settings.SpeedometerStore as SettingsStore
import app.ui.station.SpeedometerType

/**
 * Stores the speedometer type of the checked radio button (in the order of the group), then goes on with the
 * train's registration and closes the dialog, as the dialog's button does.
 */
class SpeedometerChangeListener(
    val view: View,
    val radioGroup: RadioGroup,
    val dialog: DialogFragment,
    val store: SettingsStore,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val index = radioGroup.indexOfChild(view.findViewById(checkedId))
        store.setSpeedometerType(SpeedometerType.entries[index])
        PaIdentActionClickListener(3, dialog).onClick(group)
    }
}
