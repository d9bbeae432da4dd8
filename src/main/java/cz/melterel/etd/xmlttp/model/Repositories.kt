/*
 * Builds every repository once from a single shared DatabaseInstance, giving each one the DAO it
 * wraps, so callers reach all storage access through one object.
 */
package cz.melterel.etd.xmlttp.model

import cz.melterel.etd.model.database.DatabaseInstance
import cz.melterel.etd.model.database.tables.QualifiersRepository
import cz.melterel.etd.model.database.tables.ZobAcqTempRepository
import cz.melterel.etd.model.repositories.FileSVGRepository
import cz.melterel.etd.model.repositories.FileXMLDictionaryRepository
import cz.melterel.etd.model.repositories.FileXMLSJRRepository
import cz.melterel.etd.model.repositories.NotificationResultRepository
import cz.melterel.etd.model.repositories.SectionAcDataRepository
import cz.melterel.etd.model.repositories.StationAcDataRepository
import cz.melterel.etd.model.repositories.StationLongAlertRangeRepository
import cz.melterel.etd.model.repositories.StationLongRangeRepository

/**
 * Holds the reference of all inited repositories
 */
class Repositories(databaseInstance: DatabaseInstance) {
  /**
   * Kotlin initializes properties in declaration order during construction, so creating a
   * Repositories reads each DAO listed below immediately.
   */
  val stationAcDataRepository = StationAcDataRepository(databaseInstance.stationAcDataDao)
  val sectionAcDataRepository = SectionAcDataRepository(databaseInstance.sectionAcDataDao)
  val zobAcqTempRepository = ZobAcqTempRepository(databaseInstance.zobAcqTempDao)
  /**
   * Unlike the others, this repository is obtained through getInstance rather than a constructor,
   * and it receives two DAOs, fileXMLDao and fileChunkDao.
   */
  val fileXmlRepository = FileXMLSJRRepository.getInstance(
    databaseInstance.fileXMLDao,
    databaseInstance.fileChunkDao
  )
  val xmlDictionaryRepository = FileXMLDictionaryRepository(databaseInstance.fileXMLDictionaryDao)
  val imagesRepository = FileSVGRepository(databaseInstance.fileSVGDao)
  val stationLongAlertRangeRepository = StationLongAlertRangeRepository(databaseInstance.stationLongAlertRangeDao)
  val stationLongRangeRepository = StationLongRangeRepository(databaseInstance.stationLongRangeDao)
  val qualifiersRepository = QualifiersRepository(databaseInstance.qualifiersDao)
  val notificationRepository = NotificationResultRepository(databaseInstance.notificationResultDao)
}
