package cz.melterel.etd

import cz.melterel.etd.model.logger.Logger

class EtdApp : GeneratedApplication() {

    override fun onCreate() {
        super.onCreate()
        Logger.init(this)
        // On a crash the driver's train registration is cancelled on the server.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this, (generatedComponent() as AppModule).ietdRepositoryProvider.get()))
    }

    companion object {
        var isDebug = false
        var testMode = false
        var useSpo = true
        var REPLACE_CEDR_WITH_TRAINS_FOR_TESTING = false
        var globalFlag = false
    }
}
