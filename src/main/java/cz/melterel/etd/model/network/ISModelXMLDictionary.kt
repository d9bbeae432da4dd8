package cz.melterel.etd.model.network

import android.util.Base64
import cz.melterel.etd.model.database.tables.FileXmlDictionary
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import app.pdf.ui.FileHelper
import request.FileRequestProcessor

/**
 * Skips the download when a stored file already has the same name, and saves decoded XML together
 * with a quittance to IS.
 */
class ISModelXMLDictionary(
    val etdRepository: IETDRepository,
    val fileHelper: FileHelper
) {

    private val requestProcessor = FileRequestProcessor()

    /**
     * Downloads the XML dictionary from IS unless a file with the same name is already stored.
     * If the response has no content, it returns.
     * Otherwise it sends a quittance to IS and saves the XML dictionary to the database.
     */
    private suspend fun downloadXMLDictionary(
        filename: String,
        driverIC: String,
        version: Int,
        trainNumber: Long,
        trainTransportID: String
    ) {
        // Only the last path segment is compared, so a file with the same name stored from a
        // different path also skips the download.
        val existedFilename = filename.substringAfterLast("/")
        if (fileHelper.findExistingFile(existedFilename) != null) {
            return
        }

        val responses = etdRepository.sendFileRequestToIS(
            filename,
            driverIC,
            version,
            trainNumber,
            trainTransportID
        )
        // Prefers the name in the response payload and falls back to the last segment of the
        // requested path.
        val filenameDB = responses.payload?.fileData?.fileName ?: filename.substringAfterLast("/")

        // When the content is blank, `null ?: return` exits here, so no quittance is sent and
        // nothing is saved.
        val fileXmlDic = if (!responses.fileContent.isBlank()) {
            val decodedContent = Base64.decode(responses.fileContent, Base64.DEFAULT)
            FileXmlDictionary(null, filenameDB, 0L, 0, 0, decodedContent)
        } else null ?: return

        // The quittance is sent before saving, and a missing history id is sent as 0.
        etdRepository.sendQuittance(responses.id_history ?: 0, filename, null)
        fileHelper.saveFileToDatabase(fileXmlDic)
    }
}
