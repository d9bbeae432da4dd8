package cz.melterel.etd

import app.etcs.collector.EtcsCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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
            // run waits for the block, so the crash handler can wait for this thread. Only
            // InterruptedException is caught, and any other exception ends this thread.
            runBlocking { collector.scope.launch { collector.cancelRegistrationOnBackground() }.join() }
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }
}
