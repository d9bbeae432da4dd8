/*
 * Suspending FileHelper extension that saves a FileXMLEntity through fileXmlSjrRepository.
 */
package app.pdf.ui

import cz.melterel.etd.model.database.tables.FileXMLEntity

internal suspend fun FileHelper.fileXmlUpdateContinuation(fileXmlEntity: FileXMLEntity) {
    fileXmlSjrRepository.updateFileXml(fileXmlEntity)
}
