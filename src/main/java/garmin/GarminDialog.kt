package garmin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentContainerView
import app.bluetooth.ui2.BluetoothFragment

/**
 * The timetable's Bluetooth GPS dialog: the device screen (BluetoothFragment: scan, connect,
 * the connected receiver and its last position) in a dialog over the timetable.
 */
class GarminDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(requireContext()).apply { id = R_ID }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (childFragmentManager.findFragmentById(R_ID) == null) {
            childFragmentManager.beginTransaction().replace(R_ID, BluetoothFragment()).commitNow()
        }
    }

    private companion object {
        val R_ID = View.generateViewId()
    }
}
