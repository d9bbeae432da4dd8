package openxml

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.lifecycle.MutableLiveData
import app.filedownload.ConnectivityMode
import app.main.callbacks.SoundController
import app.main.callbacks.VolumeChangeHandler
import cz.melterel.etd.main.MainActivity
import cz.melterel.etd.main.viewmodel.MainActivityViewModel
import cz.melterel.etd.xmlttp.model.RegistrationData2
import filedownload.Train
import handlers.XmlResultHandler

/**
 * Opens a train's XML timetable from the main screen, after registering the driver on the train
 * when asked to (the registration's result opens it then, RegistrationObserver); a registration
 * waits for the sound dialog while the volume is at most 10 %.
 */
class OpenXmlController {
    var controller: MainActivity? = null
    var viewModel: MainActivityViewModel? = null
    var spoController: XmlResultHandler? = null

    /** The context the main screen's dialogs are built in. */
    val items: Context get() = controller!!

    fun openTrain(train: Train, register: Boolean, registrationData: RegistrationData2) {
        train.fileName = registrationData.file_name
        if (register) {
            // A volume above 10 % registers at once; otherwise the orientation is pinned and the sound
            // dialog's button (ClickDispatcher kind 1) registers the data kept here.
            if (SoundController(items).isAvailable()) {
                viewModel?.registerDriver(registrationData, false)
                return
            }
            @Suppress("UNCHECKED_CAST")
            (viewModel!!.registrationData as MutableLiveData<RegistrationData2?>).value = registrationData
            val activity = controller!!
            activity.requestedOrientation = if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            VolumeChangeHandler().show(activity.supportFragmentManager, "DIALOG_SOUND")
        } else {
            open(train, registrationData)
        }
    }

    fun open(train: Train, registrationData: RegistrationData2) {
        controller?.openXmlFile(
            registrationData.train_number.toInt(),
            registrationData.pa_ident,
            if (train.online) ConnectivityMode.ONLINE else ConnectivityMode.OFFLINE,
            0,
            false,
            false,
            registrationData.file_name,
            train.stationId ?: "",
            train.lineOption
        )
    }
}
