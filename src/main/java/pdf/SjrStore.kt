package pdf

import cz.melterel.etd.model.database.tables.FileEntity
import cz.melterel.etd.model.repositories.FileSJRRepository

/** The repository (target) through which the download reads and writes its stored E files. */
class SjrStore<R, E>(@JvmField val target: R)

/** The PDF timetable stored under name, or null. */
suspend fun loadFileSjr(store: SjrStore<FileSJRRepository, FileEntity>, name: String): FileEntity? =
    store.target.getFileFromDatabase(name)
