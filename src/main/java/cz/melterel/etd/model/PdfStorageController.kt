/*
 * Stores PDF bytes in the app's external files directory under its documents subfolder and reads
 * them back by file name. Every method looks up that directory again through the application
 * context, so nothing is cached between calls. Writes go through
 * savePdfToAppSpecificExternalStorage, which logs success or failure and does not throw. The read
 * methods (lookup by name, existence check and the two listings of .pdf names) all use that same
 * directory. When getExternalFilesDir returns null, saving only logs, and the other methods return
 * null, false or an empty list.
 */
package cz.melterel.etd.model

import android.content.Context
import android.os.Environment.DIRECTORY_DOCUMENTS

import cz.melterel.etd.model.logger.Logger

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PdfStorageController(val applicationContext: Context) {

    /**
     * FileOutputStream truncates the target, so saving under a name that already exists replaces
     * the earlier PDF. An IOException is caught and logged, so the caller cannot tell whether the
     * write succeeded.
     */
    fun savePdfToAppSpecificExternalStorage(fileName: String, pdfContent: ByteArray) {
        val externalStorage = applicationContext.getExternalFilesDir(DIRECTORY_DOCUMENTS) // or 'null' for root directory of the app-specific storage

        externalStorage?.let { dir ->
            val pdfFile = File(dir, fileName)

            try {
                // use closes the stream even when write throws, and the IOException still reaches
                // the catch below.
                FileOutputStream(pdfFile).use { fos ->
                    fos.write(pdfContent)
                    log("PDF saved to app-specific external storage: ${pdfFile.absolutePath}")
                }
            } catch (e: IOException) {
                e.printStackTrace()
                log("Error saving PDF: ${e.message}")
            }
        } ?: run {
            log("Error accessing external storage")
        }
    }

    fun getFileByName(fileName: String?): ByteArray? {
        // A null or empty name returns null before storage is touched. The isFile check below also
        // returns null for a name that points at a subdirectory.
        if (fileName.isNullOrEmpty()) return null

        val externalStorage = applicationContext.getExternalFilesDir(DIRECTORY_DOCUMENTS)
        externalStorage?.let { dir ->
            val pdfFile = File(dir, fileName)

            return if (dir.exists() && pdfFile.exists() && pdfFile.isFile) {
                // readBytes loads the whole file into memory at once.
                pdfFile.readBytes()
            } else {
                null
            }
        } ?: run {
            return null
        }
    }

    fun getSavedPdf(): List<String> {
        val externalStorage = applicationContext.getExternalFilesDir(DIRECTORY_DOCUMENTS)

        externalStorage?.let { dir ->
            if (dir.exists()) {
                // listFiles returns null if the directory cannot be read, which falls through to
                // the empty list. The extension match is case-sensitive, so "a.PDF" is not listed
                // but "a.pdf" is.
                dir.listFiles()?.filter { it.isFile && it.extension == "pdf" }?.let { files ->
                    return files.map { it.name }
                }
            }
        }
        return emptyList()
    }

    fun fileExists(fileName: String): Boolean {
        // An empty name returns false at once. A name that resolves to a directory also returns
        // false through isFile.
        if (fileName.isEmpty()) return false

        val externalStorage = applicationContext.getExternalFilesDir(DIRECTORY_DOCUMENTS)
        externalStorage?.let { dir ->
            if (dir.exists()) {
                val pdfFile = File(dir, fileName)
                return pdfFile.exists() && pdfFile.isFile
            }
        }
        return false
    }

    /**
     * Scans the same directory with the same filter as getSavedPdf, so both return the same names.
     */
    fun getSavedPdfFilesNames(): List<String> {
        val externalStorage = applicationContext.getExternalFilesDir(DIRECTORY_DOCUMENTS)

        externalStorage?.let { dir ->
            if (dir.exists()) {
                dir.listFiles()?.filter { it.isFile && it.extension == "pdf" }?.let { files ->
                    return files.map { it.name }
                }
            }
        }
        return emptyList()
    }

    fun log(msg: String) {
        // Every message from this class is logged under the "ETCSPdf" tag.
        Logger.i("ETCSPdf", msg)
    }
}
