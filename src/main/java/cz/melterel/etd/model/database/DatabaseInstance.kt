/*
 * Defines the app's Room database: its entity tables, schema version 58 and type converters. Each
 * DAO is an abstract property that Room implements in the database class it generates. The
 * companion holds a set of SQL migrations for individual version steps. It also holds a lazily
 * built singleton that getInstance creates under a lock and returns on every later call. The
 * builder registers only MIGRATION_57_58 and enables destructive fallback. Any other upgrade step
 * therefore drops and recreates the tables instead of running the matching migration object.
 */
package cz.melterel.etd.model.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration

import androidx.sqlite.db.SupportSQLiteDatabase

import app.gps2.CompanyDao
import app.gps2.CompanyEntity

import tridentread.TrIdentReadDao
import tridentread.TrIdentReadEntity

import cz.melterel.etd.model.database.daos.BugReportDao
import cz.melterel.etd.model.database.daos.ETCSDataDao
import cz.melterel.etd.model.database.daos.FavoriteTrainsDao
import cz.melterel.etd.model.database.daos.FileChunkDao
import cz.melterel.etd.model.database.daos.FileDao
import cz.melterel.etd.model.database.daos.FileSVGDao
import cz.melterel.etd.model.database.daos.FileXMLDao
import cz.melterel.etd.model.database.daos.FileXMLDictionaryDao
import cz.melterel.etd.model.database.daos.HVResponseEntity
import cz.melterel.etd.model.database.daos.HvDao
import cz.melterel.etd.model.database.daos.NoteDao
import cz.melterel.etd.model.database.daos.NotificationResultDao
import cz.melterel.etd.model.database.daos.SPOCheckedDao
import cz.melterel.etd.model.database.daos.SR70Dao
import cz.melterel.etd.model.database.daos.SR70Entity
import cz.melterel.etd.model.database.daos.SectionAcDataDao
import cz.melterel.etd.model.database.daos.StationAcDataDao
import cz.melterel.etd.model.database.daos.StationLongAlertRangeDao
import cz.melterel.etd.model.database.daos.StationLongRangeDao
import cz.melterel.etd.model.database.daos.UserDao
import cz.melterel.etd.model.database.daos.ZobAcqDao
import cz.melterel.etd.model.database.daos.ZobAcqTempDao
import cz.melterel.etd.model.database.daos.ZobQuittanceDao
import cz.melterel.etd.model.database.tables.CrossingOpDao
import cz.melterel.etd.model.database.tables.FileXMLEntity
import cz.melterel.etd.model.database.tables.HvHistoryDao
import cz.melterel.etd.model.database.tables.NotesToHideDao
import cz.melterel.etd.model.database.tables.QualifiersDao
import cz.melterel.etd.spo.model.database.dao.SPOFavoriteDao
import cz.melterel.etd.spo.model.database.dao.SPOHistoryDao
import cz.melterel.etd.spo.model.database.dao.SPORecordDao
import cz.melterel.etd.spo.model.database.dao.SPOTrackDao
import cz.melterel.etd.spo.model.database.entity.SPOAcquaintedDao
import cz.melterel.etd.spo.model.database.entity.SPOCancelledDao
import cz.melterel.etd.spo.model.database.entity.SPOAcquaintedEntity
import cz.melterel.etd.spo.model.database.entity.SPOCancelledEntity
import cz.melterel.etd.spo.model.database.entity.SPOFavoriteEntity
import cz.melterel.etd.spo.model.database.entity.SPORecordEntity
import cz.melterel.etd.spo.model.database.entity.SPOTrackEntity
import cz.melterel.etd.model.database.tables.*
import cz.melterel.etd.zob.ZobAcqEntity

/**
 * Every class listed here becomes a table. Changing an entity's columns changes the expected
 * schema, so the version number must be raised and a migration or the destructive fallback must
 * cover the step.
 */
@Database(
    entities = [
        UserEntity::class,
        SPOFavoriteEntity::class,
        FileEntity::class,
        FileXMLEntity::class,
        FileSvgEntity::class,
        FileChunkEntity::class,
        ETCSDataEntity::class,
        CompanyEntity::class,
        HVResponseEntity::class,
        SPOTrackEntity::class,
        SPORecordEntity::class,
        SPOAcquaintedEntity::class,
        SPOCancelledEntity::class,
        FavoriteTrain::class,
        FileXmlDictionary::class,
        BugReportEntity::class,
        BugReportFileEntity::class,
        NotesToHideEntity::class,
        QualifiersEntity::class,
        HvHistoryEntity::class,
        NotificationResult::class,
        SR70Entity::class,
        ZobAcqEntity::class,
        ZobAcqTempEntity::class,
        SectionAcDataEntity::class,
        StationAcDataEntity::class,
        CrossingOpEntity::class,
        ZobQuittanceEntity::class,
        StationLongRangeEntity::class,
        StationLongAlertRangeEntity::class,
        TrIdentReadEntity::class,
        SPOCheckedEntity::class
    ],
    version = 58,
    autoMigrations = [
    ]
)
/**
 * The converters listed here let Room store field types that it cannot map to a column type by
 * itself.
 */
