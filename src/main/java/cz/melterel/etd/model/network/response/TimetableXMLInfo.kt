/*
 * Groups one FileXML and one FileXMLDict with the FileSVG list and fileXMLTTP strings, each of
 * them nullable.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class TimetableXMLInfo(
    val fileXML: FileXML?,
    val fileSVG: List<FileSVG>?,
    val fileXMLDict: FileXMLDict?,
    val fileXMLTTP: List<String>?
)
