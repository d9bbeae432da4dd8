/*
 * Describes a file by its SVG names, SVG versions, dictionary file and two version numbers, all
 * nullable.
 */
package cz.melterel.etd.model.network.response2

import androidx.annotation.Keep

@Keep
data class FileJR(
    val fileName: String?,
    val fileSVG: FileSVGIS?,
    val fileSVGVersions: List<FileSVGVersion>?,
    val fileDict: FileDict?,
    val versionEnriched: Long?,
    val versionOriginal: Long?,
)
