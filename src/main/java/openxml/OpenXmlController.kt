package openxml

import android.content.Context
import app.filedownload.ConnectivityMode
import cz.melterel.etd.main.MainActivity
import cz.melterel.etd.main.viewmodel.MainActivityViewModel
import cz.melterel.etd.xmlttp.model.RegistrationData2
import filedownload.Train
import handlers.XmlResultHandler

/**
 * Opens a train's XML timetable from the main screen, after registering the driver on the train
 * when asked to (the registration's result opens it then, RegistrationObserver).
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
            viewModel?.registerDriver(registrationData, false)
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
