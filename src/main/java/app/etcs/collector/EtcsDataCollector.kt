package app.etcs.collector

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log
import androidx.lifecycle.MutableLiveData as V_2
import app.etcs.sync.PendingSyncData
import app.etcs.sync.SyncDone
import app.etcs.sync.SyncInProgress
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import cz.melterel.etd.model.database.tables.ETCSDataEntity
import cz.melterel.etd.model.database.tables.EtcsContentEntity
import cz.melterel.etd.model.network.response.EtcsHeaderResponse
import etcs.sync.EtcsData
import etcs.sync.downloadedContent
import cz.melterel.etd.model.logger.Logger
import java.io.Serializable
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.coroutines.cancellation.CancellationException

/**
 * Collects ETCS content entities for synchronization and reports the synchronization state.
 * The constructor taking the app instead decides whether Crashlytics data collection is enabled.
 */
class EtcsDataCollector {

    @JvmField val owner: Any

    // Shared preferences key that caches whether or not collection is enabled.
    private val PREF_CRASHLYTICS_COLLECTION_ENABLED = "firebase_crashlytics_collection_enabled"

    // Manifest meta-data key that controls whether collection is enabled.
    private val MANIFEST_CRASHLYTICS_COLLECTION_ENABLED = "firebase_crashlytics_collection_enabled"

    /**
     * Collected entities keyed by track name, or the lock object in the Crashlytics constructor.
     */
    @JvmField val entitiesByTrack: Any

    @JvmField val issuedTrains: Any
    @JvmField val pendingTracks: Any
    @JvmField val collectionEnabled: Serializable?

    @JvmField var synchroStatus: Boolean = false

    /**
     * Returns the live list after logging it, so callers' changes affect later collection. Only
     * valid after the no-argument constructor.
     */
    fun getPendingTracks() = (pendingTracks as ArrayList<String>).apply { log("getting TTP To download ${joinToString(", ") { it }}") }

    /**
     * Each field here holds the collection type that getPendingTracks, collectItem,
     * verifyIssuedFiles and setSynchroStatus cast to.
     */
    constructor () {
        owner = V_2<Any>()
        entitiesByTrack = LinkedHashMap<String, EtcsContentEntity>()
        issuedTrains = ArrayList<String>()
        pendingTracks = ArrayList<String>()
        collectionEnabled = ArrayList<String>()
    }

    /**
     * Fields get different types here: entitiesByTrack is a plain lock object and
     * collectionEnabled is a Boolean or null. The list-casting methods must not be called on this
     * instance.
     */
    constructor (app: FirebaseApp) {
        entitiesByTrack = Any()
        issuedTrains = TaskCompletionSource<Any?>()
        synchroStatus = false
        pendingTracks = TaskCompletionSource<Any?>()
        val appContext: Context = app.applicationContext
        owner = app
        val prefs: SharedPreferences = appContext.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE)

        // A cached preference wins over the manifest. The default true is never used because
        // contains() was checked first. synchroStatus false makes the log report "API" as the
        // source.
        var enabled: Boolean? =
            if (prefs.contains(PREF_CRASHLYTICS_COLLECTION_ENABLED)) {
                synchroStatus = false
                prefs.getBoolean(
                    PREF_CRASHLYTICS_COLLECTION_ENABLED,
                    true
                )
            } else{
                null
            }

