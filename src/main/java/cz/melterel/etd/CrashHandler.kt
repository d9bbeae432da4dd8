package cz.melterel.etd

import android.content.Context
import cz.melterel.etd.model.database.DatabaseInstance
import cz.melterel.etd.model.database.daos.UserDao
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.repositories.interfaces.IETDRepository

class CrashHandler(context: Context, val etdRepository: IETDRepository) : Thread.UncaughtExceptionHandler {

    private val userDao: UserDao = DatabaseInstance.getInstance(context).userDao
    private val sharedPreferences = context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)
    /**
     * This is captured at construction, so it holds the default handler installed before this one
     * and never this instance itself.
     */
    private val defaultHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Logger.e("/uncaughtException", "ERROR: $throwable")
        // Wait for this thread to finish, at most 3 s, since the delegate below may end the process.
        val cacheWarmupThread = CacheWarmupThread(this)
        cacheWarmupThread.start()
        cacheWarmupThread.join(3000)
        // Hand the crash on to the previously installed handler
        defaultHandler?.uncaughtException(thread, throwable)
    }

}
