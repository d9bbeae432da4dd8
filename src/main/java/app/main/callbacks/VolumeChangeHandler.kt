package app.main.callbacks

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui2.ClickDispatcher
import app.volume.VolumeObserver
import cz.melterel.etd.evmerio.test.R

/**
 * The sound dialog ("DIALOG_SOUND"), shown before the driver's registration while the volume is at
 * most 10 %. Its button (ClickDispatcher kind 1) registers once the volume is high enough; a
 * VolumeObserver tells it when the volume changes, and it shows the current level.
 */
open class VolumeChangeHandler : DialogFragment() {

    val soundController by lazy { SoundController(requireContext()) }
    private var volumeObserver: VolumeObserver? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.sound_dialog_title)
            .setMessage(volumeMessage())
            .setPositiveButton(R.string.sound_dialog_continue, null)
            .create()
    }

    override fun onStart() {
        super.onStart()
        // Replaces the button's own dismiss: the dialog closes only when the volume is high enough.
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(ClickDispatcher(1, this))
        val observer = VolumeObserver(requireContext(), Handler(Looper.getMainLooper()), this)
        requireContext().contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, observer)
        volumeObserver = observer
    }

    override fun onStop() {
        volumeObserver?.let { requireContext().contentResolver.unregisterContentObserver(it) }
        volumeObserver = null
        super.onStop()
    }

    /** The volume changed: the dialog shows the new level. */
    open fun onVolumeChanged() {
        (dialog as AlertDialog?)?.setMessage(volumeMessage())
    }

    /** The button was pressed while the volume is still too low. */
    fun onSoundUnavailable() {
        Toast.makeText(requireContext(), R.string.sound_dialog_too_low, Toast.LENGTH_SHORT).show()
    }

    private fun volumeMessage(): String = getString(R.string.sound_dialog_message, soundController.volumePercent())
}
