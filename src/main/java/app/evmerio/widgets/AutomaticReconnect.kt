/*
 * Holds four untyped slots (callback, scope, reconnectJob, device), and each of the three
 * constructors fills them with different objects: a device controller and a coroutine scope for
 * reconnection, a radio group with its listener and track ids, or the root and views of an
 * inflated layout. Reconnection runs setDevice, then startReconnect, which cancels any earlier job
 * and launches the controller's reconnect on the scope; cancel and disconnect stop the job and
 * forget the device. The typed accessors cast these slots, so a read succeeds only when the slot
 * holds the type that accessor expects.
 */
package app.evmerio.widgets

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import app.devices.DiagnosticsRadioListener
import cz.melterel.etd.evmerio.test.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import devicecontrol.DeviceController
import widgets.TrackChangeListener

/**
 * Automatic Bluetooth reconnection. The same four fields also back the track
 * radio group controller and the activity_xml_integrated_ttp view binding.
 */
class AutomaticReconnect {
    /**
     * Holds the DeviceController, the RadioGroup or the root ConstraintLayout, depending on which
     * constructor built the instance.
     */
    val callback: Any
    /**
     * Holds the coroutine scope, which may be null, the TrackChangeListener or the map
     * FragmentContainerView.
     */
    val scope: Any?
    var reconnectJob: Any? = null
    /**
     * Holds the target BluetoothDevice, the checked-change listener or the offline Group;
     * reconnectJob likewise holds a Job, the track id list or the map Guideline.
     */
    var device: Any? = null

    // The track chooser's parts (second constructor), as the header's observers read them: the
    // radio group, the ids of the tracks shown on its buttons and its checked-change listener.
    val radioGroup: RadioGroup get() = callback as RadioGroup
    /**
     * Reads and writes reconnectJob; a read throws unless that slot holds a list, which only the
     * second constructor or this setter stores there.
     */
    var trackIds: List<*>
        get() = reconnectJob as List<*>
        set(value) { reconnectJob = value }
    /**
     * Only the second constructor stores the listener in device, so setDevice or cancel on the
     * same instance makes this cast fail.
     */
    val checkedChangeListener: RadioGroup.OnCheckedChangeListener get() = device as RadioGroup.OnCheckedChangeListener

    /**
     * Both reconnectJob and device start null, so startReconnect does nothing until setDevice has
     * been called.
     */
    constructor(callback: DeviceController, scope: CoroutineScope?) {
        this.callback = callback
        this.scope = scope
    }

    /**
     * Stores the radio group in callback and the listener in scope, starts trackIds empty, and
     * puts a DiagnosticsRadioListener built with this instance in device.
     */
    constructor(
        context: Context?,
        radioGroup: RadioGroup,
        imageTrack: ImageView,
        items: List<*>?,
        enabled: Boolean,
        callbacks: TrackChangeListener
    ) {
        this.callback = radioGroup
        this.scope = callbacks
        reconnectJob = emptyList<Any>()
        device = DiagnosticsRadioListener(2, this)
        radioGroup.visibility = View.VISIBLE
        imageTrack.visibility = View.VISIBLE
    }

    /**
     * Used by inflate once every required view has been found.
     */
    constructor(
        root: ConstraintLayout,
        fragmentMap: FragmentContainerView,
        glMap: Guideline,
        groupOffline: Group
    ) {
        this.callback = root
        this.scope = fragmentMap
        this.reconnectJob = glMap
        this.device = groupOffline
    }

    /**
     * Replaces any earlier device without touching a running job; the log shows "Unknown" when the
     * device has no name.
     */
    fun setDevice(device: BluetoothDevice) {
        this.device = device
        log("Device set for reconnection: ${device.name ?: "Unknown"} (${device.address})")
    }

    fun startReconnect() {
        log("Starting automatic reconnection")

        // Returning here comes before the cancel, so a job that is already running keeps running.
        if (device == null) {
            log("WARNING: No device set for reconnection")
            return
        }

        (reconnectJob as Job?)?.cancel()
        // The earlier job is cancelled first, so this instance tracks at most one reconnect job at
        // a time.
        reconnectJob = null
        // The device is read when the coroutine runs, not when it is launched; if cancel has
        // cleared it by then, the coroutine returns without calling reconnect.
        reconnectJob = (scope as CoroutineScope).launch {
            val target = device as? BluetoothDevice ?: return@launch
            (callback as DeviceController).reconnect(target)
        }
    }


    /** The running reconnect, as the Bluetooth screen's collector cancels it on success. */
    var reconnectionJob: Job?
        get() = reconnectJob as Job?
        set(value) {
            // Writes the same slot that startReconnect and cancel use, so assigning null leaves a
            // running job untracked, and a later cancel will not stop it.
            reconnectJob = value
        }

    /** Stops reconnecting to the device the user disconnected. */
    fun disconnect() = cancel()

    /**
     * Calling it again with nothing running only logs; afterwards startReconnect returns early
     * until setDevice is called again.
     */
    fun cancel() {
        log("Cancelling automatic reconnection")
        (reconnectJob as Job?)?.cancel()
        reconnectJob = null
        // Clearing the device is what stops a later startReconnect from resuming on its own.
        device = null
        log("Reconnection cancelled and cleaned up")
    }

    companion object {
        // Binds activity_xml_integrated_ttp; throws naming the first required view that is missing
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AutomaticReconnect {
            // Inflated with no parent and not attached, so the caller must add the returned root
            // to the view hierarchy.
            val view = inflater.inflate(R.layout.activity_xml_integrated_ttp, null, false)
            val barrier = ViewBindings.findChildViewById<Barrier>(view, R.id.barrier10)
            // id always names the view currently being checked, so the exception names the first
            // missing one; for example, if fragment_header is absent, id ends as fragment_header.
            var id = R.id.crossReadOnlyXml
            if (ViewBindings.findChildViewById<View>(view, R.id.crossReadOnlyXml) != null) {
                id = R.id.fragment1
                if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment1) != null) {
                    id = R.id.fragment_header
                    if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment_header) != null) {
                        id = R.id.fragment_header_top_line
                        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment_header_top_line) != null) {
                            id = R.id.fragmentMap
                            val fragmentMap = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragmentMap)
                            if (fragmentMap != null) {
                                id = R.id.fragment_spo_current
                                if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment_spo_current) != null) {
                                    id = R.id.gl_map
                                    val glMap = ViewBindings.findChildViewById<Guideline>(view, R.id.gl_map)
                                    if (glMap != null) {
                                        id = R.id.groupOffline
                                        val groupOffline = ViewBindings.findChildViewById<Group>(view, R.id.groupOffline)
                                        if (groupOffline != null) {
                                            id = R.id.guideline45
                                            if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline45) != null) {
                                                id = R.id.guideline_spo
                                                if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_spo) != null) {
                                                    id = R.id.textView33
                                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.textView33) != null) {
                                                        // Only fragmentMap, glMap and groupOffline are kept;
                                                        // the other views only have to exist, and the
                                                        // layout's root must be a ConstraintLayout.
                                                        return AutomaticReconnect(view as ConstraintLayout, fragmentMap, glMap, groupOffline)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            // getResourceName returns the full package:type/entry name of the missing view.
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        @JvmStatic
        fun log(msg: String) {
            Log.d("AutomaticReconnect", msg)
        }
    }
}
