/*
 * Defines two top-level migrations for the schema steps from 28 to 29 and from 29 to 30. The first
 * adds two nullable token columns to user, and the second creates ZobAcqEntity. Room applies a
 * migration only when it is passed to addMigrations.
 */
package cz.melterel.etd.model.database

import androidx.room.migration.Migration

import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_28_29: Migration = object : Migration(28, 29) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // The added columns allow null, so rows already in the table get null in both of them.
        db.execSQL("ALTER TABLE user ADD COLUMN jwtToken TEXT")
        db.execSQL("ALTER TABLE user ADD COLUMN jwtExpiration INTEGER")
    }
}

val MIGRATION_29_30: Migration = object : Migration(29, 30) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // The id column may be omitted on insert, in which case SQLite assigns it.
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS `ZobAcqEntity` (
                `id` INTEGER PRIMARY KEY AUTOINCREMENT,
                `zobId` INTEGER NOT NULL,
                `quittanceTime` INTEGER NOT NULL
            )
        """)
    }
}
