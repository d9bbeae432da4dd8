package app.evmerio.widgets

import android.view.View
import android.widget.AdapterView
import app.station.LocationSource
import speedometer.SpeedometerChangeListener

/**
 * The header's mode spinner listener: a position is the LocationSource ordinal (ModeSpinnerAdapter
 * lists the modes in that order), handed to [listener].
 */
class ModeSelectedListener(val listener: SpeedometerChangeListener) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        listener.onModeChanged(LocationSource.entries[position])
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // The spinner always keeps a selection; the mode stays as it is.
    }
}
