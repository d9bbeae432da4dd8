package cz.melterel.etd

import app.etcs.collector.EtcsCollector
import kotlinx.coroutines.launch
import app.registration.tasks.cancelRegistrationOnBackground

class CacheWarmupThread(private val handler: CrashHandler) : Thread() {
    override fun run() {
        try {
            val etdRepo = handler.etdRepository
            // Create the shared collector once and reuse it afterwards
            var collector = EtcsCollector.instance
            if (collector == null) {
                collector = EtcsCollector(etdRepo)
                EtcsCollector.instance = collector
            }
            // launch returns at once, so run ends without waiting for the block. Only
            // InterruptedException is caught, and any other exception ends this thread.
            collector.scope.launch { collector.cancelRegistrationOnBackground() }
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }
}
