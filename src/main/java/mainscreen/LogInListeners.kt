package mainscreen

import android.content.DialogInterface
import cz.melterel.etd.main.viewmodel.MainActivityViewModel
import cz.melterel.etd.xmlttp.model.RegistrationData2
import openxml.OpenXmlController

/** "Ano": opens the train's timetable and registers the driver on the train. */
class LogInConfirmListener(
    val model: MainActivityViewModel,
    val registrationData: RegistrationData2,
    val controller: OpenXmlController
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        model.train?.let { controller.openTrain(it, true, registrationData) }
    }
}

/** "Ne": opens the train's timetable without registering. */
class LogInDeclineListener(
    val model: MainActivityViewModel,
    val registrationData: RegistrationData2,
    val controller: OpenXmlController
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        model.train?.let { controller.openTrain(it, false, registrationData) }
    }
}

/** A cancelled log-in question drops the pending registration. */
class LogInCancelListener(val model: MainActivityViewModel) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        model.clearRegistrationData()
    }
}

/** "Otevřít" on the incomplete D3 file warning: opens the timetable and registers the driver. */
class OpenXmlListener(
    val model: MainActivityViewModel,
    val registrationData: RegistrationData2,
    val controller: OpenXmlController
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        model.train?.let { controller.openTrain(it, true, registrationData) }
    }
}

/** A cancelled D3 file warning drops the pending registration. */
class OpenXmlCancelListener(val model: MainActivityViewModel) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        model.clearRegistrationData()
    }
}
