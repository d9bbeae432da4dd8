package app.callbacks

import app.prefs.DisplayOptions
import cz.melterel.etd.model.database.DatabaseInstance
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.xmlttp.model.Repositories
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** What the settings' "Vymazání záznamů" deletes: DATA = the downloaded timetables kept in the database. */
enum class DeleteTarget { DATA }

/**
 * The stored files behind the settings screen (app.search2.SwitchCallback variant 2): deleting runs
 * in the view model's scope, with the loading view shown meanwhile (DisplayOptions.eventLiveData).
 */
class StoredFilesManager(private val database: DatabaseInstance, private val scope: CoroutineScope, private val options: DisplayOptions) {
    fun deleteFiles(target: DeleteTarget) {
        scope.launch {
            options.eventLiveData.postValue(true)
            try {
                when (target) {
                    DeleteTarget.DATA -> {
                        val repositories = Repositories(database)
                        repositories.fileXmlRepository.deleteAllFiles()
                        repositories.xmlDictionaryRepository.deleteAllFiles()
                        repositories.imagesRepository.deleteAllFiles()
                    }
                }
                Logger.i("StoredFilesManager", "stored files deleted: $target")
            } catch (e: Exception) {
                Logger.i("StoredFilesManager", "deleting stored files failed: ${e.message}")
                options.switchLiveData.postValue(e.message ?: e.toString())
            }
            options.eventLiveData.postValue(false)
        }
    }
}

/** The settings screen's stored data, as SwitchCallback reaches it (repository.fileManager). */
class SettingsRepository(val fileManager: StoredFilesManager)