@TypeConverters(TrainIdentConverters::class, NotesToHideConverters::class)
@Suppress("KotlinNoActualForExpect")
abstract class DatabaseInstance : RoomDatabase() {
    /**
     * Room generates the implementation of each abstract DAO property in the database subclass it
     * builds, so callers reach DAOs only through a built instance.
     */
    abstract val userDao: UserDao
    abstract val fileDao: FileDao
    abstract val fileSVGDao: FileSVGDao
    abstract val fileXMLDao: FileXMLDao
    abstract val fileXMLDictionaryDao: FileXMLDictionaryDao
    abstract val etcsDao: ETCSDataDao
    abstract val companyDao: CompanyDao
    abstract val hvDao: HvDao
    abstract val spoTrackDao: SPOTrackDao
    abstract val spoRecordDao: SPORecordDao
    abstract val spoAcquaintedDao: SPOAcquaintedDao
    abstract val spoCancelledDao: SPOCancelledDao
    abstract val spoFavDao: SPOFavoriteDao
    abstract val spoHistoryDao: SPOHistoryDao
    abstract val favoriteTrainsDao: FavoriteTrainsDao
    abstract val bugReportDao: BugReportDao
    abstract val noteDao: NoteDao
    abstract val noteToHideDao: NotesToHideDao
    abstract val qualifiersDao: QualifiersDao
    abstract val hvHistory: HvHistoryDao
    abstract val notificationResultDao: NotificationResultDao
    abstract val sr70Dao: SR70Dao
    abstract val zobAcqDao: ZobAcqDao
    abstract val zobAcqTempDao: ZobAcqTempDao
    abstract val sectionAcDataDao: SectionAcDataDao
    abstract val stationAcDataDao: StationAcDataDao
    abstract val crossingDao: CrossingOpDao
    abstract val zobQuittanceDao: ZobQuittanceDao
    abstract val stationLongRangeDao: StationLongRangeDao
    abstract val stationLongAlertRangeDao: StationLongAlertRangeDao
    abstract val trIdentReadDao: TrIdentReadDao
    abstract val spoCheckedDao: SPOCheckedDao
    abstract val fileChunkDao: FileChunkDao
    companion object {
        /**
         * Volatile makes the write of INSTANCE inside getInstance visible to threads that read it
         * later.
         */
        @Volatile
        private var INSTANCE: DatabaseInstance? = null

        /**
         * The three unique indexes mean two rows may not share an etcsTrackName or a fileName.
         * That makes the composite index on both columns unique as well.
         */
        val MIGRATION_30_31: Migration = object : Migration(30, 31) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS ETCSData (\n    idEtcsFile INTEGER PRIMARY KEY NOT NULL,\n    etcsTrackName TEXT NOT NULL,\n    fileName TEXT NOT NULL,\n    validFrom TEXT NOT NULL,\n    created TEXT NOT NULL\n)")
                db.execSQL("CREATE UNIQUE INDEX `index_ETCSData_etcsTrackName` ON `ETCSData` (`etcsTrackName`)")
                db.execSQL("CREATE UNIQUE INDEX `index_ETCSData_fileName_etcsTrackName` ON `ETCSData` (`fileName`, `etcsTrackName`)")
                db.execSQL("CREATE UNIQUE INDEX `index_ETCSData_fileName` ON `ETCSData` (`fileName`)")
            }
        }

        val MIGRATION_31_32: Migration = object : Migration(31, 32) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create a new table with the updated schema
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS qualifiers_table (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, qualifiers TEXT NOT NULL)"
                )
            }
        }

        /**
         * The three flags are INTEGER NOT NULL columns, the form Room uses to store Boolean
         * fields.
         */
        val MIGRATION_32_33: Migration = object : Migration(32, 33) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create a new table with the updated schema
                database.execSQL(
                    """
                            CREATE TABLE IF NOT EXISTS StationAcData (
                                id INTEGER PRIMARY KEY AUTOINCREMENT,
                                trIdent TEXT NOT NULL,
                                stationIdentification TEXT NOT NULL,
                                isArrived INTEGER NOT NULL,
                                isPassing INTEGER NOT NULL,
                                isDepart INTEGER NOT NULL
                            )
                        """.trimIndent()
                )
            }
        }

        /**
         * The id and sectionId columns are the only nullable ones. The two track-section columns
         * default to an empty string, so an insert that omits them still satisfies NOT NULL.
         */
        val MIGRATION_33_34: Migration = object : Migration(33, 34) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create the SectionAcDataEntity table
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS SectionAcDataEntity (id INTEGER PRIMARY KEY AUTOINCREMENT, sectionId INTEGER, trIdent TEXT NOT NULL, startKm TEXT NOT NULL, endKm TEXT NOT NULL, note TEXT NOT NULL, trackSectionStart TEXT NOT NULL DEFAULT '', trackSectionEnd TEXT NOT NULL DEFAULT '')"""
                )
            }
        }

        /**
         * Creates a table that links a trIdent to a crossing identification, one row per pair.
         */
        val MIGRATION_34_35: Migration = object : Migration(34, 35) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create a new table with the updated schema
                database.execSQL(
                    """
                            CREATE TABLE IF NOT EXISTS CrossingOpEntity (
                                id INTEGER PRIMARY KEY AUTOINCREMENT,
                                trIdent TEXT NOT NULL,
                                crossingIdentification TEXT NOT NULL
                            )
                        """.trimIndent()
                )
            }
        }

        /**
         * The bug_reports table is created before bug_report_files, which references it. Because
         * of ON DELETE CASCADE, deleting a report also deletes its file rows.
         */
        val MIGRATION_35_36: Migration = object : Migration(35, 36) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create a new table with the updated schema
                database.execSQL(
                    """
                            CREATE TABLE IF NOT EXISTS `bug_reports` (
                                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                                `sender` TEXT NOT NULL
                            )""".trimIndent()
                )
                database.execSQL(
                    """
                            CREATE TABLE IF NOT EXISTS `bug_report_files` (
                                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                                `reportId` INTEGER NOT NULL,
                                `comment` TEXT NOT NULL,
                                `fileName` TEXT NOT NULL,
                                `file` TEXT NOT NULL,
                                `contentType` TEXT NOT NULL,
                                FOREIGN KEY(`reportId`) REFERENCES `bug_reports`(`id`) ON DELETE CASCADE
                            )""".trimIndent()
                )
                // This index on the foreign key column serves lookups of a report's files and the
                // cascading deletes keyed on reportId.
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_bug_report_files_reportId` ON `bug_report_files` (`reportId`)"
                )
            }
        }

        /**
         * The notes are kept in a single text column; how they are encoded is left to the type
         * converters.
         */
        val MIGRATION_36_37: Migration = object : Migration(36, 37) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create a new table with the updated schema
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS notes_to_hide_table (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, notes TEXT NOT NULL)"
                )
            }
        }


        /**
         * Because of IF EXISTS, this step also succeeds on a database that never had the table.
         */
        private val MIGRATION_37_38 = object : Migration(37, 38) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "DROP TABLE IF EXISTS BluetoothDeviceEntity"
                )
            }
        }

        /**
         * The isChecked flag is stored as INTEGER NOT NULL, and the id may be omitted so SQLite
         * assigns it.
         */
        val MIGRATION_55_56: Migration = object : Migration(55, 56) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create a new table with the updated schema
                database.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `SPOCheckedEntity` (
                        `id` INTEGER PRIMARY KEY AUTOINCREMENT,
                        `trIdent` TEXT NOT NULL,
                        `isChecked` INTEGER NOT NULL
                    )
                    """.trimIndent()
                )
            }
        }

        /**
         * The search_time column holds an integer value per searched number, and its NOT NULL
         * constraint requires one on every row.
         */
        val MIGRATION_56_57: Migration = object : Migration(56, 57) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS hv_history_entity (
                        id INTEGER PRIMARY KEY AUTOINCREMENT,
                        number TEXT NOT NULL,
                        search_time INTEGER NOT NULL
                    )
                    """.trimIndent()
                )
            }
        }

        /**
         * This is the only migration the builder in getInstance registers, so upgrading from 57
         * keeps existing data.
         */
        val MIGRATION_57_58: Migration = object : Migration(57, 58) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    """
            CREATE TABLE IF NOT EXISTS `tr_ident_read_table` (
                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `tr_ident` TEXT NOT NULL,
                `created_at` INTEGER NOT NULL
            )
            """.trimIndent()
                )

                // The index names follow Room's default index_<table>_<column> pattern. Both
                // indexes use IF NOT EXISTS, so running the step again does not fail.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_tr_ident_read_table_tr_ident` ON `tr_ident_read_table` (`tr_ident`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_tr_ident_read_table_created_at` ON `tr_ident_read_table` (`created_at`)")

            }
        }

        /**
         * Returns the single process-wide database, building it on the first call. The outer lock
         * on the companion serialises callers, so the null check and the build cannot interleave.
         * The application context is used so that a short-lived context passed in is not held by
         * the singleton. Room opens the file, and runs any migration or destructive reset, when
         * the database is first accessed rather than here.
         */
        fun getInstance(context: Context): DatabaseInstance {
            synchronized(this) {
                var instance = INSTANCE

                if (instance == null) {
                    synchronized(Database::class) {
                        instance = Room.databaseBuilder(
                            context.applicationContext,
                            DatabaseInstance::class.java,
                            "database.db"
                        ).addMigrations(
                            MIGRATION_57_58
                        )
                            .fallbackToDestructiveMigration()
                            .build()
                        INSTANCE = instance
                    }
                }
                // The value is non-null at this point: it was either read as non-null from
                // INSTANCE or assigned just above.
                return instance!!
            }
        }
    }
}
