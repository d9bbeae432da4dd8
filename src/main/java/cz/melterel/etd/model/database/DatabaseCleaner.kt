package cz.melterel.etd.model.database

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Removes old records from the database at start-up, in scope.
 */
class DatabaseCleaner(private val context: Context, private val scope: CoroutineScope) {
    fun clean() {
        scope.launch {
            // ZOB quittances older than 30 days
            DatabaseInstance.getInstance(context).zobQuittanceDao
                .deleteOlderThan(System.currentTimeMillis() - 30 * 24 * 60 * 60 * 1000L)
        }
    }
}
