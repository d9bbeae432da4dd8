/*
 * Holds a nullable list of SVG file names.
 */
package cz.melterel.etd.model.network.response2

import androidx.annotation.Keep

@Keep
data class FileSVGIS(
    val fileName: List<String>?
)
