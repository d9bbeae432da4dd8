/*
 * Gets the SVG images listed in a timetable response, running one coroutine per file on the IO
 * dispatcher. Files whose names are already stored by the file helper are reused. Other files are
 * requested through the repository, base64-decoded into entities and saved. The result lists the
 * entities that were found or fetched, and is null when the response names no files.
 */
package cz.melterel.etd.model.network

import android.util.Base64
import android.util.Log
import cz.melterel.etd.model.database.tables.FileSvgEntity
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.response.DataTimeTableResponse
import cz.melterel.etd.model.network.response.FileResponse
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import app.pdf.ui.FileHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import train.RequestFactory
import train.Train

class HVModelImages(
    val etdRepository: IETDRepository,
    val fileHelper: FileHelper,
    val hvRequestBuilder: RequestFactory,
) {
    suspend fun downloadImages(
        response: DataTimeTableResponse,
        train: Train,
        transactionId: String
    ) = withContext(Dispatchers.IO) {
        // If the payload, timetable info or file list is null, the map chain yields null and no
        // requests are sent.
        val listFileSvg = response.payload?.timetableXMLInfo?.fileSVG
        val imagesDatabase = fileHelper.getFiles() ?: emptyList()
        val imgList = java.util.Collections.synchronizedList(ArrayList<FileSvgEntity>())

        // Each file gets its own async task; awaitAll waits for every task and filterNotNull drops
        // files that could not be found or fetched.
        listFileSvg?.map { fileSVG ->
            async {
                // The name match is case-sensitive, so a name that differs only in letter case is
                // downloaded again; a null name throws here.
                if (imageNormalAlreadyInDatabase(ArrayList(imagesDatabase), fileSVG.name!!)) {
                    val fileSvgDatabase: FileSvgEntity? =
                        imagesDatabase.firstOrNull {
                            fileSVG.name.equals(
                                it.name,
                                ignoreCase = false
                            )
                        }
                    if (fileSvgDatabase != null) {
                        imgList.add(fileSvgDatabase)
                    }
                    logInfo("already in database: " + fileSVG.name + " - downloadSVGFiles")
                    return@async fileSvgDatabase
                }
                val hvRequest =
                    hvRequestBuilder.buildFileRequest(fileSVG.name, fileSVG.size ?: 0, train, transactionId)

                etdRepository.sendFileRequestToEnrichedHv(hvRequest)
                    .let { networkResultFile ->
                        if (networkResultFile is NetworkResult.Success) {
                            // Downloaded files start with last access time 0.
                            val svgFile = getSVGFile(networkResultFile.data, fileSVG.name, 0L)

                            if (svgFile == null) {
                                return@let svgFile
                            } else {
                                fileHelper.saveFileToDatabase(svgFile)
                                imgList.add(svgFile)
                                return@let svgFile
                            }


                        }

                        return@let null
                    }



            }
        }?.awaitAll()?.filterNotNull()
            .also { it2 -> logInfo("downloaded: " + it2?.joinToString { it.name }) }


    }

    fun getSVGFile(fileSvg: FileResponse, name: String?, lastAccessTime: Long): FileSvgEntity? {
        if (name == null) {
            return null
        }
        // The second lambda's return leaves getSVGFile itself with null; otherwise the content is
        // decoded from base64.
        val bytes = fileSvg.fileContent.ifStringIsNotNullOrEmptyWithElse({ Base64.decode(it, Base64.DEFAULT) }, {return null})!!

        // Kotlin decodes the bytes as UTF-8.
        return FileSvgEntity(name = name, fileContent = String(bytes), lastAccessTime = lastAccessTime)
    }

    /**
     * Scans the list in order and returns true on the first case-sensitive name match.
     */
    private fun imageNormalAlreadyInDatabase(
        imagesDatabase: List<FileSvgEntity>,
        fileName: String
    ): Boolean {
        for (image in imagesDatabase) {
            if (fileName.equals(image.name, ignoreCase = false)) {
                Log.d(
                    "ISModel",
                    "imageNormalAlreadyInDatabase image " + image.name + "already in database"
                )
                return true
            }
        }
        return false
    }

    fun logInfo(msg: String) {
        Logger.i("ISModelImages", msg)
    }
}
