/*
 * Maps stored PDF and XML timetable records to Train2 through one private mapper, which tags each
 * train with its source type, file name and PA ident. A null PDF list gives null; a null XML list
 * gives an empty list.
 */
package mapping

import app.filedownload.FileType
import app.filedownload.Train2
import app.filedownload.TrainInfo
import cz.melterel.etd.model.database.tables.FileEntity
import cz.melterel.etd.model.database.tables.FileXMLEntity
import cz.melterel.etd.model.network.response.TrainIdent

/** The stored PDF timetables as found trains (null when nothing is stored). */
fun List<FileEntity>?.findResultData(): List<Train2>? =
    this?.map { it.trainIdent.toTrain(it.PAIdent, FileType.PDF, it.name) }

/** The stored XML timetables as found trains. */
fun List<FileXMLEntity>?.toXmlResultData(): List<Train2> =
    this.orEmpty().map { it.trainIdent.toTrain(it.PAIdent, FileType.XML, it.name) }

/**
 * A null validFrom, validTo or trainNumber becomes 0. With no trainNumber the string form is
 * empty, and with no fullDesc its five fields are null.
 */
private fun TrainIdent.toTrain(paIdent: String, source: FileType, fileName: String) = Train2(
    number = trainNumber,
    type = kindOfTrain,
    validSince = validFrom ?: 0,
    validTill = validTo ?: 0,
    via = fullDesc?.from,
    destination = fullDesc?.to,
    departTime = fullDesc?.departure,
    arrivTime = fullDesc?.arrival,
    comp = fullDesc?.railwayCompany,
    validForDate = validForDate,
    trainInfo = TrainInfo(paIdent),
    numberOrder = trainNumber ?: 0,
    paIdent = paIdent,
    source = source,
    fileName = fileName,
    trainNumberString = trainNumber?.toString() ?: ""
)
