package app.devices

import android.widget.RadioGroup
import app.evmerio.widgets.AutomaticReconnect
import widgets.TrackChangeListener

/** Radio-group listener; kind 2 passes the checked track of an AutomaticReconnect track group to its listener. */
class DiagnosticsRadioListener(private val kind: Int, private val owner: Any) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (kind) {
            2 -> ((owner as AutomaticReconnect).scope as TrackChangeListener).onTrackChanged(checkedId)
        }
    }
}
