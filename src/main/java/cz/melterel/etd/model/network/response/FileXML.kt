package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

/** The timetable XML file offered by the HV timetable response; name and size go into the file request, version is the server's. */
@Keep
data class FileXML(
    val name: String?,
    val size: Int?,
    val version: Long? = null
)
