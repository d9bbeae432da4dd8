package maps

import cz.melterel.etd.model.database.DatabaseInstance
import cz.melterel.etd.spo.model.database.dao.SPORecordDao
import spo.storage.SPORecordRepository

/** The SPO module of AppModule: the SPO record dao and its repository (DependencyProvider id 51). */
class MapOverlay {
    fun providesSpoRecordDao(db: DatabaseInstance): SPORecordDao = db.spoRecordDao

    fun provideSpoRecordRepository(dao: SPORecordDao): SPORecordRepository = SPORecordRepository(dao)
}
