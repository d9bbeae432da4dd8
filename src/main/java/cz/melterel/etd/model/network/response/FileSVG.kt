package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

/** One SVG image named by the HV timetable response; name and size go into the file request. */
@Keep
data class FileSVG(
    val name: String?,
    val size: Int?
)
