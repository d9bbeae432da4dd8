/*
 * Holds two fields whose contents depend on the constructor used, and each method works with one
 * constructor's contents only. Built from a Context, it lazily maps backend names to factory class
 * names from service meta-data and instantiates them. Built from a RoomDatabase, it reads work
 * tags. Built with kind 1, it holds two synchronized weak-key maps that notifyStatus fails. Built
 * from two Actions, it serves as a confirm and delete-files pair. A method called on an instance
 * from another constructor fails its cast.
 */
package app.transport

import actions.Action
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import cache.SizedCache
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.TaskCompletionSource
import pool.SizedPool
import androidx.room.util.query as dbQuery
import workdb.WorkTagInsertionAdapter
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.WeakHashMap

/**
 * Discovers and caches which backend implementations are available in the app via manifest.
 *
 * Backends are registered with metadata of a service element in the AndroidManifest.xml. The
 * metadata keys carry the "backend:" prefix and their values list the backend names, separated
 * by commas.
 */
class BackendRegistry {

    @JvmField
    val applicationContext: Any

    @JvmField
    var backendProviders: Any?

    constructor(kind: Int) {
        // Kind 1 gives synchronized weak-key maps for notifyStatus, kind 2 a pool and a cache, and
        // any other kind two default Rect objects.
        when (kind) {
            1 -> {
                applicationContext = Collections.synchronizedMap(WeakHashMap<Any, Any>())
                backendProviders = Collections.synchronizedMap(WeakHashMap<Any, Any>())
            }
            2 -> {
                applicationContext = SizedPool(7)
                backendProviders = SizedCache(16)
            }
            else -> {
                applicationContext = Rect()
                backendProviders = Rect()
            }
        }
    }

    constructor(database: RoomDatabase) {
        applicationContext = database
        backendProviders = WorkTagInsertionAdapter(database)
    }

    constructor(logout: Action, deleteFiles: Action) {
        applicationContext = logout
        backendProviders = deleteFiles
    }

    /**
     * backendProviders stays null until the first createBackend call fills it from the manifest.
     */
    constructor(context: Context) {
        backendProviders = null
        applicationContext = context
    }

    /** The settings role's confirm action: the logout action it was built with. */
    val onConfirm: Any
        get() = applicationContext

    /** Runs the settings role's delete-files action, which clears the stored files. */
    @Suppress("UNCHECKED_CAST")
    fun cache(): Any = (backendProviders as Action).invoke()

    /**
     * Creates a backend with a given name.
     *
     * If there are no backends registered with that name, this will return null.
     */
    fun createBackend(backendName: String?): CctBackendFactory? {
        // Discovery runs once; later calls reuse the map, even an empty one.
        if (backendProviders == null) {
            backendProviders = discover(applicationContext as Context)
        }

        // The stored value is a class name that must name a CctBackendFactory with a no-argument
        // constructor. Each reflective failure caught below is logged and yields null.
        val backendProviderName: String? = (backendProviders as Map<*, *>)[backendName] as String?
        if (backendProviderName == null) {
            return null
        }
        try {
            return Class.forName(backendProviderName)
                .asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor()
                .newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w(TAG, "Class $backendProviderName is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w(TAG, "Could not instantiate $backendProviderName.", e)
        } catch (e: InstantiationException) {
            Log.w(TAG, "Could not instantiate $backendProviderName.", e)
        } catch (e: NoSuchMethodException) {
            Log.w(TAG, "Could not instantiate $backendProviderName", e)
        } catch (e: InvocationTargetException) {
            Log.w(TAG, "Could not instantiate $backendProviderName", e)
        }
        return null
    }

    /**
     * Returns the distinct tags stored for the given work spec.
     */
    fun tagsForWorkSpec(workSpecId: String?): ArrayList<String?> {
        // The query has one placeholder, bound to null or to the id, and DISTINCT returns
        // duplicate tags only once.
        val query = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1)
        if (workSpecId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, workSpecId)
        }
        val database = applicationContext as RoomDatabase
        // This check fails when called inside a suspending transaction. The finally block closes
        // the cursor and releases the query even if reading throws.
        database.assertNotSuspendingTransaction()
        val cursor = dbQuery(database, query, false)
        val list: ArrayList<String?>
        try {
            list = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0))
            }
        } finally {
            cursor.close()
            query.release()
        }
        return list
    }

    fun notifyStatus(includeAll: Boolean, status: Status) {
        // Each map is copied under its own lock, so the failure calls below run outside the locks
        // and entries added meanwhile are not visited.
        val pendingResults = synchronized(applicationContext as Map<*, *>) {
            HashMap(applicationContext as Map<*, *>)
        }
        val completionHandles = synchronized(backendProviders as Map<*, *>) {
            HashMap(backendProviders as Map<*, *>)
        }
        // Each value is a flag. With includeAll false, only entries marked true are failed, so
        // from {a: true, b: false} only a is affected.
        for ((key, value) in pendingResults) {
            if (!includeAll && !(value as Boolean)) {
                continue
            }
            (key as BasePendingResult<*>).forceFailureUnlessReady(status)
        }
        // trySetException leaves tasks that have already completed unchanged.
        for ((key, value) in completionHandles) {
            if (!includeAll && !(value as Boolean)) {
                continue
            }
            (key as TaskCompletionSource<*>).trySetException(ApiException(status))
        }
    }

    private fun discover(context: Context): Map<String, String> {
        val query: Bundle? = getMetadata(context)

        if (query == null) {
            Log.w(
                TAG,
                "Could not retrieve metadata, returning empty list of transport" +
                    " backends."
            )
            return emptyMap()
        }
        val providers: MutableMap<String, String> = HashMap()
        for (key: String? in query.keySet()) {
            val rawValue: Any? = query.get(key)
            // Only String values under keys starting with "backend:" count. For example, key
            // "backend:a.B" with value " x, y ," maps both x and y to "a.B", and the blank piece
            // after the last comma is skipped.
            if (rawValue is String && key!!.startsWith("backend:")) {
                for (rawProviderName: String in rawValue.split(",")) {
                    // Trimming removes spaces and control characters. A name listed under two keys
                    // maps to whichever key is read last.
                    val providerName: String = rawProviderName.trim { it <= ' ' }
                    if (!providerName.isEmpty()) {
                        providers[providerName] = key.substring("backend:".length)
                    }
                }
            }
        }
        return providers
    }

    // Reads the meta-data of the TransportBackendDiscovery service.
    private fun getMetadata(context: Context): Bundle? {
        // Returns null when there is no package manager, no service info or the package is not
        // found, and discover then reports no backends.
        try {
            val packageManager: PackageManager? = context.packageManager
            if (packageManager == null) {
                Log.w(TAG, "Context has no PackageManager.")
                return null
            }
            val serviceInfo: ServiceInfo? =
                packageManager.getServiceInfo(
                    ComponentName(context, TransportBackendDiscovery::class.java),
                    PackageManager.GET_META_DATA
                )
            if (serviceInfo == null) {
                Log.w(TAG, "TransportBackendDiscovery has no service info.")
                return null
            }
            return serviceInfo.metaData
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w(TAG, "Application info not found.")
            return null
        }
    }

    companion object {
        private const val TAG = "BackendRegistry"
    }
}