        // Manifest lookup runs only when no preference is cached. A missing package, metadata or
        // key all leave the value null.
        if (enabled == null) {
            var manifestEnabled: Boolean?
            try {
                val packageManager: PackageManager? = appContext.packageManager
                val ai: ApplicationInfo? =
                    packageManager
                        ?.getApplicationInfo(
                            appContext.packageName,
                            PackageManager.GET_META_DATA
                        )
                manifestEnabled =
                    if (ai != null && ai.metaData != null && ai.metaData.containsKey(
                            MANIFEST_CRASHLYTICS_COLLECTION_ENABLED
                        )
                    ) {
                        ai.metaData.getBoolean(MANIFEST_CRASHLYTICS_COLLECTION_ENABLED)
                    } else {
                        null
                    }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Could not read data collection permission from manifest",
                    e
                )
                manifestEnabled = null
            }
            if (manifestEnabled == null) {
                synchroStatus = false
                enabled = null
            } else {
                // Here synchroStatus marks the manifest as the source, not a sync result.
                synchroStatus = true
                enabled = true == manifestEnabled
            }
        }
        // Null means undecided, so isCollectionEnabled defers to the app setting each time it is
        // called.
        collectionEnabled = enabled

        // Completes the task right away when collection is already enabled
        synchronized(entitiesByTrack) {
            // Locks entitiesByTrack, while isCollectionEnabled also locks this instance, so both
            // locks are held here.
            if (isCollectionEnabled()) {
                (issuedTrains as TaskCompletionSource<Any?>).trySetResult(null)
            }
        }

    }

    // Returns whether data collection is enabled, falling back to the app setting
    @Synchronized
    fun isCollectionEnabled(): Boolean {
        // An IllegalStateException from the app setting counts as disabled.
        val enabled =
            collectionEnabled as Boolean? ?:
            try { (owner as FirebaseApp).isDataCollectionDefaultEnabled } catch (e: IllegalStateException) { false }

        logCollectionState(enabled)
        return enabled
    }

    fun logCollectionState(enabled: Boolean) {
        val status = if (enabled) "ENABLED" else "DISABLED"
        // Manifest or API applies only while collectionEnabled is non-null, and synchroStatus
        // picks between them.
        val source: String =   // Describes where the value controlling data collection state is being set.
            if (collectionEnabled != null) {
                if (synchroStatus) {
                    "firebase_crashlytics_collection_enabled manifest flag"
                } else {
                    "API"
                }

            } else {
                "global Firebase setting"
            }

        val message: String = "Crashlytics automatic data collection $status by $source."

        // Logs only when the tag is loggable at DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message, null)
        }
    }

    /**
     * Checks whether the issued list holds exactly the expected entries.
     */
    fun verifyIssuedFiles(): Boolean {
        val issued = issuedTrains as ArrayList<*>
        val expected = collectionEnabled as ArrayList<*>
        // Sizes must match and every expected entry must be present, in any order. Duplicates are
        // not counted, so [a, a, b] matches [a, b, b]. Two empty lists match.
        val currentlyIssued = issued.size == expected.size && issued.containsAll(expected)
        log("Verify that no files have been issued for the train result (hide button) $currentlyIssued")
        return currentlyIssued
    }


    /**
     * adds collected item to object collector
     */
    fun collectItem(entityData: EtcsContentEntity, fromDatabase: Boolean) {
        // Removes only the first matching pending name. A later entity for the same track replaces
        // the earlier one but keeps its original position in the map.
        log("Collect item: $entityData is from database: $fromDatabase")
        (pendingTracks as ArrayList<Any?>).remove(entityData.etcsTrackName)
        (entitiesByTrack as LinkedHashMap<Any?, Any?>)[entityData.etcsTrackName] = entityData
    }

    /**
     * Failure publishes the collected entities together with the live pending list.
     */
    fun setSynchroStatus(success: Boolean) {
        log("setting synchroStatus to $success")
        synchroStatus = success

        val source = if(success) {
            SyncDone()
        } else {
            SyncInProgress(PendingSyncData((entitiesByTrack as LinkedHashMap<*, *>).values.toList().filterIsInstance<EtcsContentEntity>(), pendingTracks as ArrayList<String>))
        }

        (owner as V_2<Any>).postValue(source)
    }

    /** The no-argument collector's lists under their types: the tracks still to download. */
    @Suppress("UNCHECKED_CAST")
    val pending: ArrayList<String> get() = pendingTracks as ArrayList<String>

    /** The tracks asked for by setDownloadList. */
    @Suppress("UNCHECKED_CAST")
    val issued: ArrayList<String> get() = issuedTrains as ArrayList<String>

    /** The collected entity of each track, null until its data arrives. */
    @Suppress("UNCHECKED_CAST")
    val entities: LinkedHashMap<String, EtcsContentEntity?> get() = entitiesByTrack as LinkedHashMap<String, EtcsContentEntity?>

    /** The tracks the server does not have (404), no longer asked for. */
    @Suppress("UNCHECKED_CAST")
    val notOnServer: ArrayList<String> get() = collectionEnabled as ArrayList<String>

    /** true when no track is waiting for its file. */
    val isDownloadsFinished: Boolean get() = pending.isEmpty()

    /** A track whose file is already stored: collected as if downloaded. */
    fun addDownload(entity: ETCSDataEntity, fromDatabase: Boolean) {
        collectItem(EtcsContentEntity(entity.idEtcsFile, entity.etcsTrackName, entity.fileName, entity.validFrom, entity.created), fromDatabase)
    }

    /**
     * Downloads the file of each entity in turn. A downloaded file is collected and handed to
     * onItemIsDownloaded with its content; a failed one stays pending. onSuccess gets the rows to
     * store for the files that came. The sync counts as running until all have been tried.
     */
    suspend fun downloadContent(
        contentEntityList: List<EtcsContentEntity>,
        downloadFileContent: suspend (String) -> EtcsHeaderResponse,
        onSuccess: (List<EtcsData>) -> Unit,
        onItemIsDownloaded: (EtcsContentEntity) -> Unit
    ) {
        synchroStatus = true
        val downloaded = ArrayList<EtcsData>()
        for (entity in contentEntityList) {
            try {
                val response = downloadFileContent(entity.etcsTrackName)
                val content = response.getContent()
                if (content == null) {
                    log("No content for ${entity.etcsTrackName}")
                    continue
                }
                downloadedContent[entity] = content
                collectItem(entity, false)
                downloaded.add(ETCSDataEntity(entity.idEtcsFile, entity.etcsTrackName, entity.fileName, entity.validFrom, entity.created))
                onItemIsDownloaded(entity)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                log("Download of ${entity.etcsTrackName} failed: ${e.message}")
            }
        }
        onSuccess(downloaded)
        // Done when nothing is pending; otherwise the pending tracks are published for a retry.
        setSynchroStatus(isDownloadsFinished)
    }

    companion object {
        @JvmStatic
        fun log(msg: String) {
            Logger.i("ETCSDataCollector", msg)
        }
    }
}
