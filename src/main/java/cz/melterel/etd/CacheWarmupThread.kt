package cz.melterel.etd

import collector.CacheCollector
import kotlinx.coroutines.launch
import app.registration.tasks.CancelRegistrationOnBackground

class CacheWarmupThread(private val handler: CrashHandler) : Thread() {
    override fun run() {
        try {
            val etdRepo = handler.etdRepository
            // Create the shared collector once and reuse it afterwards
            var collector = CacheCollector.instance
            if (collector == null) {
                collector = CacheCollector(etdRepo)
                CacheCollector.instance = collector
            }
            // launch returns at once, so run ends without waiting for the block. Only
            // InterruptedException is caught, and any other exception ends this thread.
            collector.scope.launch(block = CancelRegistrationOnBackground(collector, null))
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }
}
