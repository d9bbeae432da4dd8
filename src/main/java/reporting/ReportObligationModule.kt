package reporting

import app.livedata.EventLiveData
import app.obligation.data.ReportObligationRepository
import app.obligation.ui.ReportObligationViewModel
import app.session.SessionData
import cz.melterel.etd.model.database.daos.UserDao
import cz.melterel.etd.model.repositories.NotificationResultRepository
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import cz.melterel.etd.xmlttp.fragments.xml.XmlFragmentViewModel

/**
 * The XML timetable's report-obligation module (XmlFragmentViewModel.reportObligationModule, built
 * by XmlFragmentUiHandler from the first train rows while the setting is on): the ride's
 * obligation lists ([query]) and the repository that sends the reports ([bindArgs]).
 * It is the role of app.db.statements.StatementBinder's ten-argument constructor.
 */
class ReportObligationModule(
    etdRepository: IETDRepository,
    text: String?,
    list: ArrayList<*>?,
    repository: NotificationResultRepository?,
    userDao: UserDao,
    model: XmlFragmentViewModel?,
    flag: Boolean,
    value: Long,
    liveData: EventLiveData,
    sessionData: SessionData
) {
    val query = ReportObligationViewModel(list, model, liveData, sessionData)
    val bindArgs = ReportObligationRepository(etdRepository, text, repository, userDao, flag, value)
    /** The obligation lists under the name the station handler (XmlFragmentStationHandler) reads. */
    val controller: ReportObligationViewModel get() = query
}
