package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ui.station.RailCrossStationItem
import cz.melterel.etd.xmlttp.fragments.xml.XmlFragmentViewModel
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel

/**
 * The level crossings of the route with their state: a checked crossing is marked operated. A
 * tap switches it as a tap on its row does (stored in Room by the timetable's view model).
 * Shown by the timetable fragment through its child fragment manager.
 */
class ChooseCrossingDialog : DialogFragment() {
    private val mainViewModel: MainXMLTTPViewModel by activityViewModels()
    private val xmlViewModel: XmlFragmentViewModel by viewModels({ requireParentFragment() })

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val crossings = mainViewModel.liveDataHolder.rows.value.orEmpty().filterIsInstance<RailCrossStationItem>()
        val names = crossings.map { "${it.railCrossName} (km ${it.kmPosition})" }.toTypedArray()
        val checked = crossings.map { it.isHighlighted }.toBooleanArray()
        return AlertDialog.Builder(requireContext())
            .setTitle("Přejezdy")
            .setMultiChoiceItems(names, checked) { _, which, _ ->
                xmlViewModel.onRailCrossingClicked(crossings[which])
            }
            .setPositiveButton("Zavřít", null)
            .create()
    }
}
