package workdb

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Inserts WorkManager's work tags (tag, work spec id) into its worktag table; a pair already
 * stored is left as it is.
 */
class WorkTagInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<Pair<String, String>>(database) {

    override fun createQuery(): String =
        "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: Pair<String, String>) {
        statement.bindString(1, entity.first)
        statement.bindString(2, entity.second)
    }
}
