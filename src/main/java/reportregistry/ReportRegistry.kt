package reportregistry

import android.content.Context
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.repositories.interfaces.IETDRepository

/**
 * Made when a timetable screen opens: reports (crossing and station quittances) are sent with the
 * signed-in user's data, so the user object is reloaded from the stored session here.
 */
class ReportRegistry(context: Context, etdRepository: IETDRepository) {
    init {
        Logger.i("ReportRegistry", "reloading user for reports in ${context.packageName}")
        etdRepository.reloadUserObject()
    }
}
