package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel

/**
 * Test view of the SPO records (slow-speed restrictions) read from the train's timetable: each
 * record's id, km range and text.
 */
class SpoTestDialog : DialogFragment() {
    private val mainViewModel: MainXMLTTPViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val spoRecords = mainViewModel.liveDataHolder.timetable?.spoRecords
        val records = spoRecords?.getSPORecords(spoRecords.filterType, 0L, true).orEmpty()
        val lines = if (records.isEmpty()) {
            arrayOf("Žádné záznamy SPO")
        } else {
            records.map { "${it.instructionId}: km ${it.kilometers?.from ?: ""}–${it.kilometers?.to ?: ""} ${it.text}" }
                .toTypedArray()
        }
        return AlertDialog.Builder(requireContext())
            .setTitle("SPO test")
            .setItems(lines, null)
            .setPositiveButton("Zavřít", null)
            .create()
    }
}
