package notifications

import cz.melterel.etd.model.database.daos.NotificationResultDao
import cz.melterel.etd.model.repositories.UserRepo
import cz.melterel.etd.model.repositories.interfaces.IETDRepository

/** Syncs the driver's notification results (CASIS) with the server. */
class NotificationSyncer(
    val userRepo: UserRepo,
    val notificationResultDao: NotificationResultDao,
    val etdRepository: IETDRepository
)
