/*
 * Routes a view click to one of three actions chosen by kind. Each action casts target to the type
 * it needs, so a mismatched kind and target fails with ClassCastException. Kind 0 flips a
 * VVActivity view-model toggle, kind 1 moves from a sound dialog into driver registration, and any
 * other kind starts a SearchFragment search.
 */
package app.ui2

import android.content.pm.ActivityInfo
import android.view.View
import androidx.lifecycle.MutableLiveData
import mainscreen.RegistrationListener as SoundDialogCallback
import app.main.callbacks.VolumeChangeHandler
import app.search.ui.SearchFragment
import cz.melterel.etd.main.MainActivity
import cz.melterel.etd.vv.VVActivity
import cz.melterel.etd.vv.VVActivityViewModel
import cz.melterel.etd.xmlttp.model.RegistrationData2

class ClickDispatcher(val kind: Int, val target: Any?): View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind) {
            0 -> {
                val o = target as VVActivity
                val viewModel = o.viewModelLazy.value as VVActivityViewModel
                val state = viewModel.state
                @Suppress("UNCHECKED_CAST")
                val liveV = state.toggled as MutableLiveData<Boolean>
                // An unset toggle counts as off: null becomes true, and after that true and false
                // alternate.
                if (liveV.value == null) {
                    liveV.value = true
                } else {
                    if (liveV.value == true) {
                        liveV.value = false
                    } else if (liveV.value == false) {
                        liveV.value = true
                    }
                }
            }
            1 -> {
                val o = target as VolumeChangeHandler
                val soundController = o.soundController
                // Without sound available, dismiss is skipped here and onSoundUnavailable is
                // called instead.
                if (soundController.isAvailable()) {
                    o.dismiss()

                    val activity = o.activity
                    val mainActivity = activity as SoundDialogCallback as MainActivity
                    val data = mainActivity.viewModel.registrationData.value as RegistrationData2?
                    if (data != null) {
                        mainActivity.viewModel.registerDriver(data, false)
                        mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
                    }
                } else {
                    o.onSoundUnavailable()
                }
            }
            else -> {
                val o = target as SearchFragment
                o.search()
            }
        }
    }
}
